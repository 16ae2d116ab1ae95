package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTAttributeSet;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTListener;
import com.calrevex.idl.IABTLocalID;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertySet;

/**
 * Wraps a hub object for API callers. getValue, getValueByIndex and setValue go through
 * ABTObjectShim, which runs each call in a transaction of its own and rolls it back when the hub
 * returns an ABTError, such as a rule violation; the error comes back as the result. The other
 * calls go straight to the hub object in this wrapper's session.
 */
public class ABTObjectLocal extends ABTSessionObject implements IABTObject, errorMessages {
	private static final long serialVersionUID = 1L;

	private static final IABTObjectShim _shim = new ABTObjectShim();

	private com.calrevex.hub.IABTObject _obj;

	protected ABTObjectLocal(ABTSessionObject session, com.calrevex.hub.IABTObject object) {
		super(session, object);
		_obj = object;
	}
	private com.calrevex.hub.IABTObject obj() {
		return _obj;
	}
	private IABTValue out(Object hubValue) {
		return ValueMunger.MarshalOut(this, hubValue);
	}
	private ABTError exception(String method, Throwable x) {
		return new ABTError(getClass(), method, ERR_EXCEPTION, x);
	}
	/**
	 * The hub object an API object stands for, for a hub call.
	 * @return the hub object, or null for null
	 */
	static com.calrevex.hub.IABTObject toHub(IABTObject obj) {
		return obj == null ? null : (com.calrevex.hub.IABTObject) ((ABTSessionObject) obj).getObject();
	}
	/**
	 * The core array an API array stands for, for a hub call.
	 * @return the core array, or null for null
	 */
	static ABTArray array(IABTArray names) {
		return names == null ? null : (ABTArray) ((ABTSessionObject) names).getObject();
	}

	public IABTObjectSpace getObjectSpace() {
		return new ABTObjectSpaceLocal(this);
	}

	////////// Values
	/**
	 * @return null, or an ABTError when the value is refused; the change is then rolled back
	 */
	public IABTValue setValue(String propertyName, IABTValue value) {
		IABTValue v = (IABTValue) ValueMunger.MarshalIn(this, value);
		if (v instanceof ABTError && v != value)
			return v;
		return out(_shim.setValue(obj(), getUserSession(), propertyName, v));
	}
	public IABTValue setWithParameters(String propname, IABTValue value, IABTHashTable parameters) {
		try {
			IABTValue v = (IABTValue) ValueMunger.MarshalIn(this, value);
			if (v instanceof ABTError && v != value)
				return v;
			return out(obj().setValue(getUserSession(), propname, v, ABTHashTable.toCore(this, parameters)));
		} catch (Exception x) {
			return exception("setWithParameters", x);
		}
	}
	/**
	 * @param hashTable  property name (as ABTString) to new value
	 */
	public IABTValue setValues(IABTHashTable hashTable) {
		try {
			return out(obj().setValues(getUserSession(), ABTHashTable.toCore(this, hashTable)));
		} catch (Exception x) {
			return exception("setValues", x);
		}
	}
	public IABTValue setValues(IABTPropertySet properties, IABTArray propertyNames, IABTHashTable values,
			boolean truncateStringProperties) {
		try {
			return out(obj().setValues(getUserSession(), ABTPropertySetLocal.toHub(properties), array(propertyNames),
					ABTHashTable.toCore(this, values), truncateStringProperties));
		} catch (Exception x) {
			return exception("setValues", x);
		}
	}
	public IABTValue setValues(IABTPropertySet properties, IABTArray propertyNames, IABTHashTable values,
			boolean truncateStringProperties, boolean zeroNumerics) {
		try {
			return out(obj().setValues(getUserSession(), ABTPropertySetLocal.toHub(properties), array(propertyNames),
					ABTHashTable.toCore(this, values), truncateStringProperties, zeroNumerics));
		} catch (Exception x) {
			return exception("setValues", x);
		}
	}
	/**
	 * The hub has no scalar-only form: this is the four-argument setValues, with checkForChange
	 * passed as its flag.
	 */
	public IABTValue setScalarValues(IABTPropertySet ps, IABTArray propnames, IABTHashTable ht, boolean checkForChange) {
		return setValues(ps, propnames, ht, checkForChange);
	}
	public IABTValue getValueByIndex(int propNum, IABTHashTable parameters) {
		return out(_shim.getValueByIndex(obj(), getUserSession(), propNum, ABTHashTable.toCore(this, parameters)));
	}
	public IABTValue getValue(String propertyName) {
		return out(_shim.getValue(obj(), getUserSession(), propertyName));
	}
	public IABTValue getWithParameters(String propname, IABTHashTable parameters) {
		try {
			return out(obj().getValue(getUserSession(), propname, ABTHashTable.toCore(this, parameters)));
		} catch (Exception x) {
			return exception("getWithParameters", x);
		}
	}
	public IABTValue getValues(IABTArray propertyNames) {
		try {
			return out(obj().getValues(getUserSession(), array(propertyNames)));
		} catch (Exception x) {
			return exception("getValues", x);
		}
	}
	public IABTValue getValues(IABTPropertySet properties, IABTHashTable properties2) {
		try {
			return out(obj().getValues(getUserSession(), ABTPropertySetLocal.toHub(properties),
					ABTHashTable.toCore(this, properties2)));
		} catch (Exception x) {
			return exception("getValues", x);
		}
	}
	public IABTValue getValues(IABTPropertySet properties, IABTHashTable properties2, boolean propertySetPassedExplicit) {
		try {
			return out(obj().getValues(getUserSession(), ABTPropertySetLocal.toHub(properties),
					ABTHashTable.toCore(this, properties2), propertySetPassedExplicit));
		} catch (Exception x) {
			return exception("getValues", x);
		}
	}
	public IABTValue isEmpty(String propertyName) {
		try {
			return out(obj().isEmpty(getUserSession(), propertyName));
		} catch (Exception x) {
			return exception("isEmpty", x);
		}
	}
	public IABTValue findUniqueInSet(String propertyName, IABTValue value) {
		try {
			return out(obj().findUniqueInSet(getUserSession(), propertyName,
					(IABTValue) ValueMunger.MarshalIn(this, value)));
		} catch (Exception x) {
			return exception("findUniqueInSet", x);
		}
	}

