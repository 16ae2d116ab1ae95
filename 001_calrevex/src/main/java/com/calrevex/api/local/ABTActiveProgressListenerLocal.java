/*
 * Forwards requests for user input to an application's active progress listener, first clearing
 * the report's synchronous flag and marshalling it out through this object; all other progress
 * events are handled by the inherited listener wrapper.
 */
package com.calrevex.api.local;

import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTInternalActiveProgressListener;
import com.calrevex.idl.IABTActiveProgressListener;
import com.calrevex.idl.IABTObjectSpace;

public class ABTActiveProgressListenerLocal extends ABTProgressListenerLocal implements IABTInternalActiveProgressListener  {
	protected IABTActiveProgressListener L_;
	public ABTActiveProgressListenerLocal(IABTObjectSpace space, IABTActiveProgressListener listener) {
		super(space, listener, true);
		L_ = listener;
	}

	public synchronized IABTValue OnUserInputRequired(ABTProgressReport report) {
		report.setSynchronous( false );
		return L_.OnUserInputRequired((ABTProgressReport) ValueMunger.MarshalOut(this, report) );
	}
}
