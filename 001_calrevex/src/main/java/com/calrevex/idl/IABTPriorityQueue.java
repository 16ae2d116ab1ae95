/*
 * A queue of IABTValue entries whose ordering is set by a property name passed to setComparator.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTPriorityQueue extends IABTValue 
{
	public IABTValue setComparator (String property);
	public void push (IABTValue obj);
	public IABTValue top ();
	public IABTValue pop ();
	public boolean isEmpty ();
	public int size ();
	public void clear ();
}
