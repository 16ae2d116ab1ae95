package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTValue;

/**
 * The data of an object or an object set: an id and an array of values. For an object, value i
 * belongs to the attribute of index i of its rule (ABTDeleted at 0, ABTRemoteID at 1); for an
 * object set, the values are the members.
 * <p>
 * A row keeps its own transaction history. The first change at a transaction level saves a copy
 * of the values (an ABTTransactionData chained to the copies of the lower levels) and enlists the
 * row with the session; a rollback puts the copy back and a commit hands it to the level below.
 * A change made outside any transaction is kept at once.
 */
public class ABTRow extends ABTValue implements IABTTransactionData, IABTTransactionInstance
{
	static final long serialVersionUID = 1L;

	private ABTID id_;
	private ABTArray data_;
	private transient ABTTransactionData saved_ = null;
	private transient IABTUserSession lockHolder_ = null;

	ABTRow(ABTID id, ABTArray data)
	{
		id_ = id;
		data_ = data;
	}

	public ABTID getID()
	{
		return id_;
	}

	public ABTArray getDataArray()
	{
		return data_;
	}

	public void setDataArray(ABTArray data)
	{
		data_ = data;
	}

	/**
	 * A copy with the same id and a copy of the value array; the values themselves are shared.
	 */
	public IABTTransactionData copyData()
	{
		return new ABTRow(id_, data_ == null ? null : (ABTArray) data_.clone());
	}

	/**
	 * When a level is rolled into the level below, the copy saved by the lower level is the older
	 * one and is the one to keep.
	 */
	public IABTTransactionData rollUp(IABTTransactionData lower)
	{
		return lower;
	}

	public void cleanup()
	{
		data_ = null;
	}

	/**
	 * Called before each change. Saves the values at the session's current level unless this level
	 * already holds a copy.
	 * @return false when another session holds the row in an open transaction
	 */
	public boolean lock(IABTUserSession session)
	{
		if (lockHolder_ != null && lockHolder_ != session)
			return false;
		int level = session == null ? 0 : session.getTransactionLevel();
		if (level == 0)
			return true;
		if (saved_ == null || saved_.getLevel() < level)
		{
			ABTTransactionData t = new ABTTransactionData(copyData());
			t.setLevel(level);
			t.previous = saved_;
			saved_ = t;
			lockHolder_ = session;
			((ABTUserSession) session).enlist(this);
		}
		return true;
	}

	public boolean unLock(IABTUserSession session)
	{
		if (lockHolder_ != session)
			return false;
		lockHolder_ = null;
		saved_ = null;
		return true;
	}

	public IABTUserSession getLockHolder()
	{
		return lockHolder_;
	}

	/**
	 * Puts back the values saved at the level being rolled back.
	 */
	public void rollback(IABTUserSession session)
	{
		if (saved_ == null)
			return;
		data_ = saved_.getDataArray();
		saved_ = saved_.previous;
		if (saved_ == null)
			lockHolder_ = null;
	}

	/**
	 * Hands the values saved at the level being committed to the level below, which the session has
	 * already made current. Level 0 keeps nothing.
	 */
	public void commit(IABTUserSession session)
	{
		if (saved_ == null)
			return;
		int level = session.getTransactionLevel();
		if (level == 0)
		{
			unLock(session);
		}
		else if (saved_.previous != null && saved_.previous.getLevel() == level)
		{
			saved_ = saved_.rollUp(saved_.previous);
		}
		else
		{
			saved_.setLevel(level);
			((ABTUserSession) session).enlist(this);
		}
	}
}
