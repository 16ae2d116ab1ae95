/*
 * An enumerator that is always exhausted: it reports no elements and yields null when asked for
 * one.
 */
package com.calrevex.api.com;

public class ABTEnumeratorCOM implements IABTEnumeratorCOM
{
	public boolean hasMoreElements() { return false; }
	public ABTVariantCOM nextElement(){ ABTVariantCOM element = null; return element; }
}
