/*
 * Checks ABTDriverLocal, the driver an object space builds from a class name, through the calls
 * open, populate, save, execute and close. TestDriver answers every call with the name of the
 * thread that ran it. That lets the tests tell whether a call ran on the caller's thread, as under
 * "Synchronous", or on the driver's own thread, as under a progress dialog. Listener records the
 * message of each progress report and counts EndStatus calls, which shows that reports and replies
 * pass between the driver and the caller's listener. The tests also check call order: populate,
 * save or close before open, or after close, give driver errors.
 */
package com.calrevex.api.local;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;

import org.junit.Assume;
import org.junit.Test;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProgressListener;
import com.calrevex.io.IABTClientDriver;

/**
 * Drivers loaded by class name through IABTObjectSpace.newABTDriver, with the test driver below.
 */
public class ABTDriverLocalTest
{
	/**
	 * Populate creates a task named by the "ExtID" argument; every call reports to the listener
	 * under "Progress", if any, and answers with the name of the thread it ran on.
	 */
	public static class TestDriver implements IABTClientDriver
	{
		private IABTValue call(IABTObjectSpace space, IABTHashTable args, String op)
		{
			IABTValue progress = args == null ? null : args.getItemByString(KEY_PROGRESS);
			if (progress instanceof IABTProgressListener)
				((IABTProgressListener) progress).OnStatus(new ABTProgressReport(getClass(), new ABTErrorCode("test", op), 101, 201, null));
			return new ABTString(Thread.currentThread().getName());
		}

		public IABTValue open(IABTObjectSpace space, IABTHashTable args) { return call(space, args, "open"); }
		public IABTValue save(IABTObjectSpace space, IABTHashTable args) { return call(space, args, "save"); }
		public IABTValue execute(IABTObjectSpace space, IABTHashTable args) { return call(space, args, "execute"); }
		public IABTValue close(IABTObjectSpace space, IABTHashTable args) { return call(space, args, "close"); }

		public IABTValue populate(IABTObjectSpace space, IABTHashTable args)
		{
			IABTHashTable values = space.newABTHashTable();
			// The task made here is the one the tests later find by ExternalID, which shows
			// populate ran against the caller's space.
			values.putItemByString("ExternalID", args.getItemByString("ExtID"));
			space.createNewObject("pm.Task", values);
			return call(space, args, "populate");
		}
	}

	/** Execute reports once, ends the status and answers with the listener's reply. */
	public static class ReplyDriver extends TestDriver
	{
		public IABTValue execute(IABTObjectSpace space, IABTHashTable args)
		{
			// This driver requires KEY_PROGRESS to hold a listener; it does not check for one.
			IABTProgressListener progress = (IABTProgressListener) args.getItemByString(KEY_PROGRESS);
			boolean goOn = progress.OnStatus(new ABTProgressReport(getClass(), new ABTErrorCode("test", "execute"), 101, 201, null));
			progress.EndStatus();
			// The answer mirrors the listener's reply, so a listener that returns false turns up
			// as ABTBoolean.False at the caller.
			return goOn ? ABTBoolean.True() : ABTBoolean.False();
		}
	}

	static final String KEY_PROGRESS = com.calrevex.idl.IABTDriverConstants.KEY_PROGRESS;
	static final String DRIVER = TestDriver.class.getName();

	/** A caller's listener; an IABTValue, so that a table can hold it. */
	static class Listener extends ABTValue implements IABTProgressListener
	{
		final StringBuilder heard = new StringBuilder();
		boolean reply = true;
		/**
		 * Counts EndStatus calls, so a test can tell that the driver's ending of the status
		 * reached the caller's listener.
		 */
		int ended;

		public boolean OnStatus(ABTProgressReport report)
		{
			heard.append(report.getMessage()).append(' ');
			return reply;
		}

		public void EndStatus()
		{
			ended++;
		}

		public boolean ReadyToListen() { return true; }
	}

	private static IABTHashTable args(IABTObjectSpace os, String key, IABTValue value)
	{
		IABTHashTable args = os.newABTHashTable();
		args.putItemByString(key, value);
		return args;
	}

	private static ABTErrorCode code(IABTValue v)
	{
		// The value itself is the assertion message, so a failure shows what came back instead of
		// an error.
		assertTrue(String.valueOf(v), v instanceof ABTError);
		return ((ABTError) v).getErrorCode();
	}

	@Test
	public void driverRunsSynchronouslyWithCallersListener()
	{
		IABTObjectSpace os = ABTObjectSpaceLocalTest.newSpace();
		IABTDriver driver = os.newABTDriver(DRIVER, null);
		Listener listener = new Listener();
		// With the Synchronous key in the table, each call runs on the caller's thread, as the
		// thread-name checks below confirm.
		IABTHashTable args = args(os, "Synchronous", new ABTString(""));
		args.putItemByString(KEY_PROGRESS, listener);
		args.putItemByString("ExtID", new ABTString("D1"));
		String me = Thread.currentThread().getName();

		assertEquals(me, driver.open(args).stringValue());
		assertEquals(me, driver.populate(args).stringValue());
		assertEquals(me, driver.save(args).stringValue());
		assertEquals(me, driver.execute(args).stringValue());
		assertEquals(me, driver.close(args).stringValue());
		// The listener heard one report per call, in call order, with each call name followed by a
		// space.
		assertEquals("open populate save execute close ", listener.heard.toString());
		assertEquals(1, ((IABTObjectSet) os.findObject("pm.Task", "ExternalID = 'D1'")).size());
	}

