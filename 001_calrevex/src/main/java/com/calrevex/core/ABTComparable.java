package com.calrevex.core;

/**
 * An object with a natural order.
 */
public interface ABTComparable
{
	public int compareTo(Object obj);
}
