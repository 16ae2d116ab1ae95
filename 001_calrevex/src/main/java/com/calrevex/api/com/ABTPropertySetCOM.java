package com.calrevex.api.com;

import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertySet;

/**
 * A COM representation of an <code>IABTPropertySet</code>.
 */
public class ABTPropertySetCOM extends ABTBaseJavaCOM implements IABTPropertySetCOM
{
	public ABTPropertySetCOM(IABTPropertySet set)
	{
		super(set);
	}

	private IABTPropertySet ps()
	{
		return (IABTPropertySet) getObject();
	}

	private static ABTPropertyCOM wrap(IABTProperty p)
	{
		return p == null ? null : new ABTPropertyCOM(p);
	}

	/**
	 * @return the property, or null if the set has none of that name
	 */
	public IABTPropertyCOM getPropertybyName(String name)
	{
		return wrap(ps().getPropertybyName(name));
	}

	public IABTPropertyCOM getPropertybyIndex(int index)
	{
		return wrap(ps().getPropertybyIndex(index));
	}

	public int countProperties()
	{
		return ps().countProperties();
	}

	public int countNonVirtualProperties()
	{
		return ps().countNonVirtualProperties();
	}

	/**
	 * The properties come as ABTPropertyCOM in variants tagged ClassIdABTProperty.
	 */
	public IABTEnumeratorCOM getElements()
	{
		return new ValueEnumeratorCOM(() -> ps().getElements(),
			p -> new ABTVariantCOM(ClassIdABTProperty, wrap((IABTProperty) p)));
	}

	public int indexForName(String name)
	{
		return ps().indexForName(name);
	}

	public String nameForIndex(int index)
	{
		return ps().nameForIndex(index);
	}

	public short getClassID()
	{
		return ClassIdABTPropertySet;
	}
}
