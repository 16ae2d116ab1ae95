/*
 * Holds shared constants: int and short codes for object kinds, move modes, units, resource
 * categories, booking levels, custom-field datatypes and kinds, aggregation modes, the EP_ codes
 * and percent-complete methods. It also holds a large set of interned strings, used as object type
 * names and as keys naming the field being read or set. Nothing executes here except the static
 * initializers, which intern each string when the interface is first initialized. A class that
 * implements the interface sees every name unqualified, and any other class reaches them through
 * the interface name. Several numeric groups reuse the same small values, so a number alone does
 * not say which group it came from.
 */
package com.calrevex.idl;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers written on
 * each line change nothing. The interface declares no methods, so implementing it only brings
 * these names into scope.
 */
public interface IABTRuleConstants
{
    // Business Unit
    public static final String    DEFAULT_BUSINESSUNIT = "Default";
    
    /**
     * Both markers are negative, so neither collides with the move codes or object-type codes
     * below, which start at 1. CUST_BINARY further down is also -2, the same number as kTASK, so
     * the two can be told apart only by where the value is stored.
     */
    public static final int	kMILESTONE               = -1;
    public static final int	kTASK                    = -2;
    
    /**
     * The two move codes are 1 and 2 and there is no 0, so an int field left at its default of 0
     * matches neither mode.
     */
    public final static int kMOVEBRANCH = 1;
    public final static int kMOVETOLAST = 2;

    /**
     * The value 1 is shared with kMOVEBRANCH, UNKNOWN_TYPE, kHours, kEquipment, CUST_STRING,
     * CUST_DATE, CUST_SUM, RES_HOURS, RES_WEEKLY, EP_FIXED and PCT_COMPLETE_EFFORT, so the number
     * carries meaning only together with the name it was read through.
     */
    public static final int	kDocumentBase	= 1;		//	Base for all documents

	/**
	 * Calling intern() on a string literal returns the instance the literal already is, so the
	 * text is unchanged. Because of the method call, though, the field is not a compile-time
	 * constant. Its value is not inlined into other classes, it cannot serve as a case label in a
	 * switch on String, and it is set when the interface is initialized.
	 */
	public static final String	kFROM_DATE				= "FromDate".intern();
	public static final String	kTO_DATE				= "ToDate".intern();
	public static final String	kTRUSTED				= "Trusted".intern();

	/**
	 * Every string in this interface is interned, so == between two of these fields, or between a
	 * field and an equal literal, gives the same result as equals. A key built at run time, for
	 * example by concatenation, is a separate instance until it is interned itself.
	 */
	public static final String	kMAINTAIN_DURATION		= "MaintainDuration".intern();
	public static final String	kUSE_RESOURCE			= "UseResource".intern();
	public static final String	kASSIGNMENTSET			= "AssignmentSet".intern();

	public static final String	kTIMEARRAY				= "TimeArray".intern();

	public static final String	kCURVETYPE				= "CurveType".intern();


	public static final String	kNO_TIMESCALE_SUM		= "NoTimeScaleSum".intern();

	public static final String kUPGRADE = "Upgrade".intern();

	/**
	 * The same four numbers in the same order are declared again as RES_DAYS through RES_QUANTITY
	 * further down. Both groups are short, so a value from one compares equal to its twin in the
	 * other without a cast: 0 days, 1 hours, 2 cost, 3 quantity.
	 */
	public static final short	kDays					= 0;	//	known units for assignments
	public static final short	kHours					= 1;
	public static final short	kCost					= 2;
	public static final short	kQuantity				= 3;

	/**
	 * The category codes reuse 0 to 3, exactly the range of the unit codes above. A short holding
	 * 2 is kCost or kMaterial depending only on the field it came from, and nothing in the type
	 * separates them.
	 */
	public static final short	kLabor					= 0;
	public static final short	kEquipment				= 1;
	public static final short	kMaterial				= 2;
	public static final short	kExpense				= 3;

	/**
	 * The booking levels are 5, 10 and 15, rising in equal steps, so sorting by value puts them in
	 * the order soft, mixed, hard. None of them is 0, so a short left at its default matches no
	 * level.
	 */
	public final static short kBookingSoft = 5;
	public final static short kBookingMixed = 10;
	public final static short kBookingHard = 15;

	/**
	 * These codes start at 1, which leaves 0 outside the set, and IPD_TYPE is the highest at 4. An
	 * int holding 0 therefore matches none of the four names, not even UNKNOWN_TYPE.
	 */
	public final static int	UNKNOWN_TYPE	= 1;
	public final static int	PROJECT_TYPE	= 2;
	public final static int	TASK_TYPE		= 3;
	public final static int IPD_TYPE		= 4;


	//	Object type names
    //	==================================================
	public static final String	OBJ_ADJRULE			= "abt.AdjRule".intern();
	/**
	 * Every object type name carries the same "abt." prefix in front of the kind, and none of the
	 * OFD_ keys below contains that prefix. A type string and a field key therefore never share
	 * the same text.
	 */
	public static final String	OBJ_AGGREGATEFIELD	= "abt.AggregateField".intern();
	/**
	 * The OBJ_ names and OFD_ keys look alike but differ in value: OBJ_CALENDAR is "abt.Calendar"
	 * while OFD_CALENDAR is "Calendar". Comparing one against the other by equals or == finds no
	 * match.
	 */
	public static final String	OBJ_CALENDAR		= "abt.Calendar".intern();
	public static final String	OBJ_CHARGECODE		= "abt.ChargeCode".intern();
	public static final String	OBJ_CUSTOMENUM		= "abt.CustomEnum".intern();
	public static final String	OBJ_CUSTOMFIELD		= "abt.CustomField".intern();
	public static final String	OBJ_ESTMODEL		= "abt.EstModel".intern();
	public static final String	OBJ_NOTE			= "abt.Note".intern();
	public static final String	OBJ_RESOURCE		= "abt.Resource".intern();
	public static final String	OBJ_ROLESET			= "abt.RoleSet".intern();
	public static final String	OBJ_SITE			= "abt.Site".intern();
	public static final String	OBJ_TIMEPERIOD		= "abt.TimePeriod".intern();
	public static final String	OBJ_TYPECODE		= "abt.TypeCode".intern();

	//	Field names used to identify the field being read or set
	//	------------------------------------------

