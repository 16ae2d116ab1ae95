/*
 * Exercises ABTObjectSpaceLocal through the idl interfaces a Java client would use. The tests
 * cover sessions; creating, finding, changing and deleting objects; sorting; rule properties and
 * saved data models; transactions; listeners; patterns; collection types; flat-object streaming;
 * and priority queues. newSpace gives each test a space whose session is started on the built rule
 * base, and ABTDriverLocalTest calls it too. The task helper creates pm.Task objects with an
 * ExternalID and a WBSSequence, the two properties most assertions read back. The error helper
 * asserts that a value is an ABTError and unwraps it, so codes can be compared with the
 * errorMessages constants.
 */
package com.calrevex.api.local;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTSortOrderPosition;
import com.calrevex.idl.*;
import com.calrevex.io.ABTStreamer;

/**
 * The jobs of a Java client, each through new ABTObjectSpaceLocal() and the idl interfaces, on the
 * rule base the build zips (target/rulebase.zip).
 */
public class ABTObjectSpaceLocalTest
{
	/**
	 * getRulebase hands back this same string, as sessionStartsAndEnds checks with assertEquals.
	 */
	static final String RULEBASE = new File("target/rulebase.zip").getAbsolutePath();

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private IABTObjectSpace os;

	static IABTObjectSpace newSpace()
	{
		IABTObjectSpace os = new ABTObjectSpaceLocal();
		os.setRuleBaseZipFileName(RULEBASE);
		// A table can be made before the session exists, and a null answer from startSession means
		// success.
		assertNull(os.startSession(os.newABTHashTable()));
		return os;
	}

	@Before
	public void start()
	{
		os = newSpace();
	}

	private IABTObject task(String externalID, int sequence)
	{
		IABTHashTable values = os.newABTHashTable();
		values.putItemByString("ExternalID", new ABTString(externalID));
		values.putItemByString("WBSSequence", new ABTInteger(sequence));
		return (IABTObject) os.createNewObject("pm.Task", values);
	}

	private static ABTError error(IABTValue v)
	{
		assertTrue(String.valueOf(v), v instanceof ABTError);
		return (ABTError) v;
	}

	@Test
	public void sessionStartsAndEnds()
	{
		IABTObjectSpace fresh = new ABTObjectSpaceLocal();
		// Before a rule base is set and a session started, createNewObject answers
		// ERR_INVALID_OBJSPACE instead of throwing.
		assertEquals(errorMessages.ERR_INVALID_OBJSPACE, error(fresh.createNewObject("pm.Task", null)).getErrorCode());
		fresh.setRuleBaseZipFileName(RULEBASE);
		assertEquals(RULEBASE, fresh.getRulebase());
		assertNull(fresh.startSession(null));
		assertTrue(fresh.createNewObject("pm.Task", null) instanceof IABTObject);
		assertNull(fresh.endSession());
		// Ending a session that has already ended gives the same error as using a space that never
		// started.
		assertEquals(errorMessages.ERR_INVALID_OBJSPACE, error(fresh.endSession()).getErrorCode());
	}

	@Test
	public void objectsAreCreatedFoundReadWrittenAndDeleted()
	{
		IABTObject t = task("T1", 1);
		task("T2", 2);
		IABTLocalID id = t.getID();
		assertEquals(t, os.findObjectByID("pm.Task", id));
		assertEquals(t, os.findObjectByUniqueID("pm.Task", id.getUniqueId()));
		assertEquals(t, os.findObjectByRemoteID("pm.Task", (ABTRemoteID) id.getRemote()));
		assertEquals(t, ((IABTObjectSet) os.findObjectByProperty("pm.Task", "ExternalID", new ABTString("T1"))).at(0));
		// Of the two tasks, only T2, with sequence 2, satisfies the query, so the set holds
		// exactly one member.
		IABTObjectSet found = (IABTObjectSet) os.findObject("pm.Task", "WBSSequence > 1");
		assertEquals("T2", ((IABTObject) found.at(0)).getValue("ExternalID").stringValue());
		assertEquals(1, found.size());

		assertNull(t.setValue("PctComplete", new ABTDouble(0.5)));
		// The refused value is not stored: PctComplete still reads 0.5 on the next line.
		assertEquals(com.calrevex.hub.errorMessages.ERR_INVALID_MINMAX, error(t.setValue("PctComplete", new ABTDouble(2))).getErrorCode());
		assertEquals(0.5, t.getValue("PctComplete").doubleValue(), 0);

		t.delete();
		assertTrue(t.isDeleted());
		// After delete, the object can no longer be found by its id, and the lookup answers null.
		assertNull(os.findObjectByID("pm.Task", id));
	}

