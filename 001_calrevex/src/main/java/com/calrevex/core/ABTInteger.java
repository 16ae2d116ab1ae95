package com.calrevex.core;

import java.text.ParseException;

/**
 * An int value. It is true when it is not 0.
 */
public class ABTInteger extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private int value_;

	public ABTInteger(int value)
	{
		value_ = value;
	}

	/**
	 * @throws ParseException  if the text is not a decimal int
	 */
	public static ABTInteger valueOf(String text) throws ParseException
	{
		try
		{
			return new ABTInteger(Integer.parseInt(text));
		}
		catch (NumberFormatException e)
		{
			throw new ParseException("Not an integer: " + text, 0);
		}
	}

	public double doubleValue()
	{
		return value_;
	}

	public String stringValue()
	{
		return Integer.toString(value_);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTInteger && ((ABTInteger) obj).value_ == value_;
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
