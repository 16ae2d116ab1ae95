/*
 * Declares a property definition: name, caption, type, reference type, default value, index, rule
 * names and the updatable, visible, transient and virtual flags. These match the arguments of
 * IABTObjectSpaceCOM.addProperty. Besides setObject, setCaption is the only setter for the core
 * definition; other values are stored through the keyed accessors.
 */
package com.calrevex.api.com;

public interface IABTPropertyCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public IABTHashTableCOM getExtendedProperties();
	public String getRuleName();
	public String getFieldRuleName();
	public boolean isUpdatable();
	public boolean isVisible();
	public boolean isTransient();
	public boolean isVirtual();
	public String getName();
	public String getCaption();
	public ABTVariantCOM setCaption(String caption);
	public int getType();
	public String getReferenceType();
	public ABTVariantCOM getDefaultValue();
	public int getIndex();
	/**
	 * Keyed values can be stored under a variant, int or String key, and each setter has a
	 * matching getter below that takes the same key type.
	 */
	public void setPropertyKeyByKey(ABTVariantCOM key, ABTVariantCOM value);
	public void setPropertyKeyByInt(int key, ABTVariantCOM value);
	public void setPropertyKeyByString(String key, ABTVariantCOM value);
	public ABTVariantCOM getPropertyKeyByKey(ABTVariantCOM key);
	public ABTVariantCOM getPropertyKeyByInt(int key);
	public ABTVariantCOM getPropertyKeyByString(String key);
}
