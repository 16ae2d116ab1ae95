/*
 * Defines the io package's shared ABTErrorCode constants. Each is built once, when the interface
 * is initialized, from the package string, a name spelled exactly like its field, and an integer.
 * Only that integer sets some entries apart from the rest. Classes implementing this interface can
 * use these constants, and those of IABTErrorPriorities, by their simple names.
 */
package com.calrevex.io;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTErrorPriorities;

/**
 * Error and status codes of the io package.
 */


public interface errorMessages extends IABTErrorPriorities {
    /**
     * Interface fields are implicitly public, static and final even without those modifiers. Every
     * code below passes this same String object as its first argument, because intern() returns
     * the single canonical instance for that text.
     */
    static final String Package = "com.calrevex.io".intern();

    /**
     * Only the three codes whose names end in NOT_FOUND pass 2 as the third argument; every other
     * code here passes 0.
     */
    public static final ABTErrorCode IO_ERR_OBJECTSET_NOT_FOUND = new ABTErrorCode(Package, "IO_ERR_OBJECTSET_NOT_FOUND", 2);

    /**
     * Each field holds one ABTErrorCode object for as long as the interface stays loaded, so every
     * reference to a code through this interface yields the same instance.
     */
    public static final ABTErrorCode STAT_LOADING_TASKS = new ABTErrorCode(Package, "STAT_LOADING_TASKS", 0);

    public static final ABTErrorCode STAT_LOADING_ASSIGNMENTS = new ABTErrorCode(Package, "STAT_LOADING_ASSIGNMENTS", 0);

    public static final ABTErrorCode STAT_LOADING_TASKESTIMATES = new ABTErrorCode(Package, "STAT_LOADING_TASKESTIMATES", 0);

    public static final ABTErrorCode STAT_LOADING_DEPENDENCIES = new ABTErrorCode(Package, "STAT_LOADING_DEPENDENCIES", 0);

    public static final ABTErrorCode STAT_LOADING_DELIVERABLES = new ABTErrorCode(Package, "STAT_LOADING_DELIVERABLES", 0);

    public static final ABTErrorCode STAT_LOADING_PAGES = new ABTErrorCode(Package, "STAT_LOADING_PAGES", 0);

    public static final ABTErrorCode STAT_LOADING_PAGEMEMBERS = new ABTErrorCode(Package, "STAT_LOADING_PAGEMEMBERS", 0);

    public static final ABTErrorCode STAT_LOADING_PACKAGES = new ABTErrorCode(Package, "STAT_LOADING_PACKAGES", 0);

    public static final ABTErrorCode STAT_LOADING_PACKAGEMEMBERS = new ABTErrorCode(Package, "STAT_LOADING_PACKAGEMEMBERS", 0);

    public static final ABTErrorCode STAT_LOADING_CALENDARS = new ABTErrorCode(Package, "STAT_LOADING_CALENDARS", 0);

    public static final ABTErrorCode STAT_LOADING_RESOURCES = new ABTErrorCode(Package, "STAT_LOADING_RESOURCES", 0);

    /**
     * This run of saving codes pairs kind by kind with the loading run above it, except that the
     * saving codes for calendars and resources are declared further down.
     */
    public static final ABTErrorCode STAT_SAVING_TASKS = new ABTErrorCode(Package, "STAT_SAVING_TASKS", 0);

    public static final ABTErrorCode STAT_SAVING_ASSIGNMENTS = new ABTErrorCode(Package, "STAT_SAVING_ASSIGNMENTS", 0);

    public static final ABTErrorCode STAT_SAVING_TASKESTIMATES = new ABTErrorCode(Package, "STAT_SAVING_TASKESTIMATES", 0);

    public static final ABTErrorCode STAT_SAVING_DEPENDENCIES = new ABTErrorCode(Package, "STAT_SAVING_DEPENDENCIES", 0);

    public static final ABTErrorCode STAT_SAVING_DELIVERABLES = new ABTErrorCode(Package, "STAT_SAVING_DELIVERABLES", 0);

    public static final ABTErrorCode STAT_SAVING_PAGES = new ABTErrorCode(Package, "STAT_SAVING_PAGES", 0);

    public static final ABTErrorCode STAT_SAVING_PAGEMEMBERS = new ABTErrorCode(Package, "STAT_SAVING_PAGEMEMBERS", 0);

