package com.calrevex.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

	public boolean booleanValue()
	{
		return value_ != 0;
	}

	public String stringValue()
	{
		return Double.toString(value_);
	}

	/**
	 * @param format  an ABTInteger gives the number of decimals: 2 turns 1.005 into "1.01" and
	 *                3 into "3.000"; any other format gives stringValue()
	 */
	public String stringValue(IABTValue format)
	{
		if (!(format instanceof ABTInteger))
			return stringValue();
		return BigDecimal.valueOf(value_).setScale(format.intValue(), RoundingMode.HALF_UP).toPlainString();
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
