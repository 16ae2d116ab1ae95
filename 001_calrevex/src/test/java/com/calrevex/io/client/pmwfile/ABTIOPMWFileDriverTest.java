/*
 * Runs the project-file driver by class name from ABTObjectSpaceLocal spaces built on
 * target/rulebase.zip. Each helper call opens a fresh driver, makes one save, populate or execute
 * call, then closes the driver. A project saved by one space is loaded into a second, and the two
 * are compared through sorted images keyed by unique id. Other tests read the file description,
 * step through the lock states between two spaces, race eight sessions for one lock, and check the
 * refusals. The lock tests rely on the saving space holding the lock after save.
 */
package com.calrevex.io.client.pmwfile;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.calrevex.api.local.ABTObjectSpaceLocal;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.errorMessages;

/**
 * The project-file driver, run by class name from a client's object space: save and load, file
 * description, locks, and the refusals.
 */
public class ABTIOPMWFileDriverTest implements IABTDriverConstants
{
	/**
	 * Class name handed to newABTDriver, which loads the driver by that name.
	 */
	private static final String DRIVER = "com.calrevex.io.client.pmwfile.ABTIOPMWFileDriver";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * startSession returns null on success, so a failed start stops the test here.
	 */
	static IABTObjectSpace newSpace()
	{
		IABTObjectSpace os = new ABTObjectSpaceLocal();
		os.setRuleBaseZipFileName(new File("target/rulebase.zip").getAbsolutePath());
		assertNull(os.startSession(os.newABTHashTable()));
		return os;
	}

	/** A table of the given keys and values. */
	static IABTHashTable table(IABTObjectSpace os, Object... keysAndValues)
	{
		IABTHashTable h = os.newABTHashTable();
		for (int i = 0; i < keysAndValues.length; i += 2)
			h.putItemByString((String) keysAndValues[i], (IABTValue) keysAndValues[i + 1]);
		return h;
	}

	static IABTObject make(IABTObjectSpace os, String rule, Object... keysAndValues)
	{
		IABTValue obj = os.createNewObject(rule, table(os, keysAndValues));
		assertTrue(String.valueOf(obj), obj instanceof IABTObject);
		return (IABTObject) obj;
	}

	/** One driver call between open and close. */
	static IABTValue run(IABTObjectSpace os, String op, IABTHashTable args)
	{
		// The op string selects the call: "save" and "populate" go to their methods, and any other
		// string goes to execute; an open that returns an error fails the test before the call.
		IABTDriver driver = os.newABTDriver(DRIVER, null);
		assertFalse(ABTError.isError(driver.open(null)));
		IABTValue result = op.equals("save") ? driver.save(args) : op.equals("populate") ? driver.populate(args) : driver.execute(args);
		driver.close(null);
		return result;
	}

	static IABTValue command(IABTObjectSpace os, String command, String file)
	{
		return run(os, "execute", table(os, KEY_COMMAND, new ABTString(command), KEY_FILENAME, new ABTString(file)));
	}

	/**
	 * Fails unless the value is an ABTError, so a success where a refusal is expected shows up as
	 * a failure here.
	 */
	static ABTErrorCode code(IABTValue v)
	{
		assertTrue(String.valueOf(v), v instanceof ABTError);
		return ((ABTError) v).getErrorCode();
	}

	/** A project with two tasks, a resource and an assignment, saved (and so locked) by os. */
	private String saveProject(IABTObjectSpace os)
	{
		IABTObject project = make(os, "pm.Project", "Name", new ABTString("Plan"), "ExternalID", new ABTString("P1"));
		IABTObject ann = make(os, "abt.Resource", "Name", new ABTString("Ann"), "ExternalID", new ABTString("R1"));
		IABTObject t1 = make(os, "pm.Task", "Project", project, "ExternalID", new ABTString("T1"), "PctComplete", new ABTDouble(0.5));
		make(os, "pm.Task", "Project", project, "ExternalID", new ABTString("T2"), "Name", new ABTString("Build"));
		make(os, "pm.Assignment", "TaskObject", t1, "Resource", ann, "ActSum", new ABTDouble(8));
		// The file sits in the per-test temporary folder, so each test saves to its own path.
		String file = new File(tmp.getRoot(), "plan.rmp").getPath();
		assertNull(run(os, "save", table(os, KEY_SOURCE, project, KEY_DESTINATIONNAME, new ABTString(file))));
		return file;
	}