	public static final String	OFD_ACTCURVE						= "ActCurve".intern();
	/**
	 * This key is written in lower case with an underscore, unlike the keys around it. Keys match
	 * case-sensitively, so only the exact text "actcost_curve" matches, not a spelling such as
	 * "ActCostCurve".
	 */
	public static final String	OFD_ACTCOSTCURVE					= "actcost_curve".intern();
	public static final String	OFD_ACTIVITYEXTID					= "ActivityExtID".intern();
	public static final String	OFD_ACTCOSTSUM						= "ActCostSum".intern();
	public static final String	OFD_ACTSUM							= "ActSum".intern();
	public static final String	OFD_ACTTHRU							= "ActThru".intern();
	public static final String	OFD_ACTUAL_DURATION					= "ActualDuration".intern();
	public static final String	OFD_ACTUAL_PCT_SPENT				= "ActualPctSpent".intern();
	public static final String	OFD_ACWP							= "ACWP".intern();
	public static final String	OFD_ADJRULE_ARRAY					= "AdjRuleArray".intern();
	public static final String	OFD_ADJRULES						= "AdjRules".intern();
	/**
	 * Each aggregate curve key has a plain form and a form ending in "Team", as in "AggActCurve"
	 * and "AggActCurveTeam". The two are separate keys with separate values.
	 */
	public static final String	OFD_AGG_ACT_CURVE					= "AggActCurve".intern();
	public static final String	OFD_AGG_ACT_CURVE_TEAM				= "AggActCurveTeam".intern();
	public static final String	OFD_AGG_BASE_CURVE					= "AggBaseCurve".intern();
	public static final String	OFD_AGG_BASE_CURVE_TEAM				= "AggBaseCurveTeam".intern();
	public static final String	OFD_AGG_EAC_CURVE					= "AggEACCurve".intern();
	public static final String	OFD_AGG_EAC_CURVE_TEAM				= "AggEACCurveTeam".intern();
	public static final String	OFD_AGG_EST_CURVE					= "AggEstCurve".intern();
	public static final String	OFD_AGG_EST_CURVE_TEAM				= "AggEstCurveTeam".intern();
	public static final String	OFD_AGG_OVERCOMMITTED				= "AggOvercommitted".intern();
	public static final String	OFD_AGG_VARIANCE_CURVE				= "AggVarianceCurve".intern();
	public static final String	OFD_AGG_VARIANCE_CURVE_TEAM			= "AggVarianceCurveTeam".intern();
	public static final String	OFD_AGGREGATEFIELD					= "AggregateField".intern();
	public static final String	OFD_AGGREGATEFIELDS					= "AggregateFields".intern();
	public static final String	OFD_ALLAGGREGATEFIELDS				= "AllAggregateFields".intern();
	public static final String	OFD_ALLASSIGNMENTS					= "AllAssignments".intern();
	public static final String	OFD_ALLBASELINE_DETAILS				= "AllBaselineDetails".intern();
	public static final String	OFD_ALLCUSTOMENUMS					= "AllCustomEnums".intern();
	public static final String	OFD_ALLCUSTOMFIELDS					= "AllCustomFields".intern();
	public static final String	OFD_ALLDELIVERABLES					= "AllDeliverables".intern();
	public static final String	OFD_ALLDEPENDENCIES					= "AllDependencies".intern();
	public static final String	OFD_ALLESTMODELS					= "AllEstModels".intern();
	public static final String	OFD_ALLOCCURVE						= "AllocCurve".intern();
	public static final String	OFD_ALLOCDEFAULT					= "AllocDefault".intern();
	public static final String	OFD_ALLPACKAGEMEMBERS				= "AllPackageMembers".intern();
	public static final String	OFD_ALLPACKAGES						= "AllPackages".intern();
	public static final String	OFD_ALLPAGEMEMBERS					= "AllPageMembers".intern();
	public static final String	OFD_ALLPAGES						= "AllPages".intern();
	public static final String	OFD_ALLRESOURCES					= "AllResources".intern();
	public static final String	OFD_ALLTASKESTIMATES				= "AllTaskestimates".intern();
	public static final String	OFD_ALLTASKS						= "AllTasks".intern();
	public static final String	OFD_AMOUNT							= "Amount".intern();
	public static final String	OFD_AMOUNTTYPE						= "AmountType".intern();
	public static final String	OFD_ANY_DEPENDENCIES				= "AnyDependencies".intern();
	public static final String	OFD_ANY_NOTES						= "AnyNotes".intern();
	public static final String	OFD_APPROVEDTIME					= "ApprovedTime".intern();
	public static final String	OFD_ASOF							= "AsOf".intern();
	public static final String	OFD_ASSIGNMENT_COUNT				= "AssignmentCount".intern();
	public static final String	OFD_ASSIGNMENT_ROLES				= "AssignmentRoles".intern();
	public static final String	OFD_ASSIGNMENTS						= "Assignments".intern();
	public static final String	OFD_AV								= "AV".intern();
	public static final String	OFD_AVAILABILITY					= "Availability".intern();
	public static final String	OFD_AVAILCURVE						= "AvailCurve".intern();
	public static final String	OFD_AVAILDEFAULT					= "AvailDefault".intern();
	public static final String	OFD_AVAILSTART						= "AvailStart".intern();
	public static final String	OFD_AVAILFINISH						= "AvailFinish".intern();
	public static final String	OFD_AVAILUNIT						= "AvailUnit".intern();
	public static final String	OFD_BAC								= "BAC".intern();
	public static final String	OFD_BASECALENDAR					= "BaseCalendar".intern();
	public static final String	OFD_BASECALENDARID					= "BaseCalendarID".intern();

	public static final String	OFD_BASECOSTSUM						= "BaseCostSum".intern();
	public static final String	OFD_BASECOSTCURVE					= "BaseCostCurve".intern();
	public static final String	OFD_BASECURVE						= "BaseCurve".intern();
	public static final String	OFD_BASEDURATION					= "BaseDuration".intern();
	public static final String	OFD_BASEFINISH						= "BaseFinish".intern();
	public static final String	OFD_BASEISFIXED						= "BaseIsFixed".intern();

	public static final String	OFD_BASELINED						= "Baselined".intern();
	public static final String	OFD_BASELINES						= "Baselines".intern();
	public static final String	OFD_BASELINE						= "Baseline".intern();
	/**
	 * A group of keys is written in upper case with underscores, while most keys use mixed case.
	 * This group includes "BASELINE_CODE", "BASELINE_ID", "CODE", "CREATED_DATE",
	 * "CURRENT_REVISION", "IS_ACTIVE", "LAST_UPDATED_DATE", "OBJECT_ID", "OBJECT_TYPE",
	 * "RESOURCE_TYPE" and "UNIQUE_NAME". They match only in that exact case, so "Baseline" and
	 * "BASELINE_ID" are unrelated keys.
	 */
	public static final String	OFD_BASELINE_CODE					= "BASELINE_CODE".intern();
	public static final String	OFD_BASELINE_ID						= "BASELINE_ID".intern();
	public static final String	OFD_BASELINE_DETAILS				= "BaselineDetails".intern();