	@Test
	public void driverRefusesCallsOutsideOpenAndInvalidClasses()
	{
		IABTObjectSpace os = ABTObjectSpaceLocalTest.newSpace();
		IABTDriver driver = os.newABTDriver(DRIVER, null);
		// Populate before any open is refused with ERR_DRIVER_NOT_OPEN.
		assertEquals(errorMessages.ERR_DRIVER_NOT_OPEN, code(driver.populate(null)));
		// Open and close succeed with no argument table at all.
		assertFalse(driver.open(null) instanceof ABTError);
		assertFalse(driver.close(null) instanceof ABTError);
		// After close, further calls give ERR_BEENCLOSED, including a second close; this is why
		// driverRunsUnderProgressDialog builds a new driver to open again.
		assertEquals(errorMessages.ERR_BEENCLOSED, code(driver.save(null)));
		assertEquals(errorMessages.ERR_BEENCLOSED, code(driver.close(null)));

		// newABTDriver still returns a driver for an unknown class or a class that is not a
		// driver; the error shows up only at open.
		assertEquals(errorMessages.ERR_INVALID_DRIVER, code(os.newABTDriver("com.calrevex.NoSuchDriver", null).open(null)));
		assertEquals(errorMessages.ERR_INVALID_DRIVER, code(os.newABTDriver("java.lang.Object", null).open(null)));
	}

	/** An open that throws (no session started) gives an error, stops the driver thread and leaves the driver unopened. */
	@Test
	public void failedOpenLeavesDriverUnopened()
	{
		ABTObjectSpaceLocal os = new ABTObjectSpaceLocal();
		ABTDriverLocal driver = (ABTDriverLocal) os.newABTDriver(DRIVER, null);
		// A bare ABTObjectSpaceLocal has no rule base or session, so open fails inside and comes
		// back as ERR_EXCEPTION rather than a thrown exception.
		assertEquals(errorMessages.ERR_EXCEPTION, code(driver.open(null)));
		assertFalse(driver.myAsyncDriverThread.isAlive());
		assertEquals(errorMessages.ERR_DRIVER_NOT_OPEN, code(driver.populate(null)));
	}

	/** In synchronous mode the driver gets the listener's reply, and ending the status reaches the listener. */
	@Test
	public void synchronousListenerRepliesAndEnds()
	{
		IABTObjectSpace os = ABTObjectSpaceLocalTest.newSpace();
		IABTDriver driver = os.newABTDriver(ReplyDriver.class.getName(), null);
		Listener listener = new Listener();
		listener.reply = false;
		IABTHashTable args = args(os, "Synchronous", new ABTString(""));
		args.putItemByString(KEY_PROGRESS, listener);
		assertFalse(driver.open(args) instanceof ABTError);
		// The listener replies false, and execute passes that reply back as ABTBoolean.False.
		assertEquals(ABTBoolean.False(), driver.execute(args));
		assertEquals(1, listener.ended);
	}

	/**
	 * A progress title opens the AWT progress dialog: the call runs on the driver thread while the
	 * modal dialog shows, or on the caller's thread under "Synchronous". Needs a display (Xvfb).
	 */
	@Test(timeout = 60000)
	public void driverRunsUnderProgressDialog()
	{
		// The test is skipped when there is no display, because the progress dialog needs one.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		IABTObjectSpace os = ABTObjectSpaceLocalTest.newSpace();
		String me = Thread.currentThread().getName();
		IABTHashTable args = args(os, KEY_PROGRESS, new ABTString("Importing"));
		args.putItemByString("ExtID", new ABTString("D1"));
		IABTDriver driver = os.newABTDriver(DRIVER, null);
		// Without Synchronous, the call ran on a thread other than the caller's.
		assertNotEquals(me, driver.open(args).stringValue());
		assertNotEquals(me, driver.populate(args).stringValue());
		// The caller's table still holds the progress title after the calls.
		assertEquals(new ABTString("Importing"), args.getItemByString(KEY_PROGRESS));
		// Close with no arguments also answers from a thread other than the caller's.
		assertNotEquals(me, driver.close(null).stringValue());
		assertEquals(1, ((IABTObjectSet) os.findObject("pm.Task", "ExternalID = 'D1'")).size());

		args.putItemByString("Synchronous", new ABTString(""));
		// A new driver is built because the one just closed refuses further calls.
		driver = os.newABTDriver(DRIVER, null);
		assertEquals(me, driver.open(args).stringValue());
		assertEquals(me, driver.close(args).stringValue());
	}
}
