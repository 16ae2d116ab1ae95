/*
 * Loads a driver class by name and runs the five driver operations on it inside a session
 * transaction. initialize must run first: it creates a local object space over the hub space and
 * session, and it chooses the client or server interface the class implements. doActualDriverCall
 * marshals the argument table out, starts a transaction, and dispatches on the operation code. It
 * commits when the call succeeds, and rolls back when a client driver returns an error or anything
 * throws.
 */
package com.calrevex.api.local;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTRemote;
import com.calrevex.hub.IABTObjectSpace;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.io.IABTClientDriver;
import com.calrevex.io.IABTServerDriver;

public class ABTDriverLocalShim extends ABTRemote implements IABTDriverShim, errorMessages, IABTDriverConstants {
	protected boolean _isRemote;
  	protected String _driverName;
  	ABTObjectSpaceLocal _mySpace;
  	IABTUserSession _mySession;
 
	/**
	 * Same values as the operation codes in ABTDriverLocal, which passes them through unchanged.
	 */
	private final static int OP_OPEN = 0;
	private final static int OP_POPULATE = 1;
	private final static int OP_SAVE = 2;
	private final static int OP_EXECUTE = 3;
	private final static int OP_CLOSE = 4;
	private IABTServerDriver _rdriver;
	private IABTClientDriver _cdriver;
	private IABTServerDriver rdriver() { return _rdriver; }
	private IABTClientDriver cdriver() { return _cdriver; }
	/**
	 * False when the driver for the chosen mode is missing, as before initialize or when the class
	 * implements neither interface; in that case both drivers are null and _isRemote is false.
	 */
	public boolean isValid() { return ((_isRemote && rdriver() == null) || (!_isRemote && cdriver() == null)) ? false : true; }
	public static IABTDriverShim newRemoteShim(String className) {
		return null;
	}
	/**
	 * A class implementing both interfaces is used as a client driver. The method returns null on
	 * success, or an ABTError when the class cannot be found or instantiated.
	 */
	public IABTValue initialize(IABTObjectSpace objectSpace, IABTUserSession uss, String className, IABTHashTable args ) {
		try {
			_mySpace=new ABTObjectSpaceLocal(objectSpace, uss);
	 		_mySession = uss;
	 		_rdriver = null;
			_isRemote = false;
			_cdriver = null;

  			_driverName = className;
			Object newo = Class.forName(className).newInstance();
			boolean remoteCapable = false;
			boolean localCapable = newo instanceof IABTClientDriver;
			if(newo instanceof IABTServerDriver) { remoteCapable = true; }
			if(localCapable) {
				_cdriver = (IABTClientDriver)newo;
				_isRemote=false;
			} else if(remoteCapable) {
				_rdriver = (IABTServerDriver)newo;
				_isRemote=true;
			}
		} catch (Throwable x) {
			x.printStackTrace();
			return new ABTError(getClass(), "Initialize", ERR_EXCEPTION, x);
		}
		return null;
	}
	public IABTValue doActualDriverCall( IABTValue value, int Operation )  {
		IABTValue retVal = null;
		IABTHashTable args = (IABTHashTable)ValueMunger.MarshalOut(_mySpace, value);
		// The level saved here is compared after commit or rollback, and a difference is only
		// logged.
		int trans = _mySession.getTransactionLevel();
		_mySession.startTransaction();
		try {
			// A server driver gets the hub object space and the raw hashtable under the wrapper;
			// its result is returned unmarshalled and committed without an error check.
			if(_isRemote) {
				IABTObjectSpace os = (IABTObjectSpace)_mySpace.getObject();
				ABTHashtable h1 = null;
				if(args != null) h1 = (ABTHashtable)((ABTHashTable)args).getObject();
				switch(Operation) {
					case OP_OPEN: retVal = rdriver().open( os, _mySession, h1 ); break;
					case OP_POPULATE: retVal = rdriver().populate( os, _mySession, h1 ); break;
					case OP_SAVE: retVal = rdriver().save( os, _mySession, h1 ); break;
					case OP_EXECUTE: retVal = rdriver().execute( os, _mySession, h1 ); break;
					case OP_CLOSE: retVal = rdriver().close( os, _mySession, h1 ); break;
				}
			} else {
				switch(Operation) {
					case OP_OPEN: retVal = cdriver().open( _mySpace, args ); break;
					case OP_POPULATE: retVal = cdriver().populate( _mySpace, args ); break;
					case OP_SAVE: retVal = cdriver().save( _mySpace, args ); break;
					case OP_EXECUTE: retVal = cdriver().execute( _mySpace, args ); break;
					case OP_CLOSE: retVal = cdriver().close( _mySpace, args ); break;
				}
				// The client driver's result is marshalled into the hub space before the error
				// check, so an ABTError rolls back the transaction and is returned as is.
				retVal = (IABTValue) ValueMunger.MarshalIn(_mySpace, retVal);
				if(ABTError.isError(retVal)) {
					ABTError.ConsoleDebugOut("Error  during driver call" + retVal);
					_mySession.rollbackTransaction();
					return retVal;
				}
			}
		} catch (Throwable x) {
			ABTError.ConsoleDebugOut("Unexpected exception in ABTDriverLocal, rolling back transaction");
			ABTError.ConsoleDebugOut(x);
			_mySession.rollbackTransaction();
			if(trans != _mySession.getTransactionLevel()) ABTError.ConsoleDebugOut("Transaction level mismatch in driver...");
			return new ABTError(getClass(), "doActualDriverCall", errorMessages.ERR_EXCEPTION, x);
		}
		_mySession.commitTransaction();
		if(trans != _mySession.getTransactionLevel()) ABTError.ConsoleDebugOut("Transaction level mismatch in driver call...");
		return retVal;
	}
}
