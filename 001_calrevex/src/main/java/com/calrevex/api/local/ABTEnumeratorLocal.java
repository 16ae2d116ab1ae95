package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTEnumerator;

import java.util.Enumeration;

/**
 * Enumerates a hub enumeration for API callers, marshalling each element out through the owning
 * wrapper as it is read, so hub objects come out as their API wrappers.
 */
class ABTEnumeratorLocal implements IABTEnumerator {
	private ABTSessionObject _owner;
	private Enumeration _enumer;

	ABTEnumeratorLocal(ABTSessionObject owner, Enumeration elements) {
		_owner = owner;
		_enumer = elements;
	}
	public boolean hasMoreElements() {
		return _enumer.hasMoreElements();
	}
	public Object nextElement() {
		return ValueMunger.MarshalOut(_owner, _enumer.nextElement());
	}
	public IABTValue nextValue() {
		return (IABTValue) nextElement();
	}
}
