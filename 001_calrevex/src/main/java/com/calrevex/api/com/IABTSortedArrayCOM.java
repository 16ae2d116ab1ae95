package com.calrevex.api.com;

/******************************************************************************
*
*   Interface: IABTSortedArrayCOM
*
*   About the design: This is the COM version of the ABTSortedArray interface.
*
*   Location:
*	com.calrevex.api.com.IABTSortedArrayCOM
*
*
******************************************************************************/
public interface IABTSortedArrayCOM extends IABTArrayCOM
{
	/**
	 * These redeclare members of IABTArrayCOM and IBaseJava; identical signatures add nothing in
	 * Java, so the inherited contract is unchanged.
	 */
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	ABTVariantCOM get(int index);
	int getCount();
	int size();
	/**
	 * add takes no index argument.
	 */
	ABTVariantCOM add(ABTVariantCOM var);
	IABTEnumeratorCOM getElements();
}
