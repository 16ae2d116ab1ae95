/*
 * Change callback given object id, change code, property, old and new values; also holds a proxy.
 */
package com.calrevex.api.com;

public interface IABTListenerCOM
{
	public void hasChanged(ABTVariantCOM objid, int change, IABTPropertyCOM prop, ABTVariantCOM oldvalue, ABTVariantCOM newvalue);
	public void setProxy(Object o);
	public Object getProxy();
	public void releaseProxy();
}