	/** Each object of the rule as its unique id and values (objects by unique id), sorted. */
	static List<String> image(IABTObjectSpace os, String rule, String... properties)
	{
		// Each entry starts with the object's unique id, and object-valued properties are written
		// as ids too, so images from two spaces match only if the load kept the ids; sorting
		// removes any dependence on set order.
		List<String> list = new ArrayList<String>();
		IABTObjectSet set = (IABTObjectSet) os.getObjects(rule);
		for (int i = 0; i < set.size(); i++)
		{
			IABTObject obj = (IABTObject) set.at(i);
			StringBuilder sb = new StringBuilder(obj.getID().getUniqueId());
			for (String p : properties)
			{
				IABTValue v = obj.getValue(p);
				sb.append('|').append(v instanceof IABTObject ? ((IABTObject) v).getID().getUniqueId() : String.valueOf(v));
			}
			list.add(sb.toString());
		}
		Collections.sort(list);
		return list;
	}

	@Test
	public void savedProjectLoadsIntoAnotherSpace()
	{
		IABTObjectSpace a = newSpace();
		String file = saveProject(a);
		IABTObjectSpace b = newSpace();
		// KEY_LOCK false lets b read the file that a still holds locked; with true, the load is
		// refused (see refusesLockedFileOtherTypeAndMissingName).
		IABTValue project = run(b, "populate", table(b, KEY_SOURCENAME, new ABTString(file), KEY_LOCK, new ABTBoolean(false)));

		assertTrue(String.valueOf(project), project instanceof IABTObject);
		assertEquals("Plan", ((IABTObject) project).getValue("Name").stringValue());
		String[][] rules = { { "pm.Project", "Name", "ExternalID" }, { "pm.Task", "Project", "ExternalID", "Name", "PctComplete" },
				{ "abt.Resource", "Name", "ExternalID" }, { "pm.Assignment", "TaskObject", "Resource", "ActSum" } };
		for (String[] r : rules)
		{
			// The first element of each row is the rule and the rest are the properties to
			// compare.
			String[] properties = java.util.Arrays.copyOfRange(r, 1, r.length);
			assertEquals(r[0], image(a, r[0], properties), image(b, r[0], properties));
		}
		// Exactly two tasks means the load added no duplicates.
		assertEquals(2, ((IABTObjectSet) b.getObjects("pm.Task")).size());
	}

	@Test
	public void describesSavedFile()
	{
		IABTObjectSpace a = newSpace();
		String file = saveProject(a);
		IABTHashTable h = table(a, KEY_COMMAND, new ABTString(CMD_DESCRIPTION), KEY_FILENAME, new ABTString(file));

		// The description is written into h itself, and execute returns null on success.
		assertNull(run(a, "execute", h));
		assertEquals("rmp", h.getItemByString(Z_EXTENSION).stringValue());
		assertEquals(FILE_TYPE_PROJECT, h.getItemByString(Z_FILETYPE).intValue());
		assertEquals("1.0.1", h.getItemByString(Z_BASEVERSION).stringValue());
		assertEquals(ABTIOPMWFileDriver.PROJECT_FILE_TYPE, h.getItemByString(Z_INTERNALFILETYPE).stringValue());
		assertTrue(a.isSameObjectModelVersion(h.getItemByString(Z_VERSION)));
		assertEquals(DOCID_UNKNOWN, h.getItemByString(Z_DOCID).stringValue());
		assertEquals(SITEID_UNKNOWN, h.getItemByString(Z_SITEID).stringValue());
	}

	@Test
	public void locksFileAgainstAnotherSpace()
	{
		IABTObjectSpace a = newSpace();
		IABTObjectSpace b = newSpace();
		String file = saveProject(a);

		// Save left the file locked by a, so a sees its own lock, b sees another's, b can neither
		// lock nor unlock, and a locking again is refused as already locked.
		assertEquals(STAT_FILE_LOCKEDBYME, command(a, CMD_GETSTATUS, file).intValue());
		assertEquals(STAT_FILE_LOCKEDBYOTHER, command(b, CMD_GETSTATUS, file).intValue());
		assertEquals(errorMessages.ERR_FILE_LOCKEDBYOTHER, code(command(b, CMD_LOCK, file)));
		assertEquals(errorMessages.ERR_FILE_LOCKEDBYOTHER, code(command(b, CMD_UNLOCK, file)));
		assertEquals(errorMessages.ERR_ALREADY_LOCKED, code(command(a, CMD_LOCK, file)));

		// Once a unlocks, the status is not locked, a second unlock is refused, and b can take the
		// lock, which a then sees as held by another.
		assertFalse(ABTError.isError(command(a, CMD_UNLOCK, file)));
		assertEquals(STAT_FILE_NOTLOCKED, command(a, CMD_GETSTATUS, file).intValue());
		assertEquals(errorMessages.ERR_FILE_NOTLOCKED, code(command(a, CMD_UNLOCK, file)));
		assertFalse(ABTError.isError(command(b, CMD_LOCK, file)));
		assertEquals(STAT_FILE_LOCKEDBYOTHER, command(a, CMD_GETSTATUS, file).intValue());
	}

