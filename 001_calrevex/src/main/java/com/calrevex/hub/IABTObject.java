package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.IABTValue;

/**
 Manages sets of related properties specifically for BT.Hub.
 */

/*
   Users are not required to implement this interface, but many elements of BT.Hub
   will have this _strict_ relationship if you subclass them.

 IABTObject.  Hub level objects implementing database data.

 Changes to the object are communicated through the event mechanism.
*/
public interface IABTObject extends IABTValue, IABTReferenceListener, IABTReferenceSource
{
    // Methods

  /**  Returns the server-assigned identity of this object.
    */
    public ABTRemoteID getRemoteID();


  /**  Returns this object's object space
    */
    public IABTObjectSpace getObjectSpace();


  /**  Execute a function on this hub.
    */
    public IABTValue executeFunction(IABTUserSession theSession, String theFunctionName, ABTHashtable theParms);

  /**  Return the object model name for this hub.
    */
    public String getObjectType();

  /**  Return the remote ID for this hub.
    */
    public ABTRemoteID getRemoteID(IABTUserSession theSession);

  /**  Set the remote ID for this hub.
    */
    public IABTValue setRemoteID(IABTUserSession theSession, ABTRemoteID theRemoteID);

  /**  Set the remote ID for this hub.
    */
    public IABTValue setRemoteID(IABTUserSession theSession, ABTRemoteID theRemoteID, ABTRemoteID theOldId, boolean theSendUpdate);

  /**  Set the remote ID for this hub.
    */
    public IABTValue setRemoteIDRaw(ABTRemoteID theRemoteID);

  /**  Get the property records for a property in this object.
    */
    public IABTAttribute getProperty(IABTUserSession theSession, String theEntry);


  /**  Get the property records for a property in this object.
    */
    public IABTAttribute getProperty(IABTUserSession theSession, int theEntry);


  /**  Get the property keys for a property in this object.
    */
    public IABTValue getPropertyKey(IABTUserSession theSession, String theName, IABTValue theKey);

  /**
   * These overloads cover every pairing of a property given by name or by index with a key given
   * as an IABTValue, a String or an int.
   */
  public IABTValue getPropertyKey(IABTUserSession theSession, int theIndex, IABTValue theKey);

  public IABTValue getPropertyKey(IABTUserSession theSession, String theName, String theKey);

  public IABTValue getPropertyKey(IABTUserSession theSession, int theIndex, String theKey);

  public IABTValue getPropertyKey(IABTUserSession theSession, String theName, int theKey);

  public IABTValue getPropertyKey(IABTUserSession theSession, int theIndex, int theKey);


  /**  Is the property NULL for this object
    */
    public IABTValue isEmpty(IABTUserSession theSession, IABTAttribute theProp);

  /**  Is the property NULL for this object
    */
    public IABTValue isEmpty(IABTUserSession theSession, String theName);

  /**  Determine if this hub has been deleted
    *
    *  @returns <code>true</code> if the hub has
    *  been deleted; otherwise, <code>false</code>.
    */
    public boolean isDeleted(IABTUserSession theSession);

  /**  Gets a set of fields.
    */
    public IABTValue getValues(IABTUserSession theSession, ABTArray theFields);

  /**  Gets a field on attribute.
    */
    public IABTValue getValue(IABTUserSession theSession, IABTAttribute theProperty);


  /**  Gets value on attribute with attributes
    */
    public IABTValue getValue(IABTUserSession theSession, IABTAttribute theProperty, ABTHashtable theAttributes);


  /**  Gets value on attribute with attributes
    */
    public IABTValue getValue(IABTUserSession theSession, int thePosition, ABTHashtable theAttributes);


  /**  Gets value on attribute with attributes
    */
    public IABTValue getValue(IABTUserSession theSession, String theProperty, ABTHashtable theAttributes);


  /**  Gets value on property index
    */
    public IABTValue getValue(IABTUserSession theSession, int thePosition);


  /**  Gets value on property name
    */
    public IABTValue getValue(IABTUserSession theSession, String theProperty);


  /**  Delete the hub.
    */
    public IABTValue delete(IABTUserSession theSession);


  /**  Sets a set of fields.
    */
    public IABTValue setValues(IABTUserSession theSession, ABTHashtable theValues);

  /**  Sets a field on the current record
    */

    public IABTValue setValue(IABTUserSession theSession, int theIndex, IABTValue theValue, ABTHashtable theAttributes);

    /**
     * The property may be given as an IABTAttribute, a name or an index, each with or without an
     * attribute table. A bare null for the property will not compile without a cast, because the
     * IABTAttribute and String forms both accept it.
     */
    public IABTValue setValue(IABTUserSession theSession, IABTAttribute theProperty, IABTValue theValue);

    public IABTValue setValue(IABTUserSession theSession, IABTAttribute theProperty, IABTValue theValue, ABTHashtable theAttributes);

    public IABTValue setValue(IABTUserSession theSession, String theProperty, IABTValue theValue, ABTHashtable theAttributes);

    public IABTValue setValue(IABTUserSession theSession, int theIndex, IABTValue theValue);

    public IABTValue setValue(IABTUserSession theSession, String theProperty, IABTValue theValue);

  /**  Add a listener for the appropriate events.
    * The listener is a class that implements the
    * hasChanged() method.
    */
    public void addListener(IABTUserSession theSession, int theType, IABTListener theListener, int theAttributeIndex);

