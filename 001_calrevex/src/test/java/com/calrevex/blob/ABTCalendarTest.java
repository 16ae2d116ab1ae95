package com.calrevex.blob;

import static org.junit.Assert.*;

import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTTime;

import java.time.LocalDate;

import org.junit.Test;

/**
 * Working time of a calendar: weekday shifts, exceptions and their normal form.
 */
public class ABTCalendarTest
{
	static final int H = 3600;

	/**
	 * @return the day in January 2024; the 8th is a Monday
	 */
	static ABTDate jan(int day)
	{
		return new ABTDate((int) LocalDate.of(2024, 1, day).toEpochDay() + 2440588);
	}

	static ABTTime at(int day, int hour)
	{
		return new ABTTime(jan(day).getJulian() + hour / 24.0);
	}

	@Test
	public void workingTimeFollowsShiftsAndExceptions()
	{
		ABTCalendar cal = new ABTCalendar();
		ABTShiftList monday = new ABTShiftList();
		monday.setShift(9 * H, 12 * H);
		monday.setShift(11 * H, 15 * H);
		cal.setShifts(2, monday);
		cal.setShifts(jan(10), null, ABTShiftList.HOLIDAY);

		// Monday 9-15 joined, Tuesday 8, Wednesday off, Thursday and Friday 8
		assertEquals(1, cal.getShifts(2, false).size());
		assertEquals(30 * H, cal.workSeconds(at(8, 0), at(15, 0)));
		// Tuesday 10:00-14:00 less the lunch hour
		assertEquals(3 * H, cal.workSeconds(at(9, 10), at(9, 14)));
		// Monday 14:00 to Thursday 9:00
		assertEquals(H + 8 * H + H, cal.workSeconds(at(8, 14), at(11, 9)));
		// 52 weeks at 38 hours, less the Wednesday
		assertEquals(52 * 38 * H - 8 * H, cal.workSeconds(at(1, 0), new ABTTime(jan(1).getJulian() + 364)));
		assertEquals(7.6, cal.getHoursPerDay(), 1e-12);
	}

	@Test
	public void aNewExceptionCutsTheOldOnesAndOptimizeMakesEqualCalendarsEqual()
	{
		ABTCalendar cal = new ABTCalendar();
		cal.setShifts(jan(8), jan(12), ABTShiftList.HOLIDAY);
		cal.setShifts(jan(10), jan(10), ABTShiftList.WORK);
		cal.getShifts(jan(10), false).setShift(18 * H, 20 * H);
		assertEquals(8 * H, ABTShiftList.WORK.getDuration());
		assertEquals(10 * H, cal.workSeconds(at(8, 0), at(13, 0)));
		assertNull(cal.getShifts(jan(13), false));

		// Wednesday as its weekday again is dropped; the two holidays stay apart
		cal.setShifts(jan(10), null, ABTShiftList.WORK);
		cal.optimize();
		ABTCalendar split = new ABTCalendar();
		split.setShifts(jan(8), jan(9), ABTShiftList.HOLIDAY);
		split.setShifts(jan(11), jan(12), ABTShiftList.HOLIDAY);
		assertEquals(split, cal);

		// a holiday Wednesday joins them into one
		cal.setShifts(jan(10), null, new ABTShiftList());
		cal.optimize();
		ABTCalendar week = new ABTCalendar();
		week.setShifts(jan(8), jan(12), ABTShiftList.HOLIDAY);
		assertEquals(week, cal);
		assertEquals(week.hashCode(), cal.hashCode());
	}

	static void assertAt(ABTTime expected, ABTTime actual)
	{
		assertEquals(expected.getJulian(), actual.getJulian(), 1e-9);
	}

	@Test
	public void workdaysAndWorktimeCountOnlyWorkingDaysAndShifts()
	{
		ABTCalendar cal = new ABTCalendar();
		cal.setShifts(jan(10), null, ABTShiftList.HOLIDAY);

		// Wednesday the 10th is off: Monday + 6 workdays is the Wednesday after
		assertEquals(jan(15), cal.nextWorkday(jan(12)));
		assertEquals(jan(9), cal.prevWorkday(jan(11)));
		assertEquals(jan(10), cal.nextHoliday(jan(9)));
		assertEquals(jan(17), cal.addWorkday(jan(8), 6));
		assertEquals(jan(8), cal.addWorkday(jan(17), -6));
		assertEquals(6, cal.diffWorkday(jan(8), jan(17)));
		assertEquals(-6, cal.diffWorkday(jan(17), jan(8)));

		// 9 working hours from Tuesday 11:00 end at the finish of Thursday's morning shift
		assertAt(at(11, 12), cal.addWorktime(at(9, 11), 9 * H));
		assertAt(at(9, 11), cal.addWorktime(at(11, 13), -9 * H));
		assertEquals(-9 * H, cal.diffWorktime(at(11, 12), at(9, 11)));
		assertAt(at(9, 13), cal.nextWorktime(new ABTTime(at(9, 12).getJulian() + 0.5 / 24)));
		assertAt(at(11, 8), cal.nextWorktime(at(9, 17)));
		assertAt(at(9, 17), cal.prevWorktime(at(11, 8)));
		assertAt(at(9, 17), cal.prevWorktime(at(9, 17)));
		assertAt(at(9, 12), cal.nextHolitime(at(9, 9)));
		assertAt(at(9, 8), cal.prevHolitime(at(9, 9)));
		assertTrue(cal.isWorktime(at(9, 8)) && !cal.isWorktime(at(9, 12)));
		assertAt(at(9, 17), cal.finishWorktime(at(9, 10)));
		assertNull(cal.startWorktime(at(10, 10)));
		assertEquals(40, cal.getHoursPerWeek(), 0);
		assertEquals(2080 / 12.0, cal.getHoursPerMonth(), 1e-9);
	}

	@Test
	public void aChildCalendarInheritsUnsetDaysAndTheParentsExceptions()
	{
		ABTCalendar parent = new ABTCalendar();
		parent.setShifts(jan(10), null, ABTShiftList.HOLIDAY);
		parent.setShifts(7, ABTShiftList.WORK);
		ABTCalendar child = new ABTCalendar();
		child.setParent(parent);

		assertTrue(child.isDayException(7));
		child.resetShifts(7);
		assertFalse(child.isDayException(7));
		assertTrue(child.isDayWorkday(7));
		assertFalse(child.isDateException(jan(10), false));
		assertTrue(child.isDateException(jan(10), true));
		assertEquals(32 * H + 8 * H, child.workSeconds(at(8, 0), at(14, 0)));

		// the child's own working Wednesday outweighs the parent's holiday, and stays so
		child.setShifts(jan(10), null, ABTShiftList.WORK);
		child.optimize();
		assertTrue(child.isDateWorkday(jan(10)));
		ABTCalendar copy = (ABTCalendar) child.clone();
		assertEquals(child, copy);
		copy.resetShifts(jan(10), null);
		assertTrue(child.isDateWorkday(jan(10)) && !copy.isDateWorkday(jan(10)));
		try
		{
			parent.setParent(child);
			fail();
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
