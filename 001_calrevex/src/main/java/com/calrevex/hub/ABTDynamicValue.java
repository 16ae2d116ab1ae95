package com.calrevex.hub;

import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;

/**
 * A value that stands in for another one that may be set later, or not at all. The query values
 * (ABTNull, ABTNotNull) judge it by isNull alone.
 */
public class ABTDynamicValue extends ABTValue
{
	static final long serialVersionUID = 1L;

	private IABTValue value_;

	public ABTDynamicValue()
	{
	}

	public ABTDynamicValue(IABTValue value)
	{
		value_ = value;
	}

	public IABTValue getValue()
	{
		return value_;
	}

	public void setValue(IABTValue value)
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

	public boolean booleanValue()
	{
		return !isNull() && value_.booleanValue();
	}

	public double doubleValue()
	{
		return isNull() ? 0 : value_.doubleValue();
	}

	public String stringValue()
	{
		return isNull() ? null : value_.stringValue();
	}

	public int compareTo(Object obj)
	{
		if (obj instanceof ABTDynamicValue)
			obj = ((ABTDynamicValue) obj).value_;
		if (isNull())
			return obj == null ? 0 : -1;
		return value_.compareTo(obj);
	}

	public String toString()
	{
		return "ABTDynamicValue " + value_;
	}
}
