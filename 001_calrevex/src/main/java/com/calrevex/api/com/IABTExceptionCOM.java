/*
 * Contract for one calendar exception: a start and finish as variants, and the shift list attached
 * to that span.
 */
package com.calrevex.api.com;

public interface IABTExceptionCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public ABTVariantCOM getStart();
	public ABTVariantCOM getFinish();
	public IABTShiftListCOM getShifts();
}
