package com.calrevex.blob;

import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValue;

import java.util.Objects;

/**
 * A piece of a curve: a constant rate from start up to finish, per working second of its
 * calendar (per elapsed second if the calendar is null). A segment does not change once made.
 */
public class ABTSegment extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private final ABTTime start_;
	private final ABTTime finish_;
	private final double rate_;
	private final ABTCalendar calendar_;

	public ABTSegment(ABTTime start, ABTTime finish, double rate, ABTCalendar calendar)
	{
		start_ = start;
		finish_ = finish;
		rate_ = rate;
		calendar_ = calendar;
	}

	public ABTTime getStart()
	{
		return start_;
	}

	public ABTTime getFinish()
	{
		return finish_;
	}

	/**
	 * @return the rate as given
	 */
	public double getRate()
	{
		return rate_;
	}

	/**
	 * @return the calendar, or null
	 */
	public ABTCalendar getCalendar()
	{
		return calendar_;
	}

	/**
	 * @return the amount of the segment: the rate times the seconds it counts
	 */
	public double getSum()
	{
		return rate_ * seconds(start_, finish_, calendar_);
	}

	/**
	 * @return the working seconds of calendar from start up to finish; the elapsed seconds if
	 *         calendar is null; 0 if finish is not after start
	 */
	static double seconds(ABTTime start, ABTTime finish, ABTCalendar calendar)
	{
		if (calendar != null)
			return calendar.workSeconds(start, finish);
		return Math.max(0, Math.round((finish.getJulian() - start.getJulian()) * ABTShift.DAY));
	}

	/**
	 * @param seconds  working seconds of calendar, elapsed seconds if calendar is null; negative
	 *                 to go back
	 * @return the time that many seconds after time; null if the calendar has too little
	 *         working time
	 */
	static ABTTime move(ABTTime time, long seconds, ABTCalendar calendar)
	{
		if (calendar != null)
			return calendar.addWorktime(time, seconds);
		return new ABTTime(time.getJulian() + seconds / (double) ABTShift.DAY);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTSegment))
			return false;
		ABTSegment other = (ABTSegment) obj;
		return other.start_.equals(start_) && other.finish_.equals(finish_)
			&& Double.compare(other.rate_, rate_) == 0 && Objects.equals(other.calendar_, calendar_);
	}

	public int hashCode()
	{
		return Objects.hash(start_, finish_, rate_);
	}
}
