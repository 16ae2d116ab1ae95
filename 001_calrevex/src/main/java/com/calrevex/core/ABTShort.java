package com.calrevex.core;

import java.text.ParseException;

/**
 * A short value. It is true when it is not 0.
 */
public class ABTShort extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private short value_;

	public ABTShort(short value)
	{
		value_ = value;
	}

	/**
	 * @throws ParseException  if the text is not a decimal short
	 */
	public static ABTShort valueOf(String text) throws ParseException
	{
		try
		{
			return new ABTShort(Short.parseShort(text));
		}
		catch (NumberFormatException e)
		{
			throw new ParseException("Not a short: " + text, 0);
		}
	}

	public short shortValue()
	{
		return value_;
	}

	public int intValue()
	{
		return value_;
	}

	public double doubleValue()
	{
		return value_;
	}

	public boolean booleanValue()
	{
		return value_ != 0;
	}

	public String stringValue()
	{
		return Short.toString(value_);
	}

	/**
	 * @param format  an ABTInteger gives the number of decimals
	 */
	public String stringValue(IABTValue format)
	{
		return new ABTDouble(value_).stringValue(format);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTShort && ((ABTShort) obj).value_ == value_;
	}

	public int hashCode()
	{
		return value_;
	}

	public String toString()
	{
		return stringValue();
	}
}
