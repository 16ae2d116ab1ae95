/*
 * Contract for a working calendar that holds shift lists per weekday and per date, a list of date
 * exceptions, and an optional parent calendar. Its queries tell whether a day or instant is
 * working time and step to the next or previous working or holiday point. Others add, subtract or
 * count working days and work units. Dates and timestamps pass in and out as ABTVariantCOM, whose
 * date form is a julian double under code 7.
 */
package com.calrevex.api.com;

public interface IABTCalendarCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public IABTCalendarCOM getParent();
	public void setParent(IABTCalendarCOM parent);
	public IABTExceptionListCOM getExceptions();
	public int getWorkweek();
	public void setWorkweek(int workweek);
	/**
	 * Shifts are addressed two ways, by an int day or by a date variant, and get, set and reset
	 * each come in both forms; set and reset also have a start-finish range form.
	 */
	public IABTShiftListCOM getShiftsForDate(ABTVariantCOM date, boolean create);
	public IABTShiftListCOM getShiftsForDay(int day, boolean create);
	public void resetShifts(ABTVariantCOM start, ABTVariantCOM finish);
	public void resetShiftsForDay(int day);
	public void resetShiftsForDate(ABTVariantCOM date);
	public void setShifts(ABTVariantCOM start, ABTVariantCOM finish, IABTShiftListCOM shifts);
	public void setShiftsForDay(int day, IABTShiftListCOM shifts);
	public void setShiftsForDate(ABTVariantCOM date, IABTShiftListCOM shifts);
	public boolean isDateException(ABTVariantCOM date, boolean parent);
	public boolean isDayException(int day);
	public boolean isDateWorkday(ABTVariantCOM date);
	public boolean isDayWorkday(int day);
	public ABTVariantCOM nextWorkday(ABTVariantCOM date);
	public ABTVariantCOM prevWorkday(ABTVariantCOM date);
	public ABTVariantCOM nextHoliday(ABTVariantCOM date);
	public ABTVariantCOM prevHoliday(ABTVariantCOM date);
	/**
	 * Workday arithmetic moves by whole days given as int, while the worktime methods below count
	 * int units from a timestamp; each add has a matching sub and diff.
	 */
	public ABTVariantCOM addWorkday(ABTVariantCOM date, int days);
	public ABTVariantCOM subWorkday(ABTVariantCOM date, int days);
	public int diffWorkday(ABTVariantCOM from, ABTVariantCOM through);
	public boolean isWorktime(ABTVariantCOM stamp);
	public ABTVariantCOM nextWorktime(ABTVariantCOM stamp);
	public ABTVariantCOM prevWorktime(ABTVariantCOM stamp);
	public ABTVariantCOM addWorktime(ABTVariantCOM stamp, int units);
	public ABTVariantCOM subWorktime(ABTVariantCOM stamp, int units);
	public int diffWorktime(ABTVariantCOM from, ABTVariantCOM through);
	public ABTVariantCOM startWorktime(ABTVariantCOM stamp);
	public ABTVariantCOM finishWorktime(ABTVariantCOM stamp);
	public void optimize();
	public double getHoursPerDay();
	public double getHoursPerWeek();
	public double getHoursPerMonth();
	public double getHoursPerYear();
	public ABTVariantCOM nextHolitime(ABTVariantCOM stamp);
	public ABTVariantCOM prevHolitime(ABTVariantCOM stamp);
	public IABTCalendarCOM Clone();
	public IABTShiftListCOM standardWorkday();
	public IABTShiftListCOM standardHoliday();
}
