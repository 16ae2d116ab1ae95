/*
 * Declares time helpers over ABTVariantCOM values: Julian conversion, earlier and later selection,
 * difference, the current time, and string parsing and output with a settable format string.
 */
package com.calrevex.api.com;

public interface IABTTimeUtil
{
	int getJulian(ABTVariantCOM variant, boolean isDay);
	ABTVariantCOM earlier(ABTVariantCOM variant1, ABTVariantCOM variant2);
	ABTVariantCOM later(ABTVariantCOM variant1, ABTVariantCOM variant2);
	int diff(ABTVariantCOM variant1, ABTVariantCOM variant2);
	ABTVariantCOM now();
	ABTVariantCOM fromString(String str);
	void setFormatString(String formatString);
	String stringValue(ABTVariantCOM variant);
}
