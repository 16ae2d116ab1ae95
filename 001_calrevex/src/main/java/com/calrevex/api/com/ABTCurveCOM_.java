/*
 * Declares the IABTCurveCOM and IBaseJava operations as native methods with no Java bodies, so
 * platform code linked to the JVM carries out every call. Calling one whose implementation is not
 * linked throws UnsatisfiedLinkError. The class is abstract, so it cannot be instantiated itself.
 * Curve positions travel as ABTVariantCOM values, curves as IABTCurveCOM and calendars as
 * IABTCalendarCOM.
 */
package com.calrevex.api.com;

public abstract class ABTCurveCOM_ implements IABTCurveCOM, IBaseJava
{
	/**
	 * ToString, getHashCode and EqualTo differ in name from Object's toString, hashCode and
	 * equals. They therefore do not override them, and Java string conversion and collections do
	 * not use them.
	 */
	public native String ToString ();

	public native int getHashCode ();

	public native boolean EqualTo (Object object);

	public native Object getClassInfo ();

	public native Object getObject ();

	public native void setObject (java.lang.Object param0);

	public native boolean isABTError ();

	public native boolean isABTEmpty ();

	public native int getType ();

	public native IABTSegmentListCOM getSegments ();

	public native double getDefault ();

	public native void setDefault (double param0);

	public native ABTVariantCOM getStart ();

	public native ABTVariantCOM getFinish ();

	public native boolean isTimeDefined (ABTVariantCOM param0);

	public native boolean isRangeDefined (ABTVariantCOM param0, ABTVariantCOM param1);

	public native double getRate (ABTVariantCOM param0);

	public native double getRangeSum (ABTVariantCOM param0, ABTVariantCOM param1);

	public native double getSum ();

	public native boolean isZero ();

	public native void clipSegment (ABTVariantCOM param0, ABTVariantCOM param1);

	public native void resetSegment (ABTVariantCOM param0, ABTVariantCOM param1);

	public native void addRate (double param0);

	public native void subRate (double param0);

	public native void scaleRate (double param0);

	/**
	 * addSegment, subSegment, setSegment and scaleSegment share one shape: two ABTVariantCOM
	 * points, a double and an IABTCalendarCOM. divideSegment below repeats that shape with the
	 * parameters named start, finish, divisor and cal.
	 */
	public native void addSegment (ABTVariantCOM param0, ABTVariantCOM param1,
			double param2, IABTCalendarCOM param3);

	public native void subSegment (ABTVariantCOM param0, ABTVariantCOM param1,
			double param2, IABTCalendarCOM param3);

	public native void setSegment (ABTVariantCOM param0, ABTVariantCOM param1,
			double param2, IABTCalendarCOM param3);

	public native void scaleSegment (ABTVariantCOM param0, ABTVariantCOM param1,
			double param2, IABTCalendarCOM param3);

	public native void addCurve (IABTCurveCOM param0);

	public native void subCurve (IABTCurveCOM param0);

	public native void setCurve (IABTCurveCOM param0);

	public native void scaleCurve (IABTCurveCOM param0);

	public native void init (int type, double value);

	/**
	 * Clone differs in case from Object.clone, so it does not override it. It returns an
	 * IABTCurveCOM and declares no CloneNotSupportedException.
	 */
	public native IABTCurveCOM Clone ();

	public native void divideRate (double divisor);

	public native void divideSegment (ABTVariantCOM start, ABTVariantCOM finish,
			double divisor, IABTCalendarCOM cal);

	public native void divideCurve (IABTCurveCOM divisor);

	public native ABTVariantCOM addWorktime (ABTVariantCOM start, double worktime);

	public native ABTVariantCOM subWorktime (ABTVariantCOM finish, double worktime);

	public native void shift (IABTCalendarCOM cal, int workdays);

	/**
	 * addWorktime and subWorktime return ABTVariantCOM points, but diffWorktime returns an int.
	 */
	public native int diffWorktime (ABTVariantCOM start, ABTVariantCOM finish);

	public native void floor (ABTVariantCOM start, ABTVariantCOM finish, double level);

	public native void ceil (ABTVariantCOM start, ABTVariantCOM finish, double level);

	public native boolean lessThan (ABTVariantCOM start, ABTVariantCOM finish, double level);

	public native boolean greaterThan (ABTVariantCOM start, ABTVariantCOM finish,
			double level);

	public native ABTVariantCOM getFirstWorktime ();

	public native ABTVariantCOM getLastWorktime ();

	/**
	 * water returns an IABTCurveCOM, while the curve-combining calls around it return void.
	 */
	public native IABTCurveCOM water (ABTVariantCOM date, ABTVariantCOM finish,
			double tput, IABTCalendarCOM cal);

	public native void floorCurve (IABTCurveCOM divisor);

	public native void ceilCurve (IABTCurveCOM divisor);

	public native ABTVariantCOM subUniform (ABTVariantCOM finish, double value);

	public native ABTVariantCOM addUniform (ABTVariantCOM start, double value);

	public native ABTVariantCOM getValues (IABTArrayCOM stamps);

	public native void filterCurve (double width);
}
