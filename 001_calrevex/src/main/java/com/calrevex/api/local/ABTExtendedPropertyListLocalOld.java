package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTExtendedAttributeList;
import com.calrevex.hub.ABTExtendedPropertyList;
import com.calrevex.hub.IABTExtendedAttributeList;

/**
 * Wraps an old-style hub extended property list. It answers from a new-style list converted
 * from it when wrapped, and is read-only: the put calls and remove return ERR_READ_ONLY, and
 * clear changes nothing.
 */
class ABTExtendedPropertyListLocalOld extends ABTExtendedPropertyListLocal {
	private static final long serialVersionUID = 1L;

	/**
	 * Reaches the protected conversion constructor of ABTExtendedAttributeList.
	 */
	private static class ConvertedList extends ABTExtendedAttributeList {
		private static final long serialVersionUID = 1L;

		ConvertedList(ABTExtendedPropertyList list) {
			super(list);
		}
	}

	/**
	 * getObject() returns the old list.
	 */
	protected ABTExtendedPropertyListLocalOld(ABTSessionObject creator, ABTExtendedPropertyList list) {
		super(creator, new ConvertedList(list));
		setObject(list);
	}
	/**
	 * A read-only view of a new-style list, for the properties of an ABTPropertyLocalOld.
	 */
	ABTExtendedPropertyListLocalOld(ABTSessionObject creator, IABTExtendedAttributeList list) {
		super(creator, list);
	}
	private ABTError readOnly(String method) {
		return new ABTError(getClass(), method, ERR_READ_ONLY, null);
	}

	public void clear() {
	}
	public IABTValue remove(IABTValue key) {
		return readOnly("remove");
	}
	public IABTValue putItemByKey(IABTValue key, IABTValue value) {
		return readOnly("putItemByKey");
	}
	public IABTValue putItemByInt(int key, IABTValue value) {
		return readOnly("putItemByInt");
	}
	public IABTValue putItemByString(String key, IABTValue value) {
		return readOnly("putItemByString");
	}
}
