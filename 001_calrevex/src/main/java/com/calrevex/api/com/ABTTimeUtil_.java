/*
 * Declares the same time operations as ABTTimeUtilCOM under IABTTimeUtil, but every method is
 * native. Their bodies therefore come from platform code linked through JNI rather than from Java.
 */
package com.calrevex.api.com;

/**
 * A COM representation of <code>ABTTimeUtil</code>.
 *
 * @see  ABTTimeUtil
 */
public class ABTTimeUtil_
    implements IABTTimeUtil
{
    public native int getJulian (ABTVariantCOM time, boolean millis);
    
    public native ABTVariantCOM earlier (ABTVariantCOM time1, ABTVariantCOM time2);
    
    public native ABTVariantCOM later (ABTVariantCOM time1, ABTVariantCOM time2);
    
    public native int diff (ABTVariantCOM time1, ABTVariantCOM time2);
    
    public native ABTVariantCOM now ();
    
    public native ABTVariantCOM fromString (String value);
    
    public native void setFormatString (String fmt);
    
    public native String stringValue (ABTVariantCOM time);
}
