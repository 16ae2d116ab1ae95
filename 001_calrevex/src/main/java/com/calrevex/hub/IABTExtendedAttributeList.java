package com.calrevex.hub;

import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 Provides a list of properties that are made available to <code>IABTObject</code>, <code>IABTObjectSet</code>,
 <code>IABTAttribute</code>, and <code>IABTAttributeSet</code>.
 */

 /*
    Users are not required to implement this interface, but many elements of BT.Hub
    will have this _strict_ relationship if you subclass them.

 */

public interface IABTExtendedAttributeList extends IABTValue
{
  /**  Computes what should be a unique hash value across all known platforms.
    */
    public int hashCode();

  /**  Computes a _soft_ hash value that can be used to find like attribute lists across
    *  all known platforms.
    */
    public int softHashCode();

  /**  Computes a _hard_ hash value that can be used to find equal attribute lists across
    *  all known platforms.
    */
    public int hardHashCode();

    /**
     * This redeclares Object.finalize as public with no throws clause. Every implementing class
     * must therefore override it as public without checked exceptions, because the inherited
     * protected Object.finalize cannot satisfy it. A direct call does not stop the garbage
     * collector from running it again later, so it may run twice.
     */
    public void finalize();

  /**  Does the greatest amount of work possible to make the attribute list as light as
    *  possible.
    */
    public IABTValue eval();

  /**  Generates a displayable version of the data stored in the
    *  attribute list.  Do not modify or parse the contents of this string.  It is for
    *  user display purposes only.
    */
    public String toString();

  /**  Clears out the list.
    */
    public void clear();

  /**  Gets the maximum attribute key value.
    */
    public int getMaxKey();

  /**  Gets the minimum attribute key value.
    */
    public int getMinKey();

  /**  Removes the named attribute from the list.  A noop if the named attribute doesn't exist.
    *
    *
    *  @param theKey  The key to be removed.
    *  @returns  The removed attribute.
    */
    public IABTValue remove(IABTValue theKey);

  /**  Adds a new attribute into the attribute list.  The type of the key defines the real
    *  attribute list data type; therefore, it automatically extends the current size of the
    *  attribute list data type.
    *
    *
    *  @param theKey  The key to be added.
    *  @param theValue  The value to be added.
    *  @returns  The added attribute.
    */
    public IABTValue add(IABTValue theKey, IABTValue theValue);

  /**  Adds a new attribute into the attribute list.  The type of the key defines the real
    *  attribute list data type; therefore, it automatically extends the current size of the
    *  attribute list data type.
    *
    *
    *  @param theKey  The key to be added.
    *  @param theValue  The value to be added.
    *  @returns  The added attribute.
    */
    public IABTValue add(int theKey, boolean theValue);

  /**  Adds a new attribute into the attribute list.  The type of the key defines the real
    *  attribute list data type; therefore, it automatically extends the current size of the
    *  attribute list data type.
    *
    *
    *  @param theKey  The key to be added as an int.
    *  @param theValue  The value to be added.
    *  @returns  The added attribute.
    */
    public IABTValue add(int theKey, IABTValue theValue);

  /**  Adds a new attribute into the attribute list.  The type of the key defines the real
    *  attribute list data type; therefore, it automatically extends the current size of the
    *  attribute list data type.
    *
    *
    *  @param theKey  The key to be added as a String.
    *  @param theValue  The value to be added.
    *  @returns  The added attribute.
    */
    public IABTValue add(String theKey, IABTValue theValue);

  /**  Determines whether or not the supplied value is contained in the
    *  attribute list.
    */
    public boolean containsValue(IABTValue theValue);

  /**  Determines whether or not the named key is contained in the
    *  attribute list.
    */
    public boolean containsKey(IABTValue theKey);

  /**  Determines whether or not the numbered key is contained in the
    *  attribute list.
    */
    public boolean containsKey(int theKey);

  /**  Determines whether or not the attribute list is empty.
    */
    public boolean isEmpty();

  /**  Gets the number of values in the list.
    */
    public int size();

  /**  Generates the list of values contained in the
    *  attribute list.
    */
    public Enumeration elements();

  /**  Generates the list of keys contained in the
    *  attribute list.
    */
    public Enumeration keys();

  /**  Returns the value of the numbered key contained in the
    *  attribute list.
    */
    public IABTValue get(int theKey);

  /**  Returns the value of the named key contained in the
    *  attribute list.
    */
    public IABTValue get(IABTValue theKey);

  /**  Returns the value of the named key contained in the
    *  attribute list.
    */
    public IABTValue get(String theKey);
}
