/*
 * Declares an indexed set of properties reached by name or by position, with indexForName and
 * nameForIndex converting between the two and separate counts for all properties and non-virtual
 * ones.
 */
package com.calrevex.api.com;

public interface IABTPropertySetCOM extends IBaseJava
{
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	IABTPropertyCOM getPropertybyName(String name);
	IABTPropertyCOM getPropertybyIndex(int index);
	int countProperties();
	int countNonVirtualProperties();
	IABTEnumeratorCOM getElements();
	int indexForName(String name);
	String nameForIndex(int index);
}
