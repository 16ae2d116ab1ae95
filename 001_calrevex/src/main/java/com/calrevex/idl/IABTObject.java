package com.calrevex.idl;

import com.calrevex.core.IABTValue;

/**
 * Being an IABTValue itself, an object can be stored wherever a value is expected. Most calls here
 * return IABTValue rather than a narrower type, so results need a type check before casting.
 */
public interface IABTObject
	extends IABTValue
{
	
///////////////////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////////////////

	public IABTObjectSpace		getObjectSpace ();

///////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////

	public IABTValue		setValue (String propertyName, IABTValue value);
	public IABTValue		setWithParameters (String propname, IABTValue value, IABTHashTable parameters);
	public IABTValue		setValues (IABTHashTable hashTable);
	
	public IABTValue		getValueByIndex (int propNum, IABTHashTable parameters);
	public IABTValue		getValue (String propertyName);
	public IABTValue		getWithParameters (String propname, IABTHashTable parameters);
	public IABTValue		getValues (IABTArray propertyNames);
	public IABTValue		getValues (IABTPropertySet properties, IABTHashTable properties2);
	public IABTValue		getValues (IABTPropertySet properties, IABTHashTable properties2, boolean propertySetPassedExplicit);
	/**
	 * The five-argument overload below differs from this one only by the trailing zeroNumerics
	 * flag; keep the two contracts in step.
	 */
	public IABTValue		setValues (IABTPropertySet properties, IABTArray propertyNames, IABTHashTable values, boolean truncateStringProperties);
	public IABTValue		setValues (IABTPropertySet properties, IABTArray propertyNames, IABTHashTable values, boolean truncateStringProperties, boolean zeroNumerics);
	
	public IABTProperty		getProperty (String propertyName);
	public IABTPropertySet	getProperties ();

	public String			getObjectType ();
	public IABTValue		getPropertyKey (String propertyName, int key);
	/**
	 * Returns IABTValue rather than boolean, unlike isDeleted.
	 */
	public IABTValue		isEmpty (String propertyName);

	public IABTLocalID		getID ();						// should return an IABTObjectID
	public IABTValue		delete ();
	public boolean			isDeleted ();

	public IABTValue		toValue ();
	
	public void				addListener (int eventID, IABTListener listener, String propertyName);
	public void				removeListener (IABTListener listener, String propertyName);
	public void				removeListeners (IABTListener listener);

///////////////////////////////////////////////////////////////////////////
// FindUniqueInSet
//
// Looks in the set property 'propertyName' for objects matching 'value',
// so that the caller can check a unique constraint on its data before
// applying a change.
//
	 public IABTValue findUniqueInSet (String propertyName, IABTValue value)		;

///////////////////////////////////////////////////////////////////////////
// SetScalarValues
//
// This version of set is specifically for non-object propertyset items.
//
// The 'checkForChange' parameter tells us whether to check for no change.
	public IABTValue setScalarValues (IABTPropertySet ps, IABTArray propnames, IABTHashTable ht, boolean checkForChange);

	@Override
	public int compareTo (Object obj);

} // IABTObject

// -- EOF --
