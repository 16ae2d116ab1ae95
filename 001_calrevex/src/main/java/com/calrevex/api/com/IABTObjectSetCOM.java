/*
 * Contract for a collection of IABTObjectCOM items inside an object space. It offers indexed and
 * enumerated access, optionally ordered by a sort order definition, plus front and back, add,
 * addNew, removal, clear and a text select. Bulk setValues and getValues act across the set.
 */
package com.calrevex.api.com;

public interface IABTObjectSetCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public Object getItem(int index);
	public int getCount();
	public Object at(int index);
	public int size();
	public IABTEnumeratorCOM getElements();
	public IABTEnumeratorCOM getSortedElements(IABTSortOrderDefinitionCOM order);
	public IABTArrayCOM getDeletedData();
	public ABTVariantCOM getFront();
	public ABTVariantCOM getBack();
	public IABTSortOrderDefinitionCOM getSortOrder();
	public IABTPropertySetCOM getProperties();
	public ABTVariantCOM add(IABTObjectCOM obj);
	public ABTVariantCOM addNew();
	public void clear();
	public ABTVariantCOM removeAt(int idx);
	public ABTVariantCOM remove(IABTObjectCOM obj);
	public boolean checkIndex(int idx);
	public boolean contains(IABTObjectCOM obj);
	public ABTVariantCOM select(String text);
	public String getObjectType();
	public IABTObjectSpaceCOM getObjectSpace();
	public boolean isEmpty();
	public ABTVariantCOM setValues(IABTHashTableCOM params);
	/**
	 * Takes a property set, an array of objects, parameters and a boolean flag, a wider input than
	 * the single hash table setValues accepts.
	 */
	public ABTVariantCOM setValues2(IABTPropertySetCOM props, IABTArrayCOM objs, IABTHashTableCOM params, boolean mgr);
	public ABTVariantCOM getValues(IABTPropertySetCOM props, IABTHashTableCOM params, boolean remote);
}
