package com.calrevex.hub;

import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;

/**
 * A value that stands in for another one, which may be empty. The query values (ABTNull,
 * ABTNotNull) judge it by isNull alone.
 */
public class ABTDynamicValue extends ABTValue
{
	static final long serialVersionUID = 1L;

	private IABTValue value_;

	public ABTDynamicValue(IABTValue value)
	{
		value_ = value;
	}

	/**
	 * @return true while no value, or the empty value, stands behind this one
	 */
	public boolean isNull()
	{
		return ABTValue.isNull(value_);
	}
}