	public static final String	OFD_BASEMAX							= "BaseMax".intern();
	public static final String	OFD_BASEPATTERN						= "BasePattern".intern();
	public static final String	OFD_BASESTART						= "BaseStart".intern();
	public static final String	OFD_BASESUM							= "BaseSum".intern();
	public static final String	OFD_BASETIME						= "BaseTime".intern();
	public static final String	OFD_BASEWORKSUM						= "BaseWorkSum".intern();
	public static final String	OFD_BCWP							= "BCWP".intern();
	public static final String	OFD_BCWS							= "BCWS".intern();
	public static final String	OFD_BOOKING							= "Booking".intern();
	public static final String	OFD_BUDGET							= "Budget".intern();
	public static final String	OFD_BUSINESSUNIT					= "BusinessUnit".intern();
	public static final String	OFD_CACTFINISH						= "CActFinish".intern();
	public static final String	OFD_CACTSTART						= "CActStart".intern();
	public static final String	OFD_CALENDAR						= "Calendar".intern();
	public static final String	OFD_CALENDARID						= "CalendarID".intern();
	public static final String	OFD_CALENDARS						= "Calendars".intern();

	public static final String	OFD_CANDIDATEDELETIONSET			= "CandidateDeletionSet".intern();
	/**
	 * The text starts with a lower-case letter, "canEditBaseline", unlike the upper-case keys
	 * around it. A lookup by "CanEditBaseline" would not match.
	 */
	public static final String	OFD_CAN_EDIT_BASELINE				= "canEditBaseline".intern();

	public static final String	OFD_CAPTION							= "Caption".intern();
	public static final String	OFD_CATEGORY						= "Category".intern();
	// Charge Codes
	public static final String	OFD_CHARGECODE_ARRAY				= "ChargeCodeArray".intern();
	public static final String	OFD_CHARGECODEID					= "ChargeCodeID".intern();
	public static final String	OFD_CHARGECODES						= "ChargeCodes".intern();
	public static final String	OFD_CHARGECODE						= "ChargeCode".intern();
	public static final String	OFD_CHARGECODESTEXT					= "ChargeCodesText".intern();

	public static final String	OFD_CHILDTASKS						= "ChildTasks".intern();
	public static final String	OFD_CLOSEDTIME						= "ClosedTime".intern();

	public static final String	OFD_CODE							= "CODE".intern();

	public static final String	OFD_CONSTRAINT						= "Constraint".intern();
	public static final String	OFD_CONSTRAINTS						= "Constraints".intern();
	public static final String	OFD_COUNT							= "Count".intern();
	public static final String	OFD_CPI								= "CPI".intern();
	public static final String	OFD_CPMTYPE							= "CPMType".intern();
	/**
	 * OFD_CREATED_DATE ("CREATED_DATE") and OFD_CREATEDTIME ("CreatedTime") differ in both wording
	 * and case, so they are two keys, not two names for one.
	 */
	public static final String	OFD_CREATED_DATE					= "CREATED_DATE".intern();
	public static final String	OFD_CREATEDBY						= "CreatedBy".intern();
	public static final String	OFD_CREATEDTIME						= "CreatedTime".intern();

	public static final String	OFD_CRITICAL_PATH					= "CriticalPath".intern();
	public static final String	OFD_CRITICALLY_LATE					= "CriticallyLate".intern();
	public static final String	OFD_CURESTMODEL						= "CurEstModel".intern();
	public static final String	OFD_CURESTMODELID					= "CurEstModelID".intern();
	public static final String	OFD_CURRENCY						= "Currency".intern();
	public static final String	OFD_CURRENCYCODE					= "CurrencyCode".intern();

	public static final String	OFD_CURRENT_REVISION				= "CURRENT_REVISION".intern();
	/**
	 * This key is "CurrentBaselineCode" in mixed case, while OFD_BASELINE_CODE is "BASELINE_CODE"
	 * in upper case. The shared word does not make them match.
	 */
	public static final String	OFD_CURRENT_BASELINE_CODE			= "CurrentBaselineCode".intern();
	public static final String	OFD_CURRENT_BASELINE				= "CurrentBaseline".intern();
	public static final String	OFD_CURRENCIES						= "Currencies".intern();

	public static final String	OFD_CURTIMEPERIOD					= "CurTimePeriod".intern();
	public static final String	OFD_CUSTFIELDVALUES					= "CustFieldValues".intern();
	public static final String	OFD_CUSTOMENUMS						= "CustomEnums".intern();
	public static final String	OFD_CUSTOMFIELD						= "CustomField".intern();
	public static final String	OFD_CUSTOMFIELD_ARRAY				= "CustomFieldArray".intern();
	public static final String	OFD_CUSTOMFIELDID					= "CustomFieldID".intern();
	public static final String	OFD_CUSTOMFIELDS					= "CustomFields".intern();

	public static final String	OFD_CV								= "CV".intern();
	public static final String	OFD_CVI								= "CVI".intern();

	// Details named using table names and column names for easy understanding
	public static final String	OFD_DETAIL_COST_SUM					= "COST_SUM".intern();
	/**
	 * The curve keys drop the suffix the constant name carries: the cost curve is "COST" and the
	 * usage curve is "USAGE", while the two sums keep "_SUM".
	 */
	public static final String	OFD_DETAIL_COST_CURVE				= "COST".intern();
	public static final String	OFD_DETAIL_DURATION					= "DURATION".intern();
	public static final String	OFD_DETAIL_FINISH					= "FINISH_DATE".intern();
	public static final String	OFD_DETAIL_START					= "START_DATE".intern();
	public static final String	OFD_DETAIL_USAGE_CURVE				= "USAGE".intern();
	public static final String	OFD_DETAIL_USAGE_SUM				= "USAGE_SUM".intern();

	/**
	 * This key has the same text as DEFAULT_BUSINESSUNIT at the top of the interface. Both come
	 * from the literal "Default", so they are one interned instance and compare equal even with
	 * ==.
	 */
	public static final String	OFD_DEFAULT							= "Default".intern();
	public static final String	OFD_DEFESTMODEL						= "DefEstModel".intern();
	public static final String	OFD_DEFESTMODELID					= "DefEstModelID".intern();

	public static final String	OFD_DEFAULTTASKSTART				= "DefaultTaskStart".intern();
	public static final String	OFD_DEFAULTTASKFINISH				= "DefaultTaskFinish".intern();


	public static final String	OFD_DELAY							= "Delay".intern();
	public static final String	OFD_DELIVERABLE						= "Deliverable".intern();
	public static final String	OFD_DELIVERABLE_EXTIDARRAY			= "DeliverableExtIDArray".intern();
	public static final String	OFD_DELIVERABLE_LIST				= "DeliverableList".intern();
	public static final String	OFD_DELIVERABLEID					= "DeliverableID".intern();
	/**
	 * The UID keys mostly start in lower case ("deliverableUID", "predTaskUID", "succTaskUID",
	 * "projectUID", "taskUID"), while the matching ID keys start in upper case. OFD_UID is plain
	 * "UID" and OFD_TARGETTASKUID is "TargetTaskUID", so no single casing rule covers all UID
	 * keys.
	 */
	public static final String	OFD_DELIVERABLEUID					= "deliverableUID".intern();
	public static final String	OFD_DELIVERABLES					= "Deliverables".intern();
	public static final String	OFD_DEPARTMENT						= "Department".intern();

