package com.calrevex.idl;

import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 * Extends the raw Enumeration, so nextElement yields Object; nextValue returns IABTValue instead.
 */
public interface IABTEnumerator extends Enumeration
{

	//Methods inherited from java.util.Enumeration interface
	public boolean hasMoreElements();
	public Object nextElement();

	//Additional methods not in java.util.Enumeration interface
	public IABTValue nextValue();
}
