package com.calrevex.core;

/**
 * An id that names one object space or session. Its text is the id.
 */
public class ABTUniqueID extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private String id_;

	public ABTUniqueID(String id)
	{
		id_ = id;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTUniqueID))
			return false;
		String other = ((ABTUniqueID) obj).id_;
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
