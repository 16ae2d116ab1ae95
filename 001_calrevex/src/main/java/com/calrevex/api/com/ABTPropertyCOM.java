/*
 * Adapts an IABTProperty for COM callers: each method fetches the wrapped property with getObject,
 * forwards the call and passes IABTValue arguments and results through VariantMunger as
 * ABTVariantCOM.
 */
package com.calrevex.api.com;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTProperty;

/**
 * A COM representation of an <code>IABTProperty</code>. Keys and values cross as variants.
 */
public class ABTPropertyCOM extends ABTBaseJavaCOM implements IABTPropertyCOM
{
	public ABTPropertyCOM(IABTProperty property)
	{
		super(property);
	}

	/**
	 * Casts getObject back to IABTProperty, the type the constructor takes.
	 */
	private IABTProperty p()
	{
		return (IABTProperty) getObject();
	}

	private static IABTValue in(ABTVariantCOM v)
	{
		return VariantMunger.VariantToValue(v);
	}

	private static ABTVariantCOM out(IABTValue v)
	{
		return VariantMunger.ValueToVariant(v);
	}

	public IABTHashTableCOM getExtendedProperties()
	{
		IABTHashTable ht = p().getExtendedProperties();
		// A missing table stays null rather than becoming a wrapper around null.
		return ht == null ? null : new ABTHashTableCOM(ht);
	}

	public String getRuleName()
	{
		return p().getRuleName();
	}

	public String getFieldRuleName()
	{
		return p().getFieldRuleName();
	}

	public boolean isUpdatable()
	{
		return p().isUpdatable();
	}

	public boolean isVisible()
	{
		return p().isVisible();
	}

	public boolean isTransient()
	{
		return p().isTransient();
	}

	public boolean isVirtual()
	{
		return p().isVirtual();
	}

	public String getName()
	{
		return p().getName();
	}

	public String getCaption()
	{
		return p().getCaption();
	}

	/**
	 * The hub's result of the change comes back converted to a variant.
	 */
	public ABTVariantCOM setCaption(String caption)
	{
		return out(p().setCaption(caption));
	}

	public int getType()
	{
		return p().getType();
	}

	public String getReferenceType()
	{
		return p().getReferenceType();
	}

	public ABTVariantCOM getDefaultValue()
	{
		return out(p().getDefaultValue());
	}

	public int getIndex()
	{
		return p().getIndex();
	}

	/**
	 * Key and value are both converted from variants before the call.
	 */
	public void setPropertyKeyByKey(ABTVariantCOM key, ABTVariantCOM value)
	{
		p().setPropertyKeyByKey(in(key), in(value));
	}

	public void setPropertyKeyByInt(int key, ABTVariantCOM value)
	{
		p().setPropertyKeyByInt(key, in(value));
	}

	public void setPropertyKeyByString(String key, ABTVariantCOM value)
	{
		p().setPropertyKeyByString(key, in(value));
	}

	public ABTVariantCOM getPropertyKeyByKey(ABTVariantCOM key)
	{
		// The variant key is converted in and the stored value converted out, so both directions
		// go through VariantMunger.
		return out(p().getPropertyKeyByKey(in(key)));
	}

	public ABTVariantCOM getPropertyKeyByInt(int key)
	{
		return out(p().getPropertyKeyByInt(key));
	}

	public ABTVariantCOM getPropertyKeyByString(String key)
	{
		return out(p().getPropertyKeyByString(key));
	}

	public short getClassID()
	{
		// The same id that ABTPropertySetCOM uses to tag the property variants its enumerator
		// hands out.
		return ClassIdABTProperty;
	}
}
