package com.calrevex.hub;

import com.calrevex.core.ABTValue;

/**
 * For the use of binary serialization to contain references to an object who's
 * complete object data is included by itself in a separate operation. Must always
 * contain a UniqueID of another object. Holds the ID of an object. A "lightweight" ID.
 */
class ABTObjectRef extends ABTValue	{
	/**
	 * Only the ID is kept, and nothing checks it for null, so getUID returns whatever the
	 * constructor was given.
	 */
	private String uid = null;
	static final long serialVersionUID = 4442971024624111223L;

	/**
	 * Only constructor. Set uid to non-null or there is no point.
	 */
	ABTObjectRef(String s)
		{
		uid = s;
		}
	String getUID()
		{
		return uid;
		}
	}
