/*
 * Tests the XML file driver end to end on local object spaces. Each test starts a fresh space on
 * the built rule base and loads the driver by class name. It runs open, then populate or save,
 * then close, and walks the project graph that comes back. Reads use the key SourceName and return
 * the project or an error value; writes add DestinationName and Source and are expected to answer
 * null. A shared check holds both sample files, their exported copies and hand-written documents
 * to the same content, and the last test expects failures as error values.
 */
package com.calrevex.io.client.xmlfile;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.calrevex.api.local.ABTObjectSpaceLocal;
import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.blob.ABTShiftList;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;

/**
 * The jobs of XMLFileDriver: import of both formats, export with re-import, and the error paths.
 */
public class XMLFileDriverTest
{
	/**
	 * JUnit makes a new temporary folder before each test and deletes it afterwards, so exported
	 * files and written documents from one test are not seen by another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Resolves the name against the working directory, so the tests must run from the module root
	 * where src/test/resources is found.
	 */
	private static String sample(String name)
	{
		return new File("src/test/resources/xmlfile/" + name).getAbsolutePath();
	}

	/**
	 * Every call builds an independent space, which is how load gets an untouched space for each
	 * reimport.
	 */
	private static IABTObjectSpace space()
	{
		IABTObjectSpace os = new ABTObjectSpaceLocal();
		// The rule base zip is read from target, so the build must have produced it before these
		// tests run.
		os.setRuleBaseZipFileName(new File("target/rulebase.zip").getAbsolutePath());
		// The test treats any answer other than null from startSession as a failed start and stops
		// there.
		assertNull(os.startSession(os.newABTHashTable()));
		return os;
	}

	/** Runs populate (source null) or save through the driver loaded by class name. */
	private static IABTValue run(IABTObjectSpace os, String key, String file, IABTValue source)
	{
		// The driver is created through the space from its class name rather than constructed
		// directly.
		IABTDriver driver = os.newABTDriver("com.calrevex.io.client.xmlfile.XMLFileDriver", null);
		IABTHashTable args = os.newABTHashTable();
		// The key sets the direction, SourceName to read and DestinationName to write; the path is
		// wrapped as an ABTString because the table takes values, not plain strings.
		args.putItemByString(key, new ABTString(file));
		// open must answer null before populate or save runs, and the same args table goes to
		// every call, so the key put above is seen by all of them.
		assertNull(driver.open(args));
		IABTValue result;
		// A null source means reading; populate returns the loaded project or an error value,
		// which callers test themselves.
		if (source == null)
			result = driver.populate(args);
		else
		{
			// Source is added only when saving and names the object to write.
			args.putItemByString("Source", source);
			result = driver.save(args);
		}
		driver.close(args);
		return result;
	}

	/**
	 * Loading always uses a new space, and the assertion message is the returned value, so a
	 * failed load shows the error's text.
	 */
	private static IABTObject load(String file)
	{
		IABTValue project = run(space(), "SourceName", file, null);
		assertTrue(String.valueOf(project), project instanceof IABTObject);
		return (IABTObject) project;
	}

	/**
	 * The casts are unchecked: a value that is not an object set fails with a ClassCastException.
	 */
	private static IABTObject at(IABTValue set, int i)
	{
		return (IABTObject) ((IABTObjectSet) set).at(i);
	}

	/**
	 * String.valueOf turns a null property into the text null, so a missing value fails the
	 * comparison instead of throwing.
	 */
	private static String str(IABTObject o, String property)
	{
		return String.valueOf(o.getValue(property));
	}

