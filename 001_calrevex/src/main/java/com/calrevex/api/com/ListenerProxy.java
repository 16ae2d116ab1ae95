package com.calrevex.api.com;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTListener;
import com.calrevex.idl.IABTProperty;

/**
 * Adapts the Java-side IABTListener to a COM listener, converting every event argument before
 * passing it on.
 */
public class ListenerProxy implements IABTListener
{
	IABTListenerCOM _listn;

	/* constructor, sets proxy for listener */
	public ListenerProxy(IABTListenerCOM listener)
	{
		// Initialize _listn with the passed-in Listener interface
		_listn = listener;
		// Registering this proxy with the listener links the two both ways; a null listener throws
		// NullPointerException here.
		_listn.setProxy(this);
	}

	/* delegates the hasChanged event to the wrapped interface */
	public void hasChanged(IABTValue object, int event, IABTProperty property, IABTValue oldValue, IABTValue newValue)
	{
		// Convert passed-in values to Variants
		ABTVariantCOM objectVariant = VariantMunger.ValueToVariant(object);
		ABTVariantCOM oldVariant = VariantMunger.ValueToVariant(oldValue);
		ABTVariantCOM newVariant = VariantMunger.ValueToVariant(newValue);
		// A new ABTPropertyCOM is built on every event, so the listener gets a different wrapper
		// object each time for the same property.
		_listn.hasChanged(objectVariant, event, new ABTPropertyCOM(property), oldVariant, newVariant);
	}
}
