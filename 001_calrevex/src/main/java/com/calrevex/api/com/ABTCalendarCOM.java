/*
 * Forwards each COM call to the wrapped ABTCalendar. Date variants become times or days through
 * the time and date helpers, calendar results go back out as variants through VariantMunger, and
 * shift lists and parents come back in new wrappers. Every call reads the calendar afresh through
 * cal(), so setObject on the wrapper redirects all later calls. The sub... members call the
 * matching add... ones with the count negated, and the ...ForDate members pass a null finish to
 * the range form.
 */
package com.calrevex.api.com;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTShiftList;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;

/**
 * A COM representation of <code>ABTCalendar</code>. Dates and times cross as date variants:
 * where a day is wanted, the day the time falls on counts. Days of the week are 1 = Sunday to
 * 7 = Saturday, and working time is in seconds.
 */
public class ABTCalendarCOM extends ABTBaseJavaCOM implements IABTCalendarCOM
{
	/**
	 * Wraps a new standard calendar, Monday to Friday ABTShiftList.WORK: a COM client creates a
	 * calendar with it.
	 */
	public ABTCalendarCOM()
	{
		this(new ABTCalendar());
	}

	public ABTCalendarCOM(ABTCalendar calendar)
	{
		super(calendar);
	}

	private ABTCalendar cal()
	{
		// The cast assumes the wrapped object is an ABTCalendar; if setObject has put anything
		// else in, every member fails here with ClassCastException.
		return (ABTCalendar) getObject();
	}

	/**
	 * @return the time of a date variant, or null for an empty one
	 */
	static ABTTime time(ABTVariantCOM v)
	{
		// A null value from the munger gives a null time, which each caller passes straight on to
		// the calendar.
		IABTValue t = VariantMunger.VariantToValue(v);
		return t == null ? null : t.timeValue();
	}

	private static ABTDate date(ABTVariantCOM v)
	{
		ABTTime t = time(v);
		// The date is taken from the time, so a null time stays null rather than failing here.
		return t == null ? null : t.dateValue(true);
	}

	private static ABTVariantCOM out(IABTValue v)
	{
		return VariantMunger.ValueToVariant(v);
	}

	private static IABTShiftListCOM wrap(ABTShiftList shifts)
	{
		// A null shift list comes back as null, not as a wrapper around nothing.
		return shifts == null ? null : new ABTShiftListCOM(shifts);
	}

	public IABTCalendarCOM getParent()
	{
		ABTCalendar parent = cal().getParent();
		return parent == null ? null : new ABTCalendarCOM(parent);
	}

	public void setParent(IABTCalendarCOM parent)
	{
		// unwrap turns a null argument into null, so the calendar gets a null parent.
		cal().setParent((ABTCalendar) unwrap(parent));
	}

	public IABTExceptionListCOM getExceptions()
	{
		// Each call makes a new wrapper, so two results are distinct COM objects whose EqualTo
		// compares the wrapped lists.
		return new ABTExceptionListCOM(cal().getExceptions());
	}

	public int getWorkweek()
	{
		return cal().getWorkweek();
	}

	public void setWorkweek(int workweek)
	{
		cal().setWorkweek(workweek);
	}

	public IABTShiftListCOM getShiftsForDate(ABTVariantCOM date, boolean create)
	{
		return wrap(cal().getShifts(date(date), create));
	}

	public IABTShiftListCOM getShiftsForDay(int day, boolean create)
	{
		return wrap(cal().getShifts(day, create));
	}

	public void resetShifts(ABTVariantCOM start, ABTVariantCOM finish)
	{
		cal().resetShifts(date(start), date(finish));
	}

	public void resetShiftsForDay(int day)
	{
		cal().resetShifts(day);
	}

	public void resetShiftsForDate(ABTVariantCOM date)
	{
		// Reuses the range form of resetShifts with a null finish; setShiftsForDate follows the
		// same pattern.
		cal().resetShifts(date(date), null);
	}

	public void setShifts(ABTVariantCOM start, ABTVariantCOM finish, IABTShiftListCOM shifts)
	{
		cal().setShifts(date(start), date(finish), (ABTShiftList) unwrap(shifts));
	}

	public void setShiftsForDay(int day, IABTShiftListCOM shifts)
	{
		cal().setShifts(day, (ABTShiftList) unwrap(shifts));
	}

	public void setShiftsForDate(ABTVariantCOM date, IABTShiftListCOM shifts)
	{
		cal().setShifts(date(date), null, (ABTShiftList) unwrap(shifts));
	}

