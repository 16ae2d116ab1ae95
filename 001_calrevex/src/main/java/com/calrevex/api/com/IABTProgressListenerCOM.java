/*
 * Declares a progress callback that takes status text, a closing EndStatus call and a readiness
 * check.
 */
package com.calrevex.api.com;

public interface IABTProgressListenerCOM
{
	boolean OnStatus(String status);
	void EndStatus();
	boolean ReadyToListen();
}
