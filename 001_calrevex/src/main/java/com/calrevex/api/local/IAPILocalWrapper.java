/*
 * A value wrapper that must be bound to a session object through initialize.
 */
package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.IABTValue;

interface IAPILocalWrapper extends IABTValue
{
	public void initialize(ABTSessionObject session);
}
