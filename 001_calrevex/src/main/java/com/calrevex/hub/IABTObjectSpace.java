package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;

import java.util.Hashtable;
import java.util.Locale;

/**
 Provides access to objects within BT.Hub.
 */

/*
   Users are not required to implement this interface, but many elements of BT.Hub
   will have this _strict_ relationship if you subclass them.
*/

public interface IABTObjectSpace
{

    public IABTValue getObjectModelVersion();
    
    public boolean isSameObjectModelVersion(Object theVersion);

    public boolean isSimilarObjectModelVersion(Object theVersion);

    public void addListener(IABTUserSession theSession, int theType, IABTListener theListener, IABTObject theObject, int theExtendedData);


    /**
     * Removal has no event-type argument, so a caller cannot name which of a listener's event
     * types to drop for that object and extended data.
     */
    public void removeListener(IABTUserSession theSession, IABTListener theListener, IABTObject theObject, int theExtendedData);

    public void removeListenedTo(IABTObject theObject);


  /**  Start a session within BT.Hub.
    */
    public IABTUserSession startSession(ABTHashtable theArgs);


  /**  Finish a session within BT.Hub.
    */
    public void endSession(IABTUserSession theUserSession);


    public IABTAttributeSet getProperties(IABTObject theObject);


    public IABTAttributeSet getProperties(IABTObjectSet theObject);

    public IABTAttributeSet getProperties(String theRuleName);

  /**  Execute a function on what's contained in the object space.
    */
    public IABTValue executeFunction(IABTUserSession theSession, String theRuleName, String theFunctionName, ABTHashtable theParms);


    public String getRulebase();


  /**  Add a property to an objectModelRule.
    */
    public ABTError addProperty(String theRuleName, String theAttributeName, String theReferenceName, int theAttributeType, boolean theSaveToDatabase, boolean theIsIndex, boolean theIsVisible, boolean theIsUpdatable, String theFieldRuleName, String theFieldValue, IABTValue theDefaultValue);

  /**  Create an object within the object space.
    */
    public IABTValue createObject(IABTUserSession theSession, String theRuleName, String theFieldName, ABTHashtable theFieldValues, boolean theNotify);

  /**  Create an object within the object space.
    */
    public IABTValue createObject(IABTUserSession theSession, String theRuleName, ABTRemoteID theRemoteID, ABTHashtable theFieldValues);

  /**  Create an object within the object space.
    */
    public IABTValue createObject(IABTUserSession theSession, String theRuleName, ABTRemoteID theRemoteID, ABTHashtable theFieldValues,  boolean theDirtiesIt );

    /**
     * Field values come here as an ABTArray, unlike the ABTHashtable that the createObject
     * overloads take.
     */
    public IABTValue createObjectDirty(IABTUserSession theSession, String theRuleName, ABTRemoteID theRemoteID, ABTArray theFieldValues);


    /**
     * This returns a plain java.util.Hashtable, not the ABTHashtable used by the other members of
     * this interface.
     */
    public Hashtable getRules();

  /**  Creates an object set (i.e. an object list).
    */
    public IABTValue createObjectSet(IABTUserSession theSession, String theRuleName);

  /**  Retrieves the objects of a rule.
    */
    public IABTValue getObjects(IABTUserSession theSession, String theRuleName);

  /**  Gets an object by key.
    */
    public IABTValue findObject(IABTUserSession theSession, String theRuleName, ABTID theKey);

    /**
     * A bare null key matches several of the reference-typed findObject overloads at once and will
     * not compile without a cast.
     */
    public IABTValue findObject(IABTUserSession theSession, String theRuleName, int theKey);

    public IABTValue findObject(IABTUserSession theSession, String theRuleName, String theFieldValue);

    public IABTValue findObject(IABTUserSession theSession, String theRuleName, ABTRemoteID theKey);

  /**  Gets a hub by name and value.
    */
    public IABTValue findObject(IABTUserSession theSession, String theRuleName, String theFieldName, IABTValue theValue);

    public IABTValue findObject(IABTUserSession theSession, String theRuleName, int theFieldIndex, IABTValue theValue);


    /**
     * The field may be named by String, by ABTString or by index. A bare null field name is
     * ambiguous between the String and ABTString forms and needs a cast.
     */
    public IABTValue findObject(IABTUserSession theSession, String theRuleName, ABTString theFieldName, IABTValue theValue);


    public Object loadRule(String theRuleName);

    public ABTError saveDataModel(String theFormat);

    public String getRuleBaseZipFileName();


    public void setRuleBaseZipFileName(String theName);


    public String getRuleFileLocation();


    public ABTError setRuleFileLocation(String theName);


    public ABTError setLocale (Locale theLocale);


    public Locale getLocale();


  /**  Returns a list of unloaded object types.
    */
    public ABTHashtable unloadedList();

    
    public ABTHashtable getObjectModel();
    

    public ABTError updateObjectModel(ABTHashtable theDataModel);

    public IABTValue getFlatObject(IABTUserSession theSession, IABTObject theObject);
	
	public IABTValue setFlatObject(IABTUserSession theSession, ABTFlatObject theFlatObject);
	
    public ABTID createNewABTID();



     public void addDestroyThread(ABTFunctionParameter theFunctionParam);

}
