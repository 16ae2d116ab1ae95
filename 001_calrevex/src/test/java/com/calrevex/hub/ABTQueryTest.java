/*
 * Tests queries against one object space loaded from target/rulebase.zip. Before each test a fresh
 * space and session are made, and the tests build pm.Task and pm.Project objects through the task
 * helper or createObject. They check findObject where clauses and quantifiers, sorted enumeration,
 * ABTPattern reads and writes, and a flat-object copy into a second space. They also check that a
 * sort order and the object model survive a round trip through ABTStreamer. Every space call
 * passes the session s, so startSession has to run before any helper.
 */
package com.calrevex.hub;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

import org.junit.Before;
import org.junit.Test;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.io.ABTStreamer;

/**
 * Where clauses, sorted enumeration, patterns, flat objects and the streamed object model, through
 * the object space on the shipped rule base (target/rulebase.zip).
 */
public class ABTQueryTest
{
	/**
	 * Both fields are replaced by startSession before every test, so objects made in one test
	 * never show up in another test's queries.
	 */
	private ABTObjectSpace space;
	private IABTUserSession s;

	@Before
	public void startSession()
	{
		space = newSpace();
		s = space.startSession(null);
	}

	/**
	 * The relative path resolves against the JVM working directory, so the tests expect to run
	 * from the module root where target/rulebase.zip is built.
	 */
	private static ABTObjectSpace newSpace()
	{
		ABTObjectSpace space = new ABTObjectSpace();
		space.setRuleBaseZipFileName(new File("target/rulebase.zip").getAbsolutePath());
		return space;
	}

	/**
	 * Name is stored only when it is non-null, which leaves the property unset so the "Name is
	 * null" clauses can match; the null remote id lets the space create the object itself.
	 */
	private IABTObject task(String externalID, int sequence, String name)
	{
		ABTHashtable values = new ABTHashtable();
		values.putItemByString("ExternalID", new ABTString(externalID));
		values.putItemByString("WBSSequence", new ABTInteger(sequence));
		if (name != null)
			values.putItemByString("Name", new ABTString(name));
		return (IABTObject) space.createObject(s, "pm.Task", (ABTRemoteID) null, values);
	}

	@Test
	public void whereClauseSelects()
	{
		task("T1", 1, "a");
		task("T2", 5, null);
		IABTObject third = task("T'3", 9, null);
		// T1 (1, "a") passes the first group through ExternalID = 'T1' but fails "Name is null";
		// T2 (5) passes the first group but is in ('T2', 'T4'); T'3 (9, no name) passes all three,
		// so it is the only result.
		IABTObjectSet found = (IABTObjectSet) space.findObject(s, "pm.Task", "(WBSSequence > '4' or ExternalID = 'T1') and not ExternalID in ('T2', 'T4') and Name is null");
		assertEquals(1, found.size(s));
		assertSame(third, found.at(s, 0));
		// The quoted id goes through ABTString.normalizeQuotes before it is put into the clause,
		// and the result must still be the same object, compared by identity.
		assertSame(third, ((IABTObjectSet) space.findObject(s, "pm.Task", "ExternalID = " + ABTString.normalizeQuotes("T'3"))).at(s, 0));
	}

	@Test
	public void malformedClauseGivesError()
	{
		// The clause ends on a dangling "and"; findObject returns an ABTError value rather than
		// throwing, and the cast would fail if any other value came back.
		IABTValue result = space.findObject(s, "pm.Task", "ExternalID = 'T1' and");
		assertEquals(errorMessages.ERR_16, ((ABTError) result).getErrorCode());
	}

	@Test
	public void quantifiersTestSetMembers()
	{
		IABTObject project = (IABTObject) space.createObject(s, "pm.Project", (ABTRemoteID) null, null);
		IABTObject empty = (IABTObject) space.createObject(s, "pm.Project", (ABTRemoteID) null, null);
		task("T1", 1, null).setValue(s, "Project", project);
		task("T2", 2, "a").setValue(s, "Project", project);

		// Only project holds tasks in WBSSequencePure (T1 and T2), so exists over T2's id can
		// select it alone.
		IABTObjectSet found = (IABTObjectSet) space.findObject(s, "pm.Project", "exists(WBSSequencePure.ExternalID = 'T2')");
		assertEquals(1, found.size(s));
		assertSame(project, found.at(s, 0));
		// Both projects match: project's sequences 1 and 2 are above 0, and empty has no members,
		// so "all" holds for it vacuously.
		assertEquals(2, ((IABTObjectSet) space.findObject(s, "pm.Project", "all(WBSSequencePure.WBSSequence > 0)")).size(s));
		// project is excluded because T1 has no Name; empty has no members, so "none" holds and it
		// is the single result.
		assertSame(empty, ((IABTObjectSet) space.findObject(s, "pm.Project", "none(WBSSequencePure.Name is null)")).at(s, 0));
		// The path runs from each task to its project and on to that project's tasks; T2 is named
		// 'a' and both tasks share the project, so both match.
		assertEquals(2, ((IABTObjectSet) space.findObject(s, "pm.Task", "exists(Project.WBSSequencePure.Name = 'a')")).size(s));
	}

