package com.calrevex.api.com;

/******************************************************************************
*   Interface: IABTSegmentCOM
*
*   About the design: This is the COM version of the Segment interface.
*
*   Location:
*	com.calrevex.api.com.IABTSegmentCOM
*
******************************************************************************/
public interface IABTSegmentCOM extends IBaseJava
{
	String ToString();
	int getHashCode();
	boolean EqualTo(Object obj);
	Object getClassInfo();
	Object getObject();
	void setObject(Object obj);
	boolean isABTError();
	boolean isABTEmpty();
	/**
	 * Start and finish come back as ABTVariantCOM, not a typed date; IABTTimeUtil works on such
	 * variants.
	 */
	ABTVariantCOM getStart();
	ABTVariantCOM getFinish();
	/**
	 * The rate is a plain double, and the segment's calendar is reached through getCalendar.
	 */
	double getRate();
	IABTCalendarCOM getCalendar();
}
