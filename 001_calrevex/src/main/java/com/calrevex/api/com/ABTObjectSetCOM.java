package com.calrevex.api.com;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTPropertySet;

/**
 * A COM representation of an <code>IABTObjectSet</code>.
 * <p>
 * A sort order cannot cross: ABTSortOrderDefinitionCOM holds no definition. getSortOrder gives
 * null, and getSortedElements gives the members in set order.
 */
public class ABTObjectSetCOM extends ABTBaseJavaCOM implements IABTObjectSetCOM
{
	public ABTObjectSetCOM(IABTObjectSet set)
	{
		super(set);
	}

	private IABTObjectSet set()
	{
		return (IABTObjectSet) getObject();
	}

	private static ABTVariantCOM out(IABTValue v)
	{
		return VariantMunger.ValueToVariant(v);
	}

	/**
	 * Same as at(index).
	 */
	public Object getItem(int index)
	{
		return at(index);
	}

	/**
	 * @return the member as its COM wrapper, not in a variant; an ABTErrorCOM for a bad index
	 */
	public Object at(int index)
	{
		return VariantMunger.ValueToDispatch(set().at(index));
	}

	public int getCount()
	{
		return set().size();
	}

	public int size()
	{
		return set().size();
	}

	public IABTEnumeratorCOM getElements()
	{
		return new ValueEnumeratorCOM(() -> set().getElements());
	}

	public IABTEnumeratorCOM getSortedElements(IABTSortOrderDefinitionCOM order)
	{
		return new ValueEnumeratorCOM(() -> set().getSortedElements(null));
	}

	public IABTArrayCOM getDeletedData()
	{
		IABTArray deleted = set().getDeletedData();
		return deleted == null ? null : new ABTArrayCOM(deleted);
	}

	public ABTVariantCOM getFront()
	{
		return out(set().getFront());
	}

	public ABTVariantCOM getBack()
	{
		return out(set().getBack());
	}

	public IABTSortOrderDefinitionCOM getSortOrder()
	{
		return null;
	}

	public IABTPropertySetCOM getProperties()
	{
		IABTPropertySet ps = set().getProperties();
		return ps == null ? null : new ABTPropertySetCOM(ps);
	}

	public ABTVariantCOM add(IABTObjectCOM obj)
	{
		return out(set().add((IABTObject) unwrap(obj)));
	}

	/**
	 * Creates a new object of the member rule and adds it.
	 */
	public ABTVariantCOM addNew()
	{
		return out(set().addNew());
	}

	public void clear()
	{
		set().clear();
	}

	public ABTVariantCOM removeAt(int idx)
	{
		return out(set().removeAt(idx));
	}

	public ABTVariantCOM remove(IABTObjectCOM obj)
	{
		return out(set().remove((IABTObject) unwrap(obj)));
	}

	public boolean checkIndex(int idx)
	{
		return set().checkIndex(idx);
	}

	public boolean contains(IABTObjectCOM obj)
	{
		return set().contains((IABTObject) unwrap(obj));
	}

	/**
	 * @param text  a where clause over the members
	 * @return the object set of the members that match it
	 */
	public ABTVariantCOM select(String text)
	{
		return out(set().select(text));
	}

	public String getObjectType()
	{
		return set().getObjectType();
	}

	public IABTObjectSpaceCOM getObjectSpace()
	{
		return new ABTObjectSpaceCOM(set().getObjectSpace());
	}

	public boolean isEmpty()
	{
		return set().isEmpty();
	}

	public ABTVariantCOM setValues(IABTHashTableCOM params)
	{
		return out(set().setValues((IABTHashTable) unwrap(params)));
	}

	/**
	 * The idl setValues(ps, propnames, ht, zeroNumerics): objs holds the property names, and mgr
	 * is zeroNumerics.
	 */
	public ABTVariantCOM setValues2(IABTPropertySetCOM props, IABTArrayCOM objs, IABTHashTableCOM params, boolean mgr)
	{
		return out(set().setValues((IABTPropertySet) unwrap(props), (IABTArray) unwrap(objs),
			(IABTHashTable) unwrap(params), mgr));
	}

	/**
	 * The idl getValues(ps, matchcriteria, openEnded): remote is openEnded.
	 */
	public ABTVariantCOM getValues(IABTPropertySetCOM props, IABTHashTableCOM params, boolean remote)
	{
		return out(set().getValues((IABTPropertySet) unwrap(props), (IABTHashTable) unwrap(params), remote));
	}

	public short getClassID()
	{
		return ClassIdABTObjectSet;
	}
}
