package com.calrevex.hub;

import com.calrevex.core.ABTValue;

import java.io.Serializable;

/**
 * The base of the hub values that may be handed across a session boundary: attributes, attribute
 * sets and the client shims. It adds nothing to ABTValue but Cloneable, so that the public clone
 * it inherits makes a shallow copy.
 */
public class ABTRemote extends ABTValue implements Serializable, Cloneable
{
	static final long serialVersionUID = 1L;

	public ABTRemote()
	{
		super();
	}
}
