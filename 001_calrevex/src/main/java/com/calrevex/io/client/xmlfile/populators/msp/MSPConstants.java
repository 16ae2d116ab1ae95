/*
 * Shared keys and codes for the MSP populators. The strings name entries in a populator's
 * attribute map, and the integers are values those entries carry for link types, lag formats, work
 * patterns, time-phased data and constraints.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

/**
 * Microsoft Project Plan object populator constants
 */
public interface MSPConstants
{
	/**
	 * Java interns every string literal anyway, so these keys are the same references as equal
	 * literals elsewhere. DependencyPopulator reads MSP_PREDECESSORUID and MSP_LAGFORMAT.
	 * ProjectPopulator matches MSP_SCHEDULEFROMSTART and the three calendar-unit keys.
	 * ResourceAndTeamPopulator uses MSP_ID, MSP_ISNULL, MSP_UID and MSP_BASECALENDARUID.
	 */
	public static final String MSP_ISNULL = "MSP_IsNull".intern();
	public static final String MSP_SCHEDULEFROMSTART = "MSP_ScheduleFromStart".intern();
	public static final String MSP_TYPE = "MSP_Type".intern();
	public static final String MSP_SUMMARY = "MSP_Summary".intern();
	public static final String MSP_PREDECESSORUID = "MSP_PredecessorUID".intern();
	public static final String MSP_UID = "MSP_UID".intern();
	public static final String MSP_ID = "MSP_ID".intern();
	public static final String MSP_LAGFORMAT = "MSP_LagFormat".intern();
	public static final String MSP_MINUTESPERDAY = "MSP_MinutesPerDay".intern();
	public static final String MSP_MINUTESPERWEEK = "MSP_MinutesPerWeek".intern();
	public static final String MSP_DAYSPERMONTH = "MSP_DaysPerMonth".intern();
	public static final String MSP_AVAILABLEFROM = "MSP_AvailableFrom".intern();
	public static final String MSP_AVAILABLETO = "MSP_AvailableTo".intern();
	public static final String MSP_AVAILABLEUNITS = "MSP_AvailableUnits".intern();
	public static final String MSP_TASKUID = "MSP_TaskUID".intern();
	public static final String MSP_RESOURCEUID = "MSP_ResourceUID".intern();
	public static final String MSP_CONSTRAINTTYPE = "MSP_ConstraintType".intern();
	public static final String MSP_CONSTRAINTDATE = "MSP_ConstraintDate".intern();
	public static final String MSP_ISBASECALENDAR = "MSP_IsBaseCalendar".intern();
	public static final String MSP_BASECALENDARUID = "MSP_BaseCalendarUID".intern();
	public static final String MSP_DAYTYPE = "MSP_DayType".intern();
	public static final String MSP_DAYWORKING = "MSP_DayWorking".intern();
	public static final String MSP_FROMDATE = "MSP_FromDate".intern();
	public static final String MSP_TODATE = "MSP_ToDate".intern();
	public static final String MSP_FROMTIME = "MSP_FromTime".intern();
	public static final String MSP_TOTIME = "MSP_ToTime".intern();

	public static final int MSP_TASK_FIXED_DURATION = 1;
	/**
	 * DependencyPopulator.getType translates these link codes into its own type numbers; for
	 * example, finish-to-start 1 becomes 0 and start-to-finish 2 becomes 3.
	 */
	public static final int MSP_FINISH_TO_FINISH = 0;
	public static final int MSP_FINISH_TO_START = 1;
	public static final int MSP_START_TO_FINISH = 2;
	public static final int MSP_START_TO_START = 3;
	/**
	 * DependencyPopulator.getAmount scales codes 3 through 12 as time lags by minutesPerDay and
	 * treats 19 and 20 as percentages. Codes in the gap, such as 13, convert the lag to 0.0.
	 */
	public static final int MSP_LAG_MINUTES = 3;
	public static final int MSP_LAG_ELAPSEDMINUTES = 4;
	public static final int MSP_LAG_HOURS = 5;
	public static final int MSP_LAG_ELAPSEDHOURS = 6;
	public static final int MSP_LAG_DAYS = 7;
	public static final int MSP_LAG_ELAPSEDDAYS = 8;
	public static final int MSP_LAG_WEEKS = 9;
	public static final int MSP_LAG_ELAPSEDWEEKS = 10;
	public static final int MSP_LAG_MONTHS = 11;
	public static final int MSP_LAG_ELAPSEDMONTHS = 12;
	public static final int MSP_LAG_PERCENT = 19;
	public static final int MSP_LAG_ELAPSEDPERCENT = 20;
	public static final int MSP_PATTERN_FLAT = 0;
	public static final int MSP_PATTERN_BACK = 1;
	public static final int MSP_PATTERN_FRONT = 2;
	public static final int MSP_PATTERN_CONTOUR = 8;
	public static final int MSP_TIMEPHASED_REMAINING = 1;
	public static final int MSP_TIMEPHASED_ACTUAL = 2;
	public static final int MSP_LABOR = 1;


	public static final int MSP_CONSTRAINT_ASAP = 0;
	public static final int MSP_CONSTRAINT_ALAP = 1;
	public static final int MSP_CONSTRAINT_MSO = 2;
	public static final int MSP_CONSTRAINT_MFO = 3;
	public static final int MSP_CONSTRAINT_SNE = 4;
	public static final int MSP_CONSTRAINT_SNL = 5;
	public static final int MSP_CONSTRAINT_FNE = 6;
	public static final int MSP_CONSTRAINT_FNL = 7;
}