	/** The content both samples share: tasks, teams, the dependency, the assignment, the calendar. */
	private static void check(IABTObject project, String calendarName)
	{
		assertEquals("pm.Project", project.getObjectType());
		assertEquals("Demo", str(project, "Name"));
		// The task list must hold exactly three top-level tasks in the order Design, Build, Done.
		IABTValue tasks = project.getValue("WBSSequencePure");
		assertEquals(3, ((IABTObjectSet) tasks).size());
		String[] names = { "Design", "Build", "Done" };
		for (int i = 0; i < 3; i++)
		{
			assertEquals(names[i], str(at(tasks, i), "Name"));
			assertEquals("1", str(at(tasks, i), "WBSLevel"));
			// Only index 2, Done, must be a milestone.
			assertEquals(i == 2, at(tasks, i).getValue("IsMilestone").booleanValue());
		}
		IABTValue teams = project.getValue("TeamResources");
		assertEquals(2, ((IABTObjectSet) teams).size());
		IABTObject alice = (IABTObject) at(teams, 0).getValue("Resource");
		// Name and external id are joined so one assertion checks both, Alice with external id R1.
		assertEquals("Alice R1", str(alice, "Name") + " " + str(alice, "ExternalID"));
		assertEquals("Bob", str((IABTObject) at(teams, 1).getValue("Resource"), "Name"));
		// The base calendar's name differs between the samples, which is why the caller passes it
		// in.
		IABTObject calendar = (IABTObject) alice.getValue("BaseCalendar");
		assertEquals(calendarName, str(calendar, "Name"));
		ABTCalendar value = (ABTCalendar) calendar.getValue("Value");
		ABTShiftList monday = new ABTShiftList();
		// Shift bounds are seconds from midnight: 9 * 3600 = 32400 and 13 * 3600 = 46800, one
		// shift from 09:00 to 13:00.
		monday.setShift(9 * 3600, 13 * 3600);
		assertEquals(monday, value.getShifts(2, false));
		// GregorianCalendar months start at 0, so this is a day in the first month; the calendar
		// must have no shifts on that date.
		assertEquals(0, value.getShifts(new ABTDate(new java.util.GregorianCalendar(2024, 0, 10).getTime(), false), false).size());

		// Only the first dependency is checked: Design before Build.
		IABTObject dependency = at(project.getValue("AllDependencies"), 0);
		assertEquals("Design", str((IABTObject) dependency.getValue("PredTask"), "Name"));
		assertEquals("Build", str((IABTObject) dependency.getValue("SuccTask"), "Name"));
		// Build, at index 1, must have exactly one assignment, and it must be to Alice.
		IABTValue assignments = at(tasks, 1).getValue("Assignments");
		assertEquals(1, ((IABTObjectSet) assignments).size());
		assertEquals("Alice", str((IABTObject) at(assignments, 0).getValue("Resource"), "Name"));
	}

	/**
	 * Alice's own calendar: a copy of her base calendar with the weekday it lists made a holiday
	 * (0: none, as the own-format sample overrides nothing; the MSP sample makes Tuesday one).
	 */
	private static void checkOwnCalendar(IABTObject project, int dayOff)
	{
		// The expected value is built by cloning the base calendar and applying the listed change,
		// so the comparison covers every day, not just the changed one.
		IABTObject alice = (IABTObject) at(project.getValue("TeamResources"), 0).getValue("Resource");
		ABTCalendar base = (ABTCalendar) ((IABTObject) alice.getValue("BaseCalendar")).getValue("Value");
		ABTCalendar expected = (ABTCalendar) base.clone();
		if (dayOff != 0)
		{
			// The weekday must not already be a holiday in the base; otherwise the equality below
			// would pass even if the file set nothing.
			assertNotEquals(ABTShiftList.HOLIDAY, base.getShifts(dayOff, false));
			expected.setShifts(dayOff, ABTShiftList.HOLIDAY);
		}
		// Equality compares content; the next line requires a separate object, so Alice's calendar
		// is not the base calendar itself.
		assertEquals(expected, alice.getValue("Calendar"));
		assertNotSame(base, alice.getValue("Calendar"));
	}

	@Test
	public void importsOwnFormat()
	{
		IABTObject project = load(sample("owb.xml"));
		check(project, "Standard");
		checkOwnCalendar(project, 0);
		assertEquals("Demo", str(project, "ExternalID"));
		// Only the own format is checked for the project's external id and start, printed in ISO
		// form.
		assertEquals("2024-01-08T08:00:00", str(project, "Start"));
	}

	@Test
	public void importsMicrosoftProject()
	{
		IABTObject project = load(sample("msp.xml"));
		check(project, "MSP Standard");
		// The MSP sample gives Alice an own calendar with weekday 3 off.
		checkOwnCalendar(project, 3);
	}

	/** Imports the sample, saves it to the own format and imports that file into a fresh space. */
	private IABTObject roundTrip(String name) throws Exception
	{
		// The export reads the project from the space that imported it; the reimport goes through
		// load and a fresh space, so nothing left in the first space can satisfy the checks.
		IABTObjectSpace os = space();
		IABTValue project = run(os, "SourceName", sample(name), null);
		String out = new File(tmp.getRoot(), name).getPath();
		// A null answer from save is the success the test expects.
		assertNull(run(os, "DestinationName", out, project));
		// The output must begin with an XML declaration even for the MSP sample, so both samples
		// are written back in a form load reads.
		assertTrue(new String(Files.readAllBytes(new File(out).toPath())).startsWith("<?xml"));
		return load(out);
	}