	@Test
	public void setsSortAndPropertiesDescribeRules() throws Exception
	{
		IABTObject first = task("T1", 1);
		IABTObject second = task("T2", 2);
		IABTObjectSet all = (IABTObjectSet) os.getObjects("pm.Task");
		IABTSortOrderDefinition order = all.getSortOrder();
		// false gives descending order: T2, with sequence 2, comes out before T1, with sequence 1.
		assertNull(order.add("WBSSequence", false));
		Enumeration e = all.getSortedElements(order);
		assertEquals(second, e.nextElement());
		assertEquals(first, e.nextElement());
		assertEquals("WBSSequence", ((ABTSortOrderPosition) order.getElements().nextValue()).getProperty());

		IABTProperty pct = os.getProperties("pm.Task").getPropertybyName("PctComplete");
		assertEquals(IABTPropertyType.PROP_DOUBLE, pct.getType());
		assertEquals(ABTBoolean.True(), pct.getExtendedProperties().getItemByInt(IABTPropertyType.PROP_KVISIBLE));

		// Colour is added to pm.Task at run time, and the task created earlier accepts a value for
		// it.
		assertNull(os.addProperty("pm.Task", "Colour", "Colour", IABTPropertyType.PROP_STRING, true, true, true, false, null, null, null));
		assertNull(first.setValue("Colour", new ABTString("red")));
		assertEquals("red", first.getValue("Colour").stringValue());
		assertNull(os.setRuleFileLocation(dir.getRoot().getPath()));
		// saveDataModel writes ObjectModel.xml into the folder set just above, and that one file
		// alone is zipped below as a rule base.
		assertNull(os.saveDataModel("rule"));
		// The saved rules, as a rule base of their own, give the same object model.
		File zip = new File(dir.getRoot(), "saved.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("ObjectModel.xml"));
			java.nio.file.Files.copy(new File(dir.getRoot(), "ObjectModel.xml").toPath(), out);
		}
		IABTObjectSpace saved = new ABTObjectSpaceLocal();
		saved.setRuleBaseZipFileName(zip.getPath());
		assertNull(saved.startSession(saved.newABTHashTable()));
		// A space started from the saved rules reports an object-model version that the original
		// space treats as the same.
		assertTrue(os.isSameObjectModelVersion(saved.getObjectModelVersion()));
	}

	@Test
	public void transactionsCommitAndRollBack()
	{
		IABTObject t = task("A", 1);
		assertNull(os.startTransaction());
		t.setValue("ExternalID", new ABTString("B"));
		assertNull(os.commitTransaction());
		assertNull(os.startTransaction());
		t.setValue("ExternalID", new ABTString("C"));
		IABTObject made = task("D", 2);
		// Rolling back undoes the change to C and deletes the task made inside the transaction,
		// while the committed B stays.
		assertNull(os.rollbackTransaction());
		assertEquals("B", t.getValue("ExternalID").stringValue());
		assertTrue(made.isDeleted());
	}

	@Test
	public void listenersHearSpaceAndObjectChanges()
	{
		final StringBuilder heard = new StringBuilder();
		IABTListener listener = new IABTListener()
		{
			public void hasChanged(IABTValue source, int action, IABTProperty prop, IABTValue oldValue, IABTValue newValue)
			{
				heard.append(((IABTObject) source).getValue("ExternalID") + "." + prop.getName() + "=" + newValue + ";");
			}
		};
		IABTObject t = task("T1", 1);
		// The object listener hears only set-value actions on Name, and the space listener hears
		// any action on WBSSequence of this task only.
		t.addListener(IABTListenerActions.ACT_SETVALUE, listener, "Name");
		os.addListener(IABTListenerActions.ACT_ANYTHING, listener, t, os.getProperties("pm.Task").indexForName("WBSSequence"));
		t.setValue("Name", new ABTString("n"));
		t.setValue("WBSSequence", new ABTInteger(4));
		// Priority is watched by neither listener, so this change adds nothing to heard.
		t.setValue("Priority", new ABTInteger(1));
		t.removeListener(listener, "Name");
		os.removeListenedTo(t);
		t.setValue("Name", new ABTString("m"));
		// The last Name change comes after both removals, so only the first two changes were
		// heard.
		assertEquals("T1.Name=n;T1.WBSSequence=4;", heard.toString());
	}

