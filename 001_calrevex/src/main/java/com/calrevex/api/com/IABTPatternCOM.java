/*
 * Declares a named pattern that reads values from one object or a whole object set and writes
 * values back, with getLastError exposing an error. getNames and getIndex map between names and
 * positions.
 */
package com.calrevex.api.com;

public interface IABTPatternCOM extends IBaseJava
{
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	IABTErrorCOM getLastError();
	ABTVariantCOM getNames();
	int getIndex(String name);
	ABTVariantCOM getValue(IABTObjectCOM object, IABTHashTableCOM args, boolean ignoreValueList);
	ABTVariantCOM getValues(IABTObjectSetCOM objectSet, IABTHashTableCOM args, boolean ignoreValueList);
	/**
	 * Writes take the new values as an IABTArrayCOM; as with the reads, the singular form targets
	 * one IABTObjectCOM and the plural form an IABTObjectSetCOM.
	 */
	ABTVariantCOM setValue(IABTObjectCOM obj, IABTArrayCOM values, IABTHashTableCOM args, boolean ignoreValueList);
	ABTVariantCOM setValues(IABTObjectSetCOM objectSet, IABTArrayCOM values, IABTHashTableCOM args, boolean ignoreValueList);
}
