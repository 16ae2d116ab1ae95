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
import java.util.Enumeration;

import org.junit.Test;

/**
 * Value curves spread over a calendar, and rate curves combined pointwise.
 */
public class ABTCurveTest
{
	static double sum(ABTCurve curve)
	{
		double sum = 0;
		for (Enumeration e = curve.getSegments().elements(); e.hasMoreElements(); )
			sum += ((ABTSegment) e.nextElement()).getSum();
		return sum;
	}

	@Test
	public void aValueCurveSpreadsItsAmountOverWorkingTime() throws Exception
	{
		ABTCalendar cal = new ABTCalendar();
		cal.setShifts(jan(10), null, ABTShiftList.HOLIDAY);
		ABTCurve curve = new ABTCurve(2);

		// 64 hours over the 32 working hours of the week
		curve.setSegment(at(8, 0), at(15, 0), 64 * H, cal);
		assertEquals(2.0, curve.getRate(at(9, 10)), 1e-12);
		assertEquals(64 * H, sum(curve), 1e-6);

		// Thursday's 16 hours are replaced by 4
		curve.setSegment(at(11, 0), at(12, 0), 4 * H, cal);
		assertEquals(3, curve.getSegments().size());
		assertEquals(52 * H, sum(curve), 1e-6);

		// Saturday has no working time, so 6 hours go over its 24 elapsed hours
		curve.setSegment(at(13, 0), at(14, 0), 6 * H, cal);
		assertEquals(0.25, curve.getRate(at(13, 12)), 1e-12);
		assertEquals(58 * H, sum(curve), 1e-6);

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
}
