/*
 * Forwards each COM call to the wrapped ABTCurve. Date variants become times through
 * ABTCalendarCOM.time, calendar and curve arguments are unwrapped to their hub objects, and values
 * come back as variants through VariantMunger. Every call reads the curve afresh through c(), so
 * changes made through one wrapper are seen by any other wrapper of the same curve. The void add,
 * set, scale, divide, floor and ceil members act on this curve, while water and Clone hand back
 * curves in new wrappers.
 */
package com.calrevex.api.com;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;

/**
 * A COM representation of <code>ABTCurve</code>. Times cross as date variants, calendars as
 * ABTCalendarCOM (none for null) and curves as ABTCurveCOM. The sub... members are the add...
 * ones with the count negated.
 */
public class ABTCurveCOM extends ABTBaseJavaCOM implements IABTCurveCOM
{
	/**
	 * Wraps a new, empty rate curve with default 0: a COM client creates a curve with it and
	 * sets its type and default with init.
	 */
	public ABTCurveCOM()
	{
		this(new ABTCurve(CurveTypeConstants.RATECURVE));
	}

	public ABTCurveCOM(ABTCurve curve)
	{
		super(curve);
	}

	private ABTCurve c()
	{
		return (ABTCurve) getObject();
	}

	private static ABTTime time(ABTVariantCOM v)
	{
		// Shares the calendar wrapper's conversion, so curves and calendars read date variants the
		// same way and a variant with no value reaches the curve as a null time.
		return ABTCalendarCOM.time(v);
	}

	private static ABTCalendar cal(IABTCalendarCOM calendar)
	{
		return (ABTCalendar) unwrap(calendar);
	}

	private static ABTCurve curve(IABTCurveCOM curve)
	{
		return (ABTCurve) unwrap(curve);
	}

	private static ABTVariantCOM out(IABTValue v)
	{
		return VariantMunger.ValueToVariant(v);
	}

	/**
	 * @return CurveTypeConstants.RATECURVE or VALUECURVE
	 */
	public int getType()
	{
		return c().getType();
	}

	public IABTSegmentListCOM getSegments()
	{
		// Each call wraps the curve's segment list anew.
		return new ABTSegmentListCOM(c().getSegments());
	}

	public double getDefault()
	{
		return c().getDefault();
	}

	public void setDefault(double dft)
	{
		c().setDefault(dft);
	}

	public ABTVariantCOM getStart()
	{
		return out(c().getStart());
	}

	public ABTVariantCOM getFinish()
	{
		return out(c().getFinish());
	}

	/**
	 * These members take times, not days: unlike the calendar's date members, no dateValue step is
	 * applied.
	 */
	public boolean isTimeDefined(ABTVariantCOM time)
	{
		return c().isTimeDefined(time(time));
	}

	public boolean isRangeDefined(ABTVariantCOM start, ABTVariantCOM finish)
	{
		return c().isRangeDefined(time(start), time(finish));
	}

	public double getRate(ABTVariantCOM stamp)
	{
		return c().getRate(time(stamp));
	}

	public double getRangeSum(ABTVariantCOM start, ABTVariantCOM finish)
	{
		return c().getRangeSum(time(start), time(finish));
	}

	public double getSum()
	{
		return c().getSum();
	}

	public boolean isZero()
	{
		return c().isZero();
	}

	public void clipSegment(ABTVariantCOM start, ABTVariantCOM finish)
	{
		c().clipSegment(time(start), time(finish));
	}

	public void resetSegment(ABTVariantCOM start, ABTVariantCOM finish)
	{
		c().resetSegment(time(start), time(finish));
	}

	public void addRate(double rate)
	{
		c().addRate(rate);
	}

	public void subRate(double rate)
	{
		c().addRate(-rate);
	}

	public void scaleRate(double scale)
	{
		c().scaleRate(scale);
	}