	public static final String	OFD_DEPENDENCIES					= "Dependencies".intern();
	public static final String	OFD_DEPENDENCY_COUNT				= "DependencyCount".intern();
	public static final String	OFD_DEPENDENCY_MAPS					= "DependencyMaps".intern();
	public static final String	OFD_DESCRIPTION						= "Description".intern();
	public static final String	OFD_DOCUMENT						= "Document".intern();

	public static final String	OFD_DOH								= "DOH".intern();
	public static final String	OFD_DOT								= "DOT".intern();
	public static final String	OFD_DURATION						= "Duration".intern();
	public static final String	OFD_DURATION_VARIANCE				= "DurationVariance".intern();

	public static final String	OFD_EAC								= "EAC".intern();
	public static final String	OFD_EAC_CURVE						= "EACCurve".intern();
	/**
	 * This key holds exactly the same text as OFD_EAC_CURVE on the line above and, being interned,
	 * the same instance. Either name matches the same key, and changing the text of one without
	 * the other would make them stop matching each other.
	 */
	public static final String	OFD_EACCURVE						= "EACCurve".intern();
	public static final String	OFD_EACH_AVAIL						= "EachAvail".intern();
	public static final String	OFD_EARLYFINISH						= "EarlyFinish".intern();
	public static final String	OFD_EARLYSTART						= "EarlyStart".intern();
	public static final String	OFD_EMAILNAME						= "EMailName".intern();
	public static final String	OFD_EMAILPASSWORD					= "EMailPassword".intern();
	public static final String	OFD_EMAILSPEC						= "EMailSpec".intern();
	public static final String	OFD_END_VARIANCE					= "EndVariance".intern();
	public static final String	OFD_END_VS_LATE_END					= "EndVsLateEnd".intern();
	public static final String	OFD_ENUMNAME 						= "EnumName".intern();

	public static final String	OFD_EST_IN_ACTUALS_PERIOD			= "EstInActualsPeriod".intern();
	public static final String	OFD_ESTCURVE						= "EstCurve".intern();
	public static final String	OFD_ESTMAX							= "EstMax".intern();
	public static final String	OFD_ESTMODEL						= "EstModel".intern();
	public static final String	OFD_ESTMODEL_ARRAY					= "EstModelArray".intern();
	public static final String	OFD_ESTMODELID						= "EstModelID".intern();
	public static final String	OFD_ESTMODELS						= "EstModels".intern();
	public static final String	OFD_ESTPATTERN						= "EstPattern".intern();
	public static final String	OFD_ESTSUM							= "EstSum".intern();
	public static final String	OFD_EXPLICITINTEREST				= "ExplicitInterest".intern();
	public static final String	OFD_EXTERNALID						= "ExternalID".intern();
	public static final String	OFD_EXTTYPE							= "ExtType".intern();

	public static final String	OFD_FIELD							= "Field".intern();
	public static final String	OFD_FIELDID							= "FieldID".intern();
	public static final String	OFD_FIELDNAME						= "FieldName".intern();
	public static final String	OFD_FILENAME						= "Filename".intern();
	public static final String	OFD_FILE_READONLY					= "FileReadOnly".intern();
	public static final String	OFD_FINISH							= "Finish".intern();
	public static final String	OFD_FINISHOFDAY						= "FinishOfDay".intern();
	public static final String	OFD_FINISHIMPOSED					= "FinishImposed".intern();
	public static final String	OFD_FIRSTCHILDTASK					= "FirstChildTask".intern();
	public static final String	OFD_FISCALSTART						= "FiscalStart".intern();
	public static final String	OFD_FIXKEYVALUE						= "FixKeyValue".intern();
	public static final String	OFD_FLAGS							= "Flags".intern();

	public static final String	OFD_FLOAT							= "Float".intern();
	public static final String	OFD_FORMAT							= "Format".intern();
	public static final String	OFD_FORMULA							= "Formula".intern();
	public static final String	OFD_FROMFILE						= "FromFile".intern();

	public static final String	OFD_GUIDELINES						= "Guidelines".intern();
	public static final String	OFD_GUIDELINE_URL					= "GuidelineURL".intern();
	public static final String	OFD_HAS_FIXED_ASSIGNMENT			= "HasFixedAssignment".intern();
	public static final String	OFD_HAS_NON_COSTRESOURCE			= "HasNonCostResource".intern();
	public static final String	OFD_HAS_CHILD_NON_COSTRESOURCE		= "HasChildNonCostResource".intern();

	public static final String	OFD_HIDDEN							= "Hidden".intern();
	public static final String	OFD_PROJ_HOME_CURRENCY				= "projHomeCurrency".intern();
	public static final String	OFD_HOURSPERDAY						= "HoursPerDay".intern();
	public static final String	OFD_HOURSPERWEEK					= "HoursPerWeek".intern();

	public static final String	OFD_ID								= "ID".intern();
	/**
	 * "ID" and "UID" are separate keys. Neither one matches the longer keys built on them, such as
	 * "TaskID" or "taskUID".
	 */
	public static final String	OFD_UID								= "UID".intern();
	public static final String	OFD_ID_FIELD						= "IDField".intern();

	/**
	 * The text mixes case as "ignoreESTcurve", and a lookup must use exactly that spelling.
	 */
	public static final String	OFD_IGNORE_ESTCURVE					= "ignoreESTcurve".intern();
	public static final String	OFD_INCLUDERES						= "IncludeRes".intern();
	public static final String	OFD_INPROCESS						= "InProcess".intern();

	public static final String	OFD_INTERPROJECT_DEPENDENCIES		= "InterprojectDependencies".intern();
	public static final String	OFD_IPDCANDIDATE					= "IPDCandidate".intern();

	public static final String	OFD_IS_GUIDELINE_ID_SET				= "IsGuidelineIDSet".intern();
	public static final String	OFD_IS_PRIORITY_SET					= "IsPrioritySet".intern();
	/**
	 * The active flag is "IS_ACTIVE", with an underscore and upper case, while its neighbours use
	 * the mixed form, such as "IsApproved" and "IsClosed". A lookup by "IsActive" would not match.
	 */
	public static final String	OFD_ISACTIVE						= "IS_ACTIVE".intern();

	public static final String	OFD_ISAPPROVED						= "IsApproved".intern();
	public static final String	OFD_ISCLOSED						= "IsClosed".intern();
	public static final String	OFD_ISCRITICAL						= "IsCritical".intern();
	public static final String	OFD_ISEXTERNAL						= "IsExternal".intern();
	public static final String	OFD_ISFIXED							= "IsFixed".intern();

	public static final String	OFD_ISFULLYPOPULATED				= "IsFullyPopulated".intern();
	public static final String	OFD_ISIPD							= "IsIPD".intern();
	public static final String	OFD_ISKEY							= "IsKey".intern();
	public static final String	OFD_ISLOCKED						= "IsLocked".intern();
	public static final String	OFD_ISMASTER						= "IsMaster".intern();
	public static final String	OFD_ISMILESTONE						= "IsMilestone".intern();
	/**
	 * The stored text, "InterProjectDependList", is not formed from the constant name. Code that
	 * compares or logs keys sees this text.
	 */
	public static final String	OFD_IPDS							= "InterProjectDependList".intern();
	public static final String	OFD_ISOPEN							= "IsOpen".intern();

