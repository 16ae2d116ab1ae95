/*
 * An ordered set of IABTProperty entries addressed both by name and by integer index, with
 * indexForName and nameForIndex converting between the two and separate counts of all and of
 * non-virtual properties.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTPropertySet extends IABTValue 
{
///////////////////////////////////////////////////////////////////////////

	public IABTPropertySet saveableProperties (String propName);
    public int indexForName (String propName);
    public int countNonVirtualProperties ();
    public int countProperties ();
    public String nameForIndex (int propIdx);
    public IABTProperty getPropertybyName (String propertyName);
    public IABTProperty getPropertybyIndex (int propertyIndex);
    public IABTEnumerator getElements ();
	public boolean isOldStyle ();
	public IABTPropertySet makeNewStyle ();

} // IABTPropertySet

// -- EOF --