	/** Of eight sessions that lock the same unlocked file at once, exactly one gets the lock. */
	@Test(timeout = 30000)
	public void concurrentLocksGrantOnlyOne() throws Exception
	{
		// newFile creates an empty file, so the lock is taken on a file that was never saved by
		// any space.
		String file = tmp.newFile("race.rmp").getPath();
		int n = 8;
		IABTDriver[] drivers = new IABTDriver[n];
		IABTHashTable[] args = new IABTHashTable[n];
		for (int i = 0; i < n; i++)
		{
			// Each driver comes from its own space and session, and each is opened once and reused
			// for all twenty rounds.
			IABTObjectSpace os = newSpace();
			drivers[i] = os.newABTDriver(DRIVER, null);
			assertFalse(ABTError.isError(drivers[i].open(null)));
			args[i] = table(os, KEY_COMMAND, new ABTString(CMD_LOCK), KEY_FILENAME, new ABTString(file));
		}
		// The barrier holds all eight tasks until each has arrived, then releases them together;
		// it resets itself, so it serves every round. The pool has n threads so all eight can wait
		// at once; with fewer, the barrier would never trip.
		CyclicBarrier start = new CyclicBarrier(n);
		ExecutorService pool = Executors.newFixedThreadPool(n);
		try
		{
			for (int round = 0; round < 20; round++)
			{
				List<Future<IABTValue>> results = new ArrayList<Future<IABTValue>>();
				for (int i = 0; i < n; i++)
				{
					int k = i;
					results.add(pool.submit(() -> { start.await(); return drivers[k].execute(args[k]); }));
				}
				int granted = 0;
				for (Future<IABTValue> result : results)
					granted += ABTError.isError(result.get()) ? 0 : 1;
				assertEquals("round " + round, 1, granted);
				// The lock lives in a ".lck" file next to the locked file; deleting it frees the
				// file for the next round, and the assertion checks that the lock file existed.
				assertTrue(new File(file + ".lck").delete());
			}
		}
		finally
		{
			// Drivers are closed even when a round fails, after the pool threads are interrupted.
			pool.shutdownNow();
			for (IABTDriver driver : drivers)
				driver.close(null);
		}
	}

	@Test
	public void refusesLockedFileOtherTypeAndMissingName() throws IOException
	{
		IABTObjectSpace a = newSpace();
		IABTObjectSpace b = newSpace();
		String file = saveProject(a);

		// a holds the lock from saving, so b's request with KEY_LOCK true is refused and no tasks
		// are loaded into b.
		IABTValue locked = run(b, "populate", table(b, KEY_SOURCENAME, new ABTString(file), KEY_LOCK, new ABTBoolean(true)));
		assertEquals(errorMessages.ERR_FILE_LOCKEDBYOTHER, code(locked));
		assertEquals(0, ((IABTObjectSet) b.getObjects("pm.Task")).size());

		// the same file, but for the internal file type in the comment of its version entry
		File other = tmp.newFile("other.rmp");
		try (ZipFile in = new ZipFile(file); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(other)))
		{
			for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements();)
			{
				ZipEntry entry = e.nextElement();
				// A fresh entry carries over only the name and the chosen comment, so the output
				// stream works out sizes and checksums for the copied data itself.
				ZipEntry copy = new ZipEntry(entry.getName());
				copy.setComment(entry.getName().equals(Z_VERSION) ? "OtherType" : entry.getComment());
				out.putNextEntry(copy);
				in.getInputStream(entry).transferTo(out);
			}
		}
		// The copy differs from the saved file only in that comment, and populate refuses it with
		// ERR_FAIL_FILE_OPEN.
		IABTValue wrongType = run(b, "populate", table(b, KEY_SOURCENAME, new ABTString(other.getPath())));
		assertEquals(errorMessages.ERR_FAIL_FILE_OPEN, code(wrongType));

		// populate, save and a lock command each give ERR_MISSING_FILENAME when no file name key
		// is given.
		assertEquals(errorMessages.ERR_MISSING_FILENAME, code(run(b, "populate", table(b))));
		assertEquals(errorMessages.ERR_MISSING_FILENAME, code(run(a, "save", table(a))));
		assertEquals(errorMessages.ERR_MISSING_FILENAME, code(run(a, "execute", table(a, KEY_COMMAND, new ABTString(CMD_LOCK)))));
	}
}
