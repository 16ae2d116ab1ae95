/*
 * Declares this package's error codes as shared constants, each built from the package name, its
 * own name as a string, and a number. Any class implementing this interface inherits them along
 * with the constants of IABTErrorPriorities.
 */
package com.calrevex.io.client;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTErrorPriorities;

public interface errorMessages extends IABTErrorPriorities
{
	String Package = ("com.calrevex.io.client").intern();
	ABTErrorCode ERR_NOT_IMPLEMENTED		= new ABTErrorCode(Package,"ERR_NOT_IMPLEMENTED",0);
	ABTErrorCode ERR_SPACE_NULL				= new ABTErrorCode(Package,"ERR_SPACE_NULL",0);
	ABTErrorCode ERR_VAL_NULL_ERR		    = new ABTErrorCode(Package,"ERR_VAL_NULL_ERR",0);
	ABTErrorCode ERR_OBJECTSET_SIZE_0	    = new ABTErrorCode(Package,"ERR_OBJECTSET_SIZE_0",0);
	ABTErrorCode ERR_EXPECTED_IABTObject	= new ABTErrorCode(Package,"ERR_EXPECTED_IABTObject",0);
	ABTErrorCode ERR_WRONG_TYPE				= new ABTErrorCode(Package,"ERR_WRONG_TYPE",0);
	ABTErrorCode ERR_INVALID_COMMAND		= new ABTErrorCode(Package,"ERR_INVALID_COMMAND",0);
	ABTErrorCode ERR_FILE_DRIVER_TYPE		= new ABTErrorCode(Package,"ERR_FILE_DRIVER_TYPE",0);
	/**
	 * This is the only code here that passes 2 as its third argument; every other code passes 0.
	 */
	ABTErrorCode ERR_WRONG_CAST				= new ABTErrorCode(Package,"ERR_WRONG_CAST",2);
}