	public static final String	OFD_ISPENDACTSUMSET					= "IsPendActSumSet".intern();
	public static final String	OFD_ISPENDESTSUMSET					= "IsPendEstSumSet".intern();
	public static final String	OFD_ISPROXY							= "IsProxy".intern();
	public static final String	OFD_ISREADONLY						= "IsReadOnly".intern();
	public static final String	OFD_ISROLE							= "IsRole".intern();
	/**
	 * This key starts in lower case ("isSiteCal"), unlike the "Is..." keys around it, so the two
	 * styles never match each other.
	 */
	public static final String	OFD_ISSITECAL						= "isSiteCal".intern();
	public static final String	OFD_ISTASK							= "IsTask".intern();
	public static final String	OFD_ISUNPLANNED						= "IsUnplanned".intern();
	public static final String	OFD_LABOR_ACTUALS					= "LaborActuals".intern();
	public static final String	OFD_LABOR_ESTIMATES					= "LaborEstimates".intern();
	public static final String	OFD_LASTCHILDTASK					= "LastChildTask".intern();
	public static final String	OFD_LAST_UPDATED_DATE				= "LAST_UPDATED_DATE".intern();
	public static final String	OFD_LATEFINISH						= "LateFinish".intern();
	public static final String	OFD_LATESTART						= "LateStart".intern();
	public static final String	OFD_LENGTH							= "Length".intern();
	public static final String	OFD_LINKID							= "LinkID".intern();
	/**
	 * The text is "DeliverableListLocaleSeparator", which is longer than the constant name
	 * suggests. It therefore shares no text with OFD_DELIVERABLE_LIST ("DeliverableList") and does
	 * not match it.
	 */
	public static final String	OFD_LOCALE_SEPARATOR				= "DeliverableListLocaleSeparator".intern();
	public static final String	OFD_LOCKEDBY						= "LockedBy".intern();
	public static final String	OFD_LOCKEDBYME						= "LockedByMe".intern();
	public static final String	OFD_MANAGER							= "Manager".intern();
	public static final String	OFD_MANAGERID						= "ManagerID".intern();

	public static final String	OFD_MASTER_ALLOC					= "MasterAlloc".intern();
	public static final String	OFD_MASTER_AVAIL					= "MasterAvail".intern();
	public static final String	OFD_MASTER_TEAM						= "MasterTeam".intern();
	public static final String	OFD_MAX_ACTUALS_THRU				= "MaxActualsThru".intern();

	public static final String	OFD_METHOD							= "Method".intern();
	public static final String	OFD_METHODEXTID						= "MethodExtID".intern();
	public static final String	OFD_METHODID						= "MethodID".intern();
	public static final String	OFD_MIN_ACTUALS_THRU				= "MinActualsThru".intern();
	public static final String	OFD_MODBY							= "ModBy".intern();
	public static final String	OFD_MSP_DIRTY						= "MSP_DIRTY".intern();
	public static final String	OFD_MPP_FIELD						= "MppRef".intern();
	public static final String	OFD_MODTIME							= "ModTime".intern();
	public static final String	OFD_NAME							= "Name".intern();
	public static final String	OFD_NAVIGATION						= "Navigation".intern();
	public static final String	OFD_NEW_EAC_SUM						= "NewEACSum".intern();
	public static final String	OFD_NEXTTASK						= "NextTask".intern();
	public static final String	OFD_NOTES							= "Notes".intern();

	public static final String	OFD_OBJECT							= "Object".intern();
	public static final String	OFD_OBJECT_ID						= "OBJECT_ID".intern();
	public static final String	OFD_OBJECT_TYPE						= "OBJECT_TYPE".intern();

	/**
	 * The stored text ends in an X ("OldExternalIDX"), which the constant name does not show.
	 * Lookups match the text, not the name.
	 */
	public static final String	OFD_OLDEXTERNALID					= "OldExternalIDX".intern();
	public static final String	OFD_ORIGRESOURCEEXTID				= "origResExtID".intern();
	public static final String	OFD_OVERCOMMITTED					= "Overcommitted".intern();
	public static final String	OFD_OVERRIDE						= "Override".intern();
	public static final String	OFD_OVERTIMERATE					= "OvertimeRate".intern();
	
