package com.calrevex.hub;

import com.calrevex.core.ABTArray;

/**
 * The property set of the older object model: an array of ABTProperty in index order. It is kept
 * so that old streams can be read and converted (see ABTAttributeSet(ABTPropertySet)).
 */
public class ABTPropertySet extends ABTArray
{
	static final long serialVersionUID = 1L;

	int nonVirtualCount;
	ABTPropertySet parentSet;
	transient ABTRule parentRule;

	/**
	 * @return the index of the property of that name, or -1
	 */
	public int indexForName(String name)
	{
		for (int i = 0; i < size(); i++)
		{
			ABTProperty prop = (ABTProperty) at(i);
			if (prop != null && prop.getName().equals(name))
				return i;
		}
		return -1;
	}

	public int countNonVirtualProperties()
	{
		return nonVirtualCount;
	}

	/**
	 * @return the name of the property at that index, or null
	 */
	public String nameForIndex(int index)
	{
		if (index < 0 || index >= size() || at(index) == null)
			return null;
		return ((ABTProperty) at(index)).getName();
	}
}
