/*
 * Exposes a segment list to COM both as an indexed collection and as an enumerator. Indexed reads
 * and the inner ArrayEnumerator each wrap an ABTSegment in a fresh ABTSegmentCOM inside a variant
 * with type code 45, and getSegment unwraps that variant again. add takes the core value out of
 * the variant's wrapper and appends it to the list. Each enumerator draws a new enumeration from
 * the list, so Reset and Clone both restart at the first segment.
 */
package com.calrevex.api.com;

import com.calrevex.blob.ABTSegment;
import com.calrevex.blob.ABTSegmentList;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 * A COM representation of <code>ABTSegmentList</code> as an Enumerator.
 *
 * @see  ABTSegmentList
 */
public class ABTSegmentListCOM
    extends ABTBaseJavaCOM
    implements IABTSegmentListCOM
{
    public ABTSegmentListCOM (ABTSegmentList sl)
    {
        super(sl);
    }

    private ABTSegmentList sl ()
    {
        if (_sl == null)
            _sl = (ABTSegmentList)getObject();
        return _sl;
    }

    /**
     * Builds the same variant as at(i); a fresh wrapper is made on every call, so two reads of one
     * index give distinct COM objects.
     */
    public ABTVariantCOM getItem (int i)
    {
        ABTSegment s = sl().at(i);
        ABTSegmentCOM sw = new ABTSegmentCOM(s);
        return new ABTVariantCOM((short)45, sw);
    }

    public IABTSegmentCOM getSegment (int i)
    {
        // Relies on at(i) storing the ABTSegmentCOM as the variant's object, which this cast
        // recovers.
        IABTSegmentCOM o = (IABTSegmentCOM) at(i).getObject();
        return o;
    }

    public short getClassID ()
    {
        return ClassIdABTSegmentList;
    }

    public class ArrayEnumerator extends ABTEnumeratorCOM
    {
        public  ArrayEnumerator ()
        {
            _en = sl().elements();
        }

        public void Reset ()
        {
            _en = sl().elements();
        }

        public ArrayEnumerator Clone ()
        {
            return new ArrayEnumerator();
        }

        public void Skip (int n)
        {
            // Stops early when the enumeration runs out, so skipping past the end leaves the
            // enumerator exhausted without an exception.
            while (n-- > 0 && _en.hasMoreElements())
                _en.nextElement();
        }

        public boolean hasMoreElements ()
        {
            return _en.hasMoreElements();
        }

        public ABTVariantCOM nextElement ()
        {
            ABTSegment s = (ABTSegment)_en.nextElement();
            if (s == null)
                return null;
            return new ABTVariantCOM((short)45,
                                     new ABTSegmentCOM(s));
        }

        public void Next (int cElements,
                          ABTVariantCOM[] pElements,
                          int[] pcFetched)
        {
            // pcFetched is an out-parameter whose first slot counts the elements written. For
            // example, cElements 3 with two segments left fills pElements[0] and pElements[1] and
            // leaves pcFetched[0] at 2.
            pcFetched[0] = 0;
            while (cElements-- > 0 && _en.hasMoreElements())
                pElements[pcFetched[0]++] = (ABTVariantCOM)nextElement().clone();
        }

        protected Enumeration _en;
    };

    public ArrayEnumerator get_NewEnum ()
    {
        return new ArrayEnumerator();
    }

    public IABTEnumeratorCOM getElements ()
    {
        return new ArrayEnumerator();
    }

    public int getCount ()
    {
        return size();
    }

    public int size ()
    {
        return sl().size();
    }

    public ABTVariantCOM at (int index)
    {
        ABTSegment s = sl().at(index);
        ABTSegmentCOM sw = new ABTSegmentCOM(s);
        return new ABTVariantCOM((short)45, sw);
    }

    public ABTVariantCOM add (ABTVariantCOM value)
    {
        // The variant must hold an IBaseJava wrapper whose object is an IABTValue; the returned
        // variant is a clone of the argument.
        IBaseJava v = (IBaseJava)value.getObject();
        Object o = v.getObject();
        sl().add(((IABTValue)o));
        return (ABTVariantCOM)value.clone();
    }

    private ABTSegmentList _sl;
}
