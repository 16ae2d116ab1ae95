package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTExtendedAttributeList;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSpace;

/**
 * Wraps the extended property list of a hub attribute as a table for API callers. The list is
 * keyed by int: an ABTInteger key reaches the entry of its int, and the hub list ignores String
 * keys (their get gives null, their put an ABTError).
 */
class ABTExtendedPropertyListLocal extends ABTSessionObject implements IABTHashTable, errorMessages {
	private static final long serialVersionUID = 1L;

	private IABTExtendedAttributeList _list;

	protected ABTExtendedPropertyListLocal(ABTSessionObject creator, IABTExtendedAttributeList list) {
		super(creator, list);
		_list = list;
	}
	private IABTExtendedAttributeList list() {
		return _list;
	}
	private IABTValue in(IABTValue v) {
		return (IABTValue) ValueMunger.MarshalIn(this, v);
	}

	public IABTObjectSpace getObjectSpace() {
		return new ABTObjectSpaceLocal(this);
	}
	public IABTEnumerator getElements() {
		return new ABTEnumeratorLocal(this, list().elements());
	}
	public IABTEnumerator getKeys() {
		return new ABTEnumeratorLocal(this, list().keys());
	}
	public boolean containsKey(IABTValue key) {
		return key != null && list().containsKey(in(key));
	}
	public boolean isEmpty() {
		return list().isEmpty();
	}
	public int size() {
		return list().size();
	}
	public void clear() {
		list().clear();
	}
	public IABTValue remove(IABTValue key) {
		return ValueMunger.MarshalOut(this, list().remove(in(key)));
	}
	public IABTValue getItemByKey(IABTValue key) {
		return ValueMunger.MarshalOut(this, list().get(in(key)));
	}
	public IABTValue getItemByInt(int key) {
		return ValueMunger.MarshalOut(this, list().get(key));
	}
	public IABTValue getItemByString(String key) {
		return ValueMunger.MarshalOut(this, list().get(key));
	}
	/**
	 * A value that marshalling refuses is not stored; the refusal comes back as the result.
	 */
	public IABTValue putItemByKey(IABTValue key, IABTValue value) {
		IABTValue v = in(value);
		if (v instanceof ABTError && v != value)
			return v;
		return ValueMunger.MarshalOut(this, list().add(in(key), v));
	}
	public IABTValue putItemByInt(int key, IABTValue value) {
		IABTValue v = in(value);
		if (v instanceof ABTError && v != value)
			return v;
		return ValueMunger.MarshalOut(this, list().add(key, v));
	}
	public IABTValue putItemByString(String key, IABTValue value) {
		IABTValue v = in(value);
		if (v instanceof ABTError && v != value)
			return v;
		return ValueMunger.MarshalOut(this, list().add(key, v));
	}
}
