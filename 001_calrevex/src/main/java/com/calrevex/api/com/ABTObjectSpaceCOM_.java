/*
 * Declares a Java type whose operations all run in native code, so each call passes from Java
 * straight to a native implementation with no Java logic in between. Operations take a class name
 * and return ABTVariantCOM wrappers when creating or finding objects, while schema changes,
 * transactions, sessions and settings return IABTErrorCOM values. Factory methods hand out the
 * arrays, hash tables, remote IDs and patterns that other calls take as arguments. The class is
 * abstract, so it is used only through a subclass.
 */
package com.calrevex.api.com;

abstract public class ABTObjectSpaceCOM_ implements IABTObjectSpaceCOM, IBaseJava {
    //--------- ABTObjectSpaceCOM ----------//

    native public String ToString();

    native public int getHashCode();

    native public boolean EqualTo(Object other);

    native public Object getClassInfo();

    native public Object getObject();

    native public void setObject(Object o);

    native public boolean isABTError();

    native public boolean isABTEmpty();

    native public IABTPropertySetCOM getProperties(String classname);

    native public ABTVariantCOM createNewObjectSet(String classname);

    native public ABTVariantCOM createNewObject(String classname, IABTHashTableCOM ht);

    native public ABTVariantCOM createObject(String classname, IABTRemoteIDCOM remoteid, IABTHashTableCOM ht);

    native public ABTVariantCOM findObject(String classname, String name);

    native public ABTVariantCOM findObjectByID(String classname, IABTLocalIDCOM id);

    native public ABTVariantCOM findObjectByRemoteID(String classname, IABTRemoteIDCOM id);

    native public ABTVariantCOM findObjectByProperty(String classname, String propname, ABTVariantCOM value);

    native public ABTVariantCOM findObjectByPropertyIndex(String classname, int index, ABTVariantCOM value);

    native public ABTVariantCOM findObjectByUniqueID(String classname, String id);

    /**
     * All eleven arguments are passed by position, so the four boolean flags must stay in the
     * order indexed, unique, required, read-only; the outcome comes back as an error object.
     */
    native public IABTErrorCOM addProperty(String classname, String propertyName, String dataType, int length, boolean isIndexed,
                                           boolean isUnique, boolean isRequired, boolean isReadOnly, String caption, String selectCriteria,
                                           ABTVariantCOM defaultValue);

    native public void addListener(IABTListenerCOM listener, IABTObjectCOM obj, int type);

    native public void removeListener(IABTListenerCOM listener, IABTObjectCOM obj, int type);

    native public void removeListenedTo(IABTObjectCOM object);

    native public IABTErrorCOM startTransaction();

    native public IABTErrorCOM commitTransaction();

    native public IABTErrorCOM rollbackTransaction();

    native public IABTErrorCOM startSession(IABTHashTableCOM args);

    native public IABTErrorCOM endSession();

    native public String getRulebase();

    native public void doGarbageCollection();

    native public IABTArrayCOM newABTArray();

    native public IABTSortedArrayCOM newABTSortedArray();

    native public IABTHashTableCOM newABTHashTable();

    native public IABTDriverCOM newABTDriver(String driverFileName, IABTHashTableCOM table);

    native public IABTErrorCOM saveDataModel(String filename);

    native public IABTErrorCOM setLocale(int localeID);

    native public String getLocale();

    native public String getRuleFileLocation();

    native public IABTErrorCOM setRuleFileLocation(String location);

    native public IABTRemoteIDCOM newABTRemoteID(String remoteID);

    native public String getUniqueId();

    native public String getRuleBaseZipFileName();

    native public void setRuleBaseZipFileName(String fileName);

    /**
     * Both pattern factories take a class name, with the page data as an array here and as a hash
     * table in newABTPattern3; they use distinct names instead of overloading.
     */
    native public IABTPatternCOM newABTPattern(String className, IABTArrayCOM byPageArray);

    native public IABTPatternCOM newABTPattern3(String className, IABTHashTableCOM hashTable);

    native public ABTVariantCOM executeFunction(String objectName, String functionName, IABTHashTableCOM value);

    native public Object newAPIWrappedObject(String className);
}
