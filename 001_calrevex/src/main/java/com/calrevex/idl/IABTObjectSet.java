package com.calrevex.idl;

import com.calrevex.core.IABTValue;

/**
 * Parallels IABTObject for a collection: getObjectSpace, getProperties, getObjectType, toValue and
 * setValues/getValues appear on both.
 */
public interface IABTObjectSet extends IABTValue
{
///////////////////////////////////////////////////////////////////////////
// ObjectSpace props
///////////////////////////////////////////////////////////////////////////

	public IABTObjectSpace getObjectSpace ();

///////////////////////////////////////////////////////////////////////////
// ObjectSet methods
///////////////////////////////////////////////////////////////////////////

	public IABTEnumerator		getElements ();
	public IABTArray			getDeletedData ();
	public IABTEnumerator		getSortedElements (IABTSortOrderDefinition subsortIdx);
	public IABTValue			at (int index);
	public IABTValue			getBack ();
	public IABTValue			getFront ();
	public void					clear ();
	public IABTSortOrderDefinition getSortOrder ();
	public IABTValue			removeAt (int index);
	public IABTValue			remove (IABTObject obj);
	public IABTValue			add (IABTObject obj);
	public IABTValue			addNew ();
	public int					size ();
	public boolean				isEmpty ();
	/**
	 * Asks about the entry at an index, whereas IABTObject.isDeleted() asks the object itself.
	 */
	public boolean				isDeleted (int index);
	public boolean				checkIndex (int index);
	public boolean				contains (IABTObject obj);
	public IABTPropertySet		getProperties ();
	public IABTValue			select (String propertyName);
	public String				getObjectType ();

///////////////////////////////////////////////////////////////////////////
// ABTValue methods
///////////////////////////////////////////////////////////////////////////

    /**
     * Returns an object of ABTValue type (usually ABTArray) which contains
     * internal data stored by the implementing class.  The implementing
     * class must be able to take this object and use its information to
     * restore itself to its original state.
     */
     public IABTValue toValue ();

///////////////////////////////////////////////////////////////////////////
// Special purpose Methods
///////////////////////////////////////////////////////////////////////////

	public IABTValue setValues (IABTHashTable ht);

	/**
	 * Like the five-argument IABTObject.setValues, but without the truncateStringProperties flag.
	 */
	public IABTValue setValues (IABTPropertySet ps, IABTArray propnames, IABTHashTable ht, boolean zeroNumerics);

	public IABTValue getValues (IABTPropertySet ps, IABTHashTable matchcriteria, boolean openEnded);

} 

// -- EOF --
