/*
 * Declares the source side of reference tracking, where an IABTReferenceListenerCOM registers per
 * target property and is removed for one property or for all at once.
 */
package com.calrevex.api.com;

public interface IABTReferenceSourceCOM
{
	void addReference(IABTReferenceListenerCOM listener, IABTPropertyCOM referrenceProperty, IABTPropertyCOM targetProperty);

	void removeReference(IABTReferenceListenerCOM listener, IABTPropertyCOM targetProperty);

	void removeReferences(IABTReferenceListenerCOM listener);
}
