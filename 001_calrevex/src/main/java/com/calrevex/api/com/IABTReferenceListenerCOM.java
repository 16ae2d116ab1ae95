/*
 * Declares the listener side of reference tracking, with callbacks for a reference that is added,
 * removed, cleared, set or deleted, or whose child property changed. Each callback returns an
 * IABTErrorCOM. The proxy methods hold a companion object, much as ListenerProxy registers itself
 * through setProxy on an IABTListenerCOM.
 */
package com.calrevex.api.com;

public interface IABTReferenceListenerCOM
{
	IABTErrorCOM notifyReferenceAdd(IABTPropertyCOM property, IABTReferenceSourceCOM referenceSource, ABTVariantCOM value, boolean isOneOfMany);

	IABTErrorCOM notifyReferenceRemove(IABTPropertyCOM property, IABTReferenceSourceCOM referenceSource, ABTVariantCOM value);

	IABTErrorCOM notifyReferenceClear(IABTPropertyCOM property, IABTReferenceSourceCOM referenceSource);

	IABTErrorCOM notifyReferenceChildSet(IABTPropertyCOM property, IABTReferenceSourceCOM referenceSource, IABTObjectCOM referenceTarget, IABTPropertyCOM childProperty, ABTVariantCOM oldValue, ABTVariantCOM newValue);

	IABTErrorCOM notifyReferenceSet(IABTPropertyCOM property, IABTReferenceSourceCOM referenceSource, IABTPropertyCOM newValue, ABTVariantCOM key, ABTVariantCOM newReferenceSource);

	IABTErrorCOM notifyReferenceDelete(IABTPropertyCOM property, IABTReferenceSourceCOM referenceSource);

	void setProxy(Object proxy);

	Object getProxy();
	
	void releaseProxy();
}
