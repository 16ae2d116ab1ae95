package com.calrevex.objectModel;

import static org.junit.Assert.*;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;

import java.time.LocalDate;

import org.junit.Test;

/**
 * Unit-of-measure conversion of stored seconds and units into days, hours and cost, and back.
 */
public class Niku60UtilitiesTest
{
	static final short LABOR = 0, MATERIAL = 2, DAYS = 0, HOURS = 1, COST = 2;

	/**
	 * @return midnight at the start of the day in January 2024; the 8th is a Monday
	 */
	static ABTTime jan(int day)
	{
		return new ABTTime((double) LocalDate.of(2024, 1, day).toEpochDay() + 2440588);
	}

	static double sum(IABTValue curve)
	{
		return ((ABTCurve) curve).getSum();
	}

	@Test
	public void aValueAndACurveConvertAndConvertBack()
	{
		ABTCalendar cal = new ABTCalendar();
		IABTValue days = Niku60Utilities.getUnitOfMeasure60(new ABTDouble(57600), DAYS, LABOR, null, null, cal);
		assertEquals(2.0, days.doubleValue(), 1e-12);
		assertEquals(57600, Niku60Utilities.setUnitOfMeasure60(days, DAYS, LABOR, null, null, cal).doubleValue(), 1e-9);

		// 40 hours of work in the week; the stored curve is not changed
		ABTCurve work = new ABTCurve(2);
		work.setSegment(jan(8), jan(13), 40 * 3600, cal);
		assertEquals(40, sum(Niku60Utilities.getUnitOfMeasure60(work, HOURS, LABOR, null, null, cal)), 1e-9);
		assertEquals(40 * 3600, sum(work), 1e-6);
	}

	@Test
	public void aCostCurveFollowsTheUnitCostCurve()
	{
		ABTCalendar cal = new ABTCalendar();
		ABTCurve units = new ABTCurve(2);
		units.setSegment(jan(8), jan(13), 40, cal);
		ABTCurve unitCost = new ABTCurve(1, 10.0);
		unitCost.setSegment(jan(10), jan(20), 20.0, null);

		// 16 units at 10 on Monday and Tuesday, 24 at 20 from Wednesday
		IABTValue cost = Niku60Utilities.getUnitOfMeasure60(units, COST, MATERIAL, unitCost, null, cal);
		assertEquals(640, sum(cost), 1e-9);
		assertEquals(40, sum(Niku60Utilities.setUnitOfMeasure60(cost, COST, MATERIAL, unitCost, null, cal)), 1e-9);
	}
}