    public static final ABTErrorCode STAT_SAVING_PACKAGES = new ABTErrorCode(Package, "STAT_SAVING_PACKAGES", 0);

    public static final ABTErrorCode STAT_SAVING_PACKAGEMEMBERS = new ABTErrorCode(Package, "STAT_SAVING_PACKAGEMEMBERS", 0);

    public static final ABTErrorCode STAT_LOADING_ABORT_BY_USER = new ABTErrorCode(Package, "STAT_LOADING_ABORT_BY_USER", 0);

    public static final ABTErrorCode STAT_SAVING_ABORT_BY_USER = new ABTErrorCode(Package, "STAT_SAVING_ABORT_BY_USER", 0);

    public static final ABTErrorCode STAT_LOADING_PROJECTS = new ABTErrorCode(Package, "STAT_LOADING_PROJECTS", 0);

    public static final ABTErrorCode STAT_LOADING_METHODS = new ABTErrorCode(Package, "STAT_LOADING_METHODS", 0);

    public static final ABTErrorCode STAT_LOADING_TEAMS = new ABTErrorCode(Package, "STAT_LOADING_TEAMS", 0);
    
    public static final ABTErrorCode STAT_SAVING_TEAMS = new ABTErrorCode(Package, "STAT_SAVING_TEAMS", 0);
    
    /**
     * Task saving has two more stage codes besides STAT_SAVING_TASKS; all three are separate
     * objects with separate names.
     */
    public static final ABTErrorCode STAT_SAVING_TASKS_PASS_ONE = new ABTErrorCode(Package, "STAT_SAVING_TASKS_PASS_ONE", 0);
    
    public static final ABTErrorCode STAT_SAVING_TASKS_PASS_TWO = new ABTErrorCode(Package, "STAT_SAVING_TASKS_PASS_TWO", 0);
    
    /**
     * Estimating models, custom fields, notes and subprojects each get one loading and one saving
     * code, declared as adjacent pairs.
     */
    public static final ABTErrorCode STAT_LOADING_ESTIMATING_MODELS = new ABTErrorCode(Package, "STAT_LOADING_ESTIMATING_MODELS", 0);
    
    public static final ABTErrorCode STAT_SAVING_ESTIMATING_MODELS = new ABTErrorCode(Package, "STAT_SAVING_ESTIMATING_MODELS", 0);
    
    public static final ABTErrorCode STAT_LOADING_CUSTOM_FIELDS = new ABTErrorCode(Package, "STAT_LOADING_CUSTOM_FIELDS", 0);
    
    public static final ABTErrorCode STAT_SAVING_CUSTOM_FIELDS = new ABTErrorCode(Package, "STAT_SAVING_CUSTOM_FIELDS", 0);
    
    public static final ABTErrorCode STAT_LOADING_NOTES = new ABTErrorCode(Package, "STAT_LOADING_NOTES", 0);
    
    public static final ABTErrorCode STAT_SAVING_NOTES = new ABTErrorCode(Package, "STAT_SAVING_NOTES", 0);
    
    public static final ABTErrorCode STAT_LOADING_SUBPROJECTS = new ABTErrorCode(Package, "STAT_LOADING_SUBPROJECTS", 0);
    
    public static final ABTErrorCode STAT_SAVING_SUBPROJECTS = new ABTErrorCode(Package, "STAT_SAVING_SUBPROJECTS", 0);
    
    public static final ABTErrorCode STAT_LOADING_FROM_FILE = new ABTErrorCode(Package, "STAT_LOADING_FROM_FILE", 0);
    
    public static final ABTErrorCode STAT_SAVING_TO_FILE = new ABTErrorCode(Package, "STAT_SAVING_TO_FILE", 0);
    
    /**
     * The lock and file error codes that follow all pass 0, unlike the NOT_FOUND errors further
     * down, which pass 2.
     */
    public static final ABTErrorCode ERR_ALREADY_LOCKED = new ABTErrorCode(Package, "ERR_ALREADY_LOCKED", 0);
    
    public static final ABTErrorCode ERR_LOCK_ERROR = new ABTErrorCode(Package, "ERR_LOCK_ERROR", 0);
    
    public static final ABTErrorCode ERR_FILE_NOTLOCKED = new ABTErrorCode(Package, "ERR_FILE_NOTLOCKED", 0);
    
