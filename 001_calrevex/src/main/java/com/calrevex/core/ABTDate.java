package com.calrevex.core;

import java.time.LocalDate;
import java.util.Date;

/**
 * A whole day, held as its Julian day number. Day numbers here start at local midnight, in
 * the default time zone, so that the whole part of an ABTTime is the ABTDate it falls on.
 */
public class ABTDate extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * The Julian day number of 1970-01-01, the day java.time counts epoch days from.
	 */
	static final int EPOCH_JULIAN = 2440588;

	private int julian_;

	public ABTDate(int julian)
	{
		julian_ = julian;
	}

	/**
	 * Makes the day on which the date falls in the default time zone. The time of day is
	 * dropped whatever the flag says: a day holds no time.
	 *
	 * @param dateOnly  accepted for the callers, who all pass false
	 */
	public ABTDate(Date date, boolean dateOnly)
	{
		this((int) Math.floorDiv(ABTTime.toLocalMillis(date), ABTTime.MILLIS_PER_DAY) + EPOCH_JULIAN);
	}

	public int getJulian()
	{
		return julian_;
	}

	/**
	 * @return the day that many days later (earlier if negative)
	 */
	public ABTDate add(int days)
	{
		return new ABTDate(julian_ + days);
	}

	/**
	 * @return the given time of this day, in the default time zone
	 */
	public Date toDate(int secondsOfDay)
	{
		return toDate(julian_, secondsOfDay);
	}

	/**
	 * @param julian        a Julian day number
	 * @param secondsOfDay  the seconds since midnight
	 * @return the given time of the day, in the default time zone
	 */
	public static Date toDate(int julian, int secondsOfDay)
	{
		return ABTTime.toDate((julian - EPOCH_JULIAN) * ABTTime.MILLIS_PER_DAY + secondsOfDay * 1000L);
	}

	public ABTDate dateValue(boolean dateOnly)
	{
		return this;
	}

	/**
	 * @return midnight at the start of this day
	 */
	public ABTTime timeValue()
	{
		return new ABTTime((double) julian_);
	}

	/**
	 * @return the day as yyyy-MM-dd
	 */
	public String stringValue()
	{
		return LocalDate.ofEpochDay(julian_ - EPOCH_JULIAN).toString();
	}

	/**
	 * Orders days and times by time; anything else as ABTValue does.
	 */
	public int compareTo(Object obj)
	{
		if (obj instanceof ABTDate)
			return Integer.compare(julian_, ((ABTDate) obj).julian_);
		if (obj instanceof ABTTime)
			return Double.compare(julian_, ((ABTTime) obj).getJulian());
		return super.compareTo(obj);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTDate && ((ABTDate) obj).julian_ == julian_;
	}

	public int hashCode()
	{
		return julian_;
	}

	public String toString()
	{
		return stringValue();
	}
}
