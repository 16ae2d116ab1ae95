package com.calrevex.io.client;

import com.calrevex.idl.IABTProgressListener;

/**
 *  @stereotype helper
 */
public abstract class ABTFileHelper extends ABTClientHelper
{
/** Constructor for the given driver
 */
public ABTFileHelper(ABTFileDriver newDriver)
{
	// Only an ABTFileDriver is accepted, so every file helper always runs against a file driver.
	super(newDriver);
}
/** Constructor with progress listener for this execution
 */
public ABTFileHelper(ABTFileDriver newDriver, IABTProgressListener newListener)
{
	super(newDriver, newListener);
}
}
