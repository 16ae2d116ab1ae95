/*
 * Nested interfaces of constants for properties of pm object types: task status and WBS type,
 * subproject link type, project tracking, CPM and file formats, dependency and constraint types,
 * and assignment patterns and status.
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
 * 	if (x == IPossibleValues_pm.pm_Task.Status_STARTED) { ... }
 */

public interface IPossibleValues_pm {

	public interface pm_Task
	{
		public static final int Status_NOT_STARTED			= 0;
		public static final int Status_STARTED				= 1;
		public static final int Status_COMPLETED			= 2;

		/**
		 * WBSType puts the leaf kinds below zero, task at -2 and milestone at -1, so project,
		 * phase and activity keep 0 to 2, the same numbers as mm_Task WBSLevel for those names.
		 */
		public static final int WBSType_TASK 				= -2;		// Normal Task
		public static final int WBSType_MILESTONE 			= -1;		// Milestone
		public static final int WBSType_PROJECT 			= 0;
		public static final int WBSType_PHASE 				= 1;
		public static final int WBSType_ACTIVITY 			= 2;

	}

	public interface pm_Subprojectlink
	{
		/**
		 * SubProjectType starts at 1, so 0 is not a named value.
		 */
		public static final int SubProjectType_UNKNOWN = 1;
		public static final int SubProjectType_PROJECT = 2;		// linked project
		public static final int SubProjectType_TASK = 3;		// task-level link

	}

	public interface pm_Project
	{
		public static final int TrackMode_NONE = 0;
		public static final int TrackMode_OTHER = 1;
		public static final int TrackMode_TEAM = 2;

		public static final int CPMType_CURRENT = 0;
		public static final int CPMType_BASELINE = 1;

		// Import and export formats
		//
		public static final int Format_UNKNOWN                          = 0;
		public static final int Format_FIX_2_0                          = 1;
		public static final int Format_FIX_3_0                          = 2;
		public static final int Format_MPX_ENGLISH_4_0                  = 3;
		public static final int Format_MPX_GERMAN_4_0                   = 4;
		public static final int Format_MPX_FRENCH_4_0                   = 5;
		public static final int Format_FIX_4_0                          = 6;
		public static final int Format_ACA                              = 7;
		public static final int Format_GRP                              = 8;
		public static final int Format_MPX_SPANISH_4_0                  = 9;
		public static final int Format_MPX_DANISH_4_0                   = 10;
		public static final int Format_MPP                              = 11;
	}

	public interface pm_Dependency
	{
		/**
		 * Dependency types and amount types repeat mm_Dependency value for value.
		 */
		public static final int Type_FINISH_START = 0;
		public static final int Type_START_START = 1;
		public static final int Type_FINISH_FINISH = 2;
		public static final int Type_START_FINISH = 3;

		public static final int AmountType_DAILY		= 0;	// in days
		public static final int AmountType_PERCENT		= 1;	// in percent
	}

	public interface pm_Constraint
	{
		/**
		 * Constraint types run 1 to 8, numbered in alphabetical order of their names, so 0 is not
		 * a named value.
		 */
		public static final int Type_AS_LATE_AS_POSSIBLE = 1;
		public static final int Type_AS_SOON_AS_POSSIBLE = 2;
		public static final int Type_FINISH_NO_EARLIER_THAN = 3;
		public static final int Type_FINISH_NO_LATER_THAN = 4;
		public static final int Type_MUST_FINISH_ON = 5;
		public static final int Type_MUST_START_ON = 6;
		public static final int Type_START_NO_EARLIER_THAN = 7;
		public static final int Type_START_NO_LATER_THAN = 8;
	}

	public interface pm_Assignment
	{
		/**
		 * BasePattern and EstPattern share the same five names and numbers, so a value read from
		 * one matches the same-named entry in the other.
		 */
		public static final int BasePattern_UNIFORM = 0;
		public static final int BasePattern_FIXED = 1;
		public static final int BasePattern_CONTOUR = 2;
		public static final int BasePattern_FRONT = 3;
		public static final int BasePattern_BACK = 4;

		/**
		 * Assignment status uses 0 to 2 like pm_Task Status, though this name is spelled
		 * NOTSTARTED without the underscore.
		 */
		public static final int Status_NOTSTARTED = 0;
		public static final int Status_STARTED = 1;
		public static final int Status_COMPLETED = 2;

		public static final int EstPattern_UNIFORM = 0;
		public static final int EstPattern_FIXED = 1;
		public static final int EstPattern_CONTOUR = 2;
		public static final int EstPattern_FRONT = 3;
		public static final int EstPattern_BACK = 4;
	}


}