	////////// Properties
	/**
	 * @return the property, or null if there is none of that name
	 */
	public IABTProperty getProperty(String propertyName) {
		IABTValue p = out(obj().getProperty(getUserSession(), propertyName));
		return p instanceof IABTProperty ? (IABTProperty) p : null;
	}
	public IABTPropertySet getProperties() {
		IABTValue ps = out(obj().getProperties());
		return ps instanceof IABTPropertySet ? (IABTPropertySet) ps : null;
	}
	public String getObjectType() {
		return obj().getObjectType();
	}
	public IABTValue getPropertyKey(String propertyName, int key) {
		try {
			return out(obj().getPropertyKey(getUserSession(), propertyName, key));
		} catch (Exception x) {
			return exception("getPropertyKey", x);
		}
	}

	////////// Identity and life
	public IABTLocalID getID() {
		return new ABTLocalID(this, obj().getID());
	}
	public IABTValue delete() {
		try {
			return out(obj().delete(getUserSession()));
		} catch (Exception x) {
			return exception("delete", x);
		}
	}
	public boolean isDeleted() {
		return obj().isDeleted(getUserSession());
	}
	/**
	 * @return a copy of the object's data, one entry per property
	 */
	public IABTValue toValue() {
		return out(obj().clone(getUserSession()));
	}
	/**
	 * Orders by the identity of the hub objects.
	 */
	public int compareTo(Object other) {
		if (other instanceof ABTObjectLocal)
			other = ((ABTObjectLocal) other).getObject();
		return obj().compareTo(other);
	}

	////////// Listeners
	public void addListener(int eventID, IABTListener listener, String propertyName) {
		obj().addListener(getUserSession(), eventID, new ABTListenerLocal(this, listener), propertyName);
	}
	/**
	 * The hub removes by property index, so the name is looked up first; an unknown name gives -1.
	 */
	public void removeListener(IABTListener listener, String propertyName) {
		IABTAttributeSet props = obj().getProperties();
		int index = (propertyName == null || props == null) ? -1 : props.indexForName(propertyName);
		obj().removeListener(getUserSession(), new ABTListenerLocal(this, listener), index);
	}
	public void removeListeners(IABTListener listener) {
		obj().removeListeners(getUserSession(), new ABTListenerLocal(this, listener));
	}
}
