/*
 * Shared constants for the XML reading and lookup code: object type ids that index per-type
 * arrays, lookup file names, and element tag names for single objects, their plural wrappers and
 * MS Project extensions. All strings are interned, so equal literals resolve to one instance.
 */
package com.calrevex.io.client.xmlfile;

/*
 Integer Constants
*/
public interface XMLConstants {
	// These constants are used to reference into arrays
	static final int NUM_XML_OBJECTS = 17;
	/**
	 * The ids run 0 through 16 with no gaps, so NUM_XML_OBJECTS must equal the highest id plus
	 * one; a new type needs that count raised, or arrays sized by it throw on the new index.
	 */
	static final int ASSIGNMENT_OBJECT_ID = 0;
	static final int CALENDAR_OBJECT_ID = 1;
	static final int CHARGECODE_OBJECT_ID = 2;
	static final int CONSTRAINT_OBJECT_ID = 3;
	static final int DELIVERABLE_OBJECT_ID = 4;
	static final int DEPENDENCY_OBJECT_ID = 5;
	static final int NOTE_OBJECT_ID = 6;
	static final int PROJECT_OBJECT_ID = 7;
	static final int RESOURCE_OBJECT_ID = 8;
	static final int SITE_OBJECT_ID = 9;
	static final int SUBPROJECT_OBJECT_ID = 10;
	static final int TASK_OBJECT_ID = 11;
	static final int TEAM_OBJECT_ID = 12;
	static final int MSP_AVAILABILITY_OBJECT_ID = 13;
	static final int MSP_TIMEPHASE_OBJECT_ID = 14;
	static final int BASELINE_OBJECT_ID = 15;
	static final int BASELINE_DETAIL_OBJECT_ID = 16;


	/**
	 * File names of lookup documents; AttributeLookup reads whatever name it is given as an entry
	 * of the rule base zip.
	 */
	static final String XOG_LOOKUP = "XOGToObj.xml".intern();
	static final String MSP_LOOKUP = "MSPToObj.xml".intern();
	static final String WORKBENCH_ELEMENT = "WORKBENCH_PROJECT".intern();

	/*
	 String Constants
	*/
	static final String ASSIGNMENT_ELEMENT = "Assignment".intern();
	static final String CALENDAR_ELEMENT = "Calendar".intern();
	static final String CURVE_ELEMENT = "Curve".intern();
	static final String CHARGECODE_ELEMENT = "Chargecode".intern();
	static final String CONSTRAINT_ELEMENT = "Constraint".intern();
	static final String DAY_ELEMENT = "Day".intern();
	static final String DELIVERABLE_ELEMENT = "Deliverable".intern();
	static final String DEPENDENCY_ELEMENT = "Dependency".intern();
	static final String NOTE_ELEMENT = "Note".intern();
	static final String PROJECT_ELEMENT = "Project".intern();
	/**
	 * Constant and tag names differ here: pool resources use the PoolResource tag, while
	 * TEAM_ELEMENT below is the Resource tag.
	 */
	static final String RESOURCE_ELEMENT = "PoolResource".intern();
	static final String SEGMENT_ELEMENT = "Segment".intern();
	static final String SHIFT_ELEMENT = "Shift".intern();
	static final String SITE_ELEMENT = "Site".intern();
	static final String SUBPROJECT_ELEMENT = "Subproject".intern();
	static final String TASK_ELEMENT = "Task".intern();
	/**
	 * AttributeLookup maps Resource tags to TEAM_OBJECT_ID, not RESOURCE_OBJECT_ID.
	 */
	static final String TEAM_ELEMENT = "Resource".intern();
	static final String BASELINE_ELEMENT = "Baseline".intern();
	static final String BASELINE_DETAIL_ELEMENT = "BaselineDetail".intern();


	/**
	 * Plural wrapper tags that hold the singular ones; AttributeLookup adds no lookups for them.
	 */
	static final String ASSIGNMENTS_ELEMENT = "Assignments".intern();
	static final String CALENDARS_ELEMENT = "Calendars".intern();
	static final String BASE_CALENDARS_ELEMENT = "BaseCalendars".intern();
	static final String CHARGECODES_ELEMENT = "Chargecodes".intern();
	static final String CONSTRAINTS_ELEMENT = "Constraints".intern();
	static final String DAYS_ELEMENT = "Days".intern();
	static final String DELIVERABLES_ELEMENT = "Deliverables".intern();
	static final String DEPENDENCIES_ELEMENT = "Dependencies".intern();
	static final String NOTES_ELEMENT = "Notes".intern();
	static final String PROJECTS_ELEMENT = "Projects".intern();
	static final String RESOURCES_ELEMENT = "PoolResources".intern();
	static final String SEGMENTS_ELEMENT = "Segments".intern();
	static final String SHIFTS_ELEMENT = "Shifts".intern();
	static final String SUBPROJECTS_ELEMENT = "Subprojects".intern();
	static final String TASKS_ELEMENT = "Tasks".intern();
	static final String TEAMS_ELEMENT = "Resources".intern();
	static final String BASELINES_ELEMENT = "Baselines".intern();
	static final String BASELINE_DETAILS_ELEMENT = "BaselineDetails".intern();

	// MS Project extensions
	static final String MSP_BASELINE_ELEMENT = "Baseline".intern();
	static final String MSP_TIMEPHASEDDATA_ELEMENT = "TimephasedData".intern();
	static final String MSP_PREDECESSOR_LINK_ELEMENT = "PredecessorLink".intern();
	static final String MSP_AVAILABILITYPERIOD_ELEMENT = "AvailabilityPeriod".intern();
}
