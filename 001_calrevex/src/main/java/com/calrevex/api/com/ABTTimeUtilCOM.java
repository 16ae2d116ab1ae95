/*
 * Offers time utilities to COM callers. Variant arguments are converted to core values, cast to
 * ABTTime, and passed to ABTTime's instance or static operations; any time result is converted
 * back to a variant. The class keeps no state of its own, but setFormatString changes ABTTime's
 * class-wide format setting through a static call.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;

/**
 * A COM representation of <code>ABTTimeUtil</code>.
 *
 * @see  ABTTimeUtil
 */
public class ABTTimeUtilCOM
    implements IABTTimeUtil
{
    public int getJulian (ABTVariantCOM time, boolean millis)
    {
        // A variant that does not convert to an ABTTime makes the cast throw ClassCastException;
        // the same holds in each method here that takes a time argument.
        IABTValue v = VariantMunger.VariantToValue(time);
        return ((com.calrevex.core.ABTTime)v).getJulian(millis);
    }

    public ABTVariantCOM earlier (ABTVariantCOM time1, ABTVariantCOM time2)
    {
        IABTValue v = VariantMunger.VariantToValue(time1);
        IABTValue v2 = VariantMunger.VariantToValue(time2);
        // earlier and later differ only in choosing between the two times with ABTTime.min versus
        // ABTTime.max.
        return VariantMunger.ValueToVariant(ABTTime.min((com.calrevex.core.ABTTime)v,
                                                       (com.calrevex.core.ABTTime)v2));
    }

    public ABTVariantCOM later (ABTVariantCOM time1, ABTVariantCOM time2)
    {
        IABTValue v = VariantMunger.VariantToValue(time1);
        IABTValue v2 = VariantMunger.VariantToValue(time2);
        return VariantMunger.ValueToVariant(ABTTime.max((com.calrevex.core.ABTTime)v,
                                                       (com.calrevex.core.ABTTime)v2));
    }

    public int diff (ABTVariantCOM time1, ABTVariantCOM time2)
    {
        IABTValue v = VariantMunger.VariantToValue(time1);
        IABTValue v2 = VariantMunger.VariantToValue(time2);
        return ABTTime.diff((com.calrevex.core.ABTTime)v,
                            (com.calrevex.core.ABTTime)v2);
    }

    public ABTVariantCOM now ()
    {
        return VariantMunger.ValueToVariant(ABTTime.now());
    }

    public ABTVariantCOM fromString (String value)
    {
        return VariantMunger.ValueToVariant(ABTTime.valueOf(value));
    }

    public String stringValue (ABTVariantCOM time)
    {
        IABTValue v = VariantMunger.VariantToValue(time);
        ABTTime t = (ABTTime)v;
        return t.stringValue();
    }

    public void setFormatString (String fmt)
    {
        ABTTime.setFormatString(fmt);
    }
}
