/*
 * Contract for the exception list a calendar returns: getItem and at read a variant by index,
 * getCount and size count, getException gives the typed entry, add takes a key.
 */
package com.calrevex.api.com;

public interface IABTExceptionListCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public ABTVariantCOM getItem(int index);
	public int getCount();
	public ABTVariantCOM at(int index);
	public int size();
	public IABTEnumeratorCOM getElements();
	public IABTExceptionCOM getException(int index);
	public ABTVariantCOM add(ABTVariantCOM key);
}
