/*
 * Drives the COM-facing wrappers end to end against a live object space started from the built
 * rule base. Each test gets a fresh ABTObjectSpaceCOM whose session is started before the test and
 * ended after it, and both steps assert a null result, meaning no error. The create helper builds
 * an object through createNewObject, optionally with one property, and checks the variant type
 * before unwrapping it. The tests cover objects and sets passed as variants, property metadata,
 * calendar and curve blobs, and the error variants given for refused or unknown properties.
 */
package com.calrevex.api.com;

import static org.junit.Assert.*;

import com.calrevex.core.ABTDate;

import java.io.File;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The COM wrappers as a COM client reaches them: everything from one ABTObjectSpaceCOM, values
 * as variants, on the shipped rule base (target/rulebase.zip).
 */
public class ABTObjectSpaceCOMTest
{
	private ABTObjectSpaceCOM os;

	@Before
	public void startSession()
	{
		os = new ABTObjectSpaceCOM();
		os.setRuleBaseZipFileName(new File("target/rulebase.zip").getAbsolutePath());
		// A null argument table is accepted here, and a null answer means the session started.
		assertNull(os.startSession(null));
	}

	@After
	public void endSession()
	{
		assertNull(os.endSession());
	}

	private ABTObjectCOM create(String rule, String property, ABTVariantCOM value)
	{
		IABTHashTableCOM args = os.newABTHashTable();
		if (property != null)
			args.putItemByString(property, value);
		ABTVariantCOM v = os.createNewObject(rule, args);
		// createNewObject answers a variant, so this type check makes a refused creation, which
		// comes back as an error variant, fail here instead of at the cast below.
		assertEquals(IBaseJava.ClassIdABTObject, v.getvt());
		return (ABTObjectCOM) v.toObject();
	}

	/**
	 * @return midnight at the start of the day in January 2024; the 8th is a Monday
	 */
	static ABTVariantCOM jan(int day)
	{
		// toEpochDay counts days from 1970-01-01, and the offset moves that count into the day
		// numbering the ABTDate constructor takes; for example, jan(8) is epoch day 19730 plus the
		// offset.
		return new ABTVariantCOM(new ABTDate((int) LocalDate.of(2024, 1, day).toEpochDay() + 2440588).timeValue());
	}

	@Test
	public void objectsSetsTablesAndArraysCrossAsVariants()
	{
		ABTObjectCOM project = create("pm.Project", "Name", new ABTVariantCOM("P"));
		ABTObjectCOM task = create("pm.Task", "Project", new ABTVariantCOM(project));
		assertNull(task.setValue("ExternalID", new ABTVariantCOM("T1")).toObject());
		assertTrue(((IBaseJava) task.getValue("Project").toObject()).EqualTo(project));

		ABTVariantCOM found = os.findObject("pm.Task", "ExternalID = 'T1'");
		assertEquals(IBaseJava.ClassIdABTObjectSet, found.getvt());
		ABTObjectSetCOM set = (ABTObjectSetCOM) found.toObject();
		assertEquals(1, set.size());
		assertTrue(task.EqualTo(set.at(0)) && set.contains(task));
		ABTVariantCOM[] got = new ABTVariantCOM[2];
		int[] n = new int[1];
		((ValueEnumeratorCOM) set.getElements()).Next(2, got, n);
		assertEquals(1, n[0]);
		assertEquals(IBaseJava.ClassIdABTObject, got[0].getvt());

		IABTArrayCOM names = os.newABTArray();
		names.add(new ABTVariantCOM("ExternalID"));
		assertEquals("T1", task.getValues(names).get(0).getString());
		names.add(new ABTVariantCOM("Priority"));
		// The pattern keeps its names in the order they were added, so Priority, added second,
		// sits at index 1.
		IABTArrayCOM patternNames = (IABTArrayCOM) os.newABTPattern("pm.Task", names).getNames().toObject();
		assertEquals("Priority", patternNames.get(1).getString());

		IABTHashTableCOM table = os.newABTHashTable();
		table.putItemByString("k", new ABTVariantCOM(7));
		assertEquals(7, table.getItemByKey(new ABTVariantCOM("k")).getInt());
		assertTrue(table.containsValue(new ABTVariantCOM(7)) && !table.containsValue(new ABTVariantCOM(8)));
		assertEquals("k", table.getKeys().nextElement().getString());

		// a sorted array knows its space, and a queue copied from another keeps its elements
		assertNotNull(((ABTSortedArrayCOM) os.newABTSortedArray()).getObjectSpace());
		ABTPriorityQueueCOM queue = (ABTPriorityQueueCOM) os.newAPIWrappedObject("ABTPriorityQueue");
		queue.push(new ABTVariantCOM(3));
		assertEquals(1, new ABTPriorityQueueCOM(queue).size());
	}

