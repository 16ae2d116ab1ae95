/*
 * Declares a list of shifts: getSize gives the count, getStart and getFinish give an int bound per
 * index, and getDuration gives one int for the list.
 */
package com.calrevex.api.com;

public interface IABTShiftListCOM extends IBaseJava
{
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	int getSize();
	int getStart(int index);
	int getFinish(int index);
	int getDuration();
}
