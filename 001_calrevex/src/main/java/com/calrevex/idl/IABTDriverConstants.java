/*
 * Holds the constants shared by the drivers: severity levels, component and module names, error
 * prefixes and exception messages, string keys, flags, modes, file types and extensions, file
 * description keys, object types and subtypes, execute commands, operation kinds and status codes.
 * The module names spell the open, populate, save, execute and close methods of IABTDriver. Most
 * String constants pass through intern(), and a few are plain literals; both end up pooled, since
 * the language interns every string literal. Several constants in different groups hold the same
 * text, so a value alone doesn't show which group it came from.
 */
package com.calrevex.idl;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written here change
 * nothing, and a class implementing this interface can use the names unqualified.
 */
public interface IABTDriverConstants
{
/*
Severity levels
*/
	static final int SEVERITY_ONE = 1;
	/**
	 * Severity levels run from 1 to 3. As int literals they are compile-time constants, so the
	 * compiler copies their values into the classes that use them and they can serve as switch
	 * case labels. Concatenation turns them into text, for example ERR_SEVERITYLEVEL +
	 * SEVERITY_TWO gives "Severity level: 2".
	 */
	static final int SEVERITY_TWO = 2;
	static final int SEVERITY_THREE = 3;

/*
Component names
*/
	static final String COMP_SERVERDRIVER = "ABTServerDriver".intern();
	/**
	 * A call to intern() is not a constant expression, so these Strings are set when the interface
	 * initializes and read from it at run time rather than copied into callers, and unlike the int
	 * constants they can't be used as switch case labels.
	 */
	static final String COMP_CLIENTDRIVER = "ABTClientDriver".intern();
	static final String COMP_SERVERREPODRIVER = "ABTRepositoryDriver".intern();
	static final String COMP_PMREPODRIVER = "ABTPMWRepoDriver".intern();
	static final String COMP_STREAMDRIVER = "RepoStreamDriver".intern();

/*
Module names
*/
	static final String MOD_EXECUTE = "execute".intern();
	/**
	 * Each module name matches one IABTDriver method name exactly, in lower case.
	 */
	static final String MOD_POPULATE = "populate".intern();
	static final String MOD_SAVE = "save".intern();
	static final String MOD_OPEN = "open".intern();
	static final String MOD_CLOSE = "close".intern();

/*
Error text prefixes
*/
	static final String ERR_OBJECTTYPE = "Object type: ";
	/**
	 * Each prefix ends in a colon and a space so a value can follow directly, for example
	 * ERR_OBJECTTYPE + "Task" gives "Object type: Task". These four are plain literals, so they
	 * are compile-time constants copied into the classes that use them, and changing one means
	 * recompiling those classes.
	 */
	static final String ERR_EXCEPTIONNAME = "Exception name: ";
	static final String ERR_SEVERITYLEVEL = "Severity level: ";
	static final String ERR_TEXT = "Error text: ";

/*
Exception Names
*/
	static final String EXC_OBJECTSET_NOT_FOUND = "Object set not found".intern();
	/**
	 * Exception texts can follow an ERR_ prefix, for example ERR_EXCEPTIONNAME + EXC_LOCK_ERROR
	 * gives "Exception name: Lock error".
	 */
	static final String EXC_OBJECTSPACE_NOT_SET = "Object space not set".intern();
	static final String EXC_USERSESSION_NOT_SET = "User session not set".intern();
	/**
	 * The trailing space lets a name be appended directly, for example EXC_SELECT_ERROR + "Tasks"
	 * gives "Error selecting from table Tasks".
	 */
	static final String EXC_SELECT_ERROR = "Error selecting from table ".intern();
	/**
	 * Like EXC_SELECT_ERROR, this text, EXC_REPOSITORY_NOT_CONNECTED and
	 * EXC_INVALID_USERID_OR_PASSWORD end in a space, so anything appended to them follows after
	 * exactly one space.
	 */
	static final String EXC_UNABLE_TO_CONNECT = "Unable to connect to the repository ".intern();
	static final String EXC_REPOSITORY_NOT_CONNECTED = "Not connected to a repository ".intern();
	static final String EXC_OBJECT_NOT_FOUND = "Object not found".intern();
	static final String EXC_RECORD_NOT_FOUND = "Record not found in the repository".intern();
	static final String EXC_RECORD_NOT_UNIQUE = "Record is not unique in the repository".intern();
	static final String EXC_LOCK_ERROR = "Lock error".intern();
	static final String EXC_INSUFFICIENT_RIGHT = "Insufficient right".intern();
	static final String EXC_INVALID_LICENSE = "Invalid license".intern();
	static final String EXC_INVALID_PRODUCT = "Missing or invalid product name".intern();
	static final String EXC_INVALID_USERID_OR_PASSWORD = "Invalid user/password combination for repository ".intern();
	static final String EXC_INVALID_KEY = "Invalid key".intern();
	static final String EXC_INVALID_TYPE = "Invalid type".intern();
	static final String EXC_INVALID_SUBTYPE = "Invalid subtype".intern();
	static final String EXC_INVALID_COMMAND = "Invalid command".intern();
	static final String EXC_INVALID_TABLE = "Invalid table".intern();
	static final String EXC_INVALID_HASH = "Invalid hash table".intern();
	static final String EXC_INVALID_ID = "Invalid ID".intern();
	static final String EXC_INVALID_SOURCE = "Invalid Source".intern();
	static final String EXC_INVALID_PROPERTY = "Invalid property".intern();
	static final String EXC_INVALID_PROPERTYSET = "Invalid property set".intern();
	static final String EXC_INVALID_POPULATETYPE = "Invalid populate type".intern();
	/**
	 * The two SaveAs texts state two conditions for SaveAs: only one project may be specified, and
	 * the project external ID must be non-null.
	 */
	static final String EXC_SAVEASDISALLOWED = "SaveAs processing is disallowed when more than one project is specified".intern();
	static final String EXC_SAVEASNULL = "Saveas requires a non-null project external ID".intern();
	static final String EXC_REPOSESSION_NOT_SET = "Repository server session not established".intern();
	/**
	 * EXC_NOTIMPLEMENTED and EXC_NOT_IMPLEMENTED hold the same text, and since both are interned
	 * they are the same String object, so == and equals both treat them as one value.
	 */
	static final String EXC_NOTIMPLEMENTED = "Not implemented".intern();
	static final String EXC_INVALIDEXECUTE = "Invalid execute command".intern();
	/**
	 * These two are plain literals without intern(). Literals are pooled by the language, so ==
	 * behaves as it does for the interned texts, but these are also compile-time constants that
	 * get inlined into callers.
	 */
	static final String EXC_MISSING_CMD_KEYWORD = "Missing command key word";
	static final String EXC_MISSING_TYPE_KEYWORD = "Missing type key word";
	static final String EXC_MISSING_EXTID = "Missing External ID".intern();
	static final String EXC_INVALID_LOCKTYPE = "Invalid lock type".intern();
	static final String EXC_LOCK_STILL_HELD = "A lock was successfully released, but the user still holds a lock on the project".intern();
	static final String EXC_LOCK_NOT_HELD = "The lock is not held by the user".intern();
	static final String EXC_FILENAME_NOT_SET = "File name not set".intern();
	static final String EXC_EMPTY_SOURCE = "Empty Source".intern();
	static final String EXC_SOURCE_ERROR = "Source error".intern();
	static final String EXC_CLASS_NOT_LOADED = "Class not loaded".intern();
	static final String EXC_NOT_IMPLEMENTED = "Not implemented".intern();
	static final String EXC_DUPLICATE_DETECTED = "Duplicate detected".intern();
	static final String EXC_DUPLICATE_METHOD = "Duplicate method".intern();
	static final String EXC_REPOSITORY_MISMATCH = "Repository mismatch".intern();
	static final String EXC_INVALID_REMOTEID = "Invalid remote id".intern();
	static final String EXC_REPOID_DOES_NOT_EXIST = "Repository id does not exist".intern();
	static final String EXC_CURSOR_ERROR = "Cursor error".intern();
	static final String EXC_CURSOR_ADDNEW = "Cursor addNew".intern();
	static final String EXC_CURSOR_EDIT = "Cursor edit".intern();
	static final String EXC_CURSOR_UPDATE = "Cursor update".intern();
	static final String EXC_CURSOR_GETFIELD = "Cursor getField".intern();
	static final String EXC_CURSOR_SETFIELD = "Cursor setField".intern();
	static final String EXC_ERROR_OCCURRED = "Error has occurred".intern();
	/**
	 * The intermediate and lookup tables each have an empty message and an error message, and
	 * their names follow KEY_INTERMEDIATE_TABLE and KEY_LOOKUP_TABLE.
	 */
	static final String EXC_EMPTY_INTERMEDIATE_TABLE = "Empty Intermediate hash table".intern();
	static final String EXC_INTERMEDIATE_TABLE_ERROR = "Intermediate hash table error".intern();
	static final String EXC_EMPTY_LOOKUPTABLE = "Empty Lookup hash table".intern();
	static final String EXC_LOOKUPTABLE_ERROR = "Lookup hash table error".intern();
	static final String EXC_CANNOT_LOCK_THINLY = "Can not lock when populate thinly".intern();
	static final String EXC_GLOBAL_NOT_FOUND = "Global objects not found in the repository".intern();

/*
Keys
*/
	static final String KEY_REPONAME = "RepositoryName".intern();
	/**
	 * Key constants are names for entries in a string-keyed table, such as the one IABTHashTable
	 * offers through getItemByString and putItemByString. String equality is case-sensitive, so a
	 * key only matches when its text is spelled exactly the same.
	 */
	static final String KEY_USERNAME = "UserName".intern();
	static final String KEY_PASSWORD = "Password".intern();
	static final String KEY_PRODUCT = "Product".intern();
	static final String KEY_TYPE = "Type".intern();
	static final String KEY_SUBTYPE = "Subtype".intern();
	/**
	 * KEY_EXTID and KEY_EXTIDS differ only by a final s, so they name two separate entries and are
	 * easy to confuse.
	 */
	static final String KEY_EXTID = "ExtID".intern();
	static final String KEY_EXTIDS = "ExtIDs".intern();
	static final String KEY_SOURCE = "Source".intern();
	static final String KEY_SOURCENAME = "SourceName".intern();
    static final String KEY_DESTINATIONNAME = "DestinationName".intern();
	static final String KEY_COMMAND = "Command".intern();
	/**
	 * KEY_LOCK and KEY_UNLOCK hold the same text as CMD_LOCK and CMD_UNLOCK, so each pair is one
	 * interned String object.
	 */
	static final String KEY_LOCK = "Lock".intern();
	static final String KEY_LOCKTYPE = "LockType".intern();
	static final String KEY_UNLOCK = "Unlock".intern();
	static final String KEY_FORCE = "Force".intern();
	static final String KEY_SESSIONID = "SessionID".intern();
	/**
	 * The KEY_SE_ texts drop the prefix: KEY_SE_FORWARD is just "Forward".
	 */
	static final String KEY_SE_FORWARD = "Forward".intern();
	/**
	 * Here the text is abbreviated and differs from the constant name, so a key typed out from the
	 * name would not match. Use the constant itself.
	 */
	static final String KEY_SE_HONOR_CONSTRNTS_DEPS_ON_STARTED_TASKS = "HonorCnstrtsDepsOnStartedTasks".intern();
	static final String KEY_SE_IGNOREAFTER = "IgnoreAfter".intern();
	static final String KEY_SE_IGNOREBEFORE = "IgnoreBefore".intern();
	static final String KEY_SE_ISMASTER = "IsMaster".intern();
	static final String KEY_SE_SCHED_LOCKED_TASK_ASSINGMENTS = "ScheduleLockedTaskAssignments".intern();
	static final String KEY_SE_START_SUCC_DEPS_NEXT_DAY = "StartSuccessorsNextDay".intern();
	static final String KEY_SE_STARTDATE = "StartDate".intern();
	static final String KEY_SE_FINISHDATE = "FinishDate".intern();
	static final String KEY_SE_USE_RESOURCECONSTRAINTS = "UseResourceConstraints".intern();
	static final String KEY_SE_USE_SUBNETS = "UseSubnets".intern();
	/**
	 * KEY_SITE holds the same text as TYPE_SITE, and since both are interned they are the same
	 * object.
	 */
	static final String KEY_SITE = "Site".intern();
	static final String KEY_SITE_ID = "SiteID".intern();
	static final String KEY_PROGRESS = "Progress".intern();
	static final String KEY_PROGRESS_DISABLE_CANCEL = "ProgressDisableCancel".intern();
	static final String KEY_MODE = "Mode".intern();
	static final String KEY_INTERMEDIATE_TABLE = "IntermediateTable".intern();
	static final String KEY_LOOKUP_TABLE = "LookupTable".intern();
	static final String KEY_CATEGORY = "Category".intern();
	static final String KEY_IGNORE_VERSION = "IgnoreVersion".intern();
	static final String KEY_FORCE_UNIQUE_NAME_OVERRIDE = "ForceUniqueNameOverride".intern();
	static final String KEY_IGNORE_FORMAT = "IgnoreFormat".intern();
	static final String KEY_FORCE_SAVEAS_REPLACE = "ForceSaveAsReplace".intern();
	static final String KEY_IGNORE_STALE_SNAPSHOT = "IgnoreStaleSnapshot".intern();
	static final String KEY_UID = "UID".intern();
	static final String KEY_PCTEXPENDED = "PctExpended".intern();
	static final String KEY_TASKEXTID = "TaskExtID".intern();
	static final String KEY_PROJECTIDS = "ProjectID".intern();
	static final String KEY_RELAXSUBPROJECTLOCKING = "RelaxSubprojectLocking".intern();
	static final String KEY_REFRESHTYPE = "RefreshType".intern();
	static final String KEY_IGNORELOCKSTATUS = "IgnoreLockStatus".intern();
	static final String KEY_MODEL = "Model".intern();
	static final String KEY_OBJECT = "Object".intern();
	static final String KEY_CANDIDATE_UNLOCK_LIST = "CandidateUnlockList".intern();
	static final String KEY_IGNORE_BASECURRENCY = "IgnoreBaseCurrency".intern();
	static final String KEY_IGNORE_SUBPROJECT_NOT_FOUND = "IgnoreSubprojectNotFound".intern();
	static final String KEY_IGNORE_SUBPROJECT_LOCK_STATUS = "IgnoreSubprojectLockStatus".intern();
	static final String KEY_REPORT_NON_FATAL_ERRORS = "ReportNonFatalErrors".intern();
	static final String KEY_CANCEL_OPEN_IF_MUST_LOGIN = "CancelOpenIfMustLogin".intern();
	static final String KEY_GROUP_PROJECT = "GroupProject".intern();
	static final String KEY_SYNCHRONOUS = "Synchronous".intern();
	/**
	 * KEY_REFRESH_DATAMODEL and CMD_REFRESH_DATA_MODEL hold the same text, so one interned String
	 * serves as both a key and a command.
	 */
	static final String KEY_REFRESH_DATAMODEL = "RefreshDataModel".intern();
	static final String KEY_EXCLUDE_PROJECT = "ExcludeProject".intern();
	static final String KEY_USE_SSL = "UseSSL".intern();
	static final String KEY_HTTP_TEST_OUTPUT_FILE = "HttpTestOutputFile".intern();
	static final String KEY_HTTP_TEST_FORK_OUTPUT = "HttpTestForkOutput".intern();
	static final String KEY_REFRESH_CALENDAR = "RefreshCalendar".intern();
	static final String KEY_REFRESH_SYSTEM = "RefreshSystem".intern();
	static final String KEY_REFRESH_NOTES = "RefreshNotes".intern();
	static final String KEY_REFRESH_TASKS = "RefreshTasks".intern();
	static final String KEY_REFRESH_STATUS = "RefreshStatus".intern();
	static final String KEY_REFRESH_RESOURCES = "RefreshResources".intern();
	static final String KEY_REFRESH_TEAMMEMBERS = "RefreshTeamMembers".intern();
	static final String KEY_CURRENCY = "Currency".intern();
	static final String KEY_HOST_PORT = "HostPort".intern();
	static final String KEY_PROXY_HOST = "ProxyHost".intern();
	static final String KEY_PROXY_PORT = "ProxyPort".intern();
	static final String KEY_PROXY_USER = "ProxyUser".intern();
	static final String KEY_PROXY_PASSWORD = "ProxyPassword".intern();
	/**
	 * These are separate from KEY_USERNAME and KEY_PASSWORD, so both pairs of credentials can sit
	 * in one table without overwriting each other.
	 */
	static final String KEY_DBUSERNAME = "DatabaseUserName".intern();
	static final String KEY_DBPASSWORD = "DatabasePassword".intern();
	/**
	 * KEY_PROJECT has the same text as TYPE_PROJECT, so comparing a value against the wrong one of
	 * the two still succeeds.
	 */
	static final String KEY_PROJECT = "Project".intern();
	static final String KEY_TEAMRESOURCE = "TeamResource".intern();
	static final String KEY_SSL_HANDLING = "SSLHandling".intern();
	static final String KEY_SSL_SERVER_NAME = "SSLServerName".intern();
	static final String KEY_SSL_SERVER_PORT = "SSLServerPort".intern();
	/**
	 * Unlike the other keys, this key's text begins in lower case, and it matches only as spelled.
	 */
	static final String KEY_WARNONEVCALCSUPPORT = "warnOnEVCalcSupport".intern();
	static final String KEY_FILENAME = "FileName".intern();

/*
Flags
*/
	static final String FLAG_IGNORE_RESOURCE_ROLESETS = "KeyIgnoreResourceRoleSets".intern();
	/**
	 * These flag texts begin with "Key" although their constants are named FLAG_, so search by the
	 * constant name rather than by the text.
	 */
	static final String FLAG_ROLESANDRESOURCES = "KeyRolesAndResources".intern();

/*
Modes
*/
	static final String MODE_INTERNAL = "Internal".intern();
	static final String MODE_EXTERNAL = "External".intern();

/*
File types and their extensions
*/
	static final int FILE_TYPE_NOT_KNOWN = 0;
	/**
	 * Each file type number is followed by its extension, stored without a leading dot: type 1
	 * pairs with "rmp" and type 6 with "mpp". The pairing exists here only by name and order.
	 * FILE_TYPE_NOT_KNOWN (0) and FILE_TYPE_REPO (99) have no extension, and 99 stands apart from
	 * the 0 to 9 run.
	 */
	static final int FILE_TYPE_PROJECT = 1;
	static final String FILE_EXT_PROJECT = "rmp".intern();
	static final int FILE_TYPE_WORK = 2;
	static final String FILE_EXT_WORK = "rmw".intern();
	static final int FILE_TYPE_METHOD = 3;
	static final String FILE_EXT_METHOD = "rmm".intern();
	static final int FILE_TYPE_GLOBAL = 4;
	static final String FILE_EXT_GLOBAL = "rmg".intern();
	static final int FILE_TYPE_ACA = 5;
	static final String FILE_EXT_ACA = "aca".intern();
	static final int FILE_TYPE_MPP = 6;
	static final String FILE_EXT_MPP = "mpp".intern();
	static final int FILE_TYPE_FIX = 7;
	static final String FILE_EXT_FIX = "fix".intern();
	static final int FILE_TYPE_GRP = 8;
	static final String FILE_EXT_GRP = "grp".intern();
	static final int FILE_TYPE_GRD = 9;
	static final String FILE_EXT_GRD = "grd".intern();
	static final int FILE_TYPE_REPO = 99;

/*
File description keys and their unknown values
*/
	static final String Z_FILETYPE = "Filetype".intern();
	static final String Z_INTERNALFILETYPE = "InternalFiletype".intern();
	/**
	 * INTERNALFILETYPE_UNKNOWN, BASEVERSION_UNKNOWN, VERSION_UNKNOWN, DOCID_UNKNOWN and
	 * SITEID_UNKNOWN all hold the same text, so they are one interned String. A stored value alone
	 * therefore can't show which field was unknown.
	 */
	static final String INTERNALFILETYPE_UNKNOWN = "unkwown".intern();

