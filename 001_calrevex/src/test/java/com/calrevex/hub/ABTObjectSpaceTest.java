/*
 * Drives an ABTObjectSpace as a client would, through a user session started on the rule base
 * loaded from target/rulebase.zip. Objects are created by rule name with property values and then
 * read and changed through the IABTObject and IABTObjectSet interfaces. Successful calls return
 * null or the object, and refusals return an ABTError. The tests cover value conversion and rule
 * checks, remote IDs, inverse sets kept in step with references, nested transactions, listeners,
 * the rule XML round trip and a space function. A fresh space and session are made before each
 * test.
 */
package com.calrevex.hub;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;

import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTListenerActions;

/**
 * The object space as a client reaches it, on the shipped rule base (target/rulebase.zip).
 */
public class ABTObjectSpaceTest
{
	/**
	 * A new space and session are set up before each test, so counts such as the two pm.Task
	 * objects see only that test's objects.
	 */
	private ABTObjectSpace space;
	private IABTUserSession s;

	@Before
	public void startSession()
	{
		space = new ABTObjectSpace();
		// The rule base is given as an absolute path. The rules these tests use, such as pm.Task,
		// pm.Project and abt.Resource, come from it.
		space.setRuleBaseZipFileName(new File("target/rulebase.zip").getAbsolutePath());
		s = space.startSession(null);
	}

	/**
	 * Puts the property into the values only when a name is given, creates the object with no
	 * remote ID, and fails the test unless an IABTObject comes back.
	 */
	private IABTObject create(String rule, String property, IABTValue value)
	{
		ABTHashtable values = new ABTHashtable();
		if (property != null)
			values.putItemByString(property, value);
		IABTValue obj = space.createObject(s, rule, (ABTRemoteID) null, values);
		// The message is String.valueOf(obj), so when the create is refused the failure shows the
		// returned error's text.
		assertTrue(String.valueOf(obj), obj instanceof IABTObject);
		return (IABTObject) obj;
	}

	@Test
	public void createProjectAndTasksAndSetValues()
	{
		IABTObject project = create("pm.Project", null, null);
		IABTObject task = create("pm.Task", "Project", project);
		IABTObject other = create("pm.Task", "Project", project);
		// A null result means the value was taken; a refusal returns an ABTError instead, as
		// ruleRefusesValue shows.
		assertNull(task.setValue(s, "ExternalID", new ABTString("T1")));
		assertNull(task.setValue(s, "WBSSequence", new ABTString("3")));

		assertEquals("T1", task.getValue(s, "ExternalID").stringValue());
		// The string "3" reads back as ABTInteger 3, so the value was converted to the property's
		// type when it was set.
		assertEquals(new ABTInteger(3), task.getValue(s, "WBSSequence"));
		assertSame(project, task.getValue(s, "Project"));
		assertFalse(task.getRemoteID(s).equals(other.getRemoteID(s)));
		// Looking up by rule name and remote ID must give back the same instance, not an equal
		// copy.
		assertSame(task, space.findObject(s, "pm.Task", task.getRemoteID(s)));
		assertEquals(2, ((IABTObjectSet) space.getObjects(s, "pm.Task")).size(s));
	}

	@Test
	public void ruleRefusesValue()
	{
		IABTObject task = create("pm.Task", "PctComplete", new ABTDouble(0.5));
		// 2 lies outside PctComplete's allowed range, so the result is an ABTError with
		// ERR_INVALID_MINMAX, and the earlier 0.5 is kept.
		IABTValue result = task.setValue(s, "PctComplete", new ABTDouble(2));
		assertEquals(errorMessages.ERR_INVALID_MINMAX, ((ABTError) result).getErrorCode());
		assertEquals(0.5, task.getValue(s, "PctComplete").doubleValue(), 0);
		// a value that can't take the type is dropped, and the old one stays
		assertNull(task.setValue(s, "Start", new ABTString("next week")));
		assertNull(task.getValue(s, "Start"));
	}

