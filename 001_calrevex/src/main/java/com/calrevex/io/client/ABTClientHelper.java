package com.calrevex.io.client;

import com.calrevex.idl.IABTProgressListener;

/**
 * The base of the helpers that do part of a client driver's work for it. Nothing in the tree
 * reads the driver or the listener back, so they are not kept.
 */
public abstract class ABTClientHelper
{
	/**
	 * @param driver  the driver this helper works for
	 */
	public ABTClientHelper(ABTClientDriver driver)
	{
	}

	/**
	 * @param driver    the driver this helper works for
	 * @param listener  the listener told of this execution's progress, or null
	 */
	public ABTClientHelper(ABTClientDriver driver, IABTProgressListener listener)
	{
	}
}
