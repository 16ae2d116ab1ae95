/*
 * Names pm object types as dotted strings and adds two numeric EV_ codes to the constants
 * inherited from IABTRuleConstants.
 */
package com.calrevex.idl;

public interface IABTPMRuleConstants extends IABTRuleConstants
{

	/**
	 * The intern() call gives each field the canonical String instance, so == matches any interned
	 * equal string; because the initializer is a method call, these fields are not compile-time
	 * constants and cannot serve as switch case labels.
	 */
	public static final String	OBJ_ASSIGNMENT		= "pm.Assignment".intern();
	public static final String	OBJ_CONSTRAINT		= "pm.Constraint".intern();
	public static final String	OBJ_CUSTFIELDVALUE	= "pm.Custfieldvalue".intern();
	public static final String	OBJ_DELIVERABLE		= "pm.Deliverable".intern();
	public static final String	OBJ_DEPENDENCY		= "pm.Dependency".intern();
	public static final String	OBJ_ESTIMATINGMODEL	= "pm.Estmodel".intern();
	public static final String	OBJ_PROJECT			= "pm.Project".intern();
	public static final String	OBJ_SUBPROJECTLINK	= "pm.Subprojectlink".intern();
	public static final String	OBJ_TASK			= "pm.Task".intern();
	public static final String	OBJ_TASKESTIMATE	= "pm.Taskestimate".intern();
	public static final String	OBJ_TEAM			= "pm.Team".intern();
	public static final String	OBJ_CUSTOMPROJECTS	= "pm.CustomProjects".intern();
	public static final String OBJ_BASELINE    = "pm.Baseline".intern();
	public static final String OBJ_BASELINE_DETAIL     = "pm.BaselineDetail".intern(); 

	public static final int EV_PCTUSERENTERED 	= 0;
	public static final int EV_PCTEXPENDED 		= 1;
}

// -- EOF --
