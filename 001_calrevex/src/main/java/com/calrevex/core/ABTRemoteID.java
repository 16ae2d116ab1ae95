package com.calrevex.core;

/**
 * The id an object has in the repository it comes from. Its text is the id.
 */
public class ABTRemoteID extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private String id_;

	/**
	 * Makes an id with the empty text, for subclasses.
	 */
	public ABTRemoteID()
	{
		this("");
	}

	public ABTRemoteID(String id)
	{
		id_ = id;
	}

	public String getUniqueId()
	{
		return id_;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTRemoteID))
			return false;
		String other = ((ABTRemoteID) obj).id_;
		return id_ == null ? other == null : id_.equals(other);
	}

	public int hashCode()
	{
		return id_ == null ? 0 : id_.hashCode();
	}

	public String toString()
	{
		return id_;
	}
}
