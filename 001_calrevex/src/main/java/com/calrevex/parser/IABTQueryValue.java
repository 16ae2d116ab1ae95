package com.calrevex.parser;

import com.calrevex.core.IABTValue;

/**
 * A query value that tests a property value rather than being compared with it, such as the
 * hub's null and not-null markers.
 */
public interface IABTQueryValue
{
	/**
	 * @param value  the property value under test
	 * @return true if the value passes the test
	 */
	public boolean booleanValue(IABTValue value);
}