	/**
	 * Z_EXTENSION, like Z_FILETYPE, Z_DATAMODEL, Z_DATA and Z_TEMP, has no unknown value defined
	 * beside it.
	 */
	static final String Z_EXTENSION = "Extension".intern();

	/**
	 * Z_BASEVERSION and Z_VERSION are lower case, while Z_FILETYPE and Z_INTERNALFILETYPE are
	 * capitalised, and a key must match exactly as spelled.
	 */
	static final String Z_BASEVERSION = "baseversion".intern();
	static final String BASEVERSION_UNKNOWN = "unkwown".intern();

	static final String Z_VERSION = "version".intern();
	static final String VERSION_UNKNOWN = "unkwown".intern();

	static final String Z_DATAMODEL = "datamodel".intern();

	/**
	 * Here the unknown value comes before its key, the reverse of the pairs above. No field here
	 * reads another, so declaration order has no effect on their values.
	 */
	static final String DOCID_UNKNOWN = "unkwown".intern();
	static final String Z_DOCID = "docid".intern();

	static final String SITEID_UNKNOWN = "unkwown".intern();
	static final String Z_SITEID = "siteid".intern();

	static final String Z_DATA = "data".intern();
	static final String Z_TEMP = "temp".intern();

/*
Types
*/
	static final String TYPE_REPOSITORY = "Repository".intern();
	/**
	 * Type names overlap with keys: TYPE_PROJECT and TYPE_SITE are the same objects as KEY_PROJECT
	 * and KEY_SITE.
	 */
	static final String TYPE_PROJECT = "Project".intern();
	static final String TYPE_METHOD = "Method".intern();
	static final String TYPE_SITE = "Site".intern();
	static final String TYPE_ALL = "All".intern();
	static final String TYPE_RESOURCE = "Resource".intern();
	static final String TYPE_ESTMODEL = "EstModel".intern();
	static final String TYPE_CUSTOMFIELD = "CustomField".intern();
	static final String TYPE_ADJRULE = "AdjRule".intern();
	static final String TYPE_CALENDAR = "Calendar".intern();
	static final String TYPE_TIMEPERIOD = "TimePeriod".intern();
	static final String TYPE_PMW = "Pmw".intern();
    /**
     * TYPE_METH holds "Methodology" and TYPE_METHOD holds "Method", so the two never compare equal
     * despite their similar names.
     */
    static final String TYPE_METH = "Methodology".intern();

/*
Sub types
*/
	static final String SUBTYPE_FULL = "Full".intern();
	/**
	 * SUBTYPE_SAVEAS holds the "SaveAs" text that EXC_SAVEASDISALLOWED and EXC_SAVEASNULL refer
	 * to.
	 */
	static final String SUBTYPE_PROJECTONLY = "ProjectOnly".intern();
	static final String SUBTYPE_PROJECTANDTASKSONLY = "ProjectAndTasksOnly".intern();
	static final String SUBTYPE_PROJECTANDCUSTFIELDSONLY = "ProjectAndCustFieldsOnly".intern();
	static final String SUBTYPE_SAVEAS = "SaveAs".intern();
    static final String SUBTYPE_REFRESH = "Refresh".intern();
    static final String SUBTYPE_METHODONLY = "MethodOnly".intern();
	static final String SUBTYPE_REVERT= "Revert".intern();

/*
Commands for the "execute" method
*/
	static final String CMD_DESCRIPTION = "Description".intern();
	/**
	 * These are the command texts for IABTDriver.execute. EXC_INVALIDEXECUTE and
	 * EXC_MISSING_CMD_KEYWORD give the messages for a wrong or absent command.
	 */
	static final String CMD_LIST = "List".intern();
	static final String CMD_UNLOCK = "Unlock".intern();
	static final String CMD_LOCK = "Lock".intern();
	static final String CMD_GETUSERNAME = "GetUserName".intern();

