/*
 * Contract for date helpers on ABTVariantCOM dates. It covers weekday, stepping, ordering, day
 * differences, today and bounds, a julian number from year, month and day, parsing and formatting,
 * and weekday and month names.
 */
package com.calrevex.api.com;

public interface IABTDateUtil
{
	int getDayOfWeek(ABTVariantCOM date);

	ABTVariantCOM next(ABTVariantCOM date);
	ABTVariantCOM prev(ABTVariantCOM date);

	String stringValue(ABTVariantCOM v);

	ABTVariantCOM earlier(ABTVariantCOM v1, ABTVariantCOM v2);
	ABTVariantCOM later(ABTVariantCOM v1, ABTVariantCOM v2);

	int diff(ABTVariantCOM v1, ABTVariantCOM v2);

	ABTVariantCOM today();

	int julian(int y, int m, int d);

	ABTVariantCOM fromString(String s);

	ABTVariantCOM MIN_VALUE();
	ABTVariantCOM MAX_VALUE();

	void setFormatString(String s);

	String getWeekdayName(int i, boolean b);

	String getMonthName(int i, boolean b);
}
