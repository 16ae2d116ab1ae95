/*
 * Runs a data driver's open, populate, save, execute and close operations through a shim, either
 * on the caller's thread or queued to a per-driver worker thread that reports progress to a
 * listener. open must come first: it records whether progress and synchronous keys were passed,
 * and it starts the worker unless the synchronous key was given. The other operations refuse to
 * run before open or after close. For each call, MakeDriverCall decides whether to show a progress
 * dialog, wrap the listener in a proxy, and either queue the request or call inline.
 * doActualDriverCall marshals the argument table in and the result out.
 */
package com.calrevex.api.local;

import com.calrevex.api.IABTAPIMonitor;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.core.Queue;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTProgressListener;

import java.awt.Frame;

////////////////ABTDriverLocal/////////////////////////
public class ABTDriverLocal extends ABTValue 
	implements IABTDriver, errorMessages, IABTDriverConstants {
	
	/**
	 * Progress modes, shared by every driver because they are static. progressNever strips the
	 * progress key from each call's arguments, progressAlways adds one when it is missing, and
	 * progressAuto leaves the arguments as given.
	 */
	protected final static Integer progressNever = new Integer(0);
	protected final static Integer progressAuto = new Integer(1);
	protected final static Integer progressAlways = new Integer(2);
	private static Integer progressMode = progressAuto;
	/**
	 * When true, MakeDriverCall logs each call's driver name, operation, arguments and return
	 * value.
	 */
	private static Boolean verbose = new Boolean(false);

	/**
	 * Operation codes carried through the request queue to the shim, which uses the same five
	 * values in its dispatch.
	 */
	private final static int OP_OPEN = 0;
	private final static int OP_POPULATE = 1;
	private final static int OP_SAVE = 2;
	private final static int OP_EXECUTE = 3;
	private final static int OP_CLOSE = 4;
	/**
	 * open sets beenOpened and clears it again if the call fails; close sets beenClosed, after
	 * which populate, save, execute and close return ERR_BEENCLOSED until a later open succeeds.
	 */
	protected boolean beenOpened = false;
	protected boolean beenClosed = false;
	/**
	 * Null until the first open without the synchronous key; it is replaced when a later open
	 * finds it dead.
	 */
	protected AsyncDriverThread myAsyncDriverThread = null;
	
	protected boolean _isRemote;
	protected String _driverName;
	protected String _remoteURL;

  	ABTObjectSpaceLocal _mySpace;
  
 	/**
 	 * Keys looked up in argument tables: the progress value, the flag that disables the dialog's
 	 * cancel button, and the flag that forces every call to run inline.
 	 */
 	static ABTString abtsprogress = new com.calrevex.core.ABTString(KEY_PROGRESS);
 	static ABTString abtprogressdisablecancel = new com.calrevex.core.ABTString(KEY_PROGRESS_DISABLE_CANCEL);
 	static ABTString abtssynchronous = new com.calrevex.core.ABTString(KEY_SYNCHRONOUS);
 	
 	/**
 	 * Set by initialize; every driver operation goes through it, and MakeDriverCall refuses to
 	 * call when isValid is false.
 	 */
 	IABTDriverShim shim = null;
 	
 	/**
 	 * Recorded by open so that close gets progress feedback too, and so that the worker thread is
 	 * never used when open was given the synchronous key.
 	 */
 	private boolean openedWithProgress = false;
 	private boolean allSynchronous = false;
 	
 	/**
 	 * Single consumer of a request queue: each request runs the driver call, then hands the result
 	 * and end notice to that request's listener.
 	 */
 	class AsyncDriverThread extends Thread implements Runnable {
 		private Queue requestQueue = new Queue();
 		public void run() {
			Object inQueue;
 			ABTError.ConsoleDebugOut("start of driver thread " + hashCode() + _driverName);
			try {
				for(;;) {
					// The empty check and the wait both hold this thread's monitor, and
					// QueueDriverCall and wrapItUp push and notify under the same monitor, so a
					// push cannot slip in unnoticed between check and wait.
					synchronized(this) {
						if(requestQueue.isEmpty()) {
							try { wait(); } catch (InterruptedException e) {};
							continue;
						}
					}
					synchronized(requestQueue) {
						inQueue = requestQueue.pop();
					}
					// Any item that is not a request, such as the "stop" string pushed by
					// wrapItUp, ends the loop.
					if(!(inQueue instanceof driverRequest)) break;
					driverRequest request = (driverRequest) inQueue;
					IABTHashTable args = request.args;
					ABTProgressListenerLocal listn = request.listn;
					int Operation = request.Operation;
					IABTValue retVal = null;
					listn.OnStatus(new ABTProgressReport(getClass(), errorMessages.STAT_CALLING_DRIVER, 100, 200, args));
					// A throwing driver call leaves an error in retVal, so the listener still gets its
					// finished status and end notice.
					try {
						retVal = doActualDriverCall(args,Operation);
					} catch (Throwable x) {
						ABTError.ConsoleDebugOut(x);
						retVal = new ABTError(getClass(), "doActualDriverCall", errorMessages.ERR_EXCEPTION, x.toString());
					}
					listn.OnStatus(new ABTProgressReport(getClass(), errorMessages.STAT_DRIVER_FINISHED, 102, 204, retVal));
					sleep(100);
					// The result is stored on the listener before EndStatus; MakeDriverCall reads
					// it back from the proxy once the modal dialog returns.
					listn.setRetVal(retVal);
					listn.EndStatus();
				}
			} catch (Throwable x) {					// keep this thread from crashing
				ABTError.ConsoleDebugOut(x);
			}
			// Requests still queued when the loop ends are dropped without their listeners being
			// told.
			requestQueue.clear();
 			ABTError.ConsoleDebugOut("end of driver thread " + hashCode() + _driverName);
 		}
 		/**
 		 * Called from MakeDriverCall on the application's thread; the notify wakes the wait in
 		 * run.
 		 */
 		public synchronized void QueueDriverCall(ABTProgressListenerLocal listn, IABTHashTable args, int Operation) {
 			requestQueue.push(new driverRequest(listn,args,Operation));
			notify();
 		}
 		/**
 		 * Blocks the caller, polling every 10 ms, until run returns, so the request in progress
 		 * finishes first.
 		 */
 		public void wrapItUp() {
 			if(isAlive()) {
 				synchronized(this) {
 					requestQueue.push("stop");
 					notify();
 				}
 				while(isAlive()) {
					try {sleep(10); } catch (Exception e) { };
 				}
 			}
 		}
 		private class driverRequest {
 			IABTHashTable args;
 			int Operation;
 			ABTProgressListenerLocal listn;
 			driverRequest(ABTProgressListenerLocal listener,IABTHashTable arguments, int operation) {
 				args = arguments;
 				Operation = operation;
				listn = listener;
 			}
 		}
 	}
 	
 	/**
 	 * MakeDriverCall compares the mode by identity, so callers should pass one of the three
 	 * constants above.
 	 */
 	protected static void setProgress(Integer m) {
		synchronized(progressMode) {
			ABTError.ConsoleDebugOut("driver progress feedback " + m);
	 		progressMode = m;
	 	}
	}
 	protected static void verbose(boolean m) {
		synchronized(verbose) {
			ABTError.ConsoleDebugOut("driver verbose " + m);
	 		verbose = new Boolean(m);
	 	}
	}
 	/////////// Ctor
  	protected ABTDriverLocal(ABTObjectSpaceLocal space, String remoteURL) { 
	 	_mySpace=space; 
	 	_isRemote=false;
	 	_remoteURL = remoteURL;
  	}
  	/**
  	 * A remote URL selects a remote shim and switches progress off for every driver, since the
  	 * mode is static; otherwise a local shim loads the named driver class. The result is whatever
  	 * the shim's initialize returns, and an exception here is only logged, leaving null.
  	 */
  	protected IABTValue initialize(String driverName, IABTHashTable args ) {
  		IABTValue retval = null;
  		_driverName = driverName;
  		try {
  			if(_remoteURL != null) {
  	  			ABTError.ConsoleDebugOut("creating remote shim");
  				shim = ABTDriverLocalShim.newRemoteShim(_remoteURL);
  	 	 		progressMode = progressNever;
	  		} else {
	  			ABTError.ConsoleDebugOut("creating local shim");
  				shim = new ABTDriverLocalShim();
  			}
	  		ABTError.ConsoleDebugOut("initializing shim");
	  		retval = shim.initialize(_mySpace.getHubObjectSpace(), _mySpace.getUserSession(), driverName, args);
	  		ABTError.ConsoleDebugOut("finished initializing shim");
  		} catch (Exception e) {
	  		ABTError.ConsoleDebugOut(e);
  		}
  		ABTError.ConsoleDebugOut(retval);
	  	return retval;
  	}
	public com.calrevex.core.IABTValue open(IABTHashTable args) { 
		try {
			beenOpened=true;
			// A null argument table becomes an empty one, so the key checks below and the driver
			// always see a table.
			if(args == null) { args = _mySpace.newABTHashTable(); }
		  	// These flags last for the driver's lifetime and are overwritten by the next open.
		  	openedWithProgress = args.containsKey(abtsprogress);
		  	allSynchronous = args.containsKey(abtssynchronous);
		  	if(allSynchronous==false) {
			  	if(myAsyncDriverThread == null || !myAsyncDriverThread.isAlive()) {
			 		myAsyncDriverThread = new AsyncDriverThread();
			 		myAsyncDriverThread.start();
			 	}
		 	}
			IABTValue retval = MakeDriverCall( args, "open", OP_OPEN );
			// on error, stop the worker thread and leave the driver unopened
			if(ABTError.isError(retval)) {
			  	if(allSynchronous==false) {
				 	myAsyncDriverThread.wrapItUp();
				}
				beenOpened = false;
			} else {
				beenClosed = false;
			}
			return retval;
		} catch (Exception x) {
			// An exception also stops a worker this open may have started and leaves the driver
			// unopened.
			if(allSynchronous==false && myAsyncDriverThread != null) {
				myAsyncDriverThread.wrapItUp();
			}
			beenOpened = false;
			return new ABTError(getClass(), "open", errorMessages.ERR_EXCEPTION, x);
		}
	}
		
	public IABTValue populate( IABTHashTable args ) { 
		if(beenClosed) {
			ABTError.ConsoleDebugOut("**DRIVER ERROR** An application is trying to do something to a driver after closing it");
			return new ABTError(getClass(), "populate", errorMessages.ERR_BEENCLOSED, _driverName); 
		} else if(!beenOpened) {
			ABTError.ConsoleDebugOut("**DRIVER ERROR** An application didn't call open, but now it wants to call populate");
			return new ABTError(getClass(), "populate", errorMessages.ERR_DRIVER_NOT_OPEN, _driverName); 
		}
		try {
			IABTValue value = MakeDriverCall( args, "populate", OP_POPULATE );
			try {
				// The populate result is reported to the API monitor, if one is set.
				IABTAPIMonitor theMonitor = _mySpace.getAPIMonitor();
				if(theMonitor != null) {
					// Only a null result fails this test, so the monitor never receives null.
					if(value instanceof IABTValue) {
						theMonitor.OnDriverPopulate (value);
					}
				}
			} catch (Throwable x) {
				_mySpace.setAPIMonitor(null);
			}
			return value;
		} catch (Exception x) { return new ABTError(getClass(), "populate", errorMessages.ERR_EXCEPTION, x); } }
	public IABTValue save( IABTHashTable args ) { 
		try {
			if(beenClosed) {
				ABTError.ConsoleDebugOut("**DRIVER ERROR** An application is trying to do something to a driver after closing it");
				return new ABTError(getClass(), "save", errorMessages.ERR_BEENCLOSED, _driverName); 
			} else if(!beenOpened) {
				ABTError.ConsoleDebugOut("**DRIVER ERROR** An application didn't call open, but now it wants to call save");
				return new ABTError(getClass(), "save", errorMessages.ERR_DRIVER_NOT_OPEN, _driverName); 
			}
			return MakeDriverCall( args, "save", OP_SAVE ); 
		} catch (Exception x) { return new ABTError(getClass(), "save", errorMessages.ERR_EXCEPTION, x); } }
	public IABTValue execute( IABTHashTable args ) { 
		try {
			if(beenClosed) {
				ABTError.ConsoleDebugOut("**DRIVER ERROR** An application is trying to do something to a driver after closing it");
				return new ABTError(getClass(), "execute", errorMessages.ERR_BEENCLOSED, _driverName); 
			} else if(!beenOpened) {
				ABTError.ConsoleDebugOut("**DRIVER ERROR** An application didn't call open, but now it wants to call execute");
				return new ABTError(getClass(), "execute", errorMessages.ERR_DRIVER_NOT_OPEN, _driverName); 
			}
			return MakeDriverCall( args, "execute", OP_EXECUTE ); 
		} catch (Exception x) { return new ABTError(getClass(), "execute", errorMessages.ERR_EXCEPTION, x); } }
	public IABTValue close ( IABTHashTable args ) {
		if(beenClosed) {
			ABTError.ConsoleDebugOut("**DRIVER ERROR** An application is trying to do something to a driver after closing it");
			return new ABTError(getClass(), "close", errorMessages.ERR_BEENCLOSED, _driverName); 
		} else if(!beenOpened) {
			ABTError.ConsoleDebugOut("**DRIVER ERROR** An application didn't call open, but now it wants to call close");
			return new ABTError(getClass(), "close", errorMessages.ERR_DRIVER_NOT_OPEN, _driverName); 
		}
		try {
			if(args == null) { args = _mySpace.newABTHashTable(); }

			// a driver opened with progress feedback also gets it for close
			if(openedWithProgress == true && !args.containsKey(abtsprogress)) {
				args.putItemByKey(abtsprogress, new com.calrevex.core.ABTString(""));
			}
			// The worker is stopped only after the close call has run, because close itself may be
			// queued on it.
			IABTValue retval = MakeDriverCall( args, "close", OP_CLOSE );
		  	if(allSynchronous==false) {
			 	myAsyncDriverThread.wrapItUp();
			}
			beenOpened=false;
			beenClosed=true;
			return retval;
		} catch (Exception x) {
			if(allSynchronous==false && myAsyncDriverThread != null) {
				myAsyncDriverThread.wrapItUp();
			}
			// Even when close throws, the driver is marked closed and its worker stopped.
			beenOpened=false;
			beenClosed=true;
			return new ABTError(getClass(), "close", errorMessages.ERR_EXCEPTION, x);
		}
	}	
	/**
	 * An application passes the returned token as the progress value to get a dialog with this
	 * parent frame and title.
	 */
	public IABTValue newProgressToken(Frame f, String message) {
		return new progressToken(f,message);
	}
	private class progressToken extends ABTValue {
		private Frame parent;
		private String title;
		protected progressToken(Frame f, String m) {
			parent=f;
			title=m;
		}
		protected Frame getParent() { return parent; }
		protected String getTitle() { return title; }
	}
	////////////////////////////////// HELPERS
	private IABTValue MakeDriverCall(IABTHashTable args, String opname, int Operation) {
		if(verbose != false) { 
			ABTError.ConsoleDebugOut("Driver call: " + _driverName + "->" + opname);
			ABTError.ConsoleDebugOut(args);
		}
		IABTValue retVal = null;
		// the caller's progress value, put back after an asynchronous call
		IABTValue progressItem = null;
		ABTDriverProgressDialog bringUpProgressDialog=null;
		if(!shim.isValid()) return new ABTError(getClass(), opname, errorMessages.ERR_INVALID_DRIVER, null);

		ABTProgressListenerLocal proxy = null;
		IABTProgressListener listen = null;
		// Under progressNever, any progress value is removed, so the call runs inline with no
		// dialog.
		if(args != null && progressMode == progressNever && args.containsKey(abtsprogress)) { ABTError.ConsoleDebugOut("Disabling progress feedback"); args.remove(abtsprogress); }
		if(progressMode == progressAlways) {
			if(args == null) { args = _mySpace.newABTHashTable(); }
			if(!args.containsKey(abtsprogress)) { ABTError.ConsoleDebugOut("Forcing progress feedback to be on"); args.putItemByKey(abtsprogress, ABTEmpty.getEmpty() ); }
		}
		// 1 when the call must not be queued on the driver thread
		int listenerType=0;
		// Cancel is disabled only for a dialog created here; an application's own listener is
		// unaffected.
		boolean disableDialogCancel = args != null && args.containsKey(abtprogressdisablecancel);
		if(args != null && args.containsKey(abtsprogress)) {
			IABTValue o = args.getItemByString(KEY_PROGRESS);
			// An application's listener is always called inline, only ever wrapped in a proxy. Any
			// other value chooses a dialog: a string gives its title, a progress token gives
			// parent and title, and anything else gives a default dialog.
			if(o instanceof IABTProgressListener) {
				listen = (IABTProgressListener) o;
				listenerType=1;
			} else {
				progressItem=o;
				if(o instanceof com.calrevex.core.ABTString) {
					bringUpProgressDialog = new ABTDriverProgressDialog( o.stringValue(), disableDialogCancel);
				} else if(o instanceof progressToken) {
					progressToken pt = (progressToken) o;
					bringUpProgressDialog = new ABTDriverProgressDialog(pt.getParent(), pt.getTitle(), disableDialogCancel);
				} else {
					bringUpProgressDialog = new ABTDriverProgressDialog(disableDialogCancel);
				}
				listen = bringUpProgressDialog;
			}
			// A listener that is already a local proxy, as when a driver call passes its own
			// progress value on, is used as is and run inline; any other listener is wrapped in a
			// proxy that replaces it in args.
			if(listen instanceof ABTProgressListenerLocal) {
				listenerType=1;
				ABTError.ConsoleDebugOut("Secondary async call...");
			} else {
				proxy = new ABTProgressListenerLocal(_mySpace, listen, allSynchronous);
				args.putItemByString(KEY_PROGRESS, proxy);
			}
		}
		// Only a dialog-backed call is queued, and only when open was not given the synchronous
		// key.
		if(listen != null && listenerType == 0 && !allSynchronous) {
			myAsyncDriverThread.QueueDriverCall(proxy, args,Operation);
			if(bringUpProgressDialog != null) { bringUpProgressDialog.setModal(true);bringUpProgressDialog.show(); retVal = proxy.getRetVal(); args.putItemByString(KEY_PROGRESS, progressItem); }
		} else {
			// An inline call shows the dialog without blocking and hides it once the driver
			// returns.
			if(bringUpProgressDialog != null) { bringUpProgressDialog.setModal(false); bringUpProgressDialog.show(); }
			retVal = doActualDriverCall(args, Operation);
			if(bringUpProgressDialog != null) { bringUpProgressDialog.setVisible(false); }
		}
		if(verbose != false) { 
			ABTError.ConsoleDebugOut("Return value: " + retVal);
			ABTError.ConsoleDebugOut(args);
		}
		return retVal;
	}
	/**
	 * Runs on the worker thread for queued requests and on the caller's thread otherwise. The
	 * table is marshalled in through this driver, and the result is marshalled out to the
	 * application's object space.
	 */
	private IABTValue doActualDriverCall(IABTHashTable args, int Operation) {
	   	ABTError.ConsoleDebugOut("making actual driver call");
	   	IABTValue aval = (IABTValue) ValueMunger.MarshalIn(this,args);
	   	IABTValue retVal = shim.doActualDriverCall(aval, Operation);
	   	ABTError.ConsoleDebugOut("back from actual driver call");
		return ValueMunger.MarshalOut(_mySpace, retVal);
	}
  
}
