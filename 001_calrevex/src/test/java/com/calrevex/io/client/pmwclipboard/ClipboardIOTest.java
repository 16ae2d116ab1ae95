package com.calrevex.io.client.pmwclipboard;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.calrevex.api.local.ABTObjectSpaceLocal;
import com.calrevex.core.*;
import com.calrevex.idl.*;

/**
 * Copy and paste through the clipboard, from new ABTObjectSpaceLocal() and new ClipboardIO(), on
 * the clipboard stand-in library (stubs/native) that surefire finds through java.library.path.
 */
public class ClipboardIOTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final ClipboardIO clip = new ClipboardIO();
	private IABTObjectSpace os;
	private IABTObject proj, a, b, team, site;

	static IABTObjectSpace space()
	{
		IABTObjectSpace s = new ABTObjectSpaceLocal();
		s.setRuleBaseZipFileName(new File("target/rulebase.zip").getAbsolutePath());
		assertNull(s.startSession(s.newABTHashTable()));
		return s;
	}

	/** A hash of key/value pairs; a String value becomes an ABTString. */
	static IABTHashTable hash(IABTObjectSpace s, Object... kv)
	{
		IABTHashTable h = s.newABTHashTable();
		for (int i = 0; i < kv.length; i += 2)
			h.putItemByString((String) kv[i], kv[i + 1] instanceof String ? new ABTString((String) kv[i + 1]) : (IABTValue) kv[i + 1]);
		return h;
	}

	static IABTObject make(IABTObjectSpace s, String type, Object... kv)
	{
		IABTValue v = s.createNewObject(type, hash(s, kv));
		assertTrue(String.valueOf(v), v instanceof IABTObject);
		return (IABTObject) v;
	}

	static IABTObject obj(IABTObject o, String prop)
	{
		return (IABTObject) o.getValue(prop);
	}

	static IABTObject first(IABTObject o, String set)
	{
		IABTObjectSet s = (IABTObjectSet) o.getValue(set);
		assertEquals(1, s.size());
		return (IABTObject) s.at(0);
	}

	static String id(IABTObject o)
	{
		return o.getID().getUniqueId();
	}

	/** The names of the tasks along NextTask from the FirstChildTask of the project. */
	static List<String> chain(IABTObject project)
	{
		List<String> names = new ArrayList<>();
		for (IABTValue t = project.getValue("FirstChildTask"); t instanceof IABTObject; t = ((IABTObject) t).getValue("NextTask"))
			names.add(((IABTObject) t).getValue("Name").stringValue());
		return names;
	}

	/** The new object of the given type and name in ObjSetNewObjects. */
	static IABTObject created(IABTHashTable h, String type, String name)
	{
		IABTArray news = (IABTArray) h.getItemByString(IABTIOPMWCBConstants.OBJSET_NEWOBJECTS);
		for (int i = 0; i < news.size(); i++) {
			IABTObject o = (IABTObject) news.get(i);
			if (o.getObjectType().equals(type) && (name == null || name.equals(o.getValue("Name").stringValue())))
				return o;
		}
		throw new AssertionError(type + " " + name + " not among the new objects");
	}

	/** Project P: tasks A then B, a dependency A to B, and A assigned to the team resource R. */
	@Before
	public void start()
	{
		os = space();
		site = make(os, "abt.Site");
		proj = make(os, "pm.Project", "Name", "P", "ExternalID", "P1");
		a = make(os, "pm.Task", "Project", proj, "Name", "A");
		proj.setValue("FirstChildTask", a);
		b = make(os, "pm.Task", "Project", proj, "Name", "B", "PreviousTask", a);
		make(os, "pm.Dependency", "PredTask", a, "SuccTask", b, "Project", proj, "Amount", new ABTDouble(2));
		IABTObject res = make(os, "abt.Resource", "Name", "R", "Site", site);
		team = make(os, "pm.Team", "Project", proj, "Resource", res);
		make(os, "pm.Assignment", "TaskObject", a, "Resource", res, "Team", team, "PendEstSum", new ABTDouble(8));
	}

	private IABTHashTable selection(IABTObject... tasks)
	{
		IABTArray t = os.newABTArray(), teams = os.newABTArray();
		for (IABTObject task : tasks)
			t.add(task);
		teams.add(team);
		return hash(os, IABTIOPMWCBConstants.OBJSET_TASKS, t, IABTIOPMWCBConstants.OBJSET_TEAMS, teams);
	}

	/** CopyTo puts the fragment and its info on the clipboard. */
	@Test
	public void copyTasksWithDependencyAndAssignment() throws Exception
	{
		Win32Clipboard board = new Win32Clipboard();
		board.Copy(new byte[0]);
		clip.CopyTo(os, selection(a, b));
		assertTrue(board.Paste().length > 0);
		assertTrue(board.InfoPaste().length > 0);
	}

	/**
	 * PasteInfo counts the copied objects, and an empty clipboard gives null. The trusted table is
	 * read under the fixed bucket id 0.
	 */
	@Test
	public void pasteInfoCounts() throws Exception
	{
		new Win32Clipboard().InfoCopy(new byte[0]);
		assertNull(clip.PasteInfo(os));

		clip.CopyTo(os, selection(a, b));
		IABTHashTable info = clip.PasteInfo(os);
		assertEquals(2, info.getItemByString(IABTIOPMWCBConstants.INFO_NUMTASKS).intValue());
		assertEquals(1, info.getItemByString(IABTIOPMWCBConstants.INFO_NUMNORMALDEPS).intValue());
		assertEquals(1, info.getItemByString(IABTIOPMWCBConstants.INFO_NUMASSIGNMENT).intValue());
		assertEquals(1, info.getItemByString(IABTIOPMWCBConstants.INFO_NUMRESOURCES).intValue());

		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(new Win32Clipboard().Paste()));
		in.readObject();
		IABTHashTable trusted = (IABTHashTable) os.newABTHashTable(in).getItemByInt(0);
		assertTrue(trusted.getItemByString(IABTPMRuleConstants.kTRUSTED).booleanValue());
	}

	/** Pastes into a new project Q of space s, with uncaptured dependencies; gives the pasted A. */
	private IABTObject pasteA(IABTObjectSpace s) throws ABTException
	{
		IABTHashTable h = hash(s, IABTIOPMWCBConstants.OBJ_TARGETPROJECT, make(s, "pm.Project", "Name", "Q"),
				IABTIOPMWCBConstants.FLAG_UNCAPTURED_DEPS, new ABTBoolean(true));
		clip.PasteFrom(s, make(s, "abt.Site"), h);
		return created(h, "pm.Task", "A");
	}

	/** Paste after task X of project Q, between X and Y. */
	@Test
	public void pasteIntoAnotherProject() throws Exception
	{
		clip.CopyTo(os, selection(a, b));
		IABTObject q = make(os, "pm.Project", "Name", "Q");
		IABTObject x = make(os, "pm.Task", "Project", q, "Name", "X");
		q.setValue("FirstChildTask", x);
		IABTObject y = make(os, "pm.Task", "Project", q, "Name", "Y", "PreviousTask", x);
		IABTHashTable h = hash(os, IABTIOPMWCBConstants.OBJ_TARGETPROJECT, q, IABTIOPMWCBConstants.OBJ_BEFORETASK, x);
		clip.PasteFrom(os, site, h);

		IABTObject a2 = created(h, "pm.Task", "A"), b2 = created(h, "pm.Task", "B");
		assertEquals(id(q), id(obj(created(h, "pm.Team", null), "Project")));
		assertEquals(3, ((IABTArray) h.getItemByString(IABTIOPMWCBConstants.OBJSET_NEWOBJECTS)).size());
		assertEquals(id(q), id(obj(a2, "Project")));
		assertEquals(id(x), id(obj(a2, "PreviousTask")));
		assertEquals(id(a2), id(obj(b2, "PreviousTask")));
		assertEquals(List.of("X", "A", "B", "Y"), chain(q));
		assertEquals(id(b2), id(obj(y, "PreviousTask")));
		IABTObject dep = first(a2, "SuccDependencies");
		assertEquals(id(b2), id(obj(dep, "SuccTask")));
		assertEquals(2.0, dep.getValue("Amount").doubleValue(), 0);
		IABTObject asg = first(a2, "Assignments");
		assertEquals(8.0, asg.getValue("PendEstSum").doubleValue(), 0);
		assertEquals("R", obj(asg, "Resource").getValue("Name").stringValue());
	}

	/** The dependency's other end, B, is not copied; ClipDriver.Find gets it. */
	@Test
	public void pasteFindsTaskOutsideClipboard() throws Exception
	{
		// Repository path: B's project is already in the space.
		proj.setValue("RepoName", new ABTString("repo"));
		clip.CopyTo(os, selection(a));
		assertEquals(id(b), id(obj(first(pasteA(os), "SuccDependencies"), "SuccTask")));

		// File path: P is saved by the project-file driver and loaded from there into another space.
		String file = new File(dir.getRoot(), "p.pmw").getPath();
		proj.setValue("FromFile", new ABTString(file));
		IABTDriver driver = os.newABTDriver("com.calrevex.io.client.pmwfile.ABTIOPMWFileDriver", null);
		assertNull(driver.open(null));
		assertNull(driver.save(hash(os, IABTDriverConstants.KEY_SOURCE, proj, IABTDriverConstants.KEY_DESTINATIONNAME, file)));
		driver.close(null);
		clip.CopyTo(os, selection(a));
		IABTObject b2 = obj(first(pasteA(space()), "SuccDependencies"), "SuccTask");
		assertEquals(id(b), id(b2));
		assertEquals("B", b2.getValue("Name").stringValue());
	}

	/** P's file is missing, so the dependency A to B is skipped and the paste goes on. */
	@Test
	public void pasteSkipsDependencyWithoutOtherEnd() throws Exception
	{
		proj.setValue("FromFile", new ABTString(new File(dir.getRoot(), "none.pmw").getPath()));
		make(os, "pm.Constraint", "TaskObject", a);
		clip.CopyTo(os, selection(a));
		IABTObject a2 = pasteA(space());
		assertEquals(0, ((IABTObjectSet) a2.getValue("SuccDependencies")).size());
		first(a2, "Constraints");
	}

	/** A WBS item with two tasks under it, pasted after task S of project Q. */
	@Test
	public void pasteKeepsWBSLevel() throws Exception
	{
		IABTObject phase = make(os, "pm.Task", "Project", proj, "Name", "Phase", "WBSType", new ABTShort((short) 1));
		clip.CopyTo(os, selection(phase, make(os, "pm.Task", "Project", proj, "Name", "C1", "ParentTask", phase),
				make(os, "pm.Task", "Project", proj, "Name", "C2", "ParentTask", phase)));
		IABTObject q = make(os, "pm.Project", "Name", "Q"), s = make(os, "pm.Task", "Project", q, "Name", "S");
		q.setValue("FirstChildTask", s);
		IABTHashTable h = hash(os, IABTIOPMWCBConstants.OBJ_TARGETPROJECT, q, IABTIOPMWCBConstants.OBJ_BEFORETASK, s);
		clip.PasteFrom(os, site, h);

		IABTObject phase2 = created(h, "pm.Task", "Phase");
		assertEquals(List.of("S", "Phase"), chain(q));
		assertEquals(1, phase2.getValue("WBSType").shortValue());
		assertEquals(id(phase2), id(obj(created(h, "pm.Task", "C1"), "ParentTask")));
		assertEquals(id(phase2), id(obj(created(h, "pm.Task", "C2"), "ParentTask")));
	}

	/** A proxy task whose link points at project Z, pasted into project Q. */
	@Test
	public void pasteSubprojectProxy() throws Exception
	{
		IABTObject z = make(os, "pm.Project", "Name", "Z", "ExternalID", "Z1", "RepoName", "repo");
		IABTObject proxy = make(os, "pm.Task", "Project", proj, "IsProxy", new ABTBoolean(true));
		proxy.setValue("SubProjectLink", make(os, "pm.Subprojectlink", "TaskObject", proxy, "SubProject", z, "SubProjectType", new ABTInteger(2)));
		clip.CopyTo(os, selection(proxy));
		IABTHashTable h = hash(os, IABTIOPMWCBConstants.OBJ_TARGETPROJECT, make(os, "pm.Project", "Name", "Q"));
		clip.PasteFrom(os, site, h);

		IABTObject proxy2 = created(h, "pm.Task", null), link = obj(proxy2, "SubProjectLink");
		assertTrue(proxy2.getValue("IsProxy").booleanValue());
		assertEquals(id(proxy2), id(obj(link, "TaskObject")));
		assertEquals(id(z), id(obj(link, "SubProject")));
	}

	/** Clipboard bytes that are no copied fragment fail the paste; an empty clipboard pastes nothing. */
	@Test
	public void pasteOfForeignOrEmptyClipboard() throws Exception
	{
		Win32Clipboard board = new Win32Clipboard();
		IABTHashTable h = hash(os, IABTIOPMWCBConstants.OBJ_TARGETPROJECT, proj);
		board.Copy(new byte[] { 1, 2, 3, 4 });
		assertThrows(ABTException.class, () -> clip.PasteFrom(os, site, h));
		board.Copy(new byte[0]);
		clip.PasteFrom(os, site, h);
		assertNull(h.getItemByString(IABTIOPMWCBConstants.OBJSET_NEWOBJECTS));
		assertEquals(List.of("A", "B"), chain(proj));
	}

	static class Listener extends ABTValue implements IABTProgressListener
	{
		final boolean answer;
		final List<Integer> percents = new ArrayList<>();
		Listener(boolean answer) { this.answer = answer; }
		public boolean OnStatus(ABTProgressReport pr) { percents.add(pr.getInfo() == null ? -1 : pr.getInfo().intValue()); return answer; }
		public void EndStatus() {}
		public boolean ReadyToListen() { return true; }
	}

	/** Progress under "Progress", and an abort when the listener says no. */
	@Test
	public void progressAndAbort() throws Exception
	{
		Listener go = new Listener(true);
		IABTHashTable h = selection(a, b);
		h.putItemByString(IABTDriverConstants.KEY_PROGRESS, go);
		clip.CopyTo(os, h);
		assertEquals(List.of(33, 66, 100), go.percents);

		Listener stop = new Listener(false);
		h = hash(os, IABTIOPMWCBConstants.OBJ_TARGETPROJECT, make(os, "pm.Project", "Name", "Q"), IABTDriverConstants.KEY_PROGRESS, stop);
		try {
			clip.PasteFrom(os, site, h);
			fail("no abort");
		} catch (ABTException e) {
			assertEquals(List.of(33, -1), stop.percents);
		}
		IABTHashTable copy = selection(a);
		copy.putItemByString(IABTDriverConstants.KEY_PROGRESS, stop);
		assertThrows(ABTException.class, () -> clip.CopyTo(os, copy));
	}

	/** Copying an empty selection throws. */
	@Test
	public void copyWithEmptySelectionThrows()
	{
		ABTException e = assertThrows(ABTException.class, () -> clip.CopyTo(os, os.newABTHashTable()));
		assertTrue(e.getMessage(), e.getMessage().contains(IABTDriverConstants.EXC_INVALID_HASH));
	}
}
