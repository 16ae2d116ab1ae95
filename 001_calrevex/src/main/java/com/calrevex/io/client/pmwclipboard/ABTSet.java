/*
 * A set of IABTValue elements backed by a HashSet, so membership depends on the elements' equals
 * and hashCode.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;

import java.util.HashSet;
import java.util.Iterator;

public class ABTSet extends ABTValue {
    private HashSet m_Set;

    ABTSet() {
        m_Set = new HashSet();
    }

    /**
     * Copies the given set, so later changes to the argument do not affect this set.
     */
    ABTSet(HashSet Set) {
        m_Set = new HashSet(Set);
    }

    public void Add(IABTValue NewVal) {
        m_Set.add(NewVal);
    }

    public int Size() {
        return m_Set.size();
    }

    public void Clear() {
        m_Set.clear();
    }

    public Iterator GetElements() {
        return m_Set.iterator();
    }

    /**
     * Returns a new set and leaves both operands unchanged. A null argument is treated as empty:
     * {a,b} with null gives a new {a,b}.
     */
    public ABTSet Union(ABTSet OtherSet) {
        ABTSet retval = new ABTSet(m_Set);
        if (null != OtherSet) {
            Iterator it = OtherSet.GetElements();
            while (true == it.hasNext()) {
                retval.Add((IABTValue) it.next());
            }
        }
        return retval;
    }

    public boolean IsInSet(IABTValue TestVal) {
        return m_Set.contains(TestVal);
    }
}
