/*
 * Contract for a named-property object inside an object space. Values are read and written by
 * property name, with forms that also take an IABTHashTableCOM of parameters, and in bulk through
 * setValues and getValues. Listeners register with int codes and a property name and are removed
 * per name or all at once. The object also reports its type, id, instance id and deleted state.
 */
package com.calrevex.api.com;

public interface IABTObjectCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public ABTVariantCOM setValue(String name, ABTVariantCOM value);
	public ABTVariantCOM getValue(String name);
	public ABTVariantCOM setWithParameters(String name, IABTHashTableCOM params, ABTVariantCOM value);
	public ABTVariantCOM getWithParameters(String name, IABTHashTableCOM params);
	public IABTPropertyCOM getProperty(String name);
	public IABTPropertySetCOM getProperties();
	public String getObjectType();
	public ABTVariantCOM getPropertyKey(String name, int idx);
	public ABTVariantCOM setValues(IABTHashTableCOM params);
	public IABTArrayCOM getValues(IABTArrayCOM indices);
	public void addListener(int codes, IABTListenerCOM listener, String name);
	public void removeListener(IABTListenerCOM listener, String name);
	public void removeListeners(IABTListenerCOM listener);
	public ABTVariantCOM Delete();
	public IABTObjectSpaceCOM getObjectSpace();
	public IABTLocalIDCOM getID();
	public int getInstanceID();
	public boolean isDeleted();
	public ABTVariantCOM isEmpty(String name);
	public ABTVariantCOM findUniqueInSet(String name, ABTVariantCOM value);
	/**
	 * These two address a property by int index instead of by name, each with a parameter table.
	 */
	public ABTVariantCOM getValueByIndex(int index, IABTHashTableCOM params);
	public Object getObjectReference(int index, IABTHashTableCOM params);
}
