package com.calrevex.core;

import java.text.ParseException;

/**
 * A boolean value. As a number it is 1 or 0; as text "true" or "false".
 */
public class ABTBoolean extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private static final ABTBoolean TRUE = new ABTBoolean(true);
	private static final ABTBoolean FALSE = new ABTBoolean(false);

	private boolean value_;

	public ABTBoolean(boolean value)
	{
		value_ = value;
	}

	public static ABTBoolean True()
	{
		return TRUE;
	}

	public static ABTBoolean False()
	{
		return FALSE;
	}

	/**
	 * Reads "true" or "false", in any case.
	 *
	 * @throws ParseException  for any other text, null included
	 */
	public static ABTBoolean valueOf(String text) throws ParseException
	{
		if ("true".equalsIgnoreCase(text))
			return TRUE;
		if ("false".equalsIgnoreCase(text))
			return FALSE;
		throw new ParseException("Not a boolean: " + text, 0);
	}

	public boolean booleanValue()
	{
		return value_;
	}

	public double doubleValue()
	{
		return value_ ? 1 : 0;
	}

	public String stringValue()
	{
		return value_ ? "true" : "false";
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTBoolean && ((ABTBoolean) obj).value_ == value_;
	}

	public int hashCode()
	{
		return value_ ? 1 : 0;
	}

	public String toString()
	{
		return stringValue();
	}
}
