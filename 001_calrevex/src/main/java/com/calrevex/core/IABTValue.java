package com.calrevex.core;

/**
 * The interface of every typed value in the engine. Each value converts itself to the plain
 * Java types; a conversion that does not apply gives the type's neutral value.
 */
public interface IABTValue
{
	public boolean booleanValue();

	public short shortValue();

	public int intValue();

	public double doubleValue();

	public String stringValue();

	/**
	 * @param format  an ABTInteger gives the number of decimals for a number
	 * @return the value as text in the given format
	 */
	public String stringValue(IABTValue format);

	/**
	 * @param dateOnly  true to drop the time of day
	 * @return the value as a date, or null if it is none
	 */
	public ABTDate dateValue(boolean dateOnly);

	/**
	 * @return the value as a point in time, or null if it is none
	 */
	public ABTTime timeValue();

	/**
	 * Type-aware comparison: negative, zero or positive as this value is less than, equal to
	 * or greater than obj.
	 */
	public int compareTo(Object obj);

	public Object clone();

	/**
	 * @return the value this one stands for; a plain value is itself
	 */
	public IABTValue eval();

	/**
	 * @return a readable image of the value for debug output
	 */
	public String dump(int indent, int level);
}