	@Test
	public void patternsInThreeForms()
	{
		IABTObject t = task("T1", 1);
		IABTPattern byNames = os.newABTPattern("pm.Task", new String[] {"WBSSequence", "ExternalID"});
		IABTArray values = (IABTArray) byNames.getValue(t, false);
		// Positions in the value array come from getIndex, not from the order in which the names
		// were given.
		assertEquals("T1", values.get(byNames.getIndex("ExternalID")).stringValue());
		values.put(byNames.getIndex("WBSSequence"), new ABTInteger(7));
		// Writing the edited array back through the pattern sets WBSSequence to 7 on the task.
		assertNull(byNames.setValue(t, values, false));
		assertEquals(7, t.getValue("WBSSequence").intValue());

		IABTArray names = os.newABTArray();
		names.add(new ABTString("ExternalID"));
		IABTPattern byArray = os.newABTPattern(new ABTString("pm.Task"), names);
		assertEquals("T1", ((IABTArray) byArray.getValue(t, false)).get(0).stringValue());

		IABTHashTable criteria = os.newABTHashTable();
		// A criteria table picks the properties whose extended KVISIBLE is True; WBSSequence is
		// among them and reads back the 7 set above.
		criteria.putItemByInt(IABTPropertyType.PROP_KVISIBLE, ABTBoolean.True());
		IABTPattern visible = os.newABTPattern("pm.Task", criteria);
		assertNull(visible.getLastError());
		assertEquals(7, ((IABTArray) visible.getValue(t, false)).get(visible.getIndex("WBSSequence")).intValue());

		IABTArray named = (IABTArray) os.newABTPattern("pm.Task", new String[] {"Name", "Priority"}).getNames();
		assertEquals("Name", named.get(0).stringValue());
		assertEquals("Priority", named.get(1).stringValue());
	}

	@Test
	public void collectionsMarshalTheirValues()
	{
		IABTObject t = task("T1", 1);
		IABTArray array = os.newABTArray();
		array.add(t);
		assertEquals(t, array.get(0));

		IABTHashTable table = os.newABTHashTable();
		table.putItemByString("Task", t);
		assertEquals(t, table.getItemByKey(new ABTString("Task")));
		assertTrue(table.containsKey(new ABTString("Task")));

		IABTSortedArray sorted = os.newABTSortedArray();
		sorted.add(new ABTInteger(3));
		sorted.add(new ABTInteger(1));
		// The sorted array keeps its values ascending, so 1, added after 3, sits at index 0.
		assertEquals(1, sorted.get(0).intValue());

		IABTPriorityQueue queue = (IABTPriorityQueue) os.newAPIWrappedObject("ABTPriorityQueue");
		queue.push(new ABTInteger(2));
		queue.push(new ABTInteger(5));
		queue.push(new ABTInteger(3));
		// Pop takes the largest value first: of 2, 5 and 3 it takes 5, which leaves 3 on top.
		assertEquals(5, queue.pop().intValue());
		assertEquals(3, queue.top().intValue());
		assertEquals(errorMessages.ERR_CLASS_NOTFOUND, error(os.newAPIWrappedObject("NoSuch")).getErrorCode());
	}

