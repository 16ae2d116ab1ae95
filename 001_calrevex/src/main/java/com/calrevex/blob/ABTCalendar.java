package com.calrevex.blob;

import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValue;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A working-time calendar: the shifts of each weekday, and exception periods whose days have
 * other shifts. Days of the week run from 1 = Sunday to 7 = Saturday; other day numbers are
 * ignored. A day without shifts, or a weekday that is not set, has no working time.
 * <p>
 * The calendar stores copies of the shift lists it is given. The lists it returns are its own,
 * so that a caller may add a shift to a day and set the list again.
 */
public class ABTCalendar extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * The shift list of each weekday, at index 1 to 7; null for a day that is not set.
	 */
	private ABTShiftList[] days_ = new ABTShiftList[8];

	private ABTExceptionList exceptions_ = new ABTExceptionList();

	/**
	 * Makes the standard calendar: Monday to Friday WORK, Saturday and Sunday HOLIDAY, and no
	 * exceptions.
	 */
	public ABTCalendar()
	{
		for (int day = 1; day <= 7; day++)
			setShifts(day, day == 1 || day == 7 ? ABTShiftList.HOLIDAY : ABTShiftList.WORK);
	}

	/**
	 * @param dayOfWeek  1 = Sunday to 7 = Saturday
	 * @param create     true to give a day that is not set an empty list
	 * @return the day's own list, or null if the day is not set or out of range
	 */
	public ABTShiftList getShifts(int dayOfWeek, boolean create)
	{
		if (dayOfWeek < 1 || dayOfWeek > 7)
			return null;
		if (days_[dayOfWeek] == null && create)
			days_[dayOfWeek] = new ABTShiftList();
		return days_[dayOfWeek];
	}

	/**
	 * @param create  true to make a one-day exception, with the shifts of the weekday, when no
	 *                exception covers the date
	 * @return the shift list of the exception that covers the date, or null
	 */
	public ABTShiftList getShifts(ABTDate date, boolean create)
	{
		ABTException ex = exceptions_.find(date.getJulian());
		if (ex == null && create)
		{
			setShifts(date, date, weekday(date.getJulian()));
			ex = exceptions_.find(date.getJulian());
		}
		return ex == null ? null : ex.getShifts();
	}

	/**
	 * Stores a copy of shifts for the weekday; null unsets the day.
	 */
	public void setShifts(int dayOfWeek, ABTShiftList shifts)
	{
		if (dayOfWeek >= 1 && dayOfWeek <= 7)
			days_[dayOfWeek] = shifts == null ? null : new ABTShiftList(shifts);
	}

	/**
	 * Makes the days from start to finish, both included, an exception with a copy of shifts.
	 * Exceptions over those days are replaced. A null finish means the start day alone, a finish
	 * before the start does nothing, and null shifts make the days non-working.
	 */
	public void setShifts(ABTDate start, ABTDate finish, ABTShiftList shifts)
	{
		int first = start.getJulian();
		int last = finish == null ? first : finish.getJulian();
		if (last >= first)
			exceptions_.put(first, last, shifts);
	}

	/**
	 * @return the calendar's own exception list, never null
	 */
	public ABTExceptionList getExceptions()
	{
		return exceptions_;
	}

	/**
	 * Normalises the exceptions so that equal calendars compare equal: drops an exception whose
	 * days all have the shifts of their weekday, and joins exceptions with equal shifts that
	 * follow each other without a gap.
	 */
	public void optimize()
	{
		Vector kept = new Vector();
		ABTException last = null;
		for (Enumeration e = exceptions_.elements(); e.hasMoreElements(); )
		{
			ABTException ex = (ABTException) e.nextElement();
			if (followsWeek(ex))
				continue;
			if (last != null && last.getFinish().getJulian() + 1 == ex.getStart().getJulian()
				&& last.getShifts().equals(ex.getShifts()))
			{
				last = new ABTException(last.getStart().getJulian(), ex.getFinish().getJulian(), last.getShifts());
				kept.setElementAt(last, kept.size() - 1);
			}
			else
			{
				kept.addElement(ex);
				last = ex;
			}
		}
		exceptions_.list_ = kept;
	}

	/**
	 * @return true if every day of the exception has the shifts of its weekday
	 */
	private boolean followsWeek(ABTException ex)
	{
		int first = ex.getStart().getJulian();
		int last = Math.min(ex.getFinish().getJulian(), first + 6);
		for (int j = first; j <= last; j++)
			if (!ex.getShifts().equals(weekday(j)))
				return false;
		return true;
	}

	/**
	 * @return the mean working hours of the weekdays that have working time; 0 if none has
	 */
	public double getHoursPerDay()
	{
		int days = 0;
		for (int day = 1; day <= 7; day++)
			if (day(day).getDuration() > 0)
				days++;
		return days == 0 ? 0 : weekSeconds() / (3600.0 * days);
	}

	/**
	 * @return the working seconds from start up to finish, 0 if finish is not after start
	 */
	long workSeconds(ABTTime start, ABTTime finish)
	{
		if (start.compareTo(finish) >= 0)
			return 0;
		int first = start.dateValue(true).getJulian();
		int last = finish.dateValue(true).getJulian();
		if (first == last)
			return shiftsOn(first).getDuration(start.getTimeOfDay(), finish.getTimeOfDay());
		return shiftsOn(first).getDuration(start.getTimeOfDay(), ABTShift.DAY) + wholeDays(first + 1, last)
			+ shiftsOn(last).getDuration(0, finish.getTimeOfDay());
	}

	/**
	 * Counts whole weeks at once, then corrects for the exceptions.
	 *
	 * @return the working seconds of the Julian days from first up to, not including, last
	 */
	private long wholeDays(int first, int last)
	{
		long weeks = (last - first) / 7;
		long sum = weeks * weekSeconds();
		for (int j = first + (int) weeks * 7; j < last; j++)
			sum += weekday(j).getDuration();
		for (Enumeration e = exceptions_.elements(); e.hasMoreElements(); )
		{
			ABTException ex = (ABTException) e.nextElement();
			int to = Math.min(last - 1, ex.getFinish().getJulian());
			for (int j = Math.max(first, ex.getStart().getJulian()); j <= to; j++)
				sum += ex.getShifts().getDuration() - weekday(j).getDuration();
		}
		return sum;
	}

	private long weekSeconds()
	{
		long sum = 0;
		for (int day = 1; day <= 7; day++)
			sum += day(day).getDuration();
		return sum;
	}

	/**
	 * @return the shifts of the Julian day: its exception's, else its weekday's
	 */
	private ABTShiftList shiftsOn(int julian)
	{
		ABTException ex = exceptions_.find(julian);
		return ex != null ? ex.getShifts() : weekday(julian);
	}

	/**
	 * @return the weekday shifts of the Julian day
	 */
	private ABTShiftList weekday(int julian)
	{
		// Julian day 0 was a Monday, so julian + 1 is 0 on a Sunday.
		return day(Math.floorMod(julian + 1, 7) + 1);
	}

	/**
	 * @return the shifts of the weekday; HOLIDAY if it is not set
	 */
	private ABTShiftList day(int dayOfWeek)
	{
		return days_[dayOfWeek] == null ? ABTShiftList.HOLIDAY : days_[dayOfWeek];
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTCalendar && Arrays.equals(((ABTCalendar) obj).days_, days_)
			&& ((ABTCalendar) obj).exceptions_.equals(exceptions_);
	}

	public int hashCode()
	{
		return Arrays.hashCode(days_) * 31 + exceptions_.hashCode();
	}
}