  /**  Add a listener for the appropriate events.
    * The listener is a class that implements the
    * hasChanged() method.
    */
    public void addListener(IABTUserSession theSession, int theType, IABTListener theListener, String theAttributeName);

  /**  Remove a listener.
    */
    public void removeListener(IABTUserSession theSession, IABTListener theListener, int theOrder);

  /**  Remove a listener.
    *  Removes a listener from receiving all notifications.
    */
    public void removeListeners(IABTUserSession theSession, IABTListener theListener);

  /**  Enquires object for its object model rule.
    *
    *  @returns The object model rule for this object.
    */
    public ABTRule getRule();

  /**  Returns this object's value as a boolean as defined by the
    *  IABTValue interface
    */
    public boolean booleanValue();

  /**  Compares this objects identity with that of the supplied object  E.g. object.compareTo(object) == 0.
    *
    *  @param theObject  The other object to be compared.
    *
    *  @returns <0 means less than, 0 means equal, >0 means greater than.
    */
    public int compareTo(Object theObject);


    /**
     * This is a separate identity from getRemoteID, which returns the server-assigned ABTRemoteID.
     */
    public ABTID getID();


    public IABTAttributeSet getProperties();


  /**  Notifies and deletes the references held on the given property.
    */
    public IABTValue notifyAndDeleteReferences(IABTUserSession theSession, IABTAttribute theOtherPredicate);

  /**  Notifies this object that a reference was added.
    */
    public ABTError notifyReferenceAdd(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTValue theValue, boolean theUpdateFlag, boolean theConstraintFlag);

  /**  Notifies this object that a reference was removed.
    */
    public ABTError notifyReferenceRemove(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTValue theValue, boolean theUpdateFlag);

  /**  Notifies this object that a referenced object was deleted.
    */
    public ABTError notifyReferenceDelete(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, boolean theUpdateFlag);

  /**  Notifies this object that a reference was cleared.
    */
    public ABTError notifyReferenceClear(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, boolean theUpdateFlag);

  /**  Notifies this object that a value of a referenced child was set.
    */
    public ABTError notifyReferenceChildSet(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTObject theInstance, IABTAttribute theProperty, IABTValue theValue, IABTValue theOldValue, boolean theUpdateFlag);

  /**  Notifies this object that a value of a referenced object was set.
    */
    public ABTError notifyReferenceSet(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTAttribute theProperty, IABTValue theValue, IABTValue theOldValue, boolean theUpdateFlag);

    public IABTValue findUniqueInSet(IABTUserSession theSession, String theProperty, IABTValue theValue);

    /**
     * These redeclare the addReference and removeReference methods of IABTReferenceSource, which
     * this interface extends. Each pair has identical parameter types, so they are one method, and
     * arguments bind by position in that order.
     */
    public void addReference(IABTUserSession theSession, IABTReferenceListener theReference, IABTAttribute theRecipientProperty, IABTAttribute theInstigatorProperty);

    public void removeReference(IABTUserSession theSession, IABTReferenceListener theReference, IABTAttribute theRecipientProperty);

    public void removeReference(IABTUserSession theSession, IABTReferenceListener theReference);

  /**  Sets the values of the given fields.
    */
    public IABTValue  setValues(IABTUserSession theSession, IABTAttributeSet theFields, ABTArray theValues, ABTHashtable theAttributes, boolean theUpdateFlag);

  /**  Sets the values of the given fields.
    */
    public IABTValue  setValues(IABTUserSession theSession, IABTAttributeSet theFields, ABTArray theValues, ABTHashtable theAttributes, boolean theUpdateFlag, boolean theOMCheckFlag);

  /**  Gets the values of the given fields.
    */
    public IABTValue getValues(IABTUserSession theSession, IABTAttributeSet theFields, ABTHashtable theHashtable);

  /**  Gets specified properties.  Virtual property assignments depend on the includeVirtuals flag.
    */
    public IABTValue getValues(IABTUserSession theSession, IABTAttributeSet theFields, ABTHashtable theHashtable, boolean theIncludeVirtuals);


  /**  Clone.
    */
    public ABTArray clone(IABTUserSession theSession);


    /**
     * These take no session, unlike getValue and setValue.
     */
    public ABTArray getDataArray();

    public void setDataArray(ABTArray theDataArray);

  /**  Sets row list values.
    */
    public IABTValue setRowValue(IABTUserSession theSession, IABTAttribute theAttribute, IABTValue theID, IABTValue theValue);

    public IABTValue setRowValue(IABTUserSession theSession, IABTAttribute theAttribute, IABTValue theID, IABTValue theValue, boolean theNotifyFlag);

    public IABTValue getRowValue(IABTUserSession theSession, IABTAttribute theAttributeSet);

    /**
     * This takes no session and returns nothing. Unlike the notifyReference methods, it cannot
     * report an ABTError back by return value.
     */
    public void instantiate(ABTRule theRule, ABTRemoteID theID, ABTRow theData);

  /**  Deletes the row of this object.
    */
    public IABTValue deleteRow(IABTUserSession theSession);

    public ABTArray getRowClone(IABTUserSession theSession);

  /**  Destroy an object.
    */
    public void destroy();

  /**  Undelete an object.
    */
    public void undelete(IABTUserSession theSession, ABTHashtable theHashtable);		

}
