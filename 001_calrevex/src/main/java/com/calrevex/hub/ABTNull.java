/*
 * Tests whether a value counts as null: a dynamic value answers through its own isNull check, and
 * any other value is null when the value utility reports null or its string form is null.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTValue;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.parser.IABTQueryValue;

/**
 * Returns 'true' if an attribute has the hub value of NULL.
 */
public class ABTNull extends ABTValue implements IABTQueryValue
	{
	//--------------------------------------------------------------------------
	public boolean booleanValue(IABTValue val)
		{
	 	if( val instanceof ABTDynamicValue && val != null)
			return ((ABTDynamicValue)val).isNull();

		if (ABTValueUtil.isNull(val) || val.stringValue() == null)
			return true;

		return false;
		}
		
	//--------------------------------------------------------------------------
	public String toString()
		{
		return "Null";
		}
}
