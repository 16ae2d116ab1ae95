/*
 * Contract for an indexed list of ABTVariantCOM values: read by position with get, counted by
 * getCount or size, grown with add, and walked through getElements.
 */
package com.calrevex.api.com;

public interface IABTArrayCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public ABTVariantCOM get(int i);
	public int getCount();
	public int size();
	public ABTVariantCOM add(ABTVariantCOM value);
	public IABTEnumeratorCOM getElements();
}
