package com.calrevex.hub;

import com.calrevex.core.ABTComparable;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.IABTValue;

/**
 * Extends IABTValue and ABTComparable, so a session can be used wherever either of those types is
 * expected. Driver mode works as a stack of pushed values, so each pushDriverMode call should be
 * paired with one popDriverMode call to bring back the earlier mode. Each transaction method
 * returns an ABTError to report its outcome.
 */
public interface IABTUserSession extends IABTValue, ABTComparable
{
	/**
	 * Get the ABTUniqueID that is associated with this IABTUserSession
	 * @return ABTUniqueID
	 */
	ABTUniqueID getUniqueID();

	/**
	 * Indicates the current Transaction Level
	 * @return int
	 */
	int getTransactionLevel();

	/**
	 * Start a new Transaction for entity instances
	 * @return ABTError
	 */
	ABTError startTransaction();

	/**
	 * Rollback the current transaction
	 * @return ABTError
	 */
	ABTError rollbackTransaction();

	/**
	 * Rollback all transactions to the start level for this session
	 * @return ABTError
	 */
	ABTError rollbackAll();

	/**
	 * Forces any pending changes from the current transaction to the database, then commits the current transaction
	 * @return ABTError
	 */
	ABTError commitTransaction();

	/**
	 * Forces any pending changes from all the transactions to be persisted, then commits all the pending changes to the database
	 * @return ABTError
	 */
	ABTError commitAll();

	/**
	 * Gets the user name for this session
	 */
	String getUser();

	/**
	 * Sets the user name for this session
	 */
	void setUser(String userName);

	/**
	 * Gets the ABTString representation of this session's user name
	 * @return abtUserName
	 */
	ABTString getABTUser();

	/**
	 * Sets the user name for this session, must be set before any actions
	 * which should not use the default user name
	 * @param abtUserName
	 */
	void setABTUser(ABTString abtUserName);

	/**
	 * Determines if the session has been configured with the default user name
	 * @return boolean
	 */
	boolean isDefaultUserName();

	/**
	 * Gets the current Driver mode status
	 * @return boolean
	 */
	boolean isDriverMode();

	/**
	 * Pushes a Driver mode status for the session
	 */
	void pushDriverMode(boolean driverMode);

	/**
	 * Pops the last pushed Driver mode status
	 */
	void popDriverMode();
}
