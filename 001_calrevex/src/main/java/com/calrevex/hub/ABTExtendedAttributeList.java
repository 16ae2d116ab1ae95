/*
 * Holds attribute values keyed by int index in two growable arrays: a non-negative key indexes
 * posData directly, while a negative key k lands in negData at slot -k-1, so -1 maps to slot 0.
 * The add, get, remove and containsKey calls all route through set or get, which perform this
 * mapping, and unset or removed keys are null slots. Enumeration skips null slots and walks
 * negative keys from most negative up to -1, then positive keys upward. Java serialization writes
 * negData then posData, while the compressed form writes a version byte, posData, then negData,
 * and each reader expects its own order.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTStreamer;
import com.calrevex.core.IABTValue;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

/**
 * ABTExtendedAttributeList
 * Implementation of an extended attribute list.  Stores arbitrary values in a specified index order.
 *
 * Values are kept in two dynamically sized arrays of IABTValue, one for positive and one for
 * negative attribute indexes.
 * The ABTExtendedAttributeList class provides:
 * - Basic IABTExtendedAttributeList interface calls
 * - Compressed readCompressed and writeCompressed support
 */
public class ABTExtendedAttributeList extends ABTValue implements IABTExtendedAttributeList, IABTAttributeComponent {
    static final long serialVersionUID = 898212124618151000L;
    /**
     * Transient because writeObject and readObject stream both arrays explicitly.
     */
    private transient ABTArray posData;
    private transient ABTArray negData;
    private static final int ENUM_VALUES = 0;
    private static final int ENUM_KEYS = 1;
    /**
     * Written as the first byte of the compressed form; readCompressed reads it and does not check
     * it.
     */
    private static final int CompressVersion = 1;

    public ABTExtendedAttributeList() {
        posData = new ABTArray(30);
        negData = new ABTArray(2);
    }

    protected ABTExtendedAttributeList(ABTExtendedPropertyList sl) {
        posData = null;
        negData = null;
        if (sl.posData != null)
            posData = (ABTArray) sl.posData.clone();
        if (sl.negData != null)
            negData = (ABTArray) sl.negData.clone();
    }

    protected ABTExtendedAttributeList(ABTArray pos, ABTArray neg) {
        posData = pos;
        negData = neg;
    }

    /**
     * Rebuilds both arrays from a sorted array of ABTExtendedAttributeList_ABTExtendedAttribute
     * entries, placing each value by its index through add so that negative indexes reach negData.
     */
    private void fromSortedArray(ABTSortedArray sa) {
        posData = new ABTArray(30);
        negData = new ABTArray(2);
        Enumeration e = sa.elements();
        while (e.hasMoreElements()) {
            ABTExtendedAttributeList_ABTExtendedAttribute att = (ABTExtendedAttributeList_ABTExtendedAttribute) e.nextElement();
            add(att.index_, att.value_);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(negData);
        out.writeObject(posData);
    }

    /**
     * Accepts two layouts: a single ABTSortedArray of attribute entries, or negData followed by
     * posData as writeObject produces; an object of any other type leaves that array field
     * unassigned.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Object mirror = in.readObject();
        if (mirror instanceof ABTSortedArray)
            fromSortedArray((ABTSortedArray) mirror);
        else {
            if (mirror instanceof ABTArray)
                negData = (ABTArray) mirror;
            mirror = in.readObject();
            if (mirror instanceof ABTArray)
                posData = (ABTArray) mirror;
        }
    }

    public int hashCode() {
        return 0 ^ negData.hashCode() ^ posData.hashCode();
    }

    /**
     * Sums the hashes of non-null values, so their order does not matter, then adds size(), which
     * counts null slots too; e.g. values hashing 5 and 7 spread over 3 slots give 15.
     */
    public int softHashCode() {
        int hash = 0;
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            if (o != null)
                hash += o.hashCode();
        }
        return size() + hash;
    }

