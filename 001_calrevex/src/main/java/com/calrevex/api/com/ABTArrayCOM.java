package com.calrevex.api.com;

import com.calrevex.idl.IABTArray;

/**
 * A COM representation of an <code>IABTArray</code>.
 */
public class ABTArrayCOM extends ABTBaseJavaCOM implements IABTArrayCOM
{
	public ABTArrayCOM(IABTArray array)
	{
		super(array);
	}

	private IABTArray ar()
	{
		return (IABTArray) getObject();
	}

	public ABTVariantCOM get(int index)
	{
		return VariantMunger.ValueToVariant(ar().get(index));
	}

	public int getCount()
	{
		return ar().size();
	}

	public int size()
	{
		return ar().size();
	}

	/**
	 * @return what the array gives back from add, as a variant
	 */
	public ABTVariantCOM add(ABTVariantCOM value)
	{
		return VariantMunger.ValueToVariant(ar().add(VariantMunger.VariantToValue(value)));
	}

	public IABTEnumeratorCOM getElements()
	{
		return new ValueEnumeratorCOM(() -> ar().getElements());
	}

	public short getClassID()
	{
		return ClassIdABTArray;
	}
}
