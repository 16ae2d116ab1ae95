package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 Manages a set of objects of one object type within BT.Hub.
 */

/*
   Every call names the acting session. This is the hub side of idl.IABTObjectSet, which takes
   no session; keep the two apart.
*/
public interface IABTObjectSet extends IABTValue
{
  /**  Returns the object type (the rule name) of the members.
    */
    public String getObjectSetType();

  /**  Returns the number of members.
    */
    public int size(IABTUserSession theSession);

    public boolean isEmpty(IABTUserSession theSession);

  /**  Returns the member at an index, or an ABTError when the index is out of bounds.
    */
    public IABTValue at(IABTUserSession theSession, int theIndex);

    public Enumeration elements(IABTUserSession theSession);

    public boolean contains(IABTUserSession theSession, IABTValue theObject);

  /**  Adds an object to the set; null, or an ABTError to refuse.
    */
    public IABTValue add(IABTUserSession theSession, IABTValue theObject);

  /**  Removes an object from the set; null, or an ABTError when it is not a member.
    */
    public IABTValue remove(IABTUserSession theSession, IABTValue theObject);

    public IABTValue clear(IABTUserSession theSession);

  /**  Creates an object of the member type and adds it.
    *  @return the new object, or an ABTError
    */
    public IABTValue addNew(IABTUserSession theSession);

  /**  Removes the member at an index; null, or an ABTError.
    */
    public IABTValue removeAt(IABTUserSession theSession, int theIndex);

    public boolean isDeleted(IABTUserSession theSession, int theIndex);

  /**  Returns the remote ids of the members that were deleted.
    */
    public ABTArray getDeletedData(IABTUserSession theSession);

  /**  Returns a new, empty sort order on the member type, for getSortedElements.
    */
    public ABTSortOrderDefinition getSortOrder(IABTUserSession theSession);

  /**  Enumerates the members in the given order (in set order when it is null).
    */
    public Enumeration getSortedElements(IABTUserSession theSession, ABTSortOrderDefinition theOrder);

  /**  Returns the object set of the members that match a where clause.
    */
    public IABTValue select(IABTUserSession theSession, String theWhereClause);

  /**  Sets the values of the table, by name, on each member.
    */
    public IABTValue setValues(IABTUserSession theSession, ABTHashtable theValues);

  /**  Gets the values of the given fields of each member: an ABTArray with one ABTArray per
    *  member, as IABTObject.getValues returns it.
    */
    public IABTValue getValues(IABTUserSession theSession, IABTAttributeSet theFields, ABTHashtable theHashtable, boolean theIncludeVirtuals);

  /**  Sets the given fields of each member: theValues holds one ABTArray per member, in member
    *  order.
    */
    public IABTValue setValues(IABTUserSession theSession, IABTAttributeSet theFields, ABTArray theValues, ABTHashtable theHashtable, boolean theUpdateFlag);
}