    /**
     * Position-weighted: the i-th non-null value's hash is divided by i+1 before the XOR, so the
     * same values in a different order usually hash differently; e.g. hashes 8 then 6 give 8 ^ 3 =
     * 11. The loop never runs when size() is 0, so i % size cannot divide by zero.
     */
    public int hardHashCode() {
        int hash = 0;
        int i = 0;
        int size = size();

        Enumeration e = elements();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            if (o != null)
                hash ^= o.hashCode() / ((i % size) + 1);
            ++i;
        }
        return hash;
    }

    protected final void destroy() {
        posData = null;
        negData = null;
    }

    public void finalize() {
        destroy();
    }

    public IABTValue eval() {
        return this;
    }

    public synchronized String toString() {
        return negData.toString() + posData.toString();
    }

    public synchronized void clear() {
        posData.clear();
        negData.clear();
    }

    /**
     * Based on slot count, so trailing null slots still count; with 30 slots allocated this is 29
     * even when fewer keys were set.
     */
    public int getMaxKey() {
        return (posData.size() - 1);
    }

    /**
     * Returns the number of negative slots, a non-negative count, not the most negative key.
     */
    public int getMinKey() {
        return (negData.size());
    }

    /**
     * Stores null at the key, and set returns that null, so the result is null.
     */
    public synchronized IABTValue remove(IABTValue key) {
        return (add(key, null));
    }

    private void extend(int newSize, ABTArray arr) {
        try {
            arr.setSize(newSize + 1);
        }
        catch (Exception e) {
        }
    }

    /**
     * Grows the target array only when storing a non-null value past its end, to at least 30
     * slots; e.g. key 40 on 30 slots sets size 41, and key -5 on 2 negative slots sets size 30.
     * Storing null beyond the end changes nothing. A failed resize returns an ABTError instead of
     * the value, while a failed put is only logged and the value is still returned.
     */
    private synchronized IABTValue set(int key, IABTValue value) {
        ABTArray data = posData;
        int index = key;
        if (key < 0) {
            data = negData;
            index = -key - 1;
        }
        if (index >= data.size() && value != null) {
            int newSize = Math.max(30, index + 1);
            try {
                data.setSize(newSize);
            }
            catch (Exception e) {
                return new ABTError(this.getClass(), "add(invalid key,IABTValue)",
                        errorMessages.ERR_METHOD_NOT_SUPPORTED, e);
            }
        }
        try {
            if (index < data.size())
                data.put(index, value);
        }
        catch (Exception e) {
            ABTError.debugOut("Unexpected error setting extended Attribute at index " + index);
        }
        return value;
    }

    /**
     * Only ABTInteger keys are used; any other key type returns null without storing anything.
     */
    public IABTValue add(IABTValue key, IABTValue value) {
        if (key instanceof ABTInteger)
            return (add(key.intValue(), value));
        else
            return (null);
    }

    public IABTValue add(int key, boolean value) {
        if (value)
            return (set(key, ABTBoolean.True()));
        else
            return (set(key, ABTBoolean.False()));
    }

    public IABTValue add(int key, IABTValue attributevalue) {
        return (set(key, attributevalue));
    }

    /**
     * String keys are rejected with an error value rather than stored.
     */
    public IABTValue add(String key, IABTValue attributevalue) {
        return (new ABTError(this.getClass(), "add(String,IABTValue)", errorMessages.ERR_METHOD_NOT_SUPPORTED, null));
    }

    /**
     * Scans negative slots from last to first, then positive slots in order, comparing by
     * compareTo rather than equals.
     */
    public boolean containsValue(IABTValue nameValue) {
        if (isEmpty() || nameValue == null)
            return false;

        for (int i = (negData.size() - 1); i >= 0; i--)
            if (nameValue.compareTo(negData.at(i)) == 0)
                return true;

        for (int i = 0; i < posData.size(); i++)
            if (nameValue.compareTo(posData.at(i)) == 0)
                return true;

        return false;
    }

    public boolean containsKey(IABTValue key) {
        return (containsKey(key.intValue()));
    }

    /**
     * A key holding null, whether never set or removed, reports as absent.
     */
    public boolean containsKey(int key) {
        return (get(key) != null);
    }

    public boolean isEmpty() {
        return (posData.size() == 0 && negData.size() == 0);
    }

    public int size() {
        return (posData.size() + negData.size());
    }

    public synchronized Enumeration elements() {
        return (new EPEnumerator(ENUM_VALUES));
    }

    public synchronized Enumeration keys() {
        return (new EPEnumerator(ENUM_KEYS));
    }

    /**
     * Uses the same key-to-slot mapping as set; a key past the end of its array yields null rather
     * than an error.
     */
    public synchronized IABTValue get(int attribid) {
        ABTArray data = posData;
        int index = attribid;
        if (index < 0) {
            data = negData;
            index = -attribid - 1;
        }
        if (index >= data.size())
            return null;
        return ((IABTValue) data.at(index));
    }

    public IABTValue get(IABTValue key) {
        if (key instanceof ABTInteger)
            return (get(key.intValue()));
        else
            return (null);
    }

    public synchronized IABTValue get(String propname) {
        return (null);
    }

    /**
     * Does this Extended Attribute List match the specified Extended Attribute List.
     * Null or removed values in the specified list are ignored.
     */
    protected boolean match(IABTExtendedAttributeList list) {
        if (!(list instanceof ABTExtendedAttributeList))
            return false;

        ABTExtendedAttributeList sl = (ABTExtendedAttributeList) list;
        // An empty list matches only another list with no slots at all.
        if (isEmpty()) {
            if (sl.isEmpty())
                return true;
            else
                return false;
        }

        // Compare negative values, from right to left
        for (int i = sl.negData.size(); i > 0; i--) {
            // Slot i-1 of sl is compared with slot i-1 of this list; only non-null entries of sl
            // constrain the match, so extra values held here are ignored. An exception thrown by
            // compareTo counts as a mismatch.
            IABTValue obj2 = (IABTValue) sl.negData.at(i - 1);
            if (obj2 != null) {
                IABTValue obj1 = (IABTValue) negData.at(i - 1);
                try {
                    if (obj2.compareTo(obj1) != 0)
                        return false;
                }
                catch (Exception e) {
                    return false;
                }
            }
        }

        // Compare positive values, from right to left
        for (int i = sl.posData.size(); i > 0; i--) {
            IABTValue obj2 = (IABTValue) sl.posData.at(i - 1);
            if (obj2 != null) {
                IABTValue obj1 = (IABTValue) posData.at(i - 1);
                try {
                    if (obj2.compareTo(obj1) != 0)
                        return false;
                }
                catch (Exception e) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Write to an ObjectOutput in compressed form.
     */
    public boolean writeCompressed(IABTStreamer streamer, ObjectOutput out) {
        try {
            // version
            out.writeByte(CompressVersion);
            // posData is written before negData, and readCompressed reads them back in that same
            // order.
            posData.writeCompressed(streamer, out);
            negData.writeCompressed(streamer, out);
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Read from an ObjectInput in compressed form.
     */
    public static Object readCompressed(IABTStreamer streamer, ObjectInput in) {
        try {
            in.readByte();
            ABTArray pos = (ABTArray) ABTArray.readCompressed(streamer, in);
            ABTArray neg = (ABTArray) ABTArray.readCompressed(streamer, in);
            return (new ABTExtendedAttributeList(pos, neg));
        }
        catch (Exception e) {
            // Any read failure is logged to the console and yields null instead of a list.
            ABTError.ConsoleDebugOut("WARNING ONLY");
            ABTError.ConsoleDebugOut(e);
            return (null);
        }
    }

    // Enumerator that will read either key or IABTValue.
    private class EPEnumerator implements Enumeration {
        private ABTArray values;
        private Enumeration enumer = null;

        public Object nextElement() {
            if (enumer == null)
                return null;
            return enumer.nextElement();
        }

        public boolean hasMoreElements() {
            return enumer == null ? false : enumer.hasMoreElements();
        }

        /**
         * Snapshots the keys or values at construction, so later changes to the list are not
         * reflected; on an empty list enumer stays null and the enumerator reports no elements.
         */
        public EPEnumerator(int enumKeys) {
            if (isEmpty())
                return;

            values = new ABTArray(negData.size() + posData.size() + 1);

            // Walks negData from its last slot down so keys come out ascending; e.g. negData [a,
            // null, c] yields key -3 for c, then -1 for a.
            for (int i = negData.size(); i > 0; i--) {
                if (negData.at(i - 1) != null)
                    if (enumKeys == ENUM_VALUES)
                        values.add(negData.at(i - 1));
                    else
                        values.add(new ABTInteger(-i));
            }

            for (int i = 0; i < posData.size(); i++) {
                if (posData.at(i) != null)
                    if (enumKeys == ENUM_VALUES)
                        values.add(posData.at(i));
                    else
                        values.add(new ABTInteger(i));
            }
            enumer = values.elements();
        }
    }
}
