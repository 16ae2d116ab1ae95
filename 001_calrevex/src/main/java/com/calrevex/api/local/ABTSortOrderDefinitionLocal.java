package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTSortOrderDefinition;
import com.calrevex.hub.ABTSortOrderPosition;
import com.calrevex.idl.IABTSortOrderDefinition;

/**
 * Wraps a hub sort order definition, which an object set gives out (getSortOrder) and takes back
 * (getSortedElements). Its elements are sort positions (ABTSortOrderPosition): use add(property,
 * ascending) to fill it rather than the array calls.
 */
class ABTSortOrderDefinitionLocal extends ABTArrayLocal implements IABTSortOrderDefinition {
	private static final long serialVersionUID = 1L;

	private ABTSortOrderDefinition _def;

	protected ABTSortOrderDefinitionLocal(ABTSessionObject session, ABTSortOrderDefinition definition) {
		super(session, definition);
		_def = definition;
	}
	/**
	 * Adds a sort key after those already there.
	 * @return null, or a "Property not found" error when the member rule has no such property; the
	 *         key is then not added
	 */
	public IABTValue add(String property, boolean ascending) {
		ABTSortOrderPosition position = (ABTSortOrderPosition) _def.add(property, ascending);
		if (position.getIndex() >= 0)
			return null;
		_def.remove(position);
		return new ABTError(getClass(), "add", com.calrevex.hub.errorMessages.ERR_33, property);
	}
}
