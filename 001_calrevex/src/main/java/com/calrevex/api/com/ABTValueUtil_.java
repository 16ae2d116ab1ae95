/*
 * Declares typed variant conversions of IABTValueUtil as native methods, so each body comes from
 * platform code through JNI instead of Java.
 */
package com.calrevex.api.com;

/**
 * A COM representation of <code>ABTValueUtil</code>.
 *
 * @see  ABTValueUtil
 */
public class ABTValueUtil_
    implements IABTValueUtil
{
    public native boolean booleanValue (ABTVariantCOM value);
    
    public native short shortValue (ABTVariantCOM value);

    public native int intValue (ABTVariantCOM value);

    public native double doubleValue (ABTVariantCOM value);

    public native String stringValue (ABTVariantCOM value);

    public native String stringValueDecimal (ABTVariantCOM value, int decimals);
}
