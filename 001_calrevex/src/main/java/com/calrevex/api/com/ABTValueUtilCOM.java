/*
 * Converts a COM variant to a core IABTValue and returns one typed view of it. Each conversion is
 * delegated to the value's own methods or to ABTValueUtil's null and emptiness tests. Each call
 * converts its argument afresh and nothing is kept between calls.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;

/**
 * A COM representation of <code>ABTValueUtil</code>.
 *
 * @see  ABTValueUtil
 */
public class ABTValueUtilCOM
    implements IABTValueUtil
{
    public boolean booleanValue (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        return v.booleanValue();
    }
    
    public short shortValue (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        return v.shortValue();
    }
    
    public int intValue (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        return v.intValue();
    }
    
    public double doubleValue (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        return v.doubleValue();
    }
    
    public String stringValue (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        return v.stringValue();
    }
    
    public String stringValueDecimal (ABTVariantCOM value, int decimals)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        // The decimal count is wrapped in an ABTInteger because the stringValue overload used here
        // is given a core value rather than an int.
        return v.stringValue(new ABTInteger(decimals));
    }
    
    /**
     * Unlike the other methods this one is static, so callers can test for null without an
     * instance.
     */
    public static boolean isNull (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        return ABTValueUtil.isNull(v);
    }
    
    public boolean isEmpty (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        return ABTValueUtil.isEmpty(v);
    }
}
