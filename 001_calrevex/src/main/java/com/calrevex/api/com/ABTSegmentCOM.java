/*
 * Presents one segment to COM callers. Its start and finish are converted to variants, its rate is
 * returned directly, and its calendar is wrapped in a new ABTCalendarCOM on every call.
 */
package com.calrevex.api.com;

import com.calrevex.blob.ABTSegment;

/**
 * A COM representation of <code>ABTSegment</code>.
 *
 * @see  ABTSegment
 */
public class ABTSegmentCOM
    extends ABTBaseJavaCOM
    implements IABTSegmentCOM
{
    public ABTSegmentCOM ()
    {
        this(null);
    }

    public ABTSegmentCOM (ABTSegment seg)
    {
        super(seg);
    }

    /**
     * The no-argument constructor leaves the base object null, so a segment must be supplied
     * before any accessor reaches this cast.
     */
    private ABTSegment seg ()
    {
        if (_seg == null)
            _seg = (ABTSegment)getObject();
        return _seg;
    }

    public ABTVariantCOM getStart ()
    {
        return VariantMunger.ValueToVariant(seg().getStart());
    }

    public ABTVariantCOM getFinish ()
    {
        return VariantMunger.ValueToVariant(seg().getFinish());
    }

    public double getRate ()
    {
        return seg().getRate();
    }

    public IABTCalendarCOM getCalendar ()
    {
        return new ABTCalendarCOM(seg().getCalendar());
    }

    public short getClassID ()
    {
        return ClassIdABTSegment;
    }

    private ABTSegment _seg;
}
