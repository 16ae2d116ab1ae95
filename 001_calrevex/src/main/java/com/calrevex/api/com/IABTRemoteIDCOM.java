/*
 * Declares a remote identifier that adds nothing to IBaseJava. It is made by
 * IABTObjectSpaceCOM.newABTRemoteID and passed to createObject and findObjectByRemoteID.
 */
package com.calrevex.api.com;

public interface IABTRemoteIDCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
}
