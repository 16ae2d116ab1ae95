package com.calrevex.api.com;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTErrorPriorities;

/** ErrorValue Table for ComLibABT
 * @see com.calrevex.core.ABTErrorCode
 * @see com.calrevex.core.ABTError
 * @see java.text.MessageFormat for formatting rules.
 */
public interface errorMessages
	extends IABTErrorPriorities
{
	/**
	 * Namespace for every error code in this package; interned so all codes refer to one String
	 * instance.
	 */
	final String Package = "com.calrevex.api.com".intern();
	/**
	 * Its code string keys the entry in each errorResources table.
	 */
	public final static ABTErrorCode ERR_DATE_FORMAT_ERROR		= new ABTErrorCode(Package, "ERR_DATE_FORMAT_ERROR", 2);
}