	@Test
	public void sortedEnumeration() throws Exception
	{
		IABTObject first = task("T1", 1, null);
		IABTObject second = task("T2", 5, null);
		IABTObject named = task("T3", 3, "a");
		IABTObjectSet all = (IABTObjectSet) space.getObjects(s, "pm.Task");
		// Keys are added to the set's own sort order definition; the expected result is T2
		// (sequence 5), T1 (sequence 1), then the named T3, so the two unnamed tasks come first
		// and are ordered by the second key, 5 before 1.
		ABTSortOrderDefinition order = all.getSortOrder(s);
		order.add("Name", true);
		order.add("WBSSequence", false);
		// The order read back from a stream sorts the same way.
		ABTSortOrderDefinition[] orders = { order, (ABTSortOrderDefinition) streamed(order) };
		for (ABTSortOrderDefinition o : orders)
		{
			// A new enumeration is taken for each order, so the original and the streamed copy are
			// checked separately from the first element.
			Enumeration e = all.getSortedElements(s, o);
			assertSame(second, e.nextElement());
			assertSame(first, e.nextElement());
			assertSame(named, e.nextElement());
		}
	}

	@Test
	public void patternReadsAndWrites()
	{
		IABTObject t = task("T1", 1, null);
		// getIndex gives the position of a property in the pattern's value array, so the test
		// reads and writes through it rather than assuming the order of the names given.
		ABTPattern pattern = new ABTPattern(space, s, "pm.Task", new String[] {"WBSSequence", "ExternalID"});
		ABTArray values = (ABTArray) pattern.getValue(t, false);
		assertEquals(new ABTString("T1"), values.at(pattern.getIndex("ExternalID")));
		values.put(pattern.getIndex("WBSSequence"), new ABTInteger(7));
		// A null result from setValue means the write succeeded.
		assertNull(pattern.setValue(t, values, false));
		assertEquals(7, t.getValue(s, "WBSSequence").intValue());
	}

	@Test
	public void patternWritesOrderedSetByMember()
	{
		IABTObject project = (IABTObject) space.createObject(s, "pm.Project", (ABTRemoteID) null, null);
		IABTObject first = task("T1", 1, null);
		IABTObject second = task("T2", 2, null);
		first.setValue(s, "Project", project);
		second.setValue(s, "Project", project);
		IABTObjectSet tasks = (IABTObjectSet) project.getValue(s, "WBSSequencePure");
		ABTPattern pattern = new ABTPattern(space, s, "pm.Task", new String[] {"WBSSequence"});
		// For a set, getValue gives one inner array per member in the set's current order (first,
		// then second), and each inner array has WBSSequence at index 0.
		ABTArray values = (ABTArray) pattern.getValue(tasks, false);
		((ABTArray) values.at(0)).put(0, new ABTInteger(5));
		((ABTArray) values.at(1)).put(0, new ABTInteger(3));

		// Each member keeps the values read from it, although the first moves to the end.
		assertNull(pattern.setValue(tasks, values, false));
		// After the write, the set reorders by sequence (3 before 5), yet each member got the
		// value read from its own position.
		assertEquals(5, first.getValue(s, "WBSSequence").intValue());
		assertEquals(3, second.getValue(s, "WBSSequence").intValue());
		assertSame(second, tasks.at(s, 0));
	}

	@Test
	public void flatObjectRoundTrip()
	{
		IABTObject project = (IABTObject) space.createObject(s, "pm.Project", (ABTRemoteID) null, null);
		task("T1", 2, null).setValue(s, "Project", project);
		task("T2", 1, null).setValue(s, "Project", project);
		// The flat object is taken from the project; it is then rebuilt in a separate space with
		// its own session.
		ABTFlatObject flat = (ABTFlatObject) space.getFlatObject(s, project);

		ABTObjectSpace other = newSpace();
		IABTUserSession os = other.startSession(null);
		IABTObject copy = (IABTObject) other.setFlatObject(os, flat);
		// The copy keeps the remote id, and its tasks come back ordered by sequence, so T2
		// (sequence 1) is at index 0.
		assertEquals(project.getRemoteID(s), copy.getRemoteID(os));
		assertEquals("pm.Project", flat.getObjectType());
		IABTObjectSet tasks = (IABTObjectSet) copy.getValue(os, "WBSSequencePure");
		assertEquals("T2", ((IABTObject) tasks.at(os, 0)).getValue(os, "ExternalID").stringValue());
		// The task's back reference resolves to the rebuilt copy in the other space, not to a
		// second instance.
		assertSame(copy, ((IABTObject) tasks.at(os, 1)).getValue(os, "Project"));
	}

	/** Writes the value with the streamer and reads it back. */
	private static Object streamed(Object value) throws Exception
	{
		ABTStreamer streamer = new ABTStreamer();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// writeCompressed returns true when it wrote the value; the stream is closed before the
		// bytes are taken, so the buffered data reaches the array.
		assertTrue(streamer.writeCompressed(out, value));
		out.close();
		return streamer.readCompressed(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	@Test
	public void streamedObjectModelIsSimilar() throws Exception
	{
		// The model is sent through the same streamer round trip as the sort order.
		Object model = streamed(space.getObjectModel());

		ABTObjectSpace other = new ABTObjectSpace();
		// A null from updateObjectModel means a fresh space accepted the streamed model, and its
		// version is then reported as similar to the source's.
		assertNull(other.updateObjectModel((ABTHashtable) model));
		assertTrue(other.isSimilarObjectModelVersion(space.getObjectModelVersion()));
	}
}