	@Test
	public void refusedCreateFreesItsRemoteID()
	{
		ABTHashtable values = new ABTHashtable();
		values.putItemByString("Name", new ABTString("Bob"));
		values.putItemByString("Site", new ABTString("not a site"));
		// The first create is refused because of the Site value. The second create with the same
		// RES-9 can only succeed if the refused one let go of that ID.
		assertTrue(space.createObject(s, "abt.Resource", new ABTRemoteID("RES-9"), values) instanceof ABTError);
		values.putItemByString("Site", null);
		IABTValue bob = space.createObject(s, "abt.Resource", new ABTRemoteID("RES-9"), values);
		assertTrue(String.valueOf(bob), bob instanceof IABTObject);
		assertSame(bob, space.findObject(s, "abt.Resource", new ABTRemoteID("RES-9")));
	}

	/** A create refused after its reference was set leaves no deleted member in the referenced object's inverse set. */
	@Test
	public void refusedCreateLeavesNoDeletedMemberInInverseSet()
	{
		IABTObject project = create("pm.Project", null, null);
		ABTHashtable values = new ABTHashtable();
		values.putItemByString("Project", project);
		// Project comes first among the values, and PctComplete 2 then makes the create fail after
		// that reference was set.
		values.putItemByString("PctComplete", new ABTDouble(2));
		assertTrue(space.createObject(s, "pm.Task", (ABTRemoteID) null, values) instanceof ABTError);
		assertEquals(0, ((IABTObjectSet) project.getValue(s, "WBSSequencePure")).getDeletedData(s).size());
	}

	/** A number below the range of a short property is dropped, and the old value stays. */
	@Test
	public void shortBelowRangeIsNotWrapped()
	{
		IABTObject task = create("pm.Task", "WBSType", new ABTInteger(2));
		// -40000 is below the short minimum of -32768, so the value is dropped instead of wrapping
		// around to a positive number.
		assertNull(task.setValue(s, "WBSType", new ABTInteger(-40000)));
		assertEquals(2, task.getValue(s, "WBSType").intValue());
	}