    public static final ABTErrorCode ERR_FILE_LOCKEDBYOTHER = new ABTErrorCode(Package, "ERR_FILE_LOCKEDBYOTHER", 0);
    
    public static final ABTErrorCode ERR_EXCEPTION_OCCURRED = new ABTErrorCode(Package, "ERR_EXCEPTION_OCCURRED", 0);
    
    public static final ABTErrorCode ERR_INVALID_FILE = new ABTErrorCode(Package, "ERR_INVALID_FILE", 0);
    
    public static final ABTErrorCode ERR_FAIL_FILE_OPEN = new ABTErrorCode(Package, "ERR_FAIL_FILE_OPEN", 0);

    public static final ABTErrorCode ERR_FILE_READONLY = new ABTErrorCode(Package, "ERR_FILE_READONLY", 0);
    
    public static final ABTErrorCode ERR_MISSING_FILENAME = new ABTErrorCode(Package, "ERR_MISSING_FILENAME", 0);
    
    /**
     * This code and the next are two of the three NOT_FOUND entries that pass 2.
     */
    public static final ABTErrorCode ERR_SUBPROJECT_SUBTASK_NOT_FOUND = new ABTErrorCode(Package, "ERR_SUBPROJECT_SUBTASK_NOT_FOUND", 2);
    
    public static final ABTErrorCode ERR_PROJECT_NOT_FOUND = new ABTErrorCode(Package, "ERR_PROJECT_NOT_FOUND", 2);
    
    public static final ABTErrorCode ERR_NON_FATAL_ERRORS = new ABTErrorCode(Package, "ERR_NON_FATAL_ERRORS", 0);
    
    public static final ABTErrorCode ERR_OPEN_CANCELED = new ABTErrorCode(Package, "ERR_OPEN_CANCELED", 0);
    
    public static final ABTErrorCode ERR_MISSING_SOURCENAME = new ABTErrorCode(Package, "ERR_MISSING_SOURCENAME", 0);
    
    /**
     * Declaration order matters only for Package, which must stay above every entry because each
     * initializer reads it; entries declared after it, such as these, could sit anywhere.
     */
    public static final ABTErrorCode STAT_SAVING_CALENDARS = new ABTErrorCode(Package, "STAT_SAVING_CALENDARS", 0);
    
    public static final ABTErrorCode STAT_SAVING_RESOURCES = new ABTErrorCode(Package, "STAT_SAVING_RESOURCES", 0);

    public static final ABTErrorCode STAT_SAVING_SITE = new ABTErrorCode(Package, "STAT_SAVING_SITE", 0);
    
    public static final ABTErrorCode STAT_SAVING_ADJRULES = new ABTErrorCode(Package, "STAT_SAVING_ADJRULES", 0);
    
    public static final ABTErrorCode STAT_SAVING_TIMEPERIODS = new ABTErrorCode(Package, "STAT_SAVING_TIMEPERIODS", 0);
    
    public static final ABTErrorCode STAT_SAVING_TYPECODE = new ABTErrorCode(Package, "STAT_SAVING_TYPECODE", 0);
    
    
    public static final ABTErrorCode STAT_SAVING_CHARGECODE = new ABTErrorCode(Package, "STAT_SAVING_CHARGECODE", 0);
    
    /**
     * This name ends in NOT_SUPPORTED, not NOT_FOUND, so like the other file errors it passes 0.
     */
    public static final ABTErrorCode ERR_FILETYPE_NOT_SUPPORTED = new ABTErrorCode(Package, "ERR_FILETYPE_NOT_SUPPORTED", 0);
    
    /**
     * Baseline codes come as loading and saving pairs, one pair for the baselines and one for
     * their details, four entries in all, each passing 0.
     */
    public static final ABTErrorCode STAT_SAVING_BASELINES = new ABTErrorCode(Package, "STAT_SAVING_BASELINES", 0);
    
    public static final ABTErrorCode STAT_SAVING_BASELINE_DETAILS = new ABTErrorCode(Package, "STAT_SAVING_BASELINE_DETAILS", 0);
    
    public static final ABTErrorCode STAT_LOADING_BASELINES = new ABTErrorCode(Package, "STAT_LOADING_BASELINES", 0);
    
    public static final ABTErrorCode STAT_LOADING_BASELINE_DETAILS = new ABTErrorCode(Package, "STAT_LOADING_BASELINE_DETAILS", 0);
    
}
