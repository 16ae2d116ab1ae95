/*
 * Supplies the base English messages for I/O status and error codes through the standard
 * ResourceBundle mechanism. Each row of the table pairs a code's getCode() value with its display
 * text. ListResourceBundle asks getContents for the table on the first lookup, loads the pairs
 * into its own key map, and afterwards answers getString or getObject by key. Because this class
 * has no locale suffix, ResourceBundle.getBundle uses it as the final fallback and as the parent
 * of the _de and _fr bundles, so a key missing from either of them resolves to the text here.
 * Implementing errorMessages lets the table name the code constants without qualification.
 */
package com.calrevex.io;

import java.util.ListResourceBundle;

/*******************************************************************************
    Contains name/value pairs for all I/O errors and status messages.
    assigned value is the actual message that could be associated with the error
    status codes.

    Adopted from the JVM Resource bundles ListResourceBundle.

*******************************************************************************/

public class errorResources extends ListResourceBundle implements errorMessages
{
    /**
     * Every row must hold a key followed by its message, and ListResourceBundle requires the key
     * to be a String, so each getCode() value has to be one; a null key or message makes the first
     * lookup throw NullPointerException. Row order does not affect lookup, which is why status
     * entries such as STAT_SAVING_CALENDARS can sit after the Errors marker. If two rows share a
     * key, the later row overwrites the earlier one when the map is built. A code may be added
     * here before it is added to the locale tables, since those bundles fall back to this English
     * text.
     */
    static final Object[][] contents =
    {
        {IO_ERR_OBJECTSET_NOT_FOUND.getCode(),                        "Object set not found"},

        {STAT_LOADING_TASKS.getCode(),                                "Loading tasks..."},
        {STAT_LOADING_ASSIGNMENTS.getCode(),                          "Loading assignments..."},
        {STAT_LOADING_TASKESTIMATES.getCode(),                        "Loading task estimates..."},
        {STAT_LOADING_DEPENDENCIES.getCode(),                         "Loading dependencies..."},
        {STAT_LOADING_DELIVERABLES.getCode(),                         "Loading deliverables..."},
        {STAT_LOADING_PAGES.getCode(),                                "Loading pages..."},
        {STAT_LOADING_PAGEMEMBERS.getCode(),                          "Loading page members..."},
        {STAT_LOADING_PACKAGES.getCode(),                             "Loading packages..."},
        {STAT_LOADING_PACKAGEMEMBERS.getCode(),                       "Loading package members..."},
        {STAT_LOADING_CALENDARS.getCode(),                            "Loading calendars..."},
        {STAT_LOADING_RESOURCES.getCode(),                            "Loading resources..."},

        {STAT_SAVING_TASKS.getCode(),                                 "Saving tasks..."},
        {STAT_SAVING_ASSIGNMENTS.getCode(),                           "Saving assignments..."},
        {STAT_SAVING_TASKESTIMATES.getCode(),                         "Saving task estimates..."},
        {STAT_SAVING_DEPENDENCIES.getCode(),                          "Saving dependencies..."},
        {STAT_SAVING_DELIVERABLES.getCode(),                          "Saving deliverables..."},
        {STAT_SAVING_PAGES.getCode(),                                 "Saving Pages..."},
        {STAT_SAVING_PAGEMEMBERS.getCode(),                           "Saving page members..."},
        {STAT_SAVING_PACKAGES.getCode(),                              "Saving packages..."},
        {STAT_SAVING_PACKAGEMEMBERS.getCode(),                        "Saving package members..."},
        {STAT_LOADING_ABORT_BY_USER.getCode(),                        "Loading aborted by user request" },
        {STAT_SAVING_ABORT_BY_USER.getCode(),                         "Saving aborted by user request" },
        {STAT_LOADING_PROJECTS.getCode(),                             "Loading projects..." },
        {STAT_LOADING_METHODS.getCode(),                              "Loading methods..." },

        {STAT_LOADING_TEAMS.getCode(),                                "Loading team and resource information..."},
        {STAT_SAVING_TEAMS.getCode(),                                 "Saving team information..."},
        {STAT_SAVING_TASKS_PASS_ONE.getCode(),                        "Saving task information pass one..."},
        {STAT_SAVING_TASKS_PASS_TWO.getCode(),                        "Saving task information pass two..."},
        {STAT_LOADING_ESTIMATING_MODELS.getCode(),                    "Loading estimating models..."},
        {STAT_SAVING_ESTIMATING_MODELS.getCode(),                     "Saving estimating models..."},
        {STAT_LOADING_CUSTOM_FIELDS.getCode(),                        "Loading custom fields..."},
        {STAT_SAVING_CUSTOM_FIELDS.getCode(),                         "Saving custom fields..."},
        {STAT_LOADING_NOTES.getCode(),                                "Loading notes..."},
        {STAT_SAVING_NOTES.getCode(),                                 "Saving notes..."},
        {STAT_LOADING_SUBPROJECTS.getCode(),                          "Loading subprojects..."},
        {STAT_SAVING_SUBPROJECTS.getCode(),                           "Saving subprojects..."},
        {STAT_LOADING_FROM_FILE.getCode(),                            "Loading from file..."},
        {STAT_SAVING_TO_FILE.getCode(),                               "Saving to file..."},

        // Errors
        {ERR_ALREADY_LOCKED.getCode(),                                "File is already locked"},
        {ERR_LOCK_ERROR.getCode(),                                    "Lock error"},
        {ERR_FILE_NOTLOCKED.getCode(),                                "File is not locked "},
        {ERR_FILE_LOCKEDBYOTHER.getCode(),                            "File is  locked by other user session"},
        {ERR_EXCEPTION_OCCURRED.getCode(),                            "An exception occured"},
        {ERR_INVALID_FILE.getCode(),                                  "File does not exist"},
        {ERR_FAIL_FILE_OPEN.getCode(),                                "Cannot open the file."},
        {ERR_FILE_READONLY.getCode(),                                 "File is read-only"},
        {ERR_MISSING_FILENAME.getCode(),                              "Missing file name"},
        {ERR_SUBPROJECT_SUBTASK_NOT_FOUND.getCode(),                 "Subproject subtask not found."},
        {ERR_PROJECT_NOT_FOUND.getCode(),                             "Project not found."},
        {ERR_NON_FATAL_ERRORS.getCode(),                              "Non-fatal errors have occurred."},
        {ERR_OPEN_CANCELED.getCode(),                                 "Repository driver open is canceled."},
        {ERR_MISSING_SOURCENAME.getCode(),                            "Missing source name"},
        {STAT_SAVING_CALENDARS.getCode(),                             "Saving Calendars..."},
        {STAT_SAVING_RESOURCES.getCode(),                             "Saving Resources..."},
        {STAT_SAVING_SITE.getCode(),                                  "Saving Site..."},
        {STAT_SAVING_ADJRULES.getCode(),                              "Saving Adj Rules"},
        {STAT_SAVING_TIMEPERIODS.getCode(),                           "Saving Time Periods"},
        {STAT_SAVING_TYPECODE.getCode(),                              "Saving Type Code"},
        {STAT_SAVING_CHARGECODE.getCode(),                            "Saving Charge Code"},
        {ERR_FILETYPE_NOT_SUPPORTED.getCode(),                        "The file type is not supported"},
        {STAT_LOADING_BASELINES.getCode(),                            "Loading baselines..."},
        {STAT_SAVING_BASELINES.getCode(),                             "Saving baseliness..."},
        {STAT_LOADING_BASELINE_DETAILS.getCode(),                     "Loading baseline details..."},
        {STAT_SAVING_BASELINE_DETAILS.getCode(),                      "Saving baseline details..."},


    };

    /**
     * ListResourceBundle calls this when its lookup map is first needed, normally once per bundle
     * instance, rather than application code calling it. Later lookups read the map built from the
     * result, not the array, so the table must be complete by the time the class is initialised.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every instance of this bundle
        // sees the same rows. A caller that writes into the returned array would change what
        // bundles built later load, while a bundle whose map is already built keeps the entries it
        // copied.
        return contents;
    }
}
