package com.calrevex.idl;

/**
 *
 * These interfaces are used to define constants, which represent
 * the possible values of properties of a given object type.
 *
 * To use these interfaces
 * do something like this in your code :
 *
 * 	if (x == IPossibleValues_mm.mm_Task.WBSLevel_TASK) { ... }
 */

public interface IPossibleValues_mm  {

	// Possible values for Task

	public interface mm_Task
	{
		/**
		 * Project, phase and activity share 0 to 2 with pm_Task WBSType, but TASK is 3 here and -2
		 * there, so converting between them needs a mapping.
		 */
		public static final int WBSLevel_PROJECT = 0;
		public static final int WBSLevel_PHASE = 1;
		public static final int WBSLevel_ACTIVITY = 2;
		public static final int WBSLevel_TASK = 3;
	}

	public interface mm_PageMember
	{

	}

	public interface mm_Page
	{

	}

	public interface mm_Method
	{

	}


	// Possible values for Dependency

	public interface mm_Dependency
	{
		/**
		 * Same values as pm_Dependency.
		 */
		public static final int Type_FINISH_START = 0;
		public static final int Type_START_START = 1;
		public static final int Type_FINISH_FINISH = 2;
		public static final int Type_START_FINISH = 3;

		public static final int AmountType_DAILY		= 0;
		public static final int AmountType_PERCENT		= 1;
	}


	// Possible values for Deliverable

	public interface mm_Deliverable
	{

	}


}
