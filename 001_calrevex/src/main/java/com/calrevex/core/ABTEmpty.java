package com.calrevex.core;

/**
 * The empty value: a value that is present but holds nothing. Use the shared one from
 * getEmpty(); all empty values are equal.
 */
public class ABTEmpty extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private static final ABTEmpty EMPTY = new ABTEmpty();

	protected ABTEmpty()
	{
		super();
	}

	public static ABTEmpty getEmpty()
	{
		return EMPTY;
	}

	public String stringValue()
	{
		return "";
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTEmpty;
	}

	public int hashCode()
	{
		return 0;
	}

	public String toString()
	{
		return "";
	}
}
