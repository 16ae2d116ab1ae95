package com.calrevex.core;

/**
 * Orders two objects for the sorted collections.
 */
public interface ABTComparator
{
	public int compare(Object a, Object b);
}
