package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTValue;

/**
 * The extended property list of the older object model: keys 0 and up in posData, keys -1 and
 * down in negData. It only holds data; ABTExtendedAttributeList(ABTExtendedPropertyList) converts
 * it.
 */
public class ABTExtendedPropertyList extends ABTValue
{
	static final long serialVersionUID = 1L;

	ABTArray posData;
	ABTArray negData;
}