	static final String CMD_FILTER_PROJECTS_BY_TASK = "FilterProjectsByTask".intern();
	static final String CMD_GET_TASK_ESTIMATES = "GetTaskEstimates".intern();
	static final String CMD_FILTER_PROJECTS_BY_CRITERIA = "FilterProjectsByCriteria".intern();
	static final String CMD_GET_PROJECT_ESTIMATES = "GetProjectEstimates".intern();
	static final String CMD_GETSTATUS = "GetStatus".intern();
    static final String CMD_REFRESH_DATA_MODEL = "RefreshDataModel".intern();

	/**
	 * From here the texts carry a Cmd prefix as well as the names, so "CmdFastList" and CMD_LIST's
	 * "List" are distinct commands.
	 */
	static final String CMD_FAST_LIST = "CmdFastList".intern();
    static final String CMD_POPULATEONERESOURCE = "CmdPopulateOneResource".intern();
    static final String CMD_GETN6VERSION = "CmdGetN6version".intern();
    static final String CMD_LOAD_TEAM_COST = "CmdLoadTeamCost".intern();

/*
Additional types
*/
	static final String TYPE_SUBPROJECT_IPDS = "SubprojectIPDS".intern();
	/**
	 * These continue the TYPE_ group from above and are ordinary interned Strings like the rest.
	 */
	static final String TYPE_ASSIGNMENT = "Assignment".intern();
	static final String TYPE_TASK = "Task".intern();
	static final String TYPE_TEAM = "Team".intern();
	static final String TYPE_NOTE = "Note".intern();
	static final String TYPE_ACTUALS = "Actuals".intern();
	static final String TYPE_RESOURCES = "Resources".intern();

