package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.idl.IABTSortedArray;

/**
 * Wraps a core sorted array; add places each value in the array's order.
 */
class ABTSortedArrayLocal extends ABTArrayLocal implements IABTSortedArray {
	private static final long serialVersionUID = 1L;

	protected ABTSortedArrayLocal(ABTSessionObject session, ABTSortedArray array) {
		super(session, array);
	}
}
