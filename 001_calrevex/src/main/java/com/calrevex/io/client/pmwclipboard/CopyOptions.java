/*
 * Wraps a ClipProgress set up with the copying message and the count of primary items.
 * ProgressUpdate returns true to continue, and CopyController aborts when it returns false.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTHashTable;

public class CopyOptions
{

	private ClipProgress m_ClipProgress;


	CopyOptions(IABTHashTable selectHash, int primarySelectionCount)
	{
	    m_ClipProgress = new ClipProgress(selectHash, errorMessages.MESSAGE_COPYING, primarySelectionCount);
	}

	protected boolean ProgressUpdate()
	{
	    if( null != m_ClipProgress)
	        return m_ClipProgress.ProgressUpdate();   
	    return true;
	}

}