	public static final String	OFD_PACKAGE							= "Package".intern();
	public static final String  OFD_PACKAGE_NAMEARRAY				= "PackageNameArray".intern();
	public static final String	OFD_PACKAGEID						= "PackageID".intern();
	public static final String	OFD_PACKAGEMEMBERS					= "PackageMembers".intern();
	public static final String	OFD_PACKAGES						= "Packages".intern();
	public static final String	OFD_PAGE							= "Page".intern();
	public static final String  OFD_PAGE_NAMEARRAY					= "PageNameArray".intern();
	public static final String	OFD_PAGEID							= "PageID".intern();
	public static final String	OFD_PAGEMEMBERS						= "PageMembers".intern();
	public static final String	OFD_PAGES							= "Pages".intern();
	public static final String	OFD_PARENTTASK						= "ParentTask".intern();
	public static final String	OFD_PCTCOMPLETE						= "PctComplete".intern();
	/**
	 * The key text is "percent_calc_mode", in lower case with underscores, and it does not contain
	 * the word "method" from the constant name.
	 */
	public static final String	OFD_PCTCOMPLETE_METHOD				= "percent_calc_mode".intern();
	public static final String	OFD_PCTEXPENDED						= "PctExpended".intern();
	public static final String	OFD_PEND_EST_SUM							= "PendEstSum".intern();
	public static final String	OFD_PENDACTSUM								= "PendActSum".intern();
	/**
	 * This key holds the same text as OFD_PEND_EST_SUM two lines up, so the two names are
	 * interchangeable. OFD_PENDESTSUMCLEARED is a different key.
	 */
	public static final String	OFD_PENDESTSUM								= "PendEstSum".intern();
	public static final String	OFD_PENDESTSUMCLEARED						= "PendEstSumCleared".intern();
	public static final String	OFD_PENDING_VARIANCE    					= "PendingVariance".intern();
	public static final String	OFD_PENDINGFINISH						= "PendFinish".intern();
	public static final String	OFD_PENDINGSTART						= "PendStart".intern();
	public static final String	OFD_PERFORMANCE_PCT_COMPLETE			= "PerformancePctComplete".intern();
	public static final String	OFD_PHASEEXTID							= "PhaseExtID".intern();
	public static final String	OFD_PHONETICS							= "Phonetics".intern();
	public static final String	OFD_PLACE_HOLDER						= "PLACE_HOLDER".intern();
	public static final String	OFD_POSTEDBY							= "PostedBy".intern();
	public static final String	OFD_POSTEDTIME							= "PostedTime".intern();
	public static final String	OFD_PREDDEPENDENCIES					= "PredDependencies".intern();
	public static final String	OFD_PREDTASK							= "PredTask".intern();
	public static final String	OFD_PREDTASKID							= "PredTaskID".intern();
	public static final String	OFD_PREDTASK_EXTID 						= "PredTaskExtID".intern();
	public static final String	OFD_PREDTASKUID							= "predTaskUID".intern();
	public static final String	OFD_PREVIOUSTASK						= "PreviousTask".intern();
	public static final String	OFD_PRIMARYROLEID						= "PrimaryRoleID".intern();
	public static final String	OFD_PRIORITY							= "Priority".intern();
	/**
	 * This key is "percent_complete", which differs from OFD_PCTCOMPLETE ("PctComplete"), so the
	 * two never match each other.
	 */
	public static final String	OFD_PRJ_PCTCOMPLETE						= "percent_complete".intern();
	public static final String	OFD_PROFICIENCY							= "Proficiency".intern();
	public static final String	OFD_PROGRAM								= "Program".intern();
	public static final String	OFD_PROJECT								= "Project".intern();
	public static final String	OFD_PROJECT_ROLES						= "ProjectRoles".intern();
	public static final String	OFD_PROJECTS							= "Projects".intern();
	public static final String  OFD_PROJECT_PRED						= "ProjectPred".intern();
	public static final String  OFD_PROJECT_SUCC						= "ProjectSucc".intern();
	public static final String	OFD_PROJECTEXTID						= "ProjectExtID".intern();
	public static final String	OFD_PROJECTID							= "ProjectID".intern();
	public static final String	OFD_PROJECTUID							= "projectUID".intern();
	public static final String	OFD_PROJREFREMOTEID						= "ProjRefRemoteID".intern();
	public static final String	OFD_RATE								= "Rate".intern();
	public static final String	OFD_READONLY							= "ReadOnly".intern();
	public static final String	OFD_READONLYRIGHT						= "ReadOnlyRight".intern();
	public static final String	OFD_RECCONDITION						= "RecCondition".intern();
	public static final String	OFD_RECORDID							= "RecordID".intern();
	public static final String	OFD_RECORDREFID							= "recordRefID".intern();
	public static final String	OFD_RECRULES							= "RecRules".intern();
	public static final String	OFD_REFPROJECTID						= "RefProjectID".intern();
	public static final String	OFD_REFTASKID							= "RefTaskID".intern();
	/**
	 * The stored text, "ABTRemoteID", differs from the constant name, and only that text matches.
	 */
	public static final String	OFD_REMOTEID							= "ABTRemoteID".intern();
	/**
	 * The text is "ResolveID" and the next key is "ResolveIDList". Neither contains the IPD part
	 * of the constant names.
	 */
	public static final String	OFD_RESOLVEIPD							= "ResolveID".intern();
	public static final String	OFD_RESOLVEIPDLIST						= "ResolveIDList".intern();
	public static final String	OFD_REPOLOOKUP							= "RepoLookup".intern();
	public static final String	OFD_REPONAME							= "RepoName".intern();
	public static final String	OFD_REPOSITORYID						= "RepositoryID".intern();
	public static final String	OFD_REQUESTEDBY							= "RequestedBy".intern();
	public static final String	OFD_REQUESTEDTIME						= "RequestedTime".intern();
	public static final String	OFD_RESOURCE							= "Resource".intern();
	public static final String	OFD_RESOURCE_ARRAY						= "ResourceArray".intern();
	public static final String	OFD_RESOURCE_LIST						= "ResourceList".intern();
	public static final String	OFD_RESOURCEID							= "ResourceID".intern();
	/**
	 * This key starts in lower case, "resourceExtID", unlike OFD_TASKEXTID ("TaskExtID") and
	 * OFD_PROJECTEXTID ("ProjectExtID"). The role counterpart, OFD_ROLEEXTID, spells out
	 * "RoleExternalID", and each spelling is its own key.
	 */
	public static final String	OFD_RESOURCEEXTID						= "resourceExtID".intern();
	/**
	 * This key has the same text, "ResourceList", as OFD_RESOURCE_LIST three lines up, so either
	 * name matches the same key.
	 */
	public static final String	OFD_RESOURCELIST						= "ResourceList".intern();
	public static final String	OFD_RESOURCES							= "Resources".intern();
	public static final String	OFD_RESOURCE_TYPE						= "RESOURCE_TYPE".intern();
	public static final String	OFD_RETAINLOCK							= "RetainLock".intern();
	public static final String	OFD_REVERT								= "Revert".intern();
	public static final String	OFD_ROLE								= "Role".intern();
	public static final String	OFD_ROLEEXTID							= "RoleExternalID".intern();
	public static final String	OFD_ROLES								= "Roles".intern();
	public static final String	OFD_ROLESETS							= "RoleSets".intern();
	public static final String	OFD_SCHEDULE_PCT_COMPLETE				= "SchedulePctComplete".intern();
	public static final String	OFD_SEQUENCE							= "Sequence".intern();
	public static final String	OFD_SETBASELINE							= "SetBaseline".intern();
	public static final String	OFD_SHORTNAME							= "ShortName".intern();
	public static final String	OFD_SHOWDETAIL							= "ShowDetail".intern();
	public static final String	OFD_SITE								= "Site".intern();
	public static final String	OFD_SIZEADJUST							= "SizeAdjust".intern();
	public static final String	OFD_SIZEADJUSTON						= "SizeAdjustOn".intern();
	public static final String	OFD_SOURCEFIELD							= "SourceField".intern();
	public static final String	OFD_SOURCEFIELDID						= "SourceFieldID".intern();
	public static final String	OFD_SPI									= "SPI".intern();
	public static final String	OFD_SPONSOREDBY							= "SponsoredBy".intern();
	public static final String	OFD_START								= "Start".intern();
	public static final String	OFD_START_VARIANCE						= "StartVariance".intern();
	public static final String	OFD_STARTIMPOSED						= "StartImposed".intern();
	public static final String	OFD_STARTOFDAY							= "StartOfDay".intern();
	public static final String	OFD_STARTWEEKDAY						= "StartWeekday".intern();
	public static final String	OFD_STATUS								= "Status".intern();
	public static final String	OFD_STDCALENDAR							= "StdCalendar".intern();
	public static final String	OFD_SUBPACKAGE							= "SubPackage".intern();
	public static final String	OFD_SUBPACKAGEMEMBERS					= "SubPackageMembers".intern();
	public static final String	OFD_SUBPROJECT 							= "SubProject".intern();
	public static final String	OFD_SUBPROJECTLINK						= "SubProjectLink".intern();
	public static final String	OFD_SUBPROJECTLINK_SUCC					= "SubProjectLinkSucc".intern();
	public static final String	OFD_SUBPROJECTLINK_PRED					= "SubProjectLinkPred".intern();
	public static final String	OFD_SUBPROJECTLINKS						= "SubProjectLinks".intern();
	public static final String	OFD_SUBPROJECTTYPE						= "SubProjectType".intern();
	public static final String	OFD_SUBTASK								= "SubTask".intern();
	public static final String	OFD_SUCCDEPENDENCIES					= "SuccDependencies".intern();
	public static final String	OFD_SUCCTASK							= "SuccTask".intern();
	public static final String	OFD_SUCCTASKID							= "SuccTaskID".intern();
	public static final String	OFD_SUCCTASK_EXTID						= "SuccTaskExtID".intern();
	public static final String	OFD_SUCCTASKUID							= "succTaskUID".intern();
	public static final String	OFD_SUM_ACTUAL							= "SumActual".intern();
	public static final String	OFD_SUM_EST_COMPLETE					= "SumEstComplete".intern();
	public static final String	OFD_SUMMARIZE							= "Summarize".intern();
	public static final String	OFD_SV									= "SV".intern();
	public static final String	OFD_SVI									= "SVI".intern();
	public static final String	OFD_TABLENAME							= "TableName".intern();
	public static final String	OFD_TARGETFIELD							= "TargetField".intern();
	public static final String	OFD_TARGETFIELDID						= "TargetFieldID".intern();
	public static final String	OFD_TARGETPROJECTUID					= "TargetProjectUID".intern();
	public static final String	OFD_TARGETTASKUID						= "TargetTaskUID".intern();
	/**
	 * The text is "TaskObject", not "Task", so it is distinct from OFD_TASKS ("Tasks") and from
	 * OFD_SUBTASK ("SubTask").
	 */
	public static final String	OFD_TASK								= "TaskObject".intern();
	public static final String	OFD_TASK_COUNT							= "TaskCount".intern();
	public static final String	OFD_TASK_EXTIDARRAY						= "TaskExtIDArray".intern();
	public static final String	OFD_TASK_PARENT_LEVEL_N					= "TaskParentLevelN".intern();