	/** A caption holding XML markup characters, written as rule XML, reads back the same. */
	@Test
	public void ruleXmlKeepsMarkupInCaption() throws Exception
	{
		// The caption holds &amp;, &lt;, &gt; and &quot; entities. After parsing, writing with
		// toXML and parsing again, it must still read as the plain characters.
		String xml = "<ObjectModel><Thing><x.Thing><Properties>"
			+ "<PropertyData name=\"P\" caption=\"Cost &amp; &lt;Rate&gt; &quot;x&quot;\" type=\"PROP_STRING\" referenceType=\"\" fieldRuleName=\"\"/>"
			+ "</Properties></x.Thing></Thing></ObjectModel>";
		ABTObjectModelRepository repo = new ABTObjectModelRepository();
		repo.loadRuleRepository(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		ABTObjectModelRepository back = new ABTObjectModelRepository();
		back.loadRuleRepository(new ByteArrayInputStream(repo.toXML(null, null, true).getBytes("UTF-8")));
		assertEquals("Cost & <Rate> \"x\"", back.getProperty("Thing", "x.Thing", "P").getCaption());
	}

	/** A cleared attribute set knows none of its old names, and takes one of them again first. */
	@Test
	public void clearedAttributeSetForgetsItsNames()
	{
		create("pm.Task", null, null);
		ABTAttributeSet set = (ABTAttributeSet) ((ABTRule) space.getRules().get("pm.Task")).getProperties().clone();
		ABTAttribute name = (ABTAttribute) set.at(set.indexForName("Name"));
		set.clear();
		assertEquals(-1, set.indexForName("Name"));
		// After clear, addAttribute returns the same instance, and it takes index 0 as the first
		// entry of the emptied set.
		assertSame(name, set.addAttribute(name));
		assertEquals(0, set.indexForName("Name"));
	}

	@Test
	public void rollbackRestoresValues()
	{
		IABTObject task = create("pm.Task", "ExternalID", new ABTString("A"));
		// Two nested levels: the inner commit keeps C visible, then the outer rollback brings back
		// A, deletes the task made inside, and returns the level to 0.
		s.startTransaction();
		task.setValue(s, "ExternalID", new ABTString("B"));
		s.startTransaction();
		task.setValue(s, "ExternalID", new ABTString("C"));
		IABTObject made = create("pm.Task", null, null);
		s.commitTransaction();
		assertEquals("C", task.getValue(s, "ExternalID").stringValue());
		s.rollbackTransaction();

		assertEquals("A", task.getValue(s, "ExternalID").stringValue());
		assertTrue(made.isDeleted(s));
		assertEquals(0, s.getTransactionLevel());
	}

	@Test
	public void listenerHearsChange()
	{
		final Object[] heard = new Object[3];
		// Records the change type, the attribute name and the new value; compareTo returns 0 only
		// for the listener itself.
		IABTListener listener = new IABTListener()
		{
			public void hasChanged(IABTUserSession session, IABTValue sender, int type, IABTAttribute attr, IABTValue oldValue, IABTValue newValue)
			{
				heard[0] = new Integer(type);
				heard[1] = attr.getName();
				heard[2] = newValue;
			}

			public int compareTo(Object other)
			{
				return other == this ? 0 : 1;
			}
		};
		IABTObject task = create("pm.Task", null, null);
		// The listener is registered for any action on ExternalID, and the setValue is expected to
		// arrive as ACT_SETVALUE.
		task.addListener(s, IABTListenerActions.ACT_ANYTHING, listener, "ExternalID");
		task.setValue(s, "ExternalID", new ABTString("X"));

		assertArrayEquals(new Object[] {new Integer(IABTListenerActions.ACT_SETVALUE), "ExternalID", new ABTString("X")}, heard);
	}

	@Test
	public void inverseSetsFollowReferences()
	{
		IABTObject project = create("pm.Project", null, null);
		IABTObject first = create("pm.Task", "WBSSequence", new ABTInteger(2));
		IABTObject second = create("pm.Task", "WBSSequence", new ABTInteger(1));
		// WBSSequencePure is ordered by WBSSequence: second, with 1, comes first until it is
		// renumbered to 3.
		first.setValue(s, "Project", project);
		second.setValue(s, "Project", project);
		IABTObjectSet wbs = (IABTObjectSet) project.getValue(s, "WBSSequencePure");
		assertSame(second, wbs.at(s, 0));
		second.setValue(s, "WBSSequence", new ABTInteger(3));
		assertSame(first, wbs.at(s, 0));

		// Setting TaskObject puts the assignment into that task's Assignments. Moving it to second
		// takes it out of first's set, and deleting it empties second's set too.
		IABTObject assignment = create("pm.Assignment", "TaskObject", first);
		assertTrue(((IABTObjectSet) first.getValue(s, "Assignments")).contains(s, assignment));
		assignment.setValue(s, "TaskObject", second);
		assertTrue(((IABTObjectSet) first.getValue(s, "Assignments")).isEmpty(s));
		assignment.delete(s);
		assertTrue(((IABTObjectSet) second.getValue(s, "Assignments")).isEmpty(s));

		// adding to, removing from and clearing an owned set moves the member's reference too
		IABTObject loose = create("pm.Task", null, null);
		// The set is changed from the owner's side: add sets the member's Project, remove clears
		// it, and clear clears it for every member still in the set, such as first.
		assertNull(wbs.add(s, loose));
		assertSame(project, loose.getValue(s, "Project"));
		assertNull(wbs.remove(s, loose));
		assertNull(loose.getValue(s, "Project"));
		assertNull(wbs.clear(s));
		assertNull(first.getValue(s, "Project"));
		assertTrue(wbs.isEmpty(s));
	}

	@Test
	public void getDefaultSiteMakesOneSite()
	{
		// The first call creates a site and the second returns that same site, so only one
		// abt.Site exists.
		IABTValue site = space.executeFunction(s, "abt.Site", "GetDefaultSite", null);
		assertTrue(String.valueOf(site), site instanceof IABTObject);
		assertSame(site, space.executeFunction(s, "abt.Site", "GetDefaultSite", null));
		assertEquals(1, ((IABTObjectSet) space.getObjects(s, "abt.Site")).size(s));

		// A space given no rule base has no abt.Site rule, and the same call returns an ABTError.
		ABTObjectSpace noRuleBase = new ABTObjectSpace();
		assertTrue(noRuleBase.executeFunction(noRuleBase.startSession(null), "abt.Site", "GetDefaultSite", null) instanceof ABTError);
	}
}
