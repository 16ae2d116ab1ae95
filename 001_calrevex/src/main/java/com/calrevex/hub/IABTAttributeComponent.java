package com.calrevex.hub;

/**
 Base interface for all predicate components of BT.Hub.
 */

 /*
    Users are not required to implement this interface, but many elements of BT.Hub
    will have this _strict_ relationship if you subclass them.

 */

public interface IABTAttributeComponent
{
  /**  Performs a hard hash calculation.  The hard hash includes all of the attributes of an object
    *  that can remotely unique the object.  IE:  name, schedule, purchase date.  This hash acts as the
    *  object ID.  This hash must always return the same hash code for the same objects across all platforms.
    */
    public int hardHashCode();

  /**  Performs a soft hash calculation.  The soft hash works to find object which are similar, but
     *  not necessarily equal.  IE:  Date, Name.
     */
    public int softHashCode();
}
