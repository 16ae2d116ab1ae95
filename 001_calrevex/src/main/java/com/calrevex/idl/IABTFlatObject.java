/*
 * Read-only view of an object giving its type, remote ID, UID and string form.
 */
package com.calrevex.idl;

import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.IABTValue;

public interface IABTFlatObject extends IABTValue
{
	public String getObjectType();
	public ABTRemoteID getRemoteID();
	public String getUID();
	public String toString();
}
