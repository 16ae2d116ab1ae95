/*
 * Every method is declared native and has no Java body, so each call crosses through JNI into a
 * native library. The class is abstract and adds no fields or logic of its own. Methods before the
 * IABTCalendarCOM marker cover string form, hashing, equality, the wrapped object, error and empty
 * flags and a parent link. The methods after it expose workday, worktime, shift and exception
 * queries and updates.
 */
package com.calrevex.api.com;

/**
 * Native COM bridge for calendar objects.
 */
public abstract class ABTCalendarCOM_ implements IABTCalendarCOM, IBaseJava
{
	/**
	 * Calling any of these before the implementing native library is linked raises
	 * UnsatisfiedLinkError, because Java supplies no fallback body.
	 */
	public native String ToString();
	public native int getHashCode();
	public native boolean EqualTo(Object value);
	public native Object getClassInfo();
	public native Object getObject();
	public native void setObject(Object value);
	public native boolean isABTError();
	public native boolean isABTEmpty();
	public native IABTCalendarCOM getParent();
	public native void setParent(IABTCalendarCOM value);

	// IABTCalendarCOM methods

	public native IABTExceptionListCOM getExceptions();
	public native int getWorkweek();
	public native void setWorkweek(int value);
	public native IABTShiftListCOM getShiftsForDate(ABTVariantCOM date, boolean include);
	public native IABTShiftListCOM getShiftsForDay(int day, boolean include);
	/**
	 * Shift changes can be scoped to a date range, a single day value or a single date, and the
	 * reset and set forms pair up one to one across those three scopes.
	 */
	public native void resetShifts(ABTVariantCOM from, ABTVariantCOM to);
	public native void resetShiftsForDay(int day);
	public native void resetShiftsForDate(ABTVariantCOM date);
	public native void setShifts(ABTVariantCOM from, ABTVariantCOM to, IABTShiftListCOM list);
	public native void setShiftsForDay(int day, IABTShiftListCOM list);
	public native void setShiftsForDate(ABTVariantCOM date, IABTShiftListCOM list);
	public native boolean isDateException(ABTVariantCOM date, boolean include);
	public native boolean isDayException(int day);
	public native boolean isDateWorkday(ABTVariantCOM date);
	public native boolean isDayWorkday(int day);
	public native ABTVariantCOM nextWorkday(ABTVariantCOM date);
	public native ABTVariantCOM prevWorkday(ABTVariantCOM date);
	public native ABTVariantCOM nextHoliday(ABTVariantCOM date);
	public native ABTVariantCOM prevHoliday(ABTVariantCOM date);
	/**
	 * Workday and worktime arithmetic takes an ABTVariantCOM point plus an int amount and returns
	 * a new ABTVariantCOM, while the diff forms return an int; all of the computation runs in
	 * native code.
	 */
	public native ABTVariantCOM addWorkday(ABTVariantCOM date, int amount);
	public native ABTVariantCOM subWorkday(ABTVariantCOM date, int amount);
	public native int diffWorkday(ABTVariantCOM from, ABTVariantCOM to);
	public native boolean isWorktime(ABTVariantCOM time);
	public native ABTVariantCOM nextWorktime(ABTVariantCOM time);
	public native ABTVariantCOM prevWorktime(ABTVariantCOM time);
	public native ABTVariantCOM addWorktime(ABTVariantCOM time, int amount);
	public native ABTVariantCOM subWorktime(ABTVariantCOM time, int amount);
	public native int diffWorktime(ABTVariantCOM from, ABTVariantCOM to);
	public native ABTVariantCOM startWorktime(ABTVariantCOM time);
	public native ABTVariantCOM finishWorktime(ABTVariantCOM time);
	public native void optimize();
	public native double getHoursPerDay();
	public native double getHoursPerWeek();
	public native double getHoursPerMonth();
	public native double getHoursPerYear();
	public native ABTVariantCOM nextHolitime(ABTVariantCOM time);
	public native ABTVariantCOM prevHolitime(ABTVariantCOM time);
	public native IABTCalendarCOM Clone();
	public native IABTShiftListCOM standardWorkday();
	public native IABTShiftListCOM standardHoliday();
}
