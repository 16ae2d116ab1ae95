/*
 * Declares the COM-facing contract for an object space. It creates object sets and objects, and
 * finds them by name, local ID, remote ID, unique ID or a property value given by name or index.
 * It also defines properties, registers listeners, runs transactions and sessions, and builds
 * collection, driver, remote-ID and pattern wrappers. Lookups and creators return an
 * ABTVariantCOM, while addProperty, the transaction and session calls, saveDataModel, setLocale
 * and setRuleFileLocation return an IABTErrorCOM. The IBaseJava identity and error/empty queries
 * come along through inheritance.
 */
package com.calrevex.api.com;

public interface IABTObjectSpaceCOM extends IBaseJava
{
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	IABTPropertySetCOM getProperties(String name);
	ABTVariantCOM createNewObjectSet(String shortName);
	/**
	 * createNewObject takes an object-set name and a context table, while createObject adds an
	 * IABTRemoteIDCOM so the new object carries a remote identity.
	 */
	ABTVariantCOM createNewObject(String objectSetName, IABTHashTableCOM context);
	ABTVariantCOM createObject(String objectSetName, IABTRemoteIDCOM remoteID, IABTHashTableCOM context);
	ABTVariantCOM findObject(String setName, String objectName);
	ABTVariantCOM findObjectByID(String setName, IABTLocalIDCOM localID);
	ABTVariantCOM findObjectByRemoteID(String shortName, IABTRemoteIDCOM id);
	ABTVariantCOM findObjectByProperty(String objectSetName, String propertyName, ABTVariantCOM value);
	ABTVariantCOM findObjectByPropertyIndex(String objectSetName, int propertyIndex, ABTVariantCOM value);
	ABTVariantCOM findObjectByUniqueID(String objectSetName, String uniqueID);
	IABTErrorCOM addProperty(String objectSetName, String propertyName, String caption, int propertyType, boolean isUpdatable, boolean isVisible, boolean isTransient, boolean isVirtual, String rule, String referenceName, ABTVariantCOM defaultValue);
	void addListener(IABTListenerCOM listener, IABTObjectCOM interestingObject, int EventMask);
	void removeListener(IABTListenerCOM listener, IABTObjectCOM object, int eventMask);
	void removeListenedTo(IABTObjectCOM object);
	/**
	 * The three transaction calls and the two session calls each report their outcome as an
	 * IABTErrorCOM.
	 */
	IABTErrorCOM startTransaction();
	IABTErrorCOM commitTransaction();
	IABTErrorCOM rollbackTransaction();
	IABTErrorCOM startSession(IABTHashTableCOM context);
	IABTErrorCOM endSession();
	String getRulebase();
	void doGarbageCollection();
	IABTArrayCOM newABTArray();
	IABTSortedArrayCOM newABTSortedArray();
	IABTHashTableCOM newABTHashTable();
	IABTDriverCOM newABTDriver(String driverName, IABTHashTableCOM context);
	IABTErrorCOM saveDataModel(String modelBuilderName);
	/**
	 * The locale is set with an int ID, but getLocale reads it back as a String.
	 */
	IABTErrorCOM setLocale(int localeID);
	String getLocale();
	String getRuleFileLocation();
	IABTErrorCOM setRuleFileLocation(String ruleFileLocation);
	IABTRemoteIDCOM newABTRemoteID(String remoteID);
	String getUniqueId();
	String getRuleBaseZipFileName();
	void setRuleBaseZipFileName(String zipFileName);
	IABTPatternCOM newABTPattern(String name, IABTArrayCOM arg);
	/**
	 * Same pattern factory as newABTPattern, with the arguments passed as a keyed IABTHashTableCOM
	 * instead of a positional IABTArrayCOM.
	 */
	IABTPatternCOM newABTPattern3(String name, IABTHashTableCOM arg);
	ABTVariantCOM executeFunction(String name, String function, IABTHashTableCOM arg);
	Object newAPIWrappedObject(String objectName);
}
