/*
 * Key-value table tied to an object space. Entries are stored and looked up by value key, int or
 * String, and can be enumerated by key or by element.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTHashTable extends IABTValue
{

	IABTEnumerator getElements();
	IABTEnumerator getKeys();
	boolean containsKey(IABTValue key);
	boolean isEmpty();
	int size();
	void clear();
	IABTValue remove(IABTValue key);
	IABTValue getItemByKey(IABTValue key);
	IABTValue getItemByInt(int key);
	IABTValue getItemByString(String key);
	IABTValue putItemByKey(IABTValue key, IABTValue value);
	IABTValue putItemByInt(int key, IABTValue value);
	IABTValue putItemByString(String key, IABTValue value);
	IABTObjectSpace getObjectSpace();
}
