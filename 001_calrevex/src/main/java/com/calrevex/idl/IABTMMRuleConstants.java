/*
 * Method-model rule constants: object type names with an mm. prefix, task levels 0 to 3,
 * dependency kinds 0 to 3, and a further pair of DEP_ values, added to those inherited from
 * IABTRuleConstants.
 */
package com.calrevex.idl;

public interface IABTMMRuleConstants
	extends IABTRuleConstants
{
	public static final String OBJ_MM_ASSIGNMENT = "mm.Assignment".intern();
	public static final String OBJ_MM_DELIVERABLE = "mm.Deliverable".intern();
	public static final String OBJ_MM_DEPENDENCY = "mm.Dependency".intern();
	public static final String OBJ_MM_METHOD = "mm.Method".intern();
	public static final String OBJ_MM_PACKAGE = "mm.Package".intern();
	public static final String OBJ_MM_PACKAGEMEMBER = "mm.PackageMember".intern();
	public static final String OBJ_MM_PAGE = "mm.Page".intern();
	public static final String OBJ_MM_PAGEMEMBER = "mm.PageMember".intern();
	public static final String OBJ_MM_TASK = "mm.Task".intern();
	public static final String OBJ_MM_TASKESTIMATE = "mm.TaskEstimate".intern();

	public static final int TASK_PROJECT = 0;
	public static final int TASK_PHASE = 1;
	public static final int TASK_ACTIVITY = 2;
	public static final int TASK_TASK = 3;

	public static final int DEP_FINISH_START = 0;
	public static final int DEP_START_START = 1;
	public static final int DEP_FINISH_FINISH = 2;
	public static final int DEP_START_FINISH = 3;

	/**
	 * DEP_DAILY and DEP_PERCENT reuse 0 and 1, the same numbers as DEP_FINISH_START and
	 * DEP_START_START, so a number alone can't tell the two groups apart.
	 */
	public static final int DEP_DAILY = 0;
	public static final int DEP_PERCENT = 1;
}
