package com.calrevex.core;

/**
 * Tests on values, the same as the ABTValue statics.
 */
public class ABTValueUtil
{
	private ABTValueUtil()
	{
	}

	/**
	 * @return true for a null reference or the empty value
	 */
	public static boolean isNull(IABTValue v)
	{
		return ABTValue.isNull(v);
	}

	/**
	 * @return true for the empty value
	 */
	public static boolean isEmpty(IABTValue v)
	{
		return ABTValue.isEmpty(v);
	}
}