	public boolean isDateException(ABTVariantCOM date, boolean parent)
	{
		return cal().isDateException(date(date), parent);
	}

	public boolean isDayException(int day)
	{
		return cal().isDayException(day);
	}

	public boolean isDateWorkday(ABTVariantCOM date)
	{
		return cal().isDateWorkday(date(date));
	}

	public boolean isDayWorkday(int day)
	{
		return cal().isDayWorkday(day);
	}

	public ABTVariantCOM nextWorkday(ABTVariantCOM date)
	{
		return out(cal().nextWorkday(date(date)));
	}

	public ABTVariantCOM prevWorkday(ABTVariantCOM date)
	{
		return out(cal().prevWorkday(date(date)));
	}

	public ABTVariantCOM nextHoliday(ABTVariantCOM date)
	{
		return out(cal().nextHoliday(date(date)));
	}

	public ABTVariantCOM prevHoliday(ABTVariantCOM date)
	{
		return out(cal().prevHoliday(date(date)));
	}

	public ABTVariantCOM addWorkday(ABTVariantCOM date, int days)
	{
		return out(cal().addWorkday(date(date), days));
	}

	public ABTVariantCOM subWorkday(ABTVariantCOM date, int days)
	{
		// Subtracting n workdays is adding -n: subWorkday(d, 3) calls addWorkday(d, -3).
		return out(cal().addWorkday(date(date), -days));
	}

	public int diffWorkday(ABTVariantCOM from, ABTVariantCOM through)
	{
		return cal().diffWorkday(date(from), date(through));
	}

	public boolean isWorktime(ABTVariantCOM stamp)
	{
		return cal().isWorktime(time(stamp));
	}

	public ABTVariantCOM nextWorktime(ABTVariantCOM stamp)
	{
		return out(cal().nextWorktime(time(stamp)));
	}

	public ABTVariantCOM prevWorktime(ABTVariantCOM stamp)
	{
		return out(cal().prevWorktime(time(stamp)));
	}

	public ABTVariantCOM addWorktime(ABTVariantCOM stamp, int units)
	{
		return out(cal().addWorktime(time(stamp), units));
	}

	public ABTVariantCOM subWorktime(ABTVariantCOM stamp, int units)
	{
		// The count is widened to long before it is negated. For units = Integer.MIN_VALUE an int
		// negation would give the same negative number back, while the long one gives +2147483648.
		return out(cal().addWorktime(time(stamp), -(long) units));
	}

	public int diffWorktime(ABTVariantCOM from, ABTVariantCOM through)
	{
		// The calendar's result is narrowed to the int the COM interface returns.
		return (int) cal().diffWorktime(time(from), time(through));
	}

	public ABTVariantCOM startWorktime(ABTVariantCOM stamp)
	{
		return out(cal().startWorktime(time(stamp)));
	}

	public ABTVariantCOM finishWorktime(ABTVariantCOM stamp)
	{
		return out(cal().finishWorktime(time(stamp)));
	}

	public void optimize()
	{
		cal().optimize();
	}

	public double getHoursPerDay()
	{
		return cal().getHoursPerDay();
	}

	public double getHoursPerWeek()
	{
		return cal().getHoursPerWeek();
	}

	public double getHoursPerMonth()
	{
		return cal().getHoursPerMonth();
	}

	public double getHoursPerYear()
	{
		return cal().getHoursPerYear();
	}

	public ABTVariantCOM nextHolitime(ABTVariantCOM stamp)
	{
		return out(cal().nextHolitime(time(stamp)));
	}

	public ABTVariantCOM prevHolitime(ABTVariantCOM stamp)
	{
		return out(cal().prevHolitime(time(stamp)));
	}

	public IABTCalendarCOM Clone()
	{
		// clone returns Object, so its result is cast back to ABTCalendar before it gets a wrapper
		// of its own.
		return new ABTCalendarCOM((ABTCalendar) cal().clone());
	}

	/**
	 * @return ABTShiftList.WORK, which cannot be changed; a calendar stores a copy of it
	 */
	public IABTShiftListCOM standardWorkday()
	{
		return new ABTShiftListCOM(ABTShiftList.WORK);
	}

	public IABTShiftListCOM standardHoliday()
	{
		// Wraps the shared ABTShiftList.HOLIDAY itself; each call gives a new wrapper around that
		// same list.
		return new ABTShiftListCOM(ABTShiftList.HOLIDAY);
	}

	public short getClassID()
	{
		return ClassIdABTCalendar;
	}
}
