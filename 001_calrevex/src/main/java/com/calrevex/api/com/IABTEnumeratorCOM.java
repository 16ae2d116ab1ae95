/*
 * Forward iteration over ABTVariantCOM values, shaped like java.util.Enumeration.
 */
package com.calrevex.api.com;

public interface IABTEnumeratorCOM
{
	public boolean hasMoreElements();
	public ABTVariantCOM nextElement();
}
