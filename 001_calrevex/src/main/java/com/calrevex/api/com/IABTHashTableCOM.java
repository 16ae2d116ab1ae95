/*
 * Contract for a map from ABTVariantCOM keys to ABTVariantCOM values, with int and String key
 * shortcuts beside the variant-key get and put. It offers key and value membership tests,
 * enumerators over values and keys, size, isEmpty and clear, and a link to its object space.
 * IABTDriverCOM and IABTObjectCOM methods take it as parameters.
 */
package com.calrevex.api.com;

public interface IABTHashTableCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public ABTVariantCOM getItemByKey(ABTVariantCOM key);
	public ABTVariantCOM putItemByKey(ABTVariantCOM key, ABTVariantCOM item);
	public ABTVariantCOM getItemByInt(int key);
	public ABTVariantCOM putItemByInt(int key, ABTVariantCOM item);
	public ABTVariantCOM getItemByString(String key);
	public ABTVariantCOM putItemByString(String key, ABTVariantCOM item);
	public boolean containsValue(ABTVariantCOM value);
	public boolean containsKey(ABTVariantCOM key);
	public IABTEnumeratorCOM getElements();
	public boolean isEmpty();
	public IABTEnumeratorCOM getKeys();
	public int size();
	public IABTObjectSpaceCOM getObjectSpace();
	public void clear();
}
