/*
 * Indexed list of values tied to an object space, with enumeration, positional get and put, add,
 * clear, and removal by index or by value.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTArray extends IABTValue
{

	IABTEnumerator getElements();
	IABTValue get(int index);
	void put(int index, IABTValue value);
	void clear();
	IABTValue add(IABTValue value);
	IABTValue removeAt(int index);
	int remove(IABTValue value);
	int size();
	boolean isEmpty();
	boolean contains(IABTValue value);
	IABTObjectSpace getObjectSpace();
}
