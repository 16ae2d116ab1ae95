package com.calrevex.blob;

import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTValue;

/**
 * An exception period of a calendar: the days from start to finish, both included, have the
 * shifts given here instead of those of their weekday. This is calendar data, not a Throwable.
 */
public class ABTException extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private final ABTDate start_;
	private final ABTDate finish_;
	private final ABTShiftList shifts_;

	/**
	 * @param shifts  kept as given; an empty list makes the days non-working
	 */
	ABTException(int start, int finish, ABTShiftList shifts)
	{
		start_ = new ABTDate(start);
		finish_ = new ABTDate(finish);
		shifts_ = shifts;
	}

	public ABTDate getStart()
	{
		return start_;
	}

	/**
	 * @return the last day of the period; the start for a one-day exception
	 */
	public ABTDate getFinish()
	{
		return finish_;
	}

	/**
	 * @return the shifts of each day of the period, the calendar's own list (never null)
	 */
	public ABTShiftList getShifts()
	{
		return shifts_;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTException))
			return false;
		ABTException other = (ABTException) obj;
		return other.start_.equals(start_) && other.finish_.equals(finish_) && other.shifts_.equals(shifts_);
	}

	public int hashCode()
	{
		return (start_.hashCode() * 31 + finish_.hashCode()) * 31 + shifts_.hashCode();
	}
}