	@Test
	public void flatObjectsTravelThroughStreams() throws Exception
	{
		IABTObject project = (IABTObject) os.createNewObject("pm.Project", null);
		task("T1", 2).setValue("Project", project);
		// T1 has sequence 2 and T2 has sequence 1; the copy's WBSSequencePure set below lists T2
		// first.
		task("T2", 1).setValue("Project", project);
		ABTStreamer streamer = new ABTStreamer();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		assertTrue(os.toStream(streamer, out, os.getFlatObject(project)));
		out.close();

		IABTObjectSpace other = newSpace();
		IABTValue flat = other.fromStream(streamer, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		// Rebuilding the streamed flat object in a second space keeps the project's unique id and
		// brings its tasks along.
		IABTObject copy = (IABTObject) other.setFlatObject((IABTFlatObject) flat);
		assertEquals(project.getID().getUniqueId(), copy.getID().getUniqueId());
		IABTObjectSet tasks = (IABTObjectSet) copy.getValue("WBSSequencePure");
		assertEquals("T2", ((IABTObject) tasks.at(0)).getValue("ExternalID").stringValue());
	}

	@Test
	public void flatObjectsLeaveTheLiveObjectAndTakeAnAddedProperty()
	{
		IABTObject project = (IABTObject) os.createNewObject("pm.Project", null);
		// Lookup is added after the project exists, and the flat copy below still builds for that
		// project.
		assertNull(os.addProperty("pm.Project", "Lookup", "Lookup", IABTPropertyType.PROP_HASH, true, true, true, false, null, null, null));
		IABTObject copy = (IABTObject) newSpace().setFlatObject((IABTFlatObject) os.getFlatObject(project));
		assertEquals(project.getID().getUniqueId(), copy.getID().getUniqueId());

		IABTObject t = task("T1", 1);
		IABTHashTable lookup = os.newABTHashTable();
		lookup.putItemByString("first", t);
		assertNull(project.setValue("Lookup", lookup));
		// Taking a flat object must leave the live project's table as it was: Lookup still maps
		// "first" to the live task.
		os.getFlatObject(project);
		assertEquals(t, ((IABTHashTable) project.getValue("Lookup")).getItemByString("first"));
	}

	@Test
	public void priorityQueueOrdersObjectsByAProperty()
	{
		IABTPriorityQueue queue = (IABTPriorityQueue) os.newAPIWrappedObject("ABTPriorityQueue");
		// An unknown property name gives ERR_33 on an empty queue and again once it holds tasks.
		assertEquals(com.calrevex.hub.errorMessages.ERR_33, error(queue.setComparator("NoSuch")).getErrorCode());
		pushTasks(queue);
		assertEquals(com.calrevex.hub.errorMessages.ERR_33, error(queue.setComparator("NoSuch")).getErrorCode());
		assertNull(queue.setComparator("PctComplete"));
		// Ordered by PctComplete, the highest comes out first: Dig 0.9, then Lay 0.5, then Pour
		// 0.1.
		assertEquals("Dig Lay Pour ", popNames(queue));
		assertNull(queue.setComparator("Name"));
		// popNames emptied the queue, so it is filled again before checking the Name order, in
		// which Pour, Lay, Dig come out from highest to lowest.
		pushTasks(queue);
		assertEquals("Pour Lay Dig ", popNames(queue));
	}

	/** Elements equal by the comparator keep their push order when the comparator is set again. */
	@Test
	public void priorityQueueKeepsEqualsFirstInFirstOut()
	{
		IABTPriorityQueue queue = (IABTPriorityQueue) os.newAPIWrappedObject("ABTPriorityQueue");
		assertNull(queue.setComparator("PctComplete"));
		for (String name : new String[] {"A", "B", "C"})
		{
			IABTObject t = task(name, 1);
			t.setValue("Name", new ABTString(name));
			queue.push(t);
		}
		// Setting the comparator again reorders the queue; all three tasks share the same
		// PctComplete, so they keep their push order, A B C.
		assertNull(queue.setComparator("PctComplete"));
		assertEquals("A B C ", popNames(queue));
	}

	private void pushTasks(IABTPriorityQueue queue)
	{
		String[] names = {"Lay", "Dig", "Pour"};
		double[] done = {0.5, 0.9, 0.1};
		for (int i = 0; i < names.length; i++)
		{
			IABTObject t = task(names[i], i);
			t.setValue("Name", new ABTString(names[i]));
			t.setValue("PctComplete", new ABTDouble(done[i]));
			queue.push(t);
		}
	}

	private static String popNames(IABTPriorityQueue queue)
	{
		String names = "";
		while (!queue.isEmpty())
			names += ((IABTObject) queue.pop()).getValue("Name").stringValue() + " ";
		return names;
	}

	@Test
	public void marshallingRefusesRawCoreTable()
	{
		IABTObject t = task("T1", 1);
		IABTHashTable table = os.newABTHashTable();
		// A raw core ABTHashtable is refused both as a property value and as a table item; a table
		// from newABTHashTable is what these calls accept.
		assertEquals(errorMessages.ERR_ILLEGAL_HASHTABLE, error(t.setValue("Name", new ABTHashtable())).getErrorCode());
		assertEquals(errorMessages.ERR_ILLEGAL_HASHTABLE, error(table.putItemByString("Raw", new ABTHashtable())).getErrorCode());
		// The refused values left nothing behind: Name is still empty and the table holds no
		// entry.
		assertTrue(t.isEmpty("Name").booleanValue());
		assertTrue(table.isEmpty());
	}
}
