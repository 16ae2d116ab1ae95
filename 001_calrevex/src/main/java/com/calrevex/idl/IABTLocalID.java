package com.calrevex.idl;

import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.IABTValue;

/*
A local integer id of an object, which can be mapped to a RemoteID.
*/
public interface IABTLocalID extends IABTValue
{
	IABTValue setRemote(ABTRemoteID remoteID);
	int getLocal();
	IABTValue getRemote();
	String getUniqueId();

	/**
	 * Overloads rather than overrides Object.equals; hash-based collections still call
	 * equals(Object).
	 */
	boolean equals(IABTLocalID id);
	int compareTo(IABTLocalID id);
}
