package com.calrevex.hub;

import com.calrevex.core.ABTArray;

/**
 * Stands for an object set in an ABTFlatObject: the unique ids of the members, in member order,
 * with the member type and the set's deleted data.
 */
class ABTObjectSetRef extends ABTArray
{
	static final long serialVersionUID = 1L;

	private String type_;
	private ABTArray deletedData_;

	/**
	 * Makes room for one id per member; the caller puts them in.
	 */
	ABTObjectSetRef(IABTUserSession session, IABTObjectSet set)
	{
		type_ = set.getObjectSetType();
		deletedData_ = set.getDeletedData(session);
		setSize(set.size(session));
	}

	String getType()
	{
		return type_;
	}

	ABTArray getDeletedData()
	{
		return deletedData_;
	}
}
