/*
 * Gives API callers read access to a hub attribute and write access to its caption, default value
 * and keyed settings. Plain values pass straight through. Hub values come back through
 * ValueMunger.MarshalOut, and caller values go in through MarshalIn.
 */
package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTAttribute;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTProperty;

/**
 * Wraps a hub attribute, a property of a rule, for API callers. Each call goes to the
 * same-named attribute method; the reference type is the attribute's reference name.
 */
class ABTPropertyLocal extends ABTSessionObject implements IABTProperty, errorMessages {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept apart from getObject() because ABTPropertyLocalOld calls setObject with the old
	 * property while every call here must still reach the converted attribute.
	 */
	private IABTAttribute _attr;

	protected ABTPropertyLocal(ABTSessionObject creator, IABTAttribute attribute) {
		super(creator, attribute);
		_attr = attribute;
	}
	private IABTAttribute attr() {
		return _attr;
	}

	/**
	 * @return the extended properties, as an ABTExtendedPropertyListLocal
	 */
	public IABTHashTable getExtendedProperties() {
		// A marshalled result that is not a table, such as an error, comes back as null.
		IABTValue v = ValueMunger.MarshalOut(this, attr().getExtendedProperties());
		return v instanceof IABTHashTable ? (IABTHashTable) v : null;
	}
	public String getRuleName() {
		return attr().getRuleName();
	}
	public String getFieldRuleName() {
		return attr().getFieldRuleName();
	}
	public boolean isSaveable() {
		return attr().isSaveable();
	}
	public boolean isUpdatable() {
		return attr().isUpdatable();
	}
	public boolean isVisible() {
		return attr().isVisible();
	}
	public boolean isTransient() {
		return attr().isTransient();
	}
	public boolean isVirtual() {
		return attr().isVirtual();
	}
	public String getName() {
		return attr().getName();
	}
	public String getCaption() {
		return attr().getCaption();
	}
	/**
	 * The hub's answer is marshalled out, so the caller sees an API wrapper rather than a hub
	 * value.
	 */
	public IABTValue setCaption(String toAssign) {
		return ValueMunger.MarshalOut(this, attr().setCaption(toAssign));
	}
	public int getType() {
		return attr().getType();
	}
	public String getReferenceType() {
		return attr().getReferenceName();
	}
	public IABTValue getDefaultValue() {
		return ValueMunger.MarshalOut(this, attr().getDefaultValue());
	}
	public IABTValue setDefaultValue(IABTValue mvValue) {
		// Checking v != mvValue separates an error made by marshalling, which is returned at once,
		// from an ABTError the caller passed as the value, which still goes to the attribute.
		IABTValue v = (IABTValue) ValueMunger.MarshalIn(this, mvValue);
		if (v instanceof ABTError && v != mvValue)
			return v;
		return ValueMunger.MarshalOut(this, attr().setDefaultValue(v));
	}
	public int getIndex() {
		return attr().getIndex();
	}
	public int getRowIndex() {
		return attr().getRowIndex();
	}
	/**
	 * Both key and value are marshalled in so that the attribute receives hub values, not API
	 * wrappers.
	 */
	public void setPropertyKeyByKey(IABTValue key, IABTValue val) {
		attr().setPropertyKey((IABTValue) ValueMunger.MarshalIn(this, key), (IABTValue) ValueMunger.MarshalIn(this, val));
	}
	public void setPropertyKeyByInt(int propertyKey, IABTValue propertyValue) {
		attr().setPropertyKey(propertyKey, (IABTValue) ValueMunger.MarshalIn(this, propertyValue));
	}
	public void setPropertyKeyByString(String propertyKey, IABTValue propertyValue) {
		attr().setPropertyKey(propertyKey, (IABTValue) ValueMunger.MarshalIn(this, propertyValue));
	}
	public IABTValue getPropertyKeyByKey(IABTValue key) {
		// The key is marshalled in for the lookup, and the found value is marshalled out again.
		return ValueMunger.MarshalOut(this, attr().getPropertyKey((IABTValue) ValueMunger.MarshalIn(this, key)));
	}
	public IABTValue getPropertyKeyByInt(int propKey) {
		return ValueMunger.MarshalOut(this, attr().getPropertyKey(propKey));
	}
	public IABTValue getPropertyKeyByString(String propKey) {
		return ValueMunger.MarshalOut(this, attr().getPropertyKey(propKey));
	}
}
