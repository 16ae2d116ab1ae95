/*
 * Exposes a shift list to COM by forwarding index-based start and finish lookups, size and
 * duration to the wrapped ABTShiftList. The no-argument constructor creates an empty list, so that
 * form never leaves the wrapper without an object to delegate to.
 */
package com.calrevex.api.com;

import com.calrevex.blob.ABTShiftList;

/**
 * A COM representation of <code>ABTShiftList</code>.
 *
 * @see  ABTShiftList
 */
public class ABTShiftListCOM
    extends ABTBaseJavaCOM
    implements IABTShiftListCOM
{
    public ABTShiftListCOM ()
    {
        this(new ABTShiftList());
    }

    public ABTShiftListCOM (ABTShiftList sl)
    {
        super(sl);
    }

    private ABTShiftList sl ()
    {
        if (_sl == null)
            _sl = (ABTShiftList)getObject();
        return _sl;
    }

    public int getStart (int i)
    {
        return sl().getStart(i);
    }

    public int getFinish (int i)
    {
        return sl().getFinish(i);
    }

    public int getSize ()
    {
        return sl().getSize();
    }

    public int getDuration ()
    {
        return sl().getDuration();
    }

    public short getClassID ()
    {
        return ClassIdABTShiftList;
    }

    private ABTShiftList _sl;
}
