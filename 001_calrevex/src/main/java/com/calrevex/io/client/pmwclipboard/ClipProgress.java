/*
 * Turns per-object progress ticks into percentage reports for a listener found in a driver
 * argument table. It reports only when the integer percentage changes and tells the caller when
 * the listener asks to stop.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTProgressListener;

public class ClipProgress {
private int m_nNumObjs;
private int m_nCurObj;
private int m_nOldPercent;
private ABTErrorCode m_Message;

private IABTProgressListener m_IABTProgressListener;

ClipProgress(IABTHashTable o, ABTErrorCode MessageBase, int nNumObjs) {
	m_nNumObjs=nNumObjs;
	m_nCurObj=0;
	m_nOldPercent=-1;
	m_Message=MessageBase;
	m_IABTProgressListener = GetProgressObj(o);
}

private final boolean IncObj() {
	m_nCurObj++;
	return CheckPercent();
}

private final boolean CheckPercent() {
	int nPercent = GetPercent();
	if (!(nPercent==m_nOldPercent)) {
		m_nOldPercent=nPercent;
		return true;
	}
	return false;
}

private final int GetPercent() {
	// Integer percent: with 3 objects, ticks 1, 2 and 3 give 33, 66 and 100; an object count of
	// zero or less gives 100 once a tick has happened.
	return (m_nCurObj<=0 ? 0 : (m_nNumObjs<=0 ? 100 : 100*m_nCurObj/m_nNumObjs));
}

// Returns false when the listener asked to stop
protected boolean ProgressUpdate() {
	boolean bContinue=true;
	// Without a listener the tick is not counted and the method always returns true; the first
	// counted tick always reports, since the old percent starts at -1.
	if ((null!=m_IABTProgressListener) && (IncObj())) {
		bContinue=m_IABTProgressListener.OnStatus(new ABTProgressReport(this.getClass(),m_Message, 101, 201, new ABTInteger(GetPercent())));
		if (bContinue==false) m_IABTProgressListener.OnStatus(new ABTProgressReport(this.getClass(),m_Message, 103, 203, null));
		Thread.yield();
	}
	return bContinue;
}
	
private IABTProgressListener GetProgressObj(IABTHashTable o) {
	IABTValue p = o.getItemByString(IABTDriverConstants.KEY_PROGRESS);
	return (p instanceof IABTProgressListener) ? (IABTProgressListener) p : null;
	
}

}
