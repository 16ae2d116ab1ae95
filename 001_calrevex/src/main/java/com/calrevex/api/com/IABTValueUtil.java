/*
 * Declares conversions from an ABTVariantCOM to boolean, short, int, double and String, with
 * stringValueDecimal taking an explicit count of decimals.
 */
package com.calrevex.api.com;

public interface IABTValueUtil
{
	boolean booleanValue(ABTVariantCOM variant);
	short shortValue(ABTVariantCOM variant);
	int intValue(ABTVariantCOM variant);
	double doubleValue(ABTVariantCOM variant);
	String stringValue(ABTVariantCOM variant);
	String stringValueDecimal(ABTVariantCOM variant, int decimals);
}
