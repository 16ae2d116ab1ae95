package com.calrevex.core;

/**
 * A text value. As a number it gives what its text parses to, or 0.
 */
public class ABTString extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private String value_;

	public ABTString(String value)
	{
		value_ = value;
	}

	/**
	 * Makes a text value from the string value of v.
	 */
	public ABTString(IABTValue v)
	{
		this(v.stringValue());
	}

	public static ABTString valueOf(String value)
	{
		return new ABTString(value);
	}

	/**
	 * Turns a raw id into a quoted literal for a where clause such as
	 * <code>ExternalID = 'it''s'</code>: wraps it in single quotes and doubles each single quote
	 * inside.
	 */
	public static String normalizeQuotes(String value)
	{
		return "'" + value.replace("'", "''") + "'";
	}

	public String stringValue()
	{
		return value_;
	}

	public double doubleValue()
	{
		try
		{
			return Double.parseDouble(value_);
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}

	/**
	 * @return true for the text "true", in any case
	 */
	public boolean booleanValue()
	{
		return Boolean.parseBoolean(value_);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTString))
			return false;
		String other = ((ABTString) obj).value_;
		return value_ == null ? other == null : value_.equals(other);
	}

	public int hashCode()
	{
		return value_ == null ? 0 : value_.hashCode();
	}

	public String toString()
	{
		return value_;
	}
}
