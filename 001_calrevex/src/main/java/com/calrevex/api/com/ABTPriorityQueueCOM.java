/*
 * Wraps a priority queue for COM callers. The wrapper either adopts the queue held by another
 * wrapper, or is built with the no-argument constructor and then given a queue through initialize,
 * which asks an object space to create one. Element calls convert variants to core values on the
 * way in and back to variants on the way out, leaving all ordering to the wrapped queue.
 */
package com.calrevex.api.com;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPriorityQueue;

public class ABTPriorityQueueCOM
    extends ABTBaseJavaCOM
    implements IAPICOMWrapper, IABTPriorityQueueCOM
{
    public ABTPriorityQueueCOM ()
    {
        super(null);
    }

    /**
     * Adopts the created object only if it is an IABTPriorityQueue, setting both the cache and the
     * base object so that priorQ() and getObject() agree; the method returns null either way.
     */
    public IABTValue initialize (IABTObjectSpace os)
    {
        IABTValue v = os.newAPIWrappedObject("ABTPriorityQueue");
        if (v instanceof IABTPriorityQueue)
        {
            _priorQ = (IABTPriorityQueue)v;
            super.setObject(_priorQ);
        }
        return null;
    }

    public ABTPriorityQueueCOM (IABTPriorityQueueCOM source)
    {
        super(unwrap(source));
    }

    private IABTPriorityQueue priorQ ()
    {
        if (_priorQ == null)
            _priorQ = (IABTPriorityQueue)getObject();
        return _priorQ;
    }

    public IABTObjectSpaceCOM getObjectSpace ()
    {
        return null;
    }

    public ABTVariantCOM setComparator (String klass)
    {
        return null;
    }

    public void push (ABTVariantCOM element)
    {
        IABTValue v = VariantMunger.VariantToValue(element);
        priorQ().push(v);
    }

    public ABTVariantCOM top ()
    {
        return VariantMunger.ValueToVariant(priorQ().top());
    }

    public ABTVariantCOM pop ()
    {
        return VariantMunger.ValueToVariant(priorQ().pop());
    }

    public boolean isEmpty ()
    {
        return priorQ().isEmpty();
    }

    public int size ()
    {
        return priorQ().size();
    }

    public void clear ()
    {
        priorQ().clear();
    }

    public short getClassID ()
    {
        return ClassIdABTPriorityQueue;
    }

    private IABTPriorityQueue _priorQ;
}
