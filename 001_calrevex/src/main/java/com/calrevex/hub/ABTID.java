package com.calrevex.hub;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;

import java.io.Serializable;

/**
 * The local identity of an object within its object space: a number the space hands out once.
 * It stays with the object for its whole life, unlike the remote id, which a driver may change.
 */
public class ABTID extends ABTValue implements Serializable
{
	static final long serialVersionUID = 1L;

	private transient ABTObjectSpace space_;
	private int local_;

	ABTID(ABTObjectSpace space, int local)
	{
		space_ = space;
		local_ = local;
	}

	public int getLocal()
	{
		return local_;
	}

	/**
	 * @return the remote id of the object, or an ABTError when no object of the space has this id
	 */
	public IABTValue getRemote(IABTUserSession session)
	{
		ABTObject obj = space_ == null ? null : space_.objectFor(this);
		if (obj == null)
			return new ABTErrorHub("ABTID.getRemote", errorMessages.ERR_13, this);
		return obj.getRemoteID(session);
	}

	/**
	 * @return the unique id text of the remote id, or null when no object of the space has this id
	 */
	public String getUniqueId(IABTUserSession session)
	{
		IABTValue rid = getRemote(session);
		if (rid instanceof ABTRemoteID)
			return ((ABTRemoteID) rid).getUniqueId();
		return null;
	}

	/**
	 * Gives the object a new remote id.
	 * @return null, or an ABTError
	 */
	public IABTValue setRemote(IABTUserSession session, ABTRemoteID remoteID)
	{
		ABTObject obj = space_ == null ? null : space_.objectFor(this);
		if (obj == null)
			return new ABTErrorHub("ABTID.setRemote", errorMessages.ERR_13, this);
		return obj.setRemoteID(session, remoteID);
	}

	public int compareTo(ABTID other)
	{
		if (other == null)
			return 1;
		return local_ < other.local_ ? -1 : (local_ == other.local_ ? 0 : 1);
	}

	public int compareTo(Object obj)
	{
		if (obj instanceof ABTID)
			return compareTo((ABTID) obj);
		return super.compareTo(obj);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTID && ((ABTID) obj).local_ == local_;
	}

	public int hashCode()
	{
		return local_;
	}

	public String toString()
	{
		return Integer.toString(local_);
	}
}