	public static final String	OFD_TASKESTIMATES						= "TaskEstimates".intern();
	public static final String	OFD_TASKEXTID							= "TaskExtID".intern();
	public static final String	OFD_TASKID								= "TaskID".intern();
	public static final String	OFD_TASKUID								= "taskUID".intern();
	public static final String	OFD_TASKMILESTONE						= "TaskMilestone".intern();
	public static final String	OFD_TASKREFREMOTEID						= "TaskRefRemoteID".intern();
	public static final String	OFD_TASKS								= "Tasks".intern();
	public static final String	OFD_TEAM								= "Team".intern();
	public static final String	OFD_TEAM_COUNT							= "TeamCount".intern();
	public static final String	OFD_TEAM_HASH							= "TeamHash".intern();
	public static final String	OFD_TEAMRESOURCES						= "TeamResources".intern();
	public static final String	OFD_TIME								= "Time".intern();
	public static final String	OFD_TIMEPERIODS							= "TimePeriods".intern();
	public static final String	OFD_TOTAL_DURATION						= "TotalDuration".intern();
	public static final String	OFD_TOTALFLOAT							= "TotalFloat".intern();
	public static final String	OFD_TOTALUSAGE							= "TotalUsage".intern();
	public static final String	OFD_TRACKMODE							= "TrackMode".intern();
	public static final String	OFD_TRACKSCALE							= "TrackScale".intern();
	public static final String	OFD_TYPE								= "Type".intern();
	public static final String	OFD_TYPECODE							= "TypeCode".intern();
	public static final String	OFD_TYPECODE_ARRAY						= "TypeCodeArray".intern();
	public static final String	OFD_TYPECODEID							= "TypeCodeID".intern();
	public static final String	OFD_TYPECODES							= "TypeCodes".intern();
	public static final String	OFD_UIDEVICE							= "UIDevice".intern();
	public static final String	OFD_UNIQUE_NAME							= "UNIQUE_NAME".intern();
	public static final String	OFD_UNIT								= "Unit".intern();
	public static final String	OFD_UNUSED_AVAILABILITY					= "UnusedAvailability".intern();
	public static final String	OFD_USERFLAG1							= "UserFlag1".intern();
	public static final String	OFD_USERFLAG2							= "UserFlag2".intern();
	public static final String	OFD_USERNAME							= "UserName".intern();
	public static final String	OFD_USERNUMBER1							= "UserNumber1".intern();
	public static final String	OFD_USERNUMBER2							= "UserNumber2".intern();
	public static final String	OFD_USERTEXT1							= "UserText1".intern();
	public static final String	OFD_USERTEXT2							= "UserText2".intern();
	public static final String	OFD_USERTEXT3							= "UserText3".intern();
	public static final String	OFD_USERTEXT4							= "UserText4".intern();
	public static final String	OFD_USERTEXT5							= "UserText5".intern();
	public static final String	OFD_USERTEXT6							= "UserText6".intern();
	public static final String	OFD_USERTEXT7							= "UserText7".intern();
	public static final String	OFD_VAC									= "VAC".intern();
	public static final String	OFD_VALUE								= "Value".intern();
	public static final String	OFD_VARIABLE_AVAIL						= "VariableAvail".intern();
	public static final String	OFD_VARIANCE_CURVE						= "VarianceCurve".intern();
	/**
	 * The text is the same as OFD_VARIANCE_CURVE on the line above, "VarianceCurve", so both names
	 * refer to one key.
	 */
	public static final String	OFD_VARIANCECURVE						= "VarianceCurve".intern();
	public static final String	OFD_VERSION								= "Version".intern();
	public static final String	OFD_WBS_TYPE							= "WBSType".intern();
	public static final String	OFD_WBSLEVEL							= "WBSLevel".intern();
	public static final String	OFD_WBSREFLEVEL							= "WBSRefLevel".intern();
	public static final String	OFD_WBSSEQUENCE							= "WBSSequence".intern();
	public static final String	OFD_WBSSEQUENCE_PURE					= "WBSSequencePure".intern();
	/**
	 * Same text as OFD_WBS_TYPE, "WBSType", so the two names match the same key.
	 */
	public static final String	OFD_WBSTYPE								= "WBSType".intern();
	public static final String	OFD_WBSVALIDATE							= "WBSValidate".intern();
	public static final String	OFD_WDM									= "WDM".intern();
	public static final String	OFD_WEEKSTART							= "WeekStart".intern();
	public static final String	OFD_WEIGHT								= "Weight".intern();

	/**
	 * This key and the next one start in lower case, so only the exact spelling matches,
	 * "defaultCurrency" and not "DefaultCurrency". OFD_CURRENCY ("Currency") and
	 * OFD_PROJ_HOME_CURRENCY ("projHomeCurrency") are separate keys.
	 */
	public static final String	OFD_DEFAULT_CURRENCY					= "defaultCurrency".intern();
	public static final String	OFD_HAS_MODIFY_BASELINE_RIGHT			= "hasModifyBaselineRight".intern();
	
