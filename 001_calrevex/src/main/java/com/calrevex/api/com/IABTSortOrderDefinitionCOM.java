/*
 * Declares a sort-order builder where each addSort call adds a named key, reversed when isReverse
 * is true.
 */
package com.calrevex.api.com;

public interface IABTSortOrderDefinitionCOM
{
	void addSort(String Name, boolean isReverse);
}
