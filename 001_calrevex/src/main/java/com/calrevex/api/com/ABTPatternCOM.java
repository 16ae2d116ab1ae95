/*
 * Exposes a pattern object to COM callers. Each forwarding method unwraps its COM-side arguments
 * to their core objects, calls the wrapped IABTPattern, and converts the core result back into a
 * variant through VariantMunger. The pattern is handed to the base class at construction and
 * fetched lazily through pat(), so those methods depend on the constructor having received a
 * pattern instance.
 */
package com.calrevex.api.com;

import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTPattern;

/**
 * A COM representation of <code>ABTPattern</code>.
 *
 * @see  ABTPattern
 */
public class ABTPatternCOM
    extends ABTBaseJavaCOM
    implements IABTPatternCOM
{
    public ABTPatternCOM (com.calrevex.idl.IABTPattern pattern)
    {
        super(pattern);
    }


    /**
     * Casts the base-class object once and caches it in _pat. While the base object is null the
     * cache stays null and the lookup repeats on the next call; a non-pattern object makes the
     * cast throw ClassCastException.
     */
    private IABTPattern pat ()
    {
        if (_pat == null)
            _pat = (IABTPattern)getObject();
        return _pat;
    }

    public IABTErrorCOM getLastError ()
    {
        return new ABTErrorCOM(pat().getLastError());
    }

    public ABTVariantCOM getNames ()
    {
        return VariantMunger.ValueToVariant(pat().getNames());
    }

    public int getIndex (String name)
    {
        return pat().getIndex(name);
    }

    public ABTVariantCOM getValue (IABTObjectCOM obj,
                                   IABTHashTableCOM info,
                                   boolean append)
    {
        // A null info argument fails the instanceof test, so the pattern receives a null table
        // rather than the call failing here; obj has no such check and is dereferenced directly.
        IABTHashTable h = null;
        if (info instanceof IABTHashTableCOM)
            h = (IABTHashTable)info.getObject();
        return VariantMunger.ValueToVariant(pat().getValue((IABTObject)obj.getObject(), h, append));
    }

    public ABTVariantCOM getValues (IABTObjectSetCOM objs, IABTHashTableCOM info, boolean appendNulls)
    {
        IABTHashTable h = null;
        if (info instanceof IABTHashTableCOM)
            h = (IABTHashTable)info.getObject();
        // Calls the same pattern method name as getValue, but the IABTObjectSet cast selects the
        // overload that takes a whole set of objects.
        return VariantMunger.ValueToVariant(pat().getValue((IABTObjectSet)objs.getObject(), h, appendNulls));
    }

    public ABTVariantCOM setValue (IABTObjectCOM obj,
                                   IABTArrayCOM values,
                                   IABTHashTableCOM info,
                                   boolean append)
    {
        IABTHashTable h = null;
        if (info instanceof IABTHashTableCOM)
            h = (IABTHashTable)info.getObject();
        // Values and info are each optional in the same way: a null argument leaves a null array
        // or table for the pattern to receive.
        IABTArray a = null;
        if (values instanceof IABTArrayCOM)
            a = (IABTArray)values.getObject();
        return VariantMunger.ValueToVariant(pat().setValue((IABTObject)obj.getObject(), a, h, append));
    }

    public ABTVariantCOM setValues (IABTObjectSetCOM objs,
                                   IABTArrayCOM values,
                                   IABTHashTableCOM info,
                                   boolean append)
    {
        IABTHashTable h = null;
        if (info instanceof IABTHashTableCOM)
            h = (IABTHashTable)info.getObject();
        IABTArray a = null;
        if (values instanceof IABTArrayCOM)
            a = (IABTArray)values.getObject();
        // Forwards to the set-taking overload of setValue, so one call covers every object in the
        // set rather than a single object.
        return VariantMunger.ValueToVariant(pat().setValue((IABTObjectSet)objs.getObject(), a, h, append));
    }

    public short getClassID ()
    {
        return ClassIdABTPattern;
    }

    private IABTPattern _pat;
}
