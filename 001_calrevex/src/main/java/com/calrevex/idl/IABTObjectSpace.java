/*
 * Declares the central contract for a model of typed objects: property schema, creation and lookup
 * of objects, sessions and transactions, locale and rule-base settings, factories for the
 * collection types, and streaming. IABTObject and IABTObjectSet each expose getObjectSpace, so
 * these methods can be reached from any object or set. None of its methods declares a checked
 * exception; results come back as an IABTValue, an ABTError or a plain value.
 */
package com.calrevex.idl;

import com.calrevex.core.ABTComparator;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.IABTStreamer;
import com.calrevex.core.IABTValue;

import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.util.Locale;

///////////////////////////////////////////////////////////////////////////
//
//	ABTObjectSpace
//
///////////////////////////////////////////////////////////////////////////

public interface IABTObjectSpace
{
///////////////////////////////////////////////////////////////////////////
// 'special' Methods
///////////////////////////////////////////////////////////////////////////

    public void addListener (int eventID, IABTListener listener, IABTObject obj, int propIndex);
    /**
     * Undoes addListener for the same listener, object and property index; the event id given to
     * addListener is not part of this signature, and removeListenedTo takes only the object.
     */
    public void removeListener (IABTListener listener, IABTObject obj, int propIndex);
    public void removeListenedTo (IABTObject obj);
    public IABTPropertySet getProperties (String str);
    public String getRulebase ();
    
	/**
	 * Takes the attributes that IABTProperty exposes through getters, such as caption, a type code
	 * from IABTPropertyType, rule name, reference type and default value, and returns an ABTError
	 * rather than the new property.
	 */
	public ABTError addProperty (
		String objectTypeName,
		String name,
		String caption,
		int type,
		boolean saveable,
		boolean updateable,
		boolean visible,
		boolean dependent,
		String ruleName,
		String ref,
		IABTValue defaultValue);

	/**
	 * Lookups for one object type come keyed by local ID, unique ID string, remote ID, search
	 * string, property name, or a numeric property index as given by IABTPropertySet.indexForName.
	 */
	public IABTValue createObject (String objectType, ABTRemoteID remoteID, IABTHashTable parameters);            
	public IABTValue createNewObject (String objectType, IABTHashTable parameters);
	public IABTValue createNewObjectSet (String propertyName);
	public IABTValue getObjects (String setID);
	public IABTValue findObjectByID (String objectType, IABTLocalID objectID);
	public IABTValue findObjectByUniqueID (String objectType, String uniqueID);
	public IABTValue findObjectByRemoteID (String objectType, ABTRemoteID remoteID);
	public IABTValue findObject (String objectType, String searchString);
	public IABTValue findObjectByProperty (String objectType, String propertyName, IABTValue value);
	public IABTValue findObjectByPropertyIndex (String objectType, int index, IABTValue value);
	/**
	 * Session and transaction calls name no object, so they act on the space as a whole;
	 * startAnotherSession returns an IABTValue where the others return ABTError.
	 */
	public ABTError startSession (IABTHashTable parameters);
	public ABTError endSession ();
	public IABTValue startAnotherSession (IABTHashTable parameters);
	public ABTError startTransaction ();
	public ABTError commitTransaction ();
	public ABTError rollbackTransaction ();

	public IABTArray newABTArray ();
	public IABTSortedArray newABTSortedArray ();
	public IABTSortedArray newABTSortedArray (ABTComparator ABTComparator);
	public IABTHashTable newABTHashTable ();
	public IABTHashTable newABTHashTable (int capacity, float loadFactor);
	public IABTHashTable newABTHashTable (ObjectInputStream in);
	public IABTValue newAPIWrappedObject (String str);
	public IABTDriver newABTDriver (String str, IABTHashTable parameters);

	public ABTError saveDataModel (String dataModelName);
	public ABTError setLocale (Locale locale);
	public String getRuleBaseZipFileName ();
    public void setRuleBaseZipFileName (String rbName);
	public Locale getLocale ();
	public String getRuleFileLocation ();
	public ABTError setRuleFileLocation (String s);
	public ABTUniqueID getUniqueID ();
	public IABTHashTable getObjectModel ();
	public ABTError updateObjectModel (IABTHashTable entities);
	public IABTValue getObjectModelVersion ();
	public boolean isSameObjectModelVersion (Object version);

	public boolean isSimilarObjectModelVersion (Object version);
	/**
	 * Three overloads build an IABTPattern for one object type from property names held in a
	 * String array, an IABTArray or an IABTHashTable.
	 */
	public IABTPattern newABTPattern (String objectName, String[] propNames);
	public IABTPattern newABTPattern (ABTString objectName, IABTArray propertyNames);
	public IABTPattern newABTPattern (String objectName, IABTHashTable propertyNames);
    /**
     * toStream and fromStream are a pair that take the same IABTStreamer, writing to ObjectOutput
     * and reading from ObjectInput.
     */
    public boolean toStream (IABTStreamer abtStreamer, ObjectOutput out, IABTValue value);
    public IABTValue fromStream (IABTStreamer abtStreamer, ObjectInput in);
    
	public IABTValue getFlatObject (IABTObject flatObject);
		
    public IABTValue setFlatObject (IABTFlatObject flatObject);
    
	public IABTValue executeFunction (String objectName, String methodName, IABTHashTable parameters);
	
}

///////////////////////////////////////////////////////////////////////////
//
//	End ABTObjectSpace
//
///////////////////////////////////////////////////////////////////////////

// -- EOF --
