/*
 * Presents a hub property set through the IABTPropertySet interface, forwarding counts and name or
 * index lookups to it and wrapping each returned property in a fresh ABTPropertyLocalOld. The set
 * is cached in a field and is fetched from the session object's stored object only when that field
 * is null. makeNewStyle builds an attribute set from it and wraps that as a new-style
 * ABTPropertySetLocal.
 */
package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTAttributeSet;
import com.calrevex.hub.ABTProperty;
import com.calrevex.hub.ABTPropertySet;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertySet;

import java.util.Enumeration;

class ABTPropertySetLocalOld extends ABTSessionObject implements IABTPropertySet {
	private ABTPropertySet propertySet; // cached
	protected ABTPropertySetLocalOld (ABTSessionObject creator, ABTPropertySet PS) {
		super(creator, (Object) PS);
		propertySet = PS;
	}
	@Override
	public boolean isOldStyle () {
		return true;
	}
	@Override
	public IABTPropertySet makeNewStyle() {
		ABTAttributeSet newSet = new ABTAttributeSet(ps());
		return (new ABTPropertySetLocal(this, newSet));
	}
	/**
	 * The constructor already fills the cache, so getObject is consulted only when the field is
	 * null, for example when null was passed in.
	 */
	private ABTPropertySet ps () {
		if (propertySet == null) {
			propertySet = (ABTPropertySet)this.getObject();
		}
		return propertySet;
	}
	@Override
	public int indexForName (String s) {
		return ps().indexForName(s);
	}
	@Override
	public int countNonVirtualProperties () {
		return ps().countNonVirtualProperties();
	}
	@Override
	public int countProperties () {
		return ps().size();
	}
	@Override
	public String nameForIndex (int i) {
		return ps().nameForIndex(i);
	}
	@Override
	public IABTPropertySet saveableProperties (String s) {
		return null;
	}
	@Override
	public IABTProperty getPropertybyName (String s) {
		// A negative index means no property has that name, so null is returned before at() is
		// called.
		int i = ps().indexForName(s);
		if (i < 0)
			return null;
		ABTProperty p = (ABTProperty)ps().at(i);
		return (new ABTPropertyLocalOld(this, p));
	}
	@Override
	public IABTProperty getPropertybyIndex (int i) {
		// Indexes outside 0 to size()-1, such as -1 or size(), yield null and never reach at().
		if ((i < 0) || (i >= ps().size()))
			return null;
		ABTProperty p = (ABTProperty)ps().at(i);
		return (new ABTPropertyLocalOld(this, p));
	}
	@Override
	public IABTEnumerator getElements () {
		return (new PropertyEnumerator(this, ps().elements()));
	}
	/**
	 * Wraps each property from the underlying enumeration in a new ABTPropertyLocalOld on every
	 * call, so repeated walks yield distinct wrappers.
	 */
	private class PropertyEnumerator extends ABTSessionObject implements IABTEnumerator {
		Enumeration enumeration;
		public PropertyEnumerator(ABTSessionObject creator, Enumeration enumeration) {
			super(creator, (Object)enumeration);   // add the underlying object
			this.enumeration = enumeration;
		}
		@Override
		public boolean hasMoreElements() {
			return enumeration.hasMoreElements();
		}
		@Override
		public IABTValue nextValue() {
			// Advances the underlying enumeration once, exactly as nextElement does, and returns
			// the same kind of fresh wrapper.
			return (IABTValue)this.nextElement();
		}
		@Override
		public Object nextElement() {
			ABTProperty p = (ABTProperty)enumeration.nextElement();
			return (new ABTPropertyLocalOld(this, p));
		}
	}
}