	@Test
	public void exportedProjectReimportsTheSame() throws Exception
	{
		// Each pair names a sample and the base calendar name check expects for it.
		String[][] samples = { { "owb.xml", "Standard" }, { "msp.xml", "MSP Standard" } };
		for (String[] s : samples)
		{
			IABTObject again = roundTrip(s[0]);
			check(again, s[1]);
			// Only the MSP sample sets a day off, weekday 3.
			checkOwnCalendar(again, s[0].equals("owb.xml") ? 0 : 3);
		}
	}

	/** Bob's team has the role QA, given by its external id. */
	@Test
	public void teamRoleSurvivesRoundTrip() throws Exception
	{
		// Index 1 is Bob's team; its role is checked both as the linked object's name and as the
		// stored external id.
		IABTObject team = at(roundTrip("owb.xml").getValue("TeamResources"), 1);
		assertEquals("Inspector QA", str((IABTObject) team.getValue("Role"), "Name") + " " + str(team, "RoleExternalID"));
	}

	/** Bob's own calendar has no base calendar and makes Thursday a day off. */
	@Test
	public void ownCalendarWithoutBaseSurvivesRoundTrip() throws Exception
	{
		// Weekday 5 must come back as a holiday even though Bob's calendar has no base to copy
		// from.
		IABTObject bob = (IABTObject) at(roundTrip("owb.xml").getValue("TeamResources"), 1).getValue("Resource");
		assertEquals(ABTShiftList.HOLIDAY, ((ABTCalendar) bob.getValue("Calendar")).getShifts(5, false));
	}

	/** Design has MSP priority 1000 (0 here) and is 25% done; Build's assignment has a pending estimate of 8. */
	@Test
	public void priorityPercentCompleteAndPendingEstimateSurviveRoundTrip() throws Exception
	{
		IABTObject design = at(roundTrip("msp.xml").getValue("WBSSequencePure"), 0);
		// This is a second, separate round trip, of the own-format sample, so the assignment's
		// estimate comes from a different file than the task values above.
		IABTObject assignment = at(at(roundTrip("owb.xml").getValue("WBSSequencePure"), 1).getValue("Assignments"), 0);
		assertEquals("0 0.25 8.0", str(design, "Priority") + " " + str(design, "PctComplete") + " " + str(assignment, "PendEstSum"));
	}

	private String write(String text) throws Exception
	{
		// Each call creates a new, uniquely named file, so several documents in one test do not
		// overwrite each other.
		File f = tmp.newFile();
		// The declaration is prepended here, so callers pass only the body; it names no encoding,
		// and UTF-8 is the XML default in that case.
		Files.write(f.toPath(), ("<?xml version=\"1.0\"?>" + text).getBytes("UTF-8"));
		return f.getPath();
	}

	/** The site calendar, by name, in the space of project. */
	private static IABTObject calendar(IABTObject project, String name)
	{
		// Searches the project's own space with a where clause on Name and returns the first
		// match; the name is quoted as is, so it must not contain a single quote.
		return at(project.getObjectSpace().findObject("abt.Calendar", "Name = '" + name + "'"), 0);
	}

	/**
	 * Saving ends though a site calendar is based on itself, and writes Y after its base X though
	 * X is based on a calendar outside the site.
	 */
	@Test(timeout = 10000)
	public void calendarsBasedOnThemselvesOrOutsideTheSiteSave() throws Exception
	{
		// Each name appears twice, first bare and then with a baseCalendar attribute; Loop names
		// itself as its base, and Y appears before X although X is its base.
		String xml = "<WORKBENCH_PROJECT><BaseCalendars><Calendar name='Loop'/><Calendar name='Loop' baseCalendar='Loop'/>"
			+ "<Calendar name='Y'/><Calendar name='X'/><Calendar name='Y' baseCalendar='X'/></BaseCalendars>"
			+ "<Projects><Project projectId='P' name='P'/></Projects></WORKBENCH_PROJECT>";
		IABTObjectSpace os = space();
		IABTObject project = (IABTObject) run(os, "SourceName", write(xml), null);
		IABTHashTable outside = os.newABTHashTable();
		outside.putItemByString("Name", new ABTString("Outside"));
		// The new calendar exists in the same space but was not part of the loaded document.
		calendar(project, "X").setValue("BaseCalendar", os.createNewObject("abt.Calendar", outside));
		String out = new File(tmp.getRoot(), "loop.xml").getPath();
		// The timeout on the test fails a save that never ends; a null answer means it finished
		// without an error.
		assertNull(run(os, "DestinationName", out, project));
		// After reloading, Y must still name X as its base.
		assertEquals("X", str((IABTObject) calendar(load(out), "Y").getValue("BaseCalendar"), "Name"));
	}

