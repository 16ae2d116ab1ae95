package com.calrevex.io.client;

import com.calrevex.idl.IABTProgressListener;

/**
 * The base of the helpers that do part of a client driver's work for it.
 */
public abstract class ABTClientHelper
{
	/**
	 * The driver this helper works for.
	 */
	protected final ABTClientDriver driver_;

	/**
	 * The listener told of this execution's progress, or null.
	 */
	protected final IABTProgressListener listener_;

	/**
	 * @param driver  the driver this helper works for
	 */
	public ABTClientHelper(ABTClientDriver driver)
	{
		this(driver, null);
	}

	/**
	 * @param driver    the driver this helper works for
	 * @param listener  the listener told of this execution's progress, or null
	 */
	public ABTClientHelper(ABTClientDriver driver, IABTProgressListener listener)
	{
		driver_ = driver;
		listener_ = listener;
	}
}
