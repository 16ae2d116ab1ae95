/*
 * Groups constant sets for property values as nested interfaces, one per object type, so callers
 * compare a value against a named constant instead of a bare number.
 */
package com.calrevex.idl;

/**
 *
 * These interfaces are used to define constants, which represent
 * the possible values of properties of a given object type.
 *
 * To use these interfaces
 * do something like this in your code :
 *
 * 	if (x == IPossibleValues_abt.abt_Site.TrackScale_DAILY) { ... }
 */
public interface IPossibleValues_abt {

	public interface abt_Site
	{
		/**
		 * TrackScale counts from 1, so 0 matches no named value.
		 */
		public static final int TrackScale_DAILY		= 1;
		public static final int TrackScale_WEEKLY		= 2;
		public static final int TrackScale_BIWEEKLY		= 3;
		public static final int TrackScale_MONTHLY		= 4;
		public static final int TrackScale_QUARTERLY	= 5;
		public static final int TrackScale_SEMIANNUAL	= 6;
		public static final int TrackScale_ANNUAL		= 7;

		/**
		 * WeekStart numbers 1 for Sunday through 7 for Saturday, the same values as
		 * java.util.Calendar.SUNDAY to SATURDAY, though nothing here converts between them.
		 */
		public static final int WeekStart_SUNDAY	= 1;
		public static final int WeekStart_MONDAY	= 2;
		public static final int WeekStart_TUESDAY	= 3;
		public static final int WeekStart_WEDNESDAY	= 4;
		public static final int WeekStart_THURSDAY	= 5;
		public static final int WeekStart_FRIDAY	= 6;
		public static final int WeekStart_SATURDAY	= 7;
	}

	public interface abt_Resource
	{
		/**
		 * abt_Resource groups start at 0, unlike abt_Site; TrackMode uses the same three values as
		 * IPossibleValues_pm.pm_Project.TrackMode.
		 */
		public static final int TrackMode_NONE		= 0;
		public static final int TrackMode_OTHER		= 1;
		public static final int TrackMode_TEAM		= 2;

		public static final int Unit_DAYS = 0;
		public static final int Unit_HOURS = 1;
		public static final int Unit_COST = 2;
		public static final int Unit_QUANTITY = 3;

		public static final int AvailUnit_DAILY		= 0;
		public static final int AvailUnit_WEEKLY	= 1;
		public static final int AvailUnit_PERCENT	= 2;

		public static final int Type_EMPLOYEE	= 0;
		public static final int Type_CONTRACTOR	= 1;

		public static final int ResType_LABOR		= 0;
		public static final int ResType_EQUIPMENT	= 1;
		public static final int ResType_MATERIAL	= 2;
		public static final int ResType_EXPENSE 	= 3;
	}

	public interface abt_CustomField
	{
		/**
		 * ExtType codes 0 to 8 are a numbering separate from the PROP_EXTTYPE constants in
		 * IABTPropertyType, which start at 11.
		 */
		public static final int ExtType_MONEY = 0;
		public static final int ExtType_DATE = 1;
		public static final int ExtType_TIME = 2;
		public static final int ExtType_BOOLEAN = 3;
		public static final int ExtType_PERCENT = 4;
		public static final int ExtType_ENUM = 5;
		public static final int ExtType_REFERENCE = 6;
		public static final int ExtType_MEMO = 7;
		public static final int ExtType_AGGREGATE = 8;

	}


	/**
	 * abt_CustomEnum and abt_AggregateField declare no constants, so they only reserve the type
	 * name.
	 */
	public interface abt_CustomEnum
	{

	}


	public interface abt_AggregateField
	{

	}

}