	public static final String	OFD_AGGTYPE								= "AggType".intern();
	public static final String	OFD_PROGRAMID							= "ProgramID".intern();
	public static final String	OFD_RESOURCEPOOLID						= "ResourcePoolID".intern();
	public static final String	OFD_METHODS								= "Methods".intern();
	public static final String	OFD_CUSTOMFIELDVALUES					= "CustomFieldValues".intern();

	public static final String	OFD_ISPRIMARY							= "IsPrimary".intern();
	public static final String	OFD_ROLEHIERARCHIES						= "RoleHierarchies".intern();
	public static final String	OFD_PARENTID							= "ParentID".intern();
	public static final String	OFD_PARENTROLE							= "ParentRole".intern();
	public static final String	OFD_CHILDROLES							= "ChildRoles".intern();

	public static final String	OFD_UPDATED							= "Updated".intern();

	/**
	 * The text is "TrackingScale", while OFD_TRACKSCALE is "TrackScale", so the two are distinct
	 * keys despite the similar names.
	 */
	public static final String	OFD_TRACKINGSCALE					= "TrackingScale".intern();
	public static final String	OFD_INCREMENTPERIODSTARTFINISH		= "IncrementPeriodStartFinish".intern();
	public static final String	OFD_FLOATMODIFICATION				= "FloatModification".intern();
	public static final String	OFD_DURATIONMODIFICATION			= "DurationModification".intern();
	public static final String	OFD_NEWIDENTITY						= "NewIdentity".intern();
	public static final String	OFD_STARTMODIFICATION				= "StartModification".intern();
	public static final String	OFD_FINISHMODIFICATION				= "FinishModification".intern();
	public static final String	OFD_PCTEXPENDEDMODIFICATION			= "PctExpendedModification".intern();
	public static final String	OFD_TEAMS							= "Teams".intern();
	public static final String	OFD_PCTCOMPLETEMODIFICATION			= "PctCompleteModification".intern();
	public static final String	OFD_STATUSMODIFICATION				= "StatusModification".intern();
	public static final String	OFD_EACTIMESCALE					= "EACTimeScale".intern();
	public static final String	OFD_TIMESCALEEVALUATION				= "TimeScaleEvaluation".intern();
	public static final String	OFD_MIXED_BOOKING						= "mixedBooking".intern();
	/**
	 * The text is "refProjectUID", which differs from OFD_REFPROJECTID ("RefProjectID") in both
	 * its first letter and its suffix. The same holds for refTaskUID and OFD_REFTASKID
	 * ("RefTaskID").
	 */
	public static final String OFD_REFPROJECTUID					= "refProjectUID".intern();
	public static final String OFD_REFTASKUID						= "refTaskUID".intern();


    // Custom Field datatype numeric values
    public static final int CUST_STRING = 1;
    /**
     * The datatype codes are not consecutive (1, 4, 5, 8, 11 and -2), so they cannot be stepped
     * through as a range. CUST_BINARY is negative and cannot index an array, so each code has to
     * be matched explicitly.
     */
    public static final int CUST_SHORT = 5;
    public static final int CUST_LONG = 4;
    public static final int CUST_DOUBLE= 8;
    public static final int CUST_TIMESTAMP = 11;
    public static final int CUST_BINARY = -2;
    
    // Custom field types
    public static final int CUST_MONEY = 0;
    /**
     * The field kinds run from 0 to 8 without gaps and overlap the datatype codes above. The
     * values 1, 4, 5 and 8 each appear in both groups; for example, CUST_STRING and CUST_DATE are
     * both 1, so a stored int must be read against the right group.
     */
    public static final int CUST_DATE = 1;
    public static final int CUST_TIME = 2;
    public static final int CUST_BOOLEAN = 3;
	public static final int CUST_PERCENT = 4;
	public static final int CUST_ENUM = 5;
	public static final int CUST_REFERENCE = 6;
    public static final int CUST_MEMO = 7;
	public static final int CUST_AGGREGATE = 8;

	/**
	 * The aggregation modes run from 0 to 4, with 0 as the unknown mode, so an int left at its
	 * default reads as CUST_UNKNOWN rather than as a real mode. They also share the range 0 to 4
	 * with the field kinds, so CUST_MINIMUM and CUST_TIME are both 2.
	 */
	public static final int CUST_UNKNOWN = 0;	//	Unknown aggregation type	
	public static final int CUST_SUM = 1;		//	Always aggregate a sum
	public static final int CUST_MINIMUM = 2;	//	Always aggregate a minimum
	public static final int CUST_MAXIMUM = 3;	//	Always aggregate a maximum
	public static final int CUST_AVERAGE = 4;	//	Always aggregate an average
    

	/**
	 * These four values match kDays through kQuantity near the top and are also short, so RES_COST
	 * == kCost holds, and a value from either group can be assigned without a cast.
	 */
	public static final short RES_DAYS = 0;
	public static final short RES_HOURS = 1;
	public static final short RES_COST = 2;
	public static final short RES_QUANTITY = 3;

	/**
	 * These three codes reuse 0 to 2 from the unit group just above, so RES_DAILY equals RES_DAYS
	 * and RES_WEEKLY equals RES_HOURS. Which meaning applies depends on the field that holds the
	 * value.
	 */
	public static final short RES_DAILY = 0;
	public static final short RES_WEEKLY = 1;
	public static final short RES_PERCENT = 2;

	/**
	 * The EP_ codes run from 0 to 4 without gaps, with EP_UNIFORM as 0, so an int field never
	 * assigned reads as EP_UNIFORM.
	 */
	public static final int	EP_UNIFORM		= 0;
	public static final int	EP_FIXED		= 1;
	public static final int	EP_CONTOUR		= 2;
	public static final int	EP_FRONT		= 3;
	public static final int	EP_BACK			= 4;

	//	Pct Complete method constants
	public static final int PCT_COMPLETE_MANUAL		= 0;	// Manual entry
	/**
	 * With PCT_COMPLETE_MANUAL at 0, the three methods take 0, 1 and 2, so an int left at its
	 * default of 0 selects manual entry.
	 */
	public static final int PCT_COMPLETE_EFFORT		= 1;	// Based off effort
	public static final int PCT_COMPLETE_DURATION	= 2;	// Based off duration	
	
	//	Revert constants

	public static final String	OFD_REVERTIN						= "revertIn".intern();
	/**
	 * Both revert keys start in lower case, unlike OFD_REVERT ("Revert"), and under case-sensitive
	 * comparison all three are different keys.
	 */
	public static final String	OFD_REVERTOUT						= "revertOut".intern();
	
    
    /**
     * This name has neither the OFD_ nor the k prefix used elsewhere. Like the other strings, it
     * is an interned literal that is set at interface initialization rather than inlined into
     * callers.
     */
    public static final String LOADING_GLOBALS = "LoadingGlobals".intern();
}