	public void addSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar)
	{
		c().addSegment(time(start), time(finish), rate, cal(calendar));
	}

	public void subSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar)
	{
		c().addSegment(time(start), time(finish), -rate, cal(calendar));
	}

	public void setSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar)
	{
		c().setSegment(time(start), time(finish), rate, cal(calendar));
	}

	public void scaleSegment(ABTVariantCOM start, ABTVariantCOM finish, double scale, IABTCalendarCOM calendar)
	{
		c().scaleSegment(time(start), time(finish), scale, cal(calendar));
	}

	public void addCurve(IABTCurveCOM curve)
	{
		c().addCurve(curve(curve));
	}

	public void subCurve(IABTCurveCOM curve)
	{
		// Unlike the other sub members, this calls the curve's own subCurve instead of negating an
		// argument.
		c().subCurve(curve(curve));
	}

	public void setCurve(IABTCurveCOM curve)
	{
		c().setCurve(curve(curve));
	}

	public void scaleCurve(IABTCurveCOM curve)
	{
		c().scaleCurve(curve(curve));
	}

	public void init(int type, double dft)
	{
		c().init(type, dft);
	}

	public IABTCurveCOM Clone()
	{
		// Wraps the curve's clone, cast back from Object, rather than this curve.
		return new ABTCurveCOM((ABTCurve) c().clone());
	}

	public void divideRate(double rate)
	{
		c().divideRate(rate);
	}

	public void divideSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar)
	{
		c().divideSegment(time(start), time(finish), rate, cal(calendar));
	}

	public void divideCurve(IABTCurveCOM curve)
	{
		c().divideCurve(curve(curve));
	}

	public ABTVariantCOM addWorktime(ABTVariantCOM pnt, double cnt)
	{
		return out(c().addWorktime(time(pnt), cnt));
	}

	public ABTVariantCOM subWorktime(ABTVariantCOM pnt, double cnt)
	{
		// The count is a double, so it is negated directly with no widening: subWorktime(t, 2.5)
		// calls addWorktime(t, -2.5).
		return out(c().addWorktime(time(pnt), -cnt));
	}

	public void shift(IABTCalendarCOM calendar, int units)
	{
		c().shift(cal(calendar), units);
	}

	public int diffWorktime(ABTVariantCOM start, ABTVariantCOM finish)
	{
		// The curve's result is narrowed to the int the COM interface returns.
		return (int) c().diffWorktime(time(start), time(finish));
	}

	public void floor(ABTVariantCOM start, ABTVariantCOM finish, double rate)
	{
		c().floor(time(start), time(finish), rate);
	}

	public void ceil(ABTVariantCOM start, ABTVariantCOM finish, double rate)
	{
		c().ceil(time(start), time(finish), rate);
	}

	public boolean lessThan(ABTVariantCOM start, ABTVariantCOM finish, double rate)
	{
		return c().lessThan(time(start), time(finish), rate);
	}

	public boolean greaterThan(ABTVariantCOM start, ABTVariantCOM finish, double rate)
	{
		return c().greaterThan(time(start), time(finish), rate);
	}

	public ABTVariantCOM getFirstWorktime()
	{
		return out(c().getFirstWorktime());
	}

	public ABTVariantCOM getLastWorktime()
	{
		return out(c().getLastWorktime());
	}

	public IABTCurveCOM water(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar)
	{
		// Puts the curve that water returns in a new wrapper; the arguments are converted as in
		// setSegment.
		return new ABTCurveCOM(c().water(time(start), time(finish), rate, cal(calendar)));
	}

	public void floorCurve(IABTCurveCOM curve)
	{
		c().floorCurve(curve(curve));
	}

	public void ceilCurve(IABTCurveCOM curve)
	{
		c().ceilCurve(curve(curve));
	}

	public ABTVariantCOM subUniform(ABTVariantCOM pnt, double rate)
	{
		// subUniform(t, 4) calls addUniform(t, -4).
		return out(c().addUniform(time(pnt), -rate));
	}

	/**
	 * @param rate  the amount to add up to (see ABTCurve.addUniform)
	 */
	public ABTVariantCOM addUniform(ABTVariantCOM pnt, double rate)
	{
		return out(c().addUniform(time(pnt), rate));
	}

	/**
	 * @param stamps  an array of times
	 * @return a double array variant of the amounts between one time and the next
	 */
	public ABTVariantCOM getValues(IABTArrayCOM stamps)
	{
		// stamps must wrap an IABTArray; for a null argument unwrap gives null and array.size()
		// throws NullPointerException.
		IABTArray array = (IABTArray) unwrap(stamps);
		// One time per stamp, in array order: stamps [t0, t1, t2] fill times[0..2], and each
		// element must answer timeValue.
		ABTTime[] times = new ABTTime[array.size()];
		for (int i = 0; i < times.length; i++)
			times[i] = array.get(i).timeValue();
		return out(c().getValues(times));
	}

	public void filterCurve(double epsilon)
	{
		c().filterCurve(epsilon);
	}

	public short getClassID()
	{
		return ClassIdABTCurve;
	}
}
