/*
 * Single entry point that builds an object from the collected attributes under a given parent.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.core.ABTException;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;

/**
 * MSProject populator interface
 *
 *
 */

public interface IPopulator
{
	public IABTValue populate( IABTObject object ) throws ABTException;
}
