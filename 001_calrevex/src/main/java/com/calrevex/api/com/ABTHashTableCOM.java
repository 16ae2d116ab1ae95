/*
 * Forwards each COM call to the wrapped IABTHashTable, turning variant keys and items into values
 * with in and turning results back into variants with out. The put members return whatever the
 * table's put returns, and the enumerators ask the table for its elements or keys through a
 * supplier.
 */
package com.calrevex.api.com;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;

import java.util.Enumeration;
import java.util.Objects;

/**
 * A COM representation of an <code>IABTHashTable</code>. Keys and items cross as variants.
 */
public class ABTHashTableCOM extends ABTBaseJavaCOM implements IABTHashTableCOM
{
	public ABTHashTableCOM(IABTHashTable table)
	{
		super(table);
	}

	private IABTHashTable ht()
	{
		return (IABTHashTable) getObject();
	}

	private static IABTValue in(ABTVariantCOM v)
	{
		return VariantMunger.VariantToValue(v);
	}

	private static ABTVariantCOM out(IABTValue v)
	{
		return VariantMunger.ValueToVariant(v);
	}

	public ABTVariantCOM getItemByKey(ABTVariantCOM key)
	{
		return out(ht().getItemByKey(in(key)));
	}

	/**
	 * @return the item the key held before, or an empty variant
	 */
	public ABTVariantCOM putItemByKey(ABTVariantCOM key, ABTVariantCOM item)
	{
		return out(ht().putItemByKey(in(key), in(item)));
	}

	public ABTVariantCOM getItemByInt(int key)
	{
		return out(ht().getItemByInt(key));
	}

	public ABTVariantCOM putItemByInt(int key, ABTVariantCOM item)
	{
		return out(ht().putItemByInt(key, in(item)));
	}

	public ABTVariantCOM getItemByString(String key)
	{
		return out(ht().getItemByString(key));
	}

	public ABTVariantCOM putItemByString(String key, ABTVariantCOM item)
	{
		return out(ht().putItemByString(key, in(item)));
	}

	/**
	 * The table has no lookup by item, so its items are searched.
	 */
	public boolean containsValue(ABTVariantCOM value)
	{
		// A linear scan compares each element with the converted value using Objects.equals. A
		// null value matches a null element, and the cost grows with size().
		IABTValue v = in(value);
		for (Enumeration e = ht().getElements(); e.hasMoreElements(); )
			if (Objects.equals(v, e.nextElement()))
				return true;
		return false;
	}

	public boolean containsKey(ABTVariantCOM key)
	{
		return ht().containsKey(in(key));
	}

	public IABTEnumeratorCOM getElements()
	{
		// The lambda calls getElements only when the enumerator invokes it, not when this wrapper
		// is made.
		return new ValueEnumeratorCOM(() -> ht().getElements());
	}

	public IABTEnumeratorCOM getKeys()
	{
		return new ValueEnumeratorCOM(() -> ht().getKeys());
	}

	public boolean isEmpty()
	{
		return ht().isEmpty();
	}

	public int size()
	{
		return ht().size();
	}

	public IABTObjectSpaceCOM getObjectSpace()
	{
		// Each call wraps the table's object space in a new ABTObjectSpaceCOM.
		return new ABTObjectSpaceCOM(ht().getObjectSpace());
	}

	public void clear()
	{
		ht().clear();
	}

	public short getClassID()
	{
		return ClassIdABTHashTable;
	}
}
