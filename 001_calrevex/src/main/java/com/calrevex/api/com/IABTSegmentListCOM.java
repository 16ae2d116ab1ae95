/*
 * Declares a list of segments with two access pairs, getItem with getCount and at with size.
 * getSegment gives typed access, and there are also enumeration and add.
 */
package com.calrevex.api.com;

public interface IABTSegmentListCOM extends IBaseJava
{
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	ABTVariantCOM getItem(int index);
	int getCount();
	ABTVariantCOM at(int n);
	int size();
	IABTEnumeratorCOM getElements();
	IABTSegmentCOM getSegment(int index);
	ABTVariantCOM add(ABTVariantCOM segment);
}
