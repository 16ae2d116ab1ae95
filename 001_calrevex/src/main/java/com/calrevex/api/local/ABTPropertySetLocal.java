package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTAttributeSet;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertySet;

/**
 * Wraps a hub attribute set, the properties of a rule, for API callers. Its properties come out
 * as ABTPropertyLocal wrappers.
 */
class ABTPropertySetLocal extends ABTSessionObject implements IABTPropertySet {
	private static final long serialVersionUID = 1L;

	private IABTAttributeSet _set;

	protected ABTPropertySetLocal(ABTSessionObject creator, IABTAttributeSet set) {
		super(creator, set);
		_set = set;
	}
	private IABTAttributeSet ps() {
		return _set;
	}
	/**
	 * The hub attribute set a property set stands for, for a hub call; an old-style set is made
	 * new-style first.
	 * @return the attribute set, or null for null
	 */
	static IABTAttributeSet toHub(IABTPropertySet set) {
		if (set == null)
			return null;
		if (set.isOldStyle())
			set = set.makeNewStyle();
		return (IABTAttributeSet) ((ABTSessionObject) set).getObject();
	}

	public boolean isOldStyle() {
		return false;
	}
	public IABTPropertySet makeNewStyle() {
		return this;
	}
	/**
	 * @return the saveable properties of the named rule, or null with no session
	 */
	public IABTPropertySet saveableProperties(String propName) {
		IABTValue v = ValueMunger.MarshalOut(this, ps().saveableProperties(getHubObjectSpace(), getUserSession(), propName));
		return v instanceof IABTPropertySet ? (IABTPropertySet) v : null;
	}
	public int indexForName(String propName) {
		return ps().indexForName(propName);
	}
	public int countNonVirtualProperties() {
		return ps().countNonVirtualProperties();
	}
	public int countProperties() {
		return ps().countProperties();
	}
	public String nameForIndex(int propIdx) {
		return ps().nameForIndex(propIdx);
	}
	/**
	 * @return the property, or null for an unknown name
	 */
	public IABTProperty getPropertybyName(String propertyName) {
		int i = ps().indexForName(propertyName);
		if (i < 0)
			return null;
		return getPropertybyIndex(i);
	}
	/**
	 * @return the property, or null for an index outside 0 to size minus one
	 */
	public IABTProperty getPropertybyIndex(int propertyIndex) {
		if ((propertyIndex < 0) || (propertyIndex >= ps().size()))
			return null;
		return new ABTPropertyLocal(this, ps().at(propertyIndex));
	}
	public IABTEnumerator getElements() {
		return new ABTEnumeratorLocal(this, ps().elements());
	}
}
