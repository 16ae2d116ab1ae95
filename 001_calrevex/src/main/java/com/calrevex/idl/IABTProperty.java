/*
 * Describes one property of an object type: its name, caption, type code, reference type, default
 * value, flags, rule names and positions. Because it extends IABTPropertyType, every PROP_ type
 * code and PROP_K key constant can be reached through it.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTProperty extends IABTPropertyType, IABTValue
{
///////////////////////////////////////////////////////////////////////////

    public IABTHashTable getExtendedProperties ();

    public String getRuleName ();
    public String getFieldRuleName ();

    public boolean isSaveable ();
    public boolean isUpdatable ();
    public boolean isVisible ();
    public boolean isTransient ();
    public boolean isVirtual (); 

///////////////////////////////////////////////////////////////////////////

    public String getName ();
    public String getCaption ();
    
    public IABTValue setCaption (String toAssign);
    
    public int getType ();
    public String getReferenceType ();
    
    public IABTValue getDefaultValue ();
    public IABTValue setDefaultValue (IABTValue mvValue);
    public int getIndex ();
    public int getRowIndex ();

///////////////////////////////////////////////////////////////////////////

	public void setPropertyKeyByKey (IABTValue key, IABTValue val);
	public void setPropertyKeyByInt (int propertyKey, IABTValue propertyValue);
	public void setPropertyKeyByString (String propertyKey, IABTValue propertyValue);
	public IABTValue getPropertyKeyByKey (IABTValue key);
	public IABTValue getPropertyKeyByInt (int propKey);
	public IABTValue getPropertyKeyByString (String propKey);

} // IABTProperty

// -- EOF --
