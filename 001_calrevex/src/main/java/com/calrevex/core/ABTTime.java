package com.calrevex.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A point in time, held as a Julian value: the whole part is the Julian day number (as in
 * ABTDate) and the fraction the time of day, both in the default time zone. Its text uses one
 * format for all times, set with setFormatString.
 */
public class ABTTime extends ABTValue
{
	private static final long serialVersionUID = 1L;

	static final long MILLIS_PER_DAY = 86400000L;

	/**
	 * The start of 0001-01-01 and the end of 9999-12-31, in the proleptic Gregorian calendar
	 * (SimpleDateFormat writes dates before 1582 in the Julian calendar).
	 */
	public static final ABTTime MIN_VALUE = new ABTTime((double) (LocalDate.of(1, 1, 1).toEpochDay() + ABTDate.EPOCH_JULIAN));
	public static final ABTTime MAX_VALUE = new ABTTime((double) (LocalDate.of(10000, 1, 1).toEpochDay() + ABTDate.EPOCH_JULIAN));

	private static String format_ = "yyyy-MM-dd'T'HH:mm:ss";

	private double julian_;

	public ABTTime(double julian)
	{
		julian_ = julian;
	}

	public ABTTime(Date date)
	{
		this(ABTDate.EPOCH_JULIAN + toLocalMillis(date) / (double) MILLIS_PER_DAY);
	}

	public ABTTime(GregorianCalendar calendar)
	{
		this(calendar.getTime());
	}

	/**
	 * Sets the SimpleDateFormat pattern that stringValue writes and valueOf reads, for all
	 * times. The default is yyyy-MM-dd'T'HH:mm:ss.
	 */
	public static synchronized void setFormatString(String format)
	{
		format_ = format;
	}

	private static synchronized SimpleDateFormat getFormat()
	{
		return new SimpleDateFormat(format_);
	}

	/**
	 * Reads a time in the format set with setFormatString.
	 *
	 * @return the time, or null if the text does not fit the format
	 */
	public static ABTTime valueOf(String text)
	{
		try
		{
			return new ABTTime(getFormat().parse(text));
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	public static ABTTime now()
	{
		return new ABTTime(new Date());
	}

	/**
	 * @return the seconds from t1 to t2, negative if t2 is earlier
	 */
	public static int diff(ABTTime t1, ABTTime t2)
	{
		return (int) ((t2.localMillis() - t1.localMillis()) / 1000);
	}

	public static ABTTime min(ABTTime t1, ABTTime t2)
	{
		return t1.compareTo(t2) <= 0 ? t1 : t2;
	}

	public static ABTTime max(ABTTime t1, ABTTime t2)
	{
		return t1.compareTo(t2) >= 0 ? t1 : t2;
	}

	public double getJulian()
	{
		return julian_;
	}

	/**
	 * @param isDay  true for the number of the day this time falls on, false for the number of
	 *               the day whose midnight is nearest
	 */
	public int getJulian(boolean isDay)
	{
		return (int) (isDay ? Math.floor(julian_) : Math.round(julian_));
	}

	/**
	 * @return the seconds since midnight
	 */
	public int getTimeOfDay()
	{
		return (int) (Math.floorMod(localMillis(), MILLIS_PER_DAY) / 1000);
	}

	/**
	 * @return the time that many seconds later (earlier if negative)
	 */
	public ABTTime add(int seconds)
	{
		return new ABTTime(ABTDate.EPOCH_JULIAN + (localMillis() + seconds * 1000L) / (double) MILLIS_PER_DAY);
	}

	/**
	 * @return the local wall-clock time, in milliseconds since 1970-01-01T00:00, rounded to the
	 *         millisecond
	 */
	private long localMillis()
	{
		return Math.round((julian_ - ABTDate.EPOCH_JULIAN) * MILLIS_PER_DAY);
	}

	/**
	 * The wall-clock time of a date in the default time zone. The offsets come from
	 * java.util.TimeZone, as in SimpleDateFormat: java.time gives other offsets for the far past,
	 * e.g. for Julian day 0.
	 *
	 * @return milliseconds since 1970-01-01T00:00 local time
	 */
	static long toLocalMillis(Date date)
	{
		long ms = date.getTime();
		return ms + TimeZone.getDefault().getOffset(ms);
	}

	/**
	 * The date with the given wall-clock time in the default time zone; the reverse of
	 * toLocalMillis.
	 */
	static Date toDate(long localMillis)
	{
		TimeZone zone = TimeZone.getDefault();
		long guess = localMillis - zone.getOffset(localMillis);
		return new Date(localMillis - zone.getOffset(guess));
	}

	/**
	 * @return this time in the default time zone
	 */
	public Date toDate()
	{
		return toDate(localMillis());
	}

	/**
	 * @return the day this time falls on
	 */
	public ABTDate dateValue(boolean dateOnly)
	{
		return new ABTDate((int) (Math.floorDiv(localMillis(), MILLIS_PER_DAY) + ABTDate.EPOCH_JULIAN));
	}

	public ABTTime timeValue()
	{
		return this;
	}

	/**
	 * @return the time in the format set with setFormatString
	 */
	public String stringValue()
	{
		return getFormat().format(toDate());
	}

	/**
	 * Orders times and days by time; anything else as ABTValue does.
	 */
	public int compareTo(Object obj)
	{
		if (obj instanceof ABTTime)
			return Double.compare(julian_, ((ABTTime) obj).julian_);
		if (obj instanceof ABTDate)
			return Double.compare(julian_, ((ABTDate) obj).getJulian());
		return super.compareTo(obj);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTTime && Double.compare(((ABTTime) obj).julian_, julian_) == 0;
	}

	public int hashCode()
	{
		return Double.hashCode(julian_);
	}

	public String toString()
	{
		return stringValue();
	}
}
