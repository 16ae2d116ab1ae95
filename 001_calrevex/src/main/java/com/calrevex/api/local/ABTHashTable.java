package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSpace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The client wrapper of a core ABTHashtable; getObject() returns the core table. Keys and values
 * are marshalled in when stored and values are marshalled out when read, so the core table only
 * ever holds hub values.
 * <p>
 * Keys: a String key is stored as an ABTString and an int key as an ABTInteger, so
 * putItemByString("k", v) and getItemByKey(new ABTString("k")) reach the same entry, and so do
 * putItemByInt(1, v) and getItemByKey(new ABTInteger(1)).
 */
public class ABTHashTable extends ABTSessionObject implements IABTHashTable, errorMessages {
	private static final long serialVersionUID = 1L;

	private ABTHashtable _ht;

	protected ABTHashTable(ABTSessionObject session, ABTHashtable table) {
		super(session, table);
		_ht = table;
	}
	private ABTHashtable ht() {
		return _ht;
	}
	public IABTObjectSpace getObjectSpace() {
		return new ABTObjectSpaceLocal(this);
	}
	public IABTEnumerator getElements() {
		return new ABTEnumeratorLocal(this, ht().elements());
	}
	public IABTEnumerator getKeys() {
		return new ABTEnumeratorLocal(this, ht().keys());
	}
	/**
	 * The core table keeps null values, so the keys are searched rather than the value tested.
	 */
	public boolean containsKey(IABTValue key) {
		return findKey(ValueMunger.MarshalIn(this, key)) != null;
	}
	public boolean isEmpty() {
		return ht().size() == 0;
	}
	public int size() {
		return ht().size();
	}
	public void clear() {
		ht().clear();
	}
	/**
	 * The core table cannot drop a single entry, so the table is refilled without it.
	 * @return the value the key held, or null if the key was not there
	 */
	public IABTValue remove(IABTValue key) {
		Object stored = findKey(ValueMunger.MarshalIn(this, key));
		if (stored == null)
			return null;
		IABTValue old = ht().get(stored);
		Vector keys = new Vector();
		Vector values = new Vector();
		for (Enumeration e = ht().keys(); e.hasMoreElements(); ) {
			IABTValue k = (IABTValue) e.nextElement();
			if (k != stored) {
				keys.addElement(k);
				values.addElement(ht().get(k));
			}
		}
		ht().clear();
		for (int i = 0; i < keys.size(); i++)
			ht().put((IABTValue) keys.elementAt(i), (IABTValue) values.elementAt(i));
		return ValueMunger.MarshalOut(this, old);
	}
	public IABTValue getItemByKey(IABTValue key) {
		return ValueMunger.MarshalOut(this, ht().get(ValueMunger.MarshalIn(this, key)));
	}
	public IABTValue getItemByInt(int key) {
		return ValueMunger.MarshalOut(this, ht().get(new ABTInteger(key)));
	}
	public IABTValue getItemByString(String key) {
		return ValueMunger.MarshalOut(this, ht().getItemByString(key));
	}
	/**
	 * A key or value that marshalling refuses (a raw core table or array) is not stored; the
	 * refusal comes back as the result.
	 * @return the value the key held before, or null
	 */
	public IABTValue putItemByKey(IABTValue key, IABTValue value) {
		IABTValue k = (IABTValue) ValueMunger.MarshalIn(this, key);
		if (k instanceof ABTError && k != key)
			return k;
		return put(k, value);
	}
	public IABTValue putItemByInt(int key, IABTValue value) {
		return put(new ABTInteger(key), value);
	}
	public IABTValue putItemByString(String key, IABTValue value) {
		return put(new ABTString(key), value);
	}
	////////// Helpers
	private IABTValue put(IABTValue key, IABTValue value) {
		IABTValue v = (IABTValue) ValueMunger.MarshalIn(this, value);
		if (v instanceof ABTError && v != value)
			return v;
		return ValueMunger.MarshalOut(this, ht().put(key, v));
	}
	/**
	 * @return the stored key equal to key, or null
	 */
	private Object findKey(Object key) {
		if (key == null)
			return null;
		for (Enumeration e = ht().keys(); e.hasMoreElements(); ) {
			Object k = e.nextElement();
			if (key.equals(k))
				return k;
		}
		return null;
	}
	/**
	 * The core table an API table stands for, for a hub call. An ABTHashTable gives its own
	 * table; any other IABTHashTable, such as an extended property list, is copied into a new
	 * one, its keys and values marshalled in.
	 * @return the core table, or null for null
	 */
	static ABTHashtable toCore(ABTSessionObject caller, IABTHashTable table) {
		if (table == null)
			return null;
		if (table instanceof ABTHashTable)
			return ((ABTHashTable) table).ht();
		ABTHashtable copy = new ABTHashtable();
		for (Enumeration e = table.getKeys(); e.hasMoreElements(); ) {
			IABTValue k = (IABTValue) e.nextElement();
			copy.put((IABTValue) ValueMunger.MarshalIn(caller, k),
					(IABTValue) ValueMunger.MarshalIn(caller, table.getItemByKey(k)));
		}
		return copy;
	}
}
