/*
 * Contract for a time curve: a type, a default value and a segment list over a start-finish span.
 * It can be queried for the rate at a stamp or the sum over a range. Mutators add, subtract, set,
 * scale or divide values over the whole curve, over a range guided by a calendar, or using another
 * curve. Floor, ceil and filter adjust values in place. Worktime methods step or measure along the
 * curve from a point, and all times pass as ABTVariantCOM.
 */
package com.calrevex.api.com;

public interface IABTCurveCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public int getType();
	public IABTSegmentListCOM getSegments();
	public double getDefault();
	public void setDefault(double dft);
	public ABTVariantCOM getStart();
	public ABTVariantCOM getFinish();
	public boolean isTimeDefined(ABTVariantCOM time);
	public boolean isRangeDefined(ABTVariantCOM start, ABTVariantCOM finish);
	public double getRate(ABTVariantCOM stamp);
	public double getRangeSum(ABTVariantCOM start, ABTVariantCOM finish);
	public double getSum();
	public boolean isZero();
	public void clipSegment(ABTVariantCOM start, ABTVariantCOM finish);
	public void resetSegment(ABTVariantCOM start, ABTVariantCOM finish);
	/**
	 * Arithmetic comes in three scopes of the same shape: a rate over the whole curve, a rate over
	 * start-finish with a calendar, and another curve as the operand.
	 */
	public void addRate(double rate);
	public void subRate(double rate);
	public void scaleRate(double scale);
	public void addSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar);
	public void subSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar);
	public void setSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar);
	public void scaleSegment(ABTVariantCOM start, ABTVariantCOM finish, double scale, IABTCalendarCOM calendar);
	public void addCurve(IABTCurveCOM curve);
	public void subCurve(IABTCurveCOM curve);
	public void setCurve(IABTCurveCOM curve);
	public void scaleCurve(IABTCurveCOM curve);
	public void init(int type, double dft);
	public IABTCurveCOM Clone();
	public void divideRate(double rate);
	public void divideSegment(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar);
	public void divideCurve(IABTCurveCOM curve);
	public ABTVariantCOM addWorktime(ABTVariantCOM pnt, double cnt);
	public ABTVariantCOM subWorktime(ABTVariantCOM pnt, double cnt);
	public void shift(IABTCalendarCOM calendar, int units);
	public int diffWorktime(ABTVariantCOM start, ABTVariantCOM finish);
	public void floor(ABTVariantCOM start, ABTVariantCOM finish, double rate);
	public void ceil(ABTVariantCOM start, ABTVariantCOM finish, double rate);
	public boolean lessThan(ABTVariantCOM start, ABTVariantCOM finish, double rate);
	public boolean greaterThan(ABTVariantCOM start, ABTVariantCOM finish, double rate);
	public ABTVariantCOM getFirstWorktime();
	public ABTVariantCOM getLastWorktime();
	/**
	 * water and Clone are the only methods here that return a curve.
	 */
	public IABTCurveCOM water(ABTVariantCOM start, ABTVariantCOM finish, double rate, IABTCalendarCOM calendar);
	public void floorCurve(IABTCurveCOM curve);
	public void ceilCurve(IABTCurveCOM curve);
	public ABTVariantCOM subUniform(ABTVariantCOM pnt, double rate);
	public ABTVariantCOM addUniform(ABTVariantCOM pnt, double rate);
	/**
	 * Takes an array of stamps and returns a single variant.
	 */
	public ABTVariantCOM getValues(IABTArrayCOM stamps);
	public void filterCurve(double epsilon);
}
