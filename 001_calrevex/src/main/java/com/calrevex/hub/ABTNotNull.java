package com.calrevex.hub;

import com.calrevex.core.ABTValue;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.parser.IABTQueryValue;

/**
 * Any value other than a hub null or an IABTValue with a stringValue of NULL.
 */
public class ABTNotNull extends ABTValue implements IABTQueryValue
	{
	//--------------------------------------------------------------------------
	public boolean booleanValue(IABTValue val)
		{
		// Dynamic values report null only through isNull, never through their string value.
		if( val instanceof ABTDynamicValue && val != null)
			return !((ABTDynamicValue)val).isNull();

		else if (ABTValueUtil.isNull(val) || val.stringValue() == null)
			return false;
		
		// Reached only when the value is neither a hub null nor has a null string value.
		return true;
		}
		
	//--------------------------------------------------------------------------
	public String toString()
		{
		return "Not Null";
		}
	}
