/*
 * Implements IABTDateUtil entirely with native methods carried out by platform code, passing dates
 * as ABTVariantCOM values. Unlike the abstract curve class, this class is concrete and can be
 * instantiated.
 */
package com.calrevex.api.com;

public class ABTDateUtil_ implements IABTDateUtil {
    public native int getDayOfWeek(ABTVariantCOM date);

    public native ABTVariantCOM next(ABTVariantCOM date);

    public native ABTVariantCOM prev(ABTVariantCOM date);

    public native String stringValue(ABTVariantCOM date);

    public native ABTVariantCOM earlier(ABTVariantCOM first, ABTVariantCOM second);

    public native ABTVariantCOM later(ABTVariantCOM first, ABTVariantCOM second);

    public native int diff(ABTVariantCOM date1, ABTVariantCOM date2);

    public native ABTVariantCOM today();

    /**
     * julian works on plain ints, taking a year, month and day and returning an int rather than an
     * ABTVariantCOM.
     */
    public native int julian(int year, int month, int day);

    public native ABTVariantCOM fromString(String date);

    public native ABTVariantCOM MIN_VALUE();

    public native ABTVariantCOM MAX_VALUE();

    public native void setFormatString(String format);

    public native String getWeekdayName(int day, boolean abbreviate);

    public native String getMonthName(int month, boolean abbreviate);
}