	@Test
	public void propertiesComeFromTheSpaceAndTheObject()
	{
		IABTPropertySetCOM props = os.getProperties("pm.Task");
		IABTPropertyCOM id = props.getPropertybyName("ExternalID");
		assertEquals("ExternalID", id.getName());
		assertEquals(id.getIndex(), props.indexForName("ExternalID"));
		assertEquals("ExternalID", props.nameForIndex(id.getIndex()));
		assertNull(props.getPropertybyName("NoSuchProperty"));

		int count = 0;
		for (IABTEnumeratorCOM e = props.getElements(); e.hasMoreElements(); count++)
			assertEquals(IBaseJava.ClassIdABTProperty, e.nextElement().getvt());
		assertEquals(props.countProperties(), count);
		assertEquals(count, create("pm.Task", null, null).getProperties().countProperties());
		assertFalse(id.getExtendedProperties().isEmpty());
	}

	@Test
	public void calendarsAndCurvesAreBuiltAndStoredInBlobProperties()
	{
		ABTCalendarCOM cal = new ABTCalendarCOM();
		// Giving 10 January the standard holiday shifts makes that Wednesday a non-working day,
		// which the worktime checks below depend on.
		cal.setShiftsForDate(jan(10), cal.standardHoliday());
		ABTObjectCOM resource = create("abt.Resource", "Calendar", new ABTVariantCOM(cal));
		ABTVariantCOM stored = resource.getValue("Calendar");
		assertEquals(IBaseJava.ClassIdABTCalendar, stored.getvt());
		IABTCalendarCOM back = (IABTCalendarCOM) stored.toObject();
		assertFalse(back.isDateWorkday(jan(10)));
		assertEquals(1, back.getExceptions().size());
		// From Monday the 8th to Saturday the 13th the workdays are the 8th, 9th, 11th and 12th,
		// since the 10th is a holiday; four days of 8 hours give 32 hours, in seconds.
		assertEquals(32 * 3600, back.diffWorktime(jan(8), jan(13)));
		assertEquals(jan(11).getDate(), back.nextWorkday(jan(9)).getDate(), 0);

		ABTCurveCOM curve = new ABTCurveCOM();
		curve.init(CurveTypeConstants.VALUECURVE, 0);
		// The 64 hours are spread over the four workdays of the calendar read back, which gives 16
		// hours a day.
		curve.setSegment(jan(8), jan(13), 64 * 3600, back);
		assertNull(resource.setValue("AvailCurve", new ABTVariantCOM(curve)).toObject());
		IABTCurveCOM stock = (IABTCurveCOM) resource.getValue("AvailCurve").toObject();
		assertEquals(CurveTypeConstants.VALUECURVE, stock.getType());
		assertEquals(64 * 3600, stock.getSum(), 1e-6);
		IABTArrayCOM times = os.newABTArray();
		times.add(jan(8));
		times.add(jan(9));
		// Two times give one interval, the 8th to the 9th, which holds one workday's share: 64 / 4
		// = 16 hours.
		assertArrayEquals(new double[] {16 * 3600}, stock.getValues(times).getDoubleArray(), 1e-6);
	}

	@Test
	public void aRefusedValueGivesAnErrorAndAnUnsetOneAnEmptyVariant()
	{
		ABTObjectCOM task = create("pm.Task", null, null);
		// 2.0 lies outside the range PctComplete allows, so setValue answers an error variant
		// instead of null.
		ABTVariantCOM refused = task.setValue("PctComplete", new ABTVariantCOM(2.0));
		assertEquals(IBaseJava.ClassIdABTError, refused.getvt());
		IABTErrorCOM error = (IABTErrorCOM) refused.toObject();
		assertTrue(error.isABTError());
		assertEquals("ERR_INVALID_MINMAX", error.getCode());

		// An unset property answers the shared nullVariant instance itself, which is why this
		// checks identity.
		assertSame(VariantMunger.nullVariant, task.getValue("ExternalID"));
		assertEquals(IBaseJava.ClassIdABTError, task.getValue("NoSuchProperty").getvt());
	}
}
