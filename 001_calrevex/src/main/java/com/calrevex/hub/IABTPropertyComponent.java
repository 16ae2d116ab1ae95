package com.calrevex.hub;

/**
 * This declares the same two hash methods as IABTAttributeComponent but is a separate type, so
 * implementing one does not make a class an instance of the other.
 */
public interface IABTPropertyComponent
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
