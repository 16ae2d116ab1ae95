package com.calrevex.blob;

import static com.calrevex.blob.ABTCalendarTest.H;
import static com.calrevex.blob.ABTCalendarTest.at;
import static com.calrevex.blob.ABTCalendarTest.jan;
import static org.junit.Assert.*;

import com.calrevex.core.ABTTime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * Value curves spread over a calendar, and rate curves combined pointwise.
 */
public class ABTCurveTest
{
	@Test
	public void aValueCurveSpreadsItsAmountOverWorkingTime() throws Exception
	{
		ABTCalendar cal = new ABTCalendar();
		cal.setShifts(jan(10), null, ABTShiftList.HOLIDAY);
		ABTCurve curve = new ABTCurve(2);

		// 64 hours over the 32 working hours of the week
		curve.setSegment(at(8, 0), at(15, 0), 64 * H, cal);
		assertEquals(2.0, curve.getRate(at(9, 10)), 1e-12);
		assertEquals(64 * H, curve.getSum(), 1e-6);

		// Thursday's 16 hours are replaced by 4
		curve.setSegment(at(11, 0), at(12, 0), 4 * H, cal);
		assertEquals(3, curve.getSegments().size());
		assertEquals(52 * H, curve.getSum(), 1e-6);

		// Saturday has no working time, so 6 hours go over its 24 elapsed hours
		curve.setSegment(at(13, 0), at(14, 0), 6 * H, cal);
		assertEquals(0.25, curve.getRate(at(13, 12)), 1e-12);
		assertEquals(58 * H, curve.getSum(), 1e-6);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(curve);
		Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(curve, back);
	}

	@Test
	public void rateCurvesMultiplyAndDividePointwise()
	{
		// as an availability is built: none over all time, half on Monday and Tuesday
		ABTCurve avail = new ABTCurve(1, 1.0);
		avail.setSegment(ABTTime.MIN_VALUE, ABTTime.MAX_VALUE, 0.0, new ABTCalendar());
		avail.setSegment(at(8, 0), at(10, 0), 0.5, null);
		ABTCurve usage = new ABTCurve(1, 2.0);
		usage.setSegment(at(9, 0), at(11, 0), 4.0, null);

		usage.scaleCurve(avail);
		assertEquals(1.0, usage.getRate(at(8, 12)), 0);
		assertEquals(2.0, usage.getRate(at(9, 12)), 0);
		assertEquals(0.0, usage.getRate(at(10, 12)), 0);
		assertEquals(2.0, usage.getDefault(), 0);

		// dividing by a zero rate gives 0
		usage.divideCurve(avail);
		assertEquals(4.0, usage.getRate(at(9, 12)), 0);
		assertEquals(0.0, usage.getRate(at(12, 12)), 0);

		ABTCurve copy = (ABTCurve) usage.clone();
		copy.clipSegment(at(9, 0), at(10, 0));
		assertEquals(at(9, 0), copy.getStart());
		assertEquals(at(10, 0), copy.getFinish());
		assertEquals(2.0, copy.getRate(at(12, 0)), 0);
		assertEquals(ABTTime.MIN_VALUE, usage.getStart());
	}

	@Test
	public void rangeArithmeticAndWalkingThroughAnAvailability()
	{
		ABTCalendar cal = new ABTCalendar();
		ABTCurve avail = new ABTCurve(1);
		avail.setSegment(at(8, 0), at(13, 0), 0.5, cal);
		assertEquals(20 * H, avail.getRangeSum(at(8, 0), at(15, 0)), 1e-6);
		assertEquals(40 * H, avail.diffWorktime(at(8, 0), at(15, 0)));
		assertArrayEquals(new double[] {4 * H, 2 * H}, avail.getValues(new ABTTime[] {at(8, 0), at(9, 0), at(9, 12)}).getArray(), 1e-6);

		// 6 hours of work at half time from Monday 8:00 take 12 working hours
		ABTCalendarTest.assertAt(at(9, 12), avail.addUniform(at(8, 8), 6 * H));
		ABTCalendarTest.assertAt(at(8, 8), avail.addUniform(at(9, 12), -6 * H));
		ABTCalendarTest.assertAt(at(9, 12), avail.addWorktime(at(8, 8), 12 * H));
		ABTCalendarTest.assertAt(at(12, 17), avail.getLastWorktime());
		assertNull(avail.addUniform(at(8, 8), 100 * H));

		// Tuesday to Friday: added to, scaled, floored and ceiled; Saturday keeps the default
		ABTCurve c = (ABTCurve) avail.clone();
		c.addSegment(at(9, 0), at(10, 0), 0.25, null);
		c.scaleSegment(at(10, 0), at(11, 0), 2, null);
		c.floor(at(11, 0), at(12, 0), 0.8);
		c.ceil(at(12, 0), at(14, 0), 0.1);
		double[] rates = new double[6];
		for (int i = 0; i < 6; i++)
			rates[i] = c.getRate(at(8 + i, 10));
		assertArrayEquals(new double[] {0.5, 0.75, 1.0, 0.8, 0.1, 0}, rates, 1e-12);
		assertTrue(c.lessThan(at(8, 0), at(13, 0), 1.01) && !c.greaterThan(at(8, 0), at(13, 0), 0.1));
		assertTrue(c.isRangeDefined(at(8, 0), at(13, 0)) && !c.isRangeDefined(at(7, 0), at(9, 0)));
		c.resetSegment(at(12, 0), at(13, 0));
		assertFalse(c.isTimeDefined(at(12, 10)));

		// a day later in working time; the demand of a quarter gets a quarter where half is free
		avail.shift(cal, 8 * H);
		ABTCalendarTest.assertAt(at(8, 17), avail.getStart());
		ABTCalendarTest.assertAt(at(9, 8), avail.getFirstWorktime());
		assertEquals(20 * H, avail.getSum(), 1e-6);
		assertEquals(2 * H, avail.water(at(9, 0), at(10, 0), 0.25, cal).getSum(), 1e-6);
	}
}