	/**
	 * In the MSP sample, a task name with spaces around an entity reference keeps the spaces, and
	 * a task UID and a DayType spread over lines still read as numbers.
	 */
	@Test
	public void mspTextKeepsSpacesAroundEntityAndNumbersSpanLines() throws Exception
	{
		// The sample is read as UTF-8 and everything up to the end of its declaration is dropped,
		// because write adds its own.
		String xml = new String(Files.readAllBytes(new File(sample("msp.xml")).toPath()), "UTF-8");
		// The replacements match exact fragments of the sample, so they depend on its layout: the
		// first task's UID moves onto padded lines and its name gains an entity.
		xml = xml.substring(xml.indexOf("?>") + 2).replace("<UID>1</UID><Name>Design</Name>", "<UID>\n   1\n  </UID><Name>R &amp; D</Name>")
			.replace("<DayType>2</DayType>", "<DayType>\n     2\n    </DayType>");
		IABTObject project = load(write(xml));
		// Design's renamed task is reached as the first dependency's predecessor.
		assertEquals("R & D", str((IABTObject) at(project.getValue("AllDependencies"), 0).getValue("PredTask"), "Name"));
		IABTObject alice = (IABTObject) at(project.getValue("TeamResources"), 0).getValue("Resource");
		ABTShiftList monday = new ABTShiftList();
		monday.setShift(9 * 3600, 13 * 3600);
		// The padded DayType must still pick weekday 2 and give the same 09:00 to 13:00 shift as
		// in check.
		assertEquals(monday, ((ABTCalendar) ((IABTObject) alice.getValue("BaseCalendar")).getValue("Value")).getShifts(2, false));
	}

	/** A curve after an assignment's two baseline details belongs to the assignment. */
	@Test
	public void curveAfterBaselineDetailsGoesToTheAssignment() throws Exception
	{
		// A minimal document: one pool resource, two baselines and one task whose only assignment
		// ends with a curve named estimates after its baseline details.
		String xml = "<WORKBENCH_PROJECT><PoolResources><PoolResource resourceId='R1' name='Alice' isRole='false'/></PoolResources>"
			+ "<Projects><Project projectId='P' name='P'><Baselines><Baseline code='B1'/><Baseline code='B2'/></Baselines>"
			+ "<Resources><Resource resourceId='R1'/></Resources><Tasks><Task taskId='T' name='T'><Assignments><Assignment resourceId='R1'>"
			+ "<BaselineDetails><BaselineDetail baselineCode='B1'/><BaselineDetail baselineCode='B2'/></BaselineDetails>"
			+ "<Curve name='estimates' type='1' default='3'/></Assignment></Assignments></Task></Tasks></Project></Projects></WORKBENCH_PROJECT>";
		IABTObject assignment = at(at(load(write(xml)).getValue("WBSSequencePure"), 0).getValue("Assignments"), 0);
		// A delta of 0 requires the stored default to be exactly 3.
		assertEquals(3.0, ((ABTCurve) assignment.getValue("EstCurve")).getDefault(), 0);
	}

	@Test
	public void errorsComeBackAsABTError() throws Exception
	{
		IABTObjectSpace os = space();
		// none.xml is never created in the fresh temp folder, so the file does not exist.
		assertTrue(ABTError.isError(run(os, "SourceName", new File(tmp.getRoot(), "none.xml").getPath(), null)));
		// The XML is well formed, but its root element is neither sample's root.
		assertTrue(ABTError.isError(run(os, "SourceName", write("<Plan><Task/></Plan>"), null)));
		// The successor id X names no task in the document.
		String dep = "<WORKBENCH_PROJECT><Projects><Project projectId='P' name='P'><Tasks>"
			+ "<Task taskId='A' name='A' milestone='false'/></Tasks><Dependencies>"
			+ "<Dependency predecessorId='A' successorId='X'/></Dependencies></Project></Projects></WORKBENCH_PROJECT>";
		assertTrue(ABTError.isError(run(os, "SourceName", write(dep), null)));
	}
}
