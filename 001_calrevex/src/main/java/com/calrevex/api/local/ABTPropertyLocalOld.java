package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTAttribute;
import com.calrevex.hub.ABTProperty;
import com.calrevex.idl.IABTHashTable;

/**
 * Wraps an old-style hub property; getObject() returns it. It answers from a new-style attribute
 * converted from the property when wrapped, as ABTPropertySetLocalOld.makeNewStyle does for a
 * whole set. The wrapper is read-only: changes would reach only the copy, so setCaption and
 * setDefaultValue return ERR_READ_ONLY and the setPropertyKey calls change nothing.
 */
class ABTPropertyLocalOld extends ABTPropertyLocal {
	private static final long serialVersionUID = 1L;

	/**
	 * Reaches the protected conversion constructor of ABTAttribute.
	 */
	private static class ConvertedProperty extends ABTAttribute {
		private static final long serialVersionUID = 1L;

		ConvertedProperty(ABTProperty property) {
			super(property);
		}
	}

	protected ABTPropertyLocalOld(ABTSessionObject creator, ABTProperty property) {
		super(creator, new ConvertedProperty(property));
		setObject(property);
	}
	private ABTError readOnly(String method) {
		return new ABTError(getClass(), method, ERR_READ_ONLY, getName());
	}

	/**
	 * @return the extended properties of the converted copy, read-only
	 */
	public IABTHashTable getExtendedProperties() {
		return new ABTExtendedPropertyListLocalOld(this, attr().getExtendedProperties());
	}
	public IABTValue setCaption(String toAssign) {
		return readOnly("setCaption");
	}
	public IABTValue setDefaultValue(IABTValue mvValue) {
		return readOnly("setDefaultValue");
	}
	public void setPropertyKeyByKey(IABTValue key, IABTValue val) {
	}
	public void setPropertyKeyByInt(int propertyKey, IABTValue propertyValue) {
	}
	public void setPropertyKeyByString(String propertyKey, IABTValue propertyValue) {
	}
}
