/*
 * Declares a priority queue of ABTVariantCOM values, ordered by a comparator chosen by name
 * through setComparator.
 */
package com.calrevex.api.com;

public interface IABTPriorityQueueCOM extends IBaseJava
{
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	ABTVariantCOM setComparator(String name);
	void push(ABTVariantCOM object);
	ABTVariantCOM top();
	ABTVariantCOM pop();
	/**
	 * Reports whether the queue holds any entries, unlike the inherited isABTEmpty.
	 */
	boolean isEmpty();
	int size();
	void clear();
}
