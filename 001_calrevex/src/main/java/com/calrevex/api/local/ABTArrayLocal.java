package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTObjectSpace;

import java.util.Enumeration;

public class ABTArrayLocal extends ABTSessionObject implements IABTArray {
	private ABTArray _ar;
	/**
	 * Enumerator over the wrapped array that marshals each element out through the owning session
	 * object as it is read.
	 */
	private class enumer implements IABTEnumerator {
		Enumeration _enumer;
		ABTSessionObject _sess;
		
		public enumer(ABTSessionObject session, Enumeration elements) {
			super();
			_sess=session;
			_enumer=elements;
		}
		public boolean hasMoreElements() {
			return _enumer.hasMoreElements();
		}
		public IABTValue nextValue() {
			IABTValue val = (IABTValue) _enumer.nextElement();

			return ValueMunger.MarshalOut(_sess, val);
		}
		public Object nextElement() {
			IABTValue val = (IABTValue) _enumer.nextElement();

			return (Object) ValueMunger.MarshalOut(_sess, val);
		}
	}
	////////////// Java Ctor
	protected ABTArrayLocal(ABTSessionObject session) {
		this(session, new ABTArray());
	}
	protected ABTArrayLocal(ABTSessionObject session, ABTArray array) {
		super(session, array);
		_ar=array;
	}
	/// ////////////// Accessor
	private ABTArray ar() { return _ar; }
	////////// Interface
	public IABTObjectSpace getObjectSpace() { 
		return new ABTObjectSpaceLocal(this); 
	}
  	public IABTEnumerator getElements() {
  		return new enumer(this, ar().elements());
	}
  	public IABTValue get(int index) {
  		try {
  			// Any exception from the lookup or marshalling comes back as an ABTError value rather
  			// than being thrown.
  			return ValueMunger.MarshalOut(this, (IABTValue) ar().at(index));
  		} catch (Exception x) {
  			return new ABTError(getClass(), "get", errorMessages.ERR_EXCEPTION, x);
  		}
  	}
	public void put(int index, IABTValue value) {
		ar().put(index, ValueMunger.MarshalIn(this, value));
	}
  	/**
	 * Removes all elements from the array.  The array will be empty after this call returns.
	 */
  	public void clear() {
  		ar().clear();
  	}
  	/**
   	 * Adds the specified object as the last element of the array and
	 * returns the element added.
	 */
  	public IABTValue add(IABTValue value) {
  		try {
	  		// An array without a session adopts one from a value that is a session object before
	  		// marshalling; other values leave it without one.
	  		if(!hasSession()) TrySessionValue(value);
	  		
	  		value = (IABTValue) ValueMunger.MarshalIn(this, value);
	  		return ValueMunger.MarshalOut(this, (IABTValue) ar().add(value));
  		} catch(Exception x) {
  			return new ABTError(getClass(), "add", errorMessages.ERR_EXCEPTION, x);
  		}
  	}
  	/**
   	 * Removes from the Array the element at index.
	 */
  	public IABTValue removeAt(int index)  {
  		// Unlike get and add, exceptions here are not turned into an ABTError.
  		return ValueMunger.MarshalOut(this, ar().remove(index));
  	}
  	/**
   	 * Removes the specified object from the array.
	 */
  	public int remove(IABTValue value) {
  		// The value is marshalled in first so it compares against elements in the form they were
  		// stored.
  		value = (IABTValue) ValueMunger.MarshalIn(this, value);
  		return ar().remove(value);
  	}
  	/**
   	 * Returns the number of elements in the array.
	 */
  	public int size() { return ar().size(); }
  	/**
	 * Returns a boolean value that indicates whether the array is empty
	 */
  	public boolean isEmpty() { return ar().isEmpty(); }
  	/**
   	 * Returns TRUE if the ABTArray contains the specified object.
	 */
  	public boolean contains(IABTValue value) {
  		// Same marshal-in as remove, so the comparison matches the stored form.
  		value = (IABTValue) ValueMunger.MarshalIn(this, value);
  		return ar().contains(value);
  	}
  	/////// Helpers
  	private boolean TrySessionValue(IABTValue v) {
	  	if(v instanceof ABTSessionObject) {
	  		setUserSession((ABTSessionObject) v); 
	  		return true;
  		} else return false;
  	}
}
