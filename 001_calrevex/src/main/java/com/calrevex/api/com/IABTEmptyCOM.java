/*
 * Declares only the eight members, such as isABTEmpty, that each IBaseJava interface here repeats.
 */
package com.calrevex.api.com;

public interface IABTEmptyCOM extends IBaseJava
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
