package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.hub.ABTAttribute;
import com.calrevex.hub.ABTProperty;

/**
 * Wraps an old-style hub property; getObject() returns it. It answers from a new-style attribute
 * converted from the property when wrapped, as ABTPropertySetLocalOld.makeNewStyle does for a
 * whole set.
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
}
