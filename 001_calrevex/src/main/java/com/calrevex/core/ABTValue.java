package com.calrevex.core;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The base of every value class. It converts to nothing in particular: each subclass overrides
 * the conversions that apply to it, and the int, short, boolean and formatted forms of a number
 * follow from its doubleValue. Values are compared, and hashed, by what they hold.
 */
public class ABTValue implements IABTValue, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	public ABTValue()
	{
		super();
	}

	/**
	 * @return true only for an ABTError
	 */
	public static boolean isError(IABTValue v)
	{
		return v instanceof ABTError;
	}

	/**
	 * @return true for a null reference or the empty value
	 */
	public static boolean isNull(IABTValue v)
	{
		return v == null || v instanceof ABTEmpty;
	}

	/**
	 * @return true for the empty value
	 */
	public static boolean isEmpty(IABTValue v)
	{
		return v instanceof ABTEmpty;
	}

	/**
	 * @return for a number, true when it is not 0; false for anything else
	 */
	public boolean booleanValue()
	{
		return isNumber(this) && doubleValue() != 0;
	}

	public short shortValue()
	{
		return (short) intValue();
	}

	public int intValue()
	{
		return (int) doubleValue();
	}

	public double doubleValue()
	{
		return 0;
	}

	public String stringValue()
	{
		return toString();
	}

	/**
	 * @param format  for a number, an ABTInteger gives the number of decimals: 2 turns 1.005 into
	 *                "1.01" and 3 into "3.000"; any other format or value gives stringValue()
	 */
	public String stringValue(IABTValue format)
	{
		if (!(format instanceof ABTInteger) || !isNumber(this))
			return stringValue();
		return BigDecimal.valueOf(doubleValue()).setScale(format.intValue(), RoundingMode.HALF_UP).toPlainString();
	}

	public ABTDate dateValue(boolean dateOnly)
	{
		ABTTime t = timeValue();
		return t == null ? null : t.dateValue(dateOnly);
	}

	public ABTTime timeValue()
	{
		return null;
	}

	/**
	 * Orders numbers by number and everything else by its text. A null comes first.
	 */
	public int compareTo(Object obj)
	{
		if (obj == this)
			return 0;
		if (obj == null)
			return 1;
		if (isNumber(this) && isNumber(obj))
			return Double.compare(doubleValue(), ((IABTValue) obj).doubleValue());
		String other = obj instanceof IABTValue ? ((IABTValue) obj).stringValue() : obj.toString();
		String mine = stringValue();
		if (mine == null)
			return other == null ? 0 : -1;
		return other == null ? 1 : mine.compareTo(other);
	}

	private static boolean isNumber(Object o)
	{
		return o instanceof ABTInteger || o instanceof ABTShort || o instanceof ABTDouble;
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		} catch (CloneNotSupportedException e)
		{
			return this;
		}
	}

	public IABTValue eval()
	{
		return this;
	}

	public String dump(int indent, int level)
	{
		return ABTUtil.newLine(indent) + getClass().getName() + ": " + stringValue();
	}
}
