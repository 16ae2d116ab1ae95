/*
 * Receives ABTProgressReport updates through OnStatus, which answers each with a boolean.
 */
package com.calrevex.idl;

import com.calrevex.core.ABTProgressReport;

public interface IABTProgressListener
{
	public boolean OnStatus (ABTProgressReport pr);
	public void EndStatus ();
	
	public boolean ReadyToListen ();

}
