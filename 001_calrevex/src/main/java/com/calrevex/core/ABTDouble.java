package com.calrevex.core;

import java.text.ParseException;

/**
 * A double value. It is true when it is not 0.
 */
public class ABTDouble extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private double value_;

	public ABTDouble(double value)
	{
		value_ = value;
	}

	/**
	 * Reads the form of Double.toString, e.g. "2.5" or "1.0E10".
	 *
	 * @throws ParseException  if the text is not a number
	 */
	public static ABTDouble valueOf(String text) throws ParseException
	{
		try
		{
			return new ABTDouble(Double.parseDouble(text));
		}
		catch (RuntimeException e)
		{
			throw new ParseException("Not a number: " + text, 0);
		}
	}

	public double doubleValue()
	{
		return value_;
	}

	public String stringValue()
	{
		return Double.toString(value_);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTDouble && Double.compare(((ABTDouble) obj).value_, value_) == 0;
	}

	public int hashCode()
	{
		return Double.hashCode(value_);
	}

	public String toString()
	{
		return stringValue();
	}
}
