/*
 * Adapts a client progress listener for one session. Each report's info is marshalled through
 * ValueMunger.MarshalOut, then either passed straight to the listener or queued for a daemon
 * worker thread that delivers reports in order. A shared Continue flag records a false reply from
 * the listener, and OnStatus returns that flag so callers learn of cancellation. In async mode
 * EndStatus must come last, since it queues a stop marker behind the pending reports and the
 * worker then ends the listener and exits.
 */
package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.IABTValue;
import com.calrevex.core.Queue;
import com.calrevex.hub.IABTInternalProgressListener;
import com.calrevex.idl.IABTActiveProgressListener;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProgressListener;

public class ABTProgressListenerLocal extends ABTSessionObject
		implements IABTProgressListener, IABTActiveProgressListener, IABTInternalProgressListener {

	protected IABTProgressListener L_;
	protected IABTActiveProgressListener myActiveListener;
	protected AsyncStatusThread outQueue;
	/**
	 * Starts true and can only become false, once the listener rejects a report; nothing sets it
	 * back to true.
	 */
	protected boolean Continue;
	protected boolean allSynchronous_ = false;

	protected ABTProgressListenerLocal(IABTObjectSpace s, IABTProgressListener public_listener, boolean bSync) {
		super((ABTSessionObject)s, (Object)public_listener);
		Continue = true;
		L_ = public_listener;
		allSynchronous_ = bSync;
		if (L_ instanceof IABTActiveProgressListener)
			myActiveListener = (IABTActiveProgressListener)L_;
		else
			myActiveListener = null;
		// In synchronous mode no worker thread exists, so EndStatus goes straight to the listener.
		if (!allSynchronous_)
			this.outQueue = new AsyncStatusThread(L_);
	}

	public IABTProgressListener getListener() {
		return L_;
	}

	class AsyncStatusThread extends Thread
			implements Runnable {
		private IABTProgressListener myListener;
		private Queue myReports;

		AsyncStatusThread(IABTProgressListener l) {
			myListener = l;
			myReports = new Queue();
			// A daemon, so a client that never ends the status does not keep the JVM alive.
			setDaemon(true);
			this.start();
		}

		@Override
		public void run() {
			while (true) {
				// The wait sits in a loop that rechecks the queue, so spurious wakeups and
				// swallowed interrupts simply lead back to the emptiness test.
				synchronized (this) {
					if (myReports.isEmpty()) {
						try {
							wait();
						}
						catch (InterruptedException e) {
						}
						continue;
					}
				}
				Object next;
				synchronized (myReports) {
					next = myReports.pop();
				}
				// any queued entry that is not a report is the stop marker
				if (!(next instanceof ABTProgressReport)) {
					// Polls every 10 ms for up to about two seconds for the listener to become
					// ready, then calls EndStatus anyway; the break ends the worker, so reports
					// queued after the marker are never delivered.
					long start_time = System.currentTimeMillis();
					while (!myListener.ReadyToListen()) {
						try {
							sleep(10L);
						}
						catch (Exception e) {
						}
						if (System.currentTimeMillis() - start_time > 2000L)
							break;
					}
					myListener.EndStatus();
					break;
				}
				ABTProgressReport r = (ABTProgressReport)next;
				try {
					// A report that arrives while the listener is not ready is dropped, not
					// retried; exceptions are only logged, so one failing report does not stop the
					// worker.
					if (myListener.ReadyToListen() && (!myListener.OnStatus(r)))
						Continue = false;
				}
				catch (Exception e) {
					ABTError.ConsoleDebugOut(e);
				}
			}
		}

		public synchronized void flushAndStop() {
			myReports.push("stop now");
			notify();
		}

		public synchronized void QueueReport(ABTProgressReport r) {
			myReports.push((Object)r);
			notify();
		}
	}

	@Override
	public void EndStatus() {
		if (!allSynchronous_)
			outQueue.flushAndStop();
		else
			L_.EndStatus();
	}

	@Override
	public boolean OnStatus(ABTProgressReport r) {
		r.setSynchronous(false);
		r.setInfo(ValueMunger.MarshalOut(this, r.getInfo()));
		if (allSynchronous_) {
			if (!L_.OnStatus(r))
				Continue = false;
		}
		else
			outQueue.QueueReport(r);
		// In async mode this reflects replies to earlier reports only, because the current report
		// may still be waiting in the queue.
		return Continue;
	}

	@Override
	public boolean ReadyToListen() {
		return L_.ReadyToListen();
	}

	private IABTValue retVal;

	protected void setRetVal(IABTValue newVal) {
		retVal = newVal;
	}

	protected IABTValue getRetVal() {
		return retVal;
	}

	@Override
	public IABTValue OnUserInputRequired(ABTProgressReport p) {
		if (myActiveListener == null)
			return null;
		return myActiveListener.OnUserInputRequired(p);
	}
}
