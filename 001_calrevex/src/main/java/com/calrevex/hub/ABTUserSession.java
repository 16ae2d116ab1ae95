package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.ABTValue;

import java.util.Locale;
import java.util.UUID;

/**
 * A session of an object space, made by ABTObjectSpace.startSession.
 * <p>
 * Transactions nest: each level keeps the list of rows changed at that level (see ABTRow). A
 * rollback restores those rows and drops the level; a commit hands them to the level below, and a
 * commit of the last level keeps the changes for good. Callers that share a session between
 * threads synchronize on it.
 */
public class ABTUserSession extends ABTValue implements IABTUserSession
{
	static final long serialVersionUID = 1L;

	private transient ABTObjectSpace space_;
	private ABTUniqueID uniqueID_ = new ABTUniqueID(UUID.randomUUID().toString());
	private String user_ = errorMessages.DEFAULT_USERNAME.getMessage(Locale.getDefault());
	/**
	 * One ABTArray of changed rows per open level; the last is the current level.
	 */
	private transient ABTArray levels_ = new ABTArray();
	private transient ABTArray driverModes_ = new ABTArray();

	ABTUserSession(ABTObjectSpace space)
	{
		space_ = space;
	}

	ABTObjectSpace getObjectSpace()
	{
		return space_;
	}

	/**
	 * Lists a row as changed at the current level.
	 */
	void enlist(IABTTransactionInstance row)
	{
		((ABTArray) levels_.back()).add(row);
	}

	public ABTUniqueID getUniqueID()
	{
		return uniqueID_;
	}

	public int getTransactionLevel()
	{
		return levels_.size();
	}

	public ABTError startTransaction()
	{
		levels_.add(new ABTArray());
		return null;
	}

	public ABTError rollbackTransaction()
	{
		return endTransaction(false);
	}

	public ABTError rollbackAll()
	{
		while (!levels_.isEmpty())
			rollbackTransaction();
		return null;
	}

	public ABTError commitTransaction()
	{
		return endTransaction(true);
	}

	public ABTError commitAll()
	{
		while (!levels_.isEmpty())
			commitTransaction();
		return null;
	}

	/**
	 * Drops the current level, and commits or rolls back each row changed at it.
	 */
	private ABTError endTransaction(boolean commit)
	{
		if (levels_.isEmpty())
			return new ABTErrorHub(commit ? "ABTUserSession.commitTransaction" : "ABTUserSession.rollbackTransaction", errorMessages.ERR_44, null);
		ABTArray rows = (ABTArray) levels_.remove(levels_.size() - 1);
		for (int i = 0; i < rows.size(); i++)
		{
			if (commit)
				((IABTTransactionInstance) rows.at(i)).commit(this);
			else
				((IABTTransactionInstance) rows.at(i)).rollback(this);
		}
		// A restored row may bring a deleted object back.
		if (!commit)
			space_.membershipChanged();
		return null;
	}

	public String getUser()
	{
		return user_;
	}

	public void setUser(String userName)
	{
		user_ = userName;
	}

	public ABTString getABTUser()
	{
		return new ABTString(user_);
	}

	public void setABTUser(ABTString abtUserName)
	{
		user_ = abtUserName == null ? null : abtUserName.stringValue();
	}

	public boolean isDefaultUserName()
	{
		return errorMessages.DEFAULT_USERNAME.getMessage(Locale.getDefault()).equals(user_);
	}

	public boolean isDriverMode()
	{
		return !driverModes_.isEmpty() && ((Boolean) driverModes_.back()).booleanValue();
	}

	public void pushDriverMode(boolean driverMode)
	{
		driverModes_.add(Boolean.valueOf(driverMode));
	}

	public void popDriverMode()
	{
		if (!driverModes_.isEmpty())
			driverModes_.remove(driverModes_.size() - 1);
	}

	/**
	 * Sessions order by their unique ids.
	 */
	public int compareTo(Object obj)
	{
		if (obj instanceof ABTUserSession)
			return uniqueID_.toString().compareTo(((ABTUserSession) obj).uniqueID_.toString());
		return super.compareTo(obj);
	}

	public String toString()
	{
		return "ABTUserSession " + uniqueID_ + " (" + user_ + ")";
	}
}
