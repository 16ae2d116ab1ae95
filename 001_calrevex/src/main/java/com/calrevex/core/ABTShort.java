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

	public double doubleValue()
	{
		return value_;
	}

	public String stringValue()
	{
		return Short.toString(value_);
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
