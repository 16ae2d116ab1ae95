/*
 * Declares how a user session locks, unlocks, commits or rolls back a transaction instance.
 */
package com.calrevex.hub;

interface IABTTransactionInstance
{
	boolean unLock(IABTUserSession userSession);
	boolean lock(IABTUserSession userSession);
	IABTUserSession getLockHolder();
	void rollback(IABTUserSession userSession);
	void commit(IABTUserSession userSession);
}
