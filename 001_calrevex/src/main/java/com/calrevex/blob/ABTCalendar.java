package com.calrevex.blob;

import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValue;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Objects;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.Predicate;

/**
 * A working-time calendar: the shifts of each weekday, and exception periods whose days have
 * other shifts. Days of the week run from 1 = Sunday to 7 = Saturday; other day numbers are
 * ignored. A day without shifts has no working time, and so has a weekday that is not set,
 * unless a parent gives it shifts.
 * <p>
 * The calendar stores copies of the shift lists it is given. The lists it returns are its own,
 * so that a caller may add a shift to a day and set the list again.
 * <p>
 * A calendar may have a parent. A weekday the calendar does not set has the parent's shifts, and
 * a date with no exception of the calendar's own has the parent's exception, if any. Searches
 * for a day give up a week past the last exception, as the weeks repeat from there.
 * <p>
 * Working time runs from the start of a shift up to, not including, its finish. Looking back
 * from a time, as the prev... methods do, the time just before it counts: a shift finish is the
 * last working time of the shift.
 */
public class ABTCalendar extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * The shift list of each weekday, at index 1 to 7; null for a day that is not set.
	 */
	private ABTShiftList[] days_ = new ABTShiftList[8];

	private ABTExceptionList exceptions_ = new ABTExceptionList();

	private ABTCalendar parent_;

	/**
	 * The first day of the week, 1 = Sunday to 7 = Saturday.
	 */
	private int workweek_ = 1;

	private static final Predicate<ABTShiftList> WORKDAY = day -> day.getDuration() > 0;
	private static final Predicate<ABTShiftList> HOLIDAY = day -> day.getDuration() == 0;
	private static final Predicate<ABTShiftList> HOLITIME = day -> day.getDuration() < ABTShift.DAY;

	/**
	 * Makes the standard calendar: Monday to Friday WORK, Saturday and Sunday HOLIDAY, and no
	 * exceptions.
	 */
	public ABTCalendar()
	{
		for (int day = 1; day <= 7; day++)
			setShifts(day, standard(day));
	}

	/**
	 * @return the shifts of the weekday in the standard calendar
	 */
	private static ABTShiftList standard(int dayOfWeek)
	{
		return dayOfWeek == 1 || dayOfWeek == 7 ? ABTShiftList.HOLIDAY : ABTShiftList.WORK;
	}

	public ABTCalendar getParent()
	{
		return parent_;
	}

	/**
	 * @throws IllegalArgumentException if the calendar would become its own parent or ancestor
	 */
	public void setParent(ABTCalendar parent)
	{
		for (ABTCalendar c = parent; c != null; c = c.parent_)
			if (c == this)
				throw new IllegalArgumentException("A calendar cannot be its own ancestor");
		parent_ = parent;
	}

	/**
	 * @return the first day of the week, 1 = Sunday (the default) to 7 = Saturday
	 */
	public int getWorkweek()
	{
		return workweek_;
	}

	/**
	 * Sets the first day of the week.
	 */
	public void setWorkweek(int dayOfWeek)
	{
		workweek_ = dayOfWeek;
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
			setShifts(date, date, shiftsOn(date.getJulian()));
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
	 * Unsets the weekday: it then has the shifts of the parent, or none without a parent.
	 */
	public void resetShifts(int dayOfWeek)
	{
		setShifts(dayOfWeek, null);
	}

	/**
	 * Drops the calendar's own exceptions over the days from start to finish, both included; a
	 * null finish means the start day alone.
	 */
	public void resetShifts(ABTDate start, ABTDate finish)
	{
		exceptions_.remove(start.getJulian(), finish == null ? start.getJulian() : finish.getJulian());
	}

	/**
	 * @param parent  true to look at the exceptions of the parents too
	 * @return true if an exception covers the date
	 */
	public boolean isDateException(ABTDate date, boolean parent)
	{
		return (parent ? exceptionOn(date.getJulian()) : exceptions_.find(date.getJulian())) != null;
	}

	/**
	 * @return true if the weekday has other shifts than the parent gives it, or, without a
	 *         parent, than the standard calendar has
	 */
	public boolean isDayException(int dayOfWeek)
	{
		return dayOfWeek >= 1 && dayOfWeek <= 7
			&& !day(dayOfWeek).equals(parent_ != null ? parent_.day(dayOfWeek) : standard(dayOfWeek));
	}

	public boolean isDayWorkday(int dayOfWeek)
	{
		return dayOfWeek >= 1 && dayOfWeek <= 7 && WORKDAY.test(day(dayOfWeek));
	}

	public boolean isDateWorkday(ABTDate date)
	{
		return WORKDAY.test(shiftsOn(date.getJulian()));
	}

	/**
	 * @return the first working day after the date, or null if there is none
	 */
	public ABTDate nextWorkday(ABTDate date)
	{
		return findDay(date.getJulian(), 1, WORKDAY);
	}

	/**
	 * @return the last working day before the date, or null if there is none
	 */
	public ABTDate prevWorkday(ABTDate date)
	{
		return findDay(date.getJulian(), -1, WORKDAY);
	}

	/**
	 * @return the first day without working time after the date, or null if there is none
	 */
	public ABTDate nextHoliday(ABTDate date)
	{
		return findDay(date.getJulian(), 1, HOLIDAY);
	}

	public ABTDate prevHoliday(ABTDate date)
	{
		return findDay(date.getJulian(), -1, HOLIDAY);
	}

	/**
	 * @return the working day that many working days after the date (before it if days is
	 *         negative); the date itself for 0; null if there are not that many
	 */
	public ABTDate addWorkday(ABTDate date, int days)
	{
		for (int n = Math.abs(days); n > 0 && date != null; n--)
			date = findDay(date.getJulian(), days < 0 ? -1 : 1, WORKDAY);
		return date;
	}

	/**
	 * Counts the working days from one date to another, the first not included and the last
	 * included, so that diffWorkday(d, addWorkday(d, n)) is n.
	 *
	 * @return the count, negative if through is before from
	 */
	public int diffWorkday(ABTDate from, ABTDate through)
	{
		int step = through.getJulian() < from.getJulian() ? -1 : 1;
		int n = 0;
		for (int j = from.getJulian(); j != through.getJulian(); )
		{
			j += step;
			if (WORKDAY.test(shiftsOn(j)))
				n += step;
		}
		return n;
	}

	/**
	 * Searches the days after (step 1) or before (step -1) the Julian day julian. Beyond the
	 * exceptions of the calendar and its parents the weeks repeat, so the search stops a week
	 * past them.
	 *
	 * @return the first day whose shifts pass the test, or null
	 */
	private ABTDate findDay(int julian, int step, Predicate<ABTShiftList> test)
	{
		int bound = julian;
		for (ABTCalendar c = this; c != null; c = c.parent_)
			for (Enumeration e = c.exceptions_.elements(); e.hasMoreElements(); )
			{
				ABTException ex = (ABTException) e.nextElement();
				bound = step > 0 ? Math.max(bound, ex.getFinish().getJulian()) : Math.min(bound, ex.getStart().getJulian());
			}
		for (int j = julian + step; (j - bound) * step <= 7; j += step)
			if (test.test(shiftsOn(j)))
				return new ABTDate(j);
		return null;
	}

	public boolean isWorktime(ABTTime time)
	{
		return shiftsOn(julian(time)).works(time.getTimeOfDay(), 1);
	}

	/**
	 * @return the time itself if it is working time, else the start of the next shift; null if
	 *         there is none
	 */
	public ABTTime nextWorktime(ABTTime time)
	{
		return edge(time, 1, true);
	}

	/**
	 * @return the time itself if the time just before it is working time, else the finish of
	 *         the shift before it; null if there is none
	 */
	public ABTTime prevWorktime(ABTTime time)
	{
		return edge(time, -1, true);
	}

	/**
	 * @return the time itself if it is not working time, else the finish of its shift; null if
	 *         the calendar works from then on
	 */
	public ABTTime nextHolitime(ABTTime time)
	{
		return edge(time, 1, false);
	}

	/**
	 * @return the time itself if the time just before it is not working time, else the start of
	 *         that shift
	 */
	public ABTTime prevHolitime(ABTTime time)
	{
		return edge(time, -1, false);
	}

	/**
	 * @return the first time at or after time (step 1), or at or before it (step -1), where the
	 *         calendar works (working true) or does not; null if there is none
	 */
	private ABTTime edge(ABTTime time, int step, boolean working)
	{
		int j = julian(time);
		int tod = time.getTimeOfDay();
		while (true)
		{
			ABTShiftList day = shiftsOn(j);
			TreeSet<Integer> times = new TreeSet<Integer>();
			times.add(tod);
			for (int i = 0; i < day.size(); i++)
			{
				times.add(day.getStart(i));
				times.add(day.getFinish(i));
			}
			// midnight belongs to the day that it starts (forward) or ends (back)
			for (int t : step > 0 ? times.tailSet(tod, true) : times.headSet(tod, true).descendingSet())
				if ((step > 0 ? t < ABTShift.DAY : t > 0) && day.works(t, step) == working)
					return j == julian(time) && t == tod ? time : at(j, t);
			ABTDate next = findDay(j, step, working ? WORKDAY : HOLITIME);
			if (next == null)
				return null;
			j = next.getJulian();
			tod = step > 0 ? 0 : ABTShift.DAY;
		}
	}

	/**
	 * @param seconds  working seconds; negative to go back
	 * @return the time at which that much working time has passed since time: the finish (going
	 *         back, the start) of a shift when it ends there; null if the calendar has too little
	 *         working time
	 */
	public ABTTime addWorktime(ABTTime time, long seconds)
	{
		if (seconds == 0)
			return time;
		int step = seconds < 0 ? -1 : 1;
		long left = Math.abs(seconds);
		int j = julian(time);
		int tod = time.getTimeOfDay();
		while (true)
		{
			ABTShiftList day = shiftsOn(j);
			for (int k = 0; k < day.size(); k++)
			{
				int i = step > 0 ? k : day.size() - 1 - k;
				int from = step > 0 ? Math.max(day.getStart(i), tod) : day.getStart(i);
				int to = step > 0 ? day.getFinish(i) : Math.min(day.getFinish(i), tod);
				if (from >= to)
					continue;
				if (left <= to - from)
					return at(j, step > 0 ? from + (int) left : to - (int) left);
				left -= to - from;
			}
			ABTDate next = findDay(j, step, WORKDAY);
			if (next == null)
				return null;
			j = next.getJulian();
			tod = step > 0 ? 0 : ABTShift.DAY;
		}
	}

	/**
	 * @return the working seconds from one time up to another, negative if through is before
	 *         from
	 */
	public long diffWorktime(ABTTime from, ABTTime through)
	{
		return from.compareTo(through) <= 0 ? workSeconds(from, through) : -workSeconds(through, from);
	}

	/**
	 * @return the start of the first shift of the day the time falls on, or null if the day has
	 *         no working time
	 */
	public ABTTime startWorktime(ABTTime time)
	{
		ABTShiftList day = shiftsOn(julian(time));
		return day.size() == 0 ? null : at(julian(time), day.getStart(0));
	}

	/**
	 * @return the finish of the last shift of the day the time falls on, or null if the day has
	 *         no working time
	 */
	public ABTTime finishWorktime(ABTTime time)
	{
		ABTShiftList day = shiftsOn(julian(time));
		return day.size() == 0 ? null : at(julian(time), day.getFinish(day.size() - 1));
	}

	private static int julian(ABTTime time)
	{
		return time.dateValue(true).getJulian();
	}

	/**
	 * @return the time of the Julian day, seconds after its midnight
	 */
	private static ABTTime at(int julian, int seconds)
	{
		return new ABTDate(julian).timeValue().add(seconds);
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
	 * days all have the shifts they would have without it, and joins exceptions with equal shifts that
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
	 * @return true if every day of the exception has the shifts it would have without it; with
	 *         no parent a week of days tells, as the weeks repeat
	 */
	private boolean followsWeek(ABTException ex)
	{
		int first = ex.getStart().getJulian();
		int last = parent_ == null ? Math.min(ex.getFinish().getJulian(), first + 6) : ex.getFinish().getJulian();
		for (int j = first; j <= last; j++)
			if (!ex.getShifts().equals(inherited(j)))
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
	 * @return the working hours of the weekdays; exceptions do not count
	 */
	public double getHoursPerWeek()
	{
		return weekSeconds() / 3600.0;
	}

	/**
	 * @return a twelfth of getHoursPerYear
	 */
	public double getHoursPerMonth()
	{
		return getHoursPerYear() / 12;
	}

	/**
	 * @return 52 times getHoursPerWeek
	 */
	public double getHoursPerYear()
	{
		return getHoursPerWeek() * 52;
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
	 * Counts whole weeks at once, then corrects for the exceptions in effect, the calendar's own
	 * and its parents'.
	 *
	 * @return the working seconds of the Julian days from first up to, not including, last
	 */
	private long wholeDays(int first, int last)
	{
		long weeks = (last - first) / 7;
		long sum = weeks * weekSeconds();
		for (int j = first + (int) weeks * 7; j < last; j++)
			sum += weekday(j).getDuration();
		for (ABTCalendar c = this; c != null; c = c.parent_)
			for (Enumeration e = c.exceptions_.elements(); e.hasMoreElements(); )
			{
				ABTException ex = (ABTException) e.nextElement();
				int to = Math.min(last - 1, ex.getFinish().getJulian());
				for (int j = Math.max(first, ex.getStart().getJulian()); j <= to; j++)
					if (exceptionOn(j) == ex)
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
	 * @return the shifts of the Julian day: its own exception's, else those it inherits
	 */
	private ABTShiftList shiftsOn(int julian)
	{
		ABTException ex = exceptions_.find(julian);
		return ex != null ? ex.getShifts() : inherited(julian);
	}

	/**
	 * @return the shifts the Julian day has without an exception of the calendar's own: those of
	 *         a parent's exception, else its weekday's
	 */
	private ABTShiftList inherited(int julian)
	{
		ABTException ex = parent_ == null ? null : parent_.exceptionOn(julian);
		return ex != null ? ex.getShifts() : weekday(julian);
	}

	/**
	 * @return the exception in effect on the Julian day, the calendar's own or a parent's; or null
	 */
	private ABTException exceptionOn(int julian)
	{
		ABTException ex = exceptions_.find(julian);
		return ex != null || parent_ == null ? ex : parent_.exceptionOn(julian);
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
	 * @return the shifts of the weekday; if it is not set, the parent's, or HOLIDAY without a
	 *         parent
	 */
	private ABTShiftList day(int dayOfWeek)
	{
		if (days_[dayOfWeek] != null)
			return days_[dayOfWeek];
		return parent_ == null ? ABTShiftList.HOLIDAY : parent_.day(dayOfWeek);
	}

	/**
	 * @return a copy with its own shift lists and exceptions; the parent is shared
	 */
	public Object clone()
	{
		ABTCalendar copy = (ABTCalendar) super.clone();
		copy.days_ = new ABTShiftList[8];
		for (int day = 1; day <= 7; day++)
			copy.setShifts(day, days_[day]);
		copy.exceptions_ = new ABTExceptionList();
		for (Enumeration e = exceptions_.elements(); e.hasMoreElements(); )
		{
			ABTException ex = (ABTException) e.nextElement();
			copy.setShifts(ex.getStart(), ex.getFinish(), ex.getShifts());
		}
		return copy;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTCalendar))
			return false;
		ABTCalendar other = (ABTCalendar) obj;
		return Arrays.equals(other.days_, days_) && other.exceptions_.equals(exceptions_)
			&& Objects.equals(other.parent_, parent_) && other.workweek_ == workweek_;
	}

	public int hashCode()
	{
		return Arrays.hashCode(days_) * 31 + exceptions_.hashCode();
	}
}
