/*
 * Exposes a core array to COM as a countable, indexable and enumerable collection, converting
 * elements between core values and variants with VariantMunger on every read and add. The array
 * comes from the constructor and is cached lazily by ar(). Each enumerator keeps its own reference
 * to the array and its own IABTEnumerator cursor.
 */
package com.calrevex.api.com;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTObjectSpace;

/**
 * A COM representation of <code>ABTSortedArray</code>.
 *
 * @see  ABTSortedArray
 */
public class ABTSortedArrayCOM
    extends ABTBaseJavaCOM
    implements IABTSortedArrayCOM
{
    public ABTSortedArrayCOM (com.calrevex.idl.IABTArray a)
    {
        super(a);
    }

    private IABTArray ar ()
    {
        if (_ar == null)
            _ar = (IABTArray)getObject();
        return _ar;
    }

    public IABTObjectSpaceCOM getObjectSpace ()
    {
        IABTObjectSpace os = ar().getObjectSpace();
        return new ABTObjectSpaceCOM(os);
    }

    public short getClassID ()
    {
        return ClassIdABTSortedArray;
    }

    public class ArrayEnumerator extends ABTEnumeratorCOM
    {
        public  ArrayEnumerator (IABTArray os)
        {
            _os = os;
            _en = _os.getElements();
        }

        public boolean hasMoreElements ()
        {
            return _en.hasMoreElements();
        }

        public ABTVariantCOM nextElement ()
        {
            return VariantMunger.ValueToVariant(_en.nextValue());
        }

        public void Skip (int n)
        {
            while (n-- > 0 && _en.hasMoreElements())
                _en.nextElement();
        }

        public void Reset ()
        {
            // Reset and Clone both request a new enumeration from the array, so a clone starts at
            // the first element rather than at this cursor's position.
            _en = _os.getElements();
        }

        public ArrayEnumerator Clone ()
        {
            return new ArrayEnumerator(_os);
        }

        public void Next (int cElements,
                          ABTVariantCOM[] pElements,
                          int[] pcFetched)
        {
            // pcFetched[0] counts the elements already stored, so if a conversion fails midway the
            // slots before the failure stay filled. Any exception is rethrown as
            // ABTInterfaceFailExceptionCOM, carrying only its message.
            pcFetched[0] = 0;
            try
            {
                while (cElements-- > 0 && _en.hasMoreElements())
                    pElements[pcFetched[0]++] = nextElement();
            } catch (Exception ex) {
                throw new ABTInterfaceFailExceptionCOM(ex.getMessage());
            }
        }

        IABTEnumerator _en;
        IABTArray _os;
    };

    public ArrayEnumerator get_NewEnum ()
    {
        return new ArrayEnumerator(ar());
    }

    public IABTEnumeratorCOM getElements ()
    {
        return new ArrayEnumerator(ar());
    }

    public int getCount ()
    {
        return ar().size();
    }

    public int size ()
    {
        return ar().size();
    }

    public ABTVariantCOM get (int index)
    {
        IABTValue o = ar().get(index);
        return VariantMunger.ValueToVariant(o);
    }

    public ABTVariantCOM add (ABTVariantCOM value)
    {
        IABTValue v = VariantMunger.VariantToValue(value);
        // The returned variant is the value that the array's add returns, converted back through
        // VariantMunger, not the argument itself.
        IABTValue o = ar().add(v);
        return VariantMunger.ValueToVariant(o);
    }

    private IABTArray _ar;
}
