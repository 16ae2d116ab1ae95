/*
 * Declares the string keys used by the clipboard code: names of object sets and target objects,
 * option flags for what a copy or paste includes and how existing tasks and resources are handled,
 * and the keys of the clip info summary.
 */
package com.calrevex.io.client.pmwclipboard;

public interface IABTIOPMWCBConstants {
  // Clipboard Object Set values
  public static final String OBJSET_TASKS = "ObjSetTasks";
  /**
   * Keys for the sets and single target objects carried on the clipboard, following OBJSET_TASKS
   * above.
   */
  public static final String OBJSET_TEAMS = "ObjSetTeams";
  public static final String OBJSET_RESOURCES = "ObjSetResources";
  public static final String OBJ_TARGETPROJECT = "ObjTargetProject";
  public static final String OBJ_BEFORETASK = "ObjBeforeTask";
  public static final String OBJSET_NEWOBJECTS = "ObjSetNewObjects";

  // Clipboard Flag values
  public static final String FLAG_FORCE_ERROR = "FlagForceError";
  /**
   * Flag keys start here: FLAG_FORCE_ERROR and FLAG_FORCE_DATAMODEL come first, then one flag per
   * kind of content such as tasks, resources, assignments and notes.
   */
  public static final String FLAG_FORCE_DATAMODEL = "FlagForceDataModel";
  public static final String FLAG_TASKS = "FlagTasks";
  public static final String FLAG_TEAMRESOURCES = "FlagTeamResources";
  public static final String FLAG_SUBPROJECTS = "FlagSubProjects";
  public static final String FLAG_ASSIGNMENTS = "FlagAssignments";
  public static final String FLAG_DEPENDENCIES = "FlagDependencies";
  public static final String FLAG_NOTES = "FlagNotes";
  public static final String FLAG_DELIVERABLES = "FlagDeliverables";
  public static final String FLAG_CONSTRAINTS = "FlagConstraints";
  /**
   * With-assignment and without-assignment are separate keys rather than one value.
   */
  public static final String FLAG_ONLYWITH_ASSIGN = "FlagOnlyWithAssign";
  public static final String FLAG_ONLYWITHOUT_ASSIGN = "FlagOnlyWithOutAssign";
  /**
   * Each pair of reuse keys covers tasks or resources, one key for reuse-or-clone and one for
   * reuse-or-omit.
   */
  public static final String FLAG_REUSEORCLONE_TASK = "FlagReuseOrCloneTask";
  public static final String FLAG_REUSEOROMIT_TASK = "FlagReuseOrOmitTask";
  public static final String FLAG_REUSEORCLONE_RES = "FlagReuseOrCloneRes";
  public static final String FLAG_REUSEOROMIT_RES = "FlagReuseOrOmitRes";
  /**
   * Dependency flags give captured, IPD, IPD with an external task, and uncaptured dependencies
   * each their own key.
   */
  public static final String FLAG_CAPTURED_DEPS = "FlagCapturedDeps";
  public static final String FLAG_IPD_DEPS = "FlagIPDDeps";
  public static final String FLAG_IPD_DEPS_EXTTASK = "FlagIPDDepsExtTask";
  public static final String FLAG_UNCAPTURED_DEPS = "FlagUnCapturedDeps";
  public static final String FLAG_USETEAMINFO = "FlagUseTeamInfo";

  // GetClipInfo values
  public static final String GET_CLIPINFO = "GetClipInfo";
  /**
   * Info keys that follow GET_CLIPINFO: all but INFO_HASTEAMINFO name a count of one kind of
   * clipboard object.
   */
  public static final String INFO_NUMTASKS = "InfoNumTasks";
  public static final String INFO_NUMSUBPROJECTS = "InfoNumSubProjects";
  public static final String INFO_NUMRESOURCES = "InfoNumResources";
  public static final String INFO_NUMNORMALDEPS = "InfoNumNormalDeps";
  public static final String INFO_NUMIPDDEPS = "InfoNumIPDDeps";
  public static final String INFO_NUMASSIGNMENT = "InfoNumAssignment";
  public static final String INFO_NUMDELIVERABLE = "InfoNumDeliverable";
  public static final String INFO_NUMCONSTRAINT = "InfoNumConstraint";
  public static final String INFO_NUMNOTE = "InfoNumNote";
  public static final String INFO_HASTEAMINFO = "InfoHasTeamInfo";
}