	/**
	 * The fast types repeat a Type prefix inside their text, for example "TypeFastTopLevelRoles",
	 * unlike the plain type texts above.
	 */
	static final String TYPE_FAST_RESOURCEBYROLE = "TypeFastResourceByRole".intern();
	static final String TYPE_FAST_TOPLEVELROLES = "TypeFastTopLevelRoles".intern();
	static final String TYPE_FAST_RESOURCESWITHNOROLES = "TypeFastResourcesWithNoRoles".intern();
	static final String TYPE_FAST_RESOURCEBYCATEGORY = "TypeFastResourceByCategory".intern();

/*
Operation kinds
*/
	static final int POPULATE = 1;
	/**
	 * Operation kinds run from 1 to 3 and leave 0 unused. Their values overlap SEVERITY_ONE to
	 * SEVERITY_THREE, so an int alone doesn't show which group it belongs to.
	 */
	static final int SAVE = 2;
	static final int REFRESH = 3;

	/**
	 * UNKNOWN's text differs from the unknown file description values above, so they never compare
	 * equal.
	 */
	static final String UNKNOWN = "UNKNOWN".intern();
	static final String MODEL_PM = "PM".intern();
	static final String MODEL_MM = "MM".intern();
/*
Status codes
*/
	static final int STAT_DELETED = 0;
	/**
	 * Record statuses run from 0 to 3 and file lock statuses from 10 to 12, with 99 for unknown.
	 * Because the ranges don't overlap, one int can hold either kind and still be told apart.
	 */
	static final int STAT_MODIFIED = 1;
	static final int STAT_UNCHANGED_LOCKEDBYME = 2;
	static final int STAT_UNCHANGED_NOT_LOCKEDBYME = 3;
    // File lock status
    static final int STAT_FILE_NOTLOCKED = 10;
    static final int STAT_FILE_LOCKEDBYME = 11;
    static final int STAT_FILE_LOCKEDBYOTHER = 12;

	/**
	 * STAT_UNKNOWN shares 99 with FILE_TYPE_REPO, so compare a value only against constants from
	 * its own group.
	 */
	static final int STAT_UNKNOWN = 99;

	static final String TESTING = "Testing".intern();
	static final String NIKU6_REPONAME = "CA Clarity PPM".intern();
}
