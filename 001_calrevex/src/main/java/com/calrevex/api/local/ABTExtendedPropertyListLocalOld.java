package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.hub.ABTExtendedAttributeList;
import com.calrevex.hub.ABTExtendedPropertyList;

/**
 * Wraps an old-style hub extended property list; getObject() returns it. It answers from a
 * new-style list converted from it when wrapped.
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

	protected ABTExtendedPropertyListLocalOld(ABTSessionObject creator, ABTExtendedPropertyList list) {
		super(creator, new ConvertedList(list));
		setObject(list);
	}
}
