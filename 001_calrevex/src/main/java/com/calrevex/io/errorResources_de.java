/*
 * Supplies German messages for the same I/O status and error codes as errorResources.
 * ResourceBundle.getBundle picks it whenever the requested locale's language is German, because
 * the _de suffix follows the standard bundle naming. When it is loaded that way, errorResources
 * becomes its parent, so a lookup consults this table first and falls back to the base English
 * text only for keys absent here. ListResourceBundle pulls the table through getContents on first
 * use and answers later lookups from the map it builds. Implementing errorMessages gives the table
 * unqualified access to the code constants whose getCode() values form the keys.
 */
package com.calrevex.io;

import java.util.ListResourceBundle;

/*******************************************************************************
    Contains name/value pairs for all I/O errors and status messages.
    assigned value is the actual message that could be associated with the error
    status codes.

    Adopted from the JVM Resource bundles ListResourceBundle.

*******************************************************************************/

public class errorResources_de extends ListResourceBundle implements errorMessages
{
    /**
     * Keys must be exactly the getCode() values the base table uses, because lookup matches them
     * literally, and a row keyed any other way would never be found by code asking for the base
     * key. Each key has to be a String and neither key nor message may be null, or the first
     * lookup fails with ClassCastException or NullPointerException. Row order is irrelevant, and a
     * repeated key keeps its last row. Messages with umlauts, such as Vorgänge, are stored as
     * literal characters, so the source must be compiled with a character encoding that matches
     * the file.
     */
    static final Object[][] contents =
    {
        {IO_ERR_OBJECTSET_NOT_FOUND.getCode(),                        "Objektsatz nicht gefunden"},

        {STAT_LOADING_TASKS.getCode(),                                "Lade Vorgänge..."},
        {STAT_LOADING_ASSIGNMENTS.getCode(),                          "Lade Zuweisungen..."},
        {STAT_LOADING_TASKESTIMATES.getCode(),                        "Lade Vorgangsschätzwerte..."},
        {STAT_LOADING_DEPENDENCIES.getCode(),                         "Lade Anordnungsbeziehungen..."},
        {STAT_LOADING_DELIVERABLES.getCode(),                         "Lade Ergebnisse..."},
        {STAT_LOADING_PAGES.getCode(),                                "Lade Seiten..."},
        {STAT_LOADING_PAGEMEMBERS.getCode(),                          "Lade Seitenmitglieder..."},
        {STAT_LOADING_PACKAGES.getCode(),                             "Lade Pakete..."},
        {STAT_LOADING_PACKAGEMEMBERS.getCode(),                       "Lade Paketmitglieder..."},
        {STAT_LOADING_CALENDARS.getCode(),                            "Lade Kalender..."},
        {STAT_LOADING_RESOURCES.getCode(),                            "Lade Ressourcen..."},

        {STAT_SAVING_TASKS.getCode(),                                 "Speichere Vorgänge..."},
        {STAT_SAVING_ASSIGNMENTS.getCode(),                           "Speichere Zuweisungen..."},
        {STAT_SAVING_TASKESTIMATES.getCode(),                         "Speichere Vorgangsschätzwerte..."},
        {STAT_SAVING_DEPENDENCIES.getCode(),                          "Speichere Anordnungsbeziehungen..."},
        {STAT_SAVING_DELIVERABLES.getCode(),                          "Speichere Ergebnisse..."},
        {STAT_SAVING_PAGES.getCode(),                                 "Speichere Seiten..."},
        {STAT_SAVING_PAGEMEMBERS.getCode(),                           "Speichere Seitenmitglieder..."},
        {STAT_SAVING_PACKAGES.getCode(),                              "Speichere Pakete..."},
        {STAT_SAVING_PACKAGEMEMBERS.getCode(),                        "Speichere Paketmitglieder..."},
        {STAT_LOADING_ABORT_BY_USER.getCode(),                        "Laden auf Benutzeranfrage abgebrochen" },
        {STAT_SAVING_ABORT_BY_USER.getCode(),                         "Speichern auf Benutzeranfrage abgebrochen" },
        {STAT_LOADING_PROJECTS.getCode(),                             "Lade Projekte..." },
        {STAT_LOADING_METHODS.getCode(),                              "Lade Methoden..." },

        {STAT_LOADING_TEAMS.getCode(),                                "Lade Team- und Ressourcen-Informationen..."},
        {STAT_SAVING_TEAMS.getCode(),                                 "Speichere Team-Informationen..."},
        {STAT_SAVING_TASKS_PASS_ONE.getCode(),                        "Speichere Vorgangsinformationen, Durchgang 1..."},
        {STAT_SAVING_TASKS_PASS_TWO.getCode(),                        "Speichere Vorgangsinformationen, Durchgang 2..."},
        {STAT_LOADING_ESTIMATING_MODELS.getCode(),                    "Lade Schätzmodelle..."},
        {STAT_SAVING_ESTIMATING_MODELS.getCode(),                     "Speichere Schätzmodelle..."},
        {STAT_LOADING_CUSTOM_FIELDS.getCode(),                        "Lade benutzerdefinierte Felder..."},
        {STAT_SAVING_CUSTOM_FIELDS.getCode(),                         "Speichere benutzerdefinierte Felder..."},
        {STAT_LOADING_NOTES.getCode(),                                "Lade Notizen..."},
        {STAT_SAVING_NOTES.getCode(),                                 "Speichere Notizen..."},
        {STAT_LOADING_SUBPROJECTS.getCode(),                          "Lade Unterprojekte..."},
        {STAT_SAVING_SUBPROJECTS.getCode(),                           "Speichere Unterprojekte..."},
        {STAT_LOADING_FROM_FILE.getCode(),                            "Lade aus Datei..."},
        {STAT_SAVING_TO_FILE.getCode(),                               "Speichere in Datei..."},

        // Errors
        {ERR_ALREADY_LOCKED.getCode(),                                "Datei ist bereits gesperrt"},
        {ERR_LOCK_ERROR.getCode(),                                    "Sperrenfehler"},
        {ERR_FILE_NOTLOCKED.getCode(),                                "Datei ist nicht gesperrt "},
        {ERR_FILE_LOCKEDBYOTHER.getCode(),                            "Datei ist gesperrt durch andere Benutzersitzung"},
        {ERR_EXCEPTION_OCCURRED.getCode(),                            "Ausnahme aufgetreten"},
        {ERR_INVALID_FILE.getCode(),                                  "Datei nicht vorhanden"},
        {ERR_FAIL_FILE_OPEN.getCode(),                                "Kann Datei nicht öffnen"},
        {ERR_FILE_READONLY.getCode(),                                 "Datei ist schreibgeschützt"},
        {ERR_MISSING_FILENAME.getCode(),                              "Fehlender Dateiname"},
        {ERR_SUBPROJECT_SUBTASK_NOT_FOUND.getCode(),                 "Untergeordneter Vorgang im untergeordneten Projekt nicht nicht gefunden."},
        {ERR_PROJECT_NOT_FOUND.getCode(),                             "Projekt nicht gefunden."},
        {ERR_NON_FATAL_ERRORS.getCode(),                              "Es sind behebbare Fehler aufgetreten."},
        {ERR_OPEN_CANCELED.getCode(),                                 "Öffnen von Repository-Treiber abgebrochen."},
        {ERR_MISSING_SOURCENAME.getCode(),                            "Fehlender Quellenname"},
        {STAT_SAVING_CALENDARS.getCode(),                             "Speichere Kalender..."},
        {STAT_SAVING_RESOURCES.getCode(),                             "Speichere Ressourcen..."},
        {STAT_SAVING_SITE.getCode(),                                  "Speichere Seite..."},
        {STAT_SAVING_ADJRULES.getCode(),                              "Speichere Anpassungsregeln"},
        {STAT_SAVING_TIMEPERIODS.getCode(),                           "Speichere Rückmeldeperioden"},
        {STAT_SAVING_TYPECODE.getCode(),                              "Speichere Kostentyp"},
        {STAT_SAVING_CHARGECODE.getCode(),                            "Speichere Kostenart"},
        {ERR_FILETYPE_NOT_SUPPORTED.getCode(),                        "Der Dateityp wird nicht unterstüzt"},
        {STAT_LOADING_BASELINES.getCode(),                            "Loading baselines..."},
        {STAT_SAVING_BASELINES.getCode(),                             "Saving baseliness..."},
        {STAT_LOADING_BASELINE_DETAILS.getCode(),                     "Loading baseline details..."},
        {STAT_SAVING_BASELINE_DETAILS.getCode(),                      "Saving baseline details..."},
    };

    /**
     * ListResourceBundle calls this when its lookup map is first needed, typically once per
     * instance. After that, getString never reads the array directly; it reads the map built from
     * it. A key absent from that map makes handleGetObject return null, and ResourceBundle then
     * carries on to the parent bundle.
     */
    public Object[][] getContents()
    {
        // Hands back the static table itself rather than a copy, so all instances share one array.
        // Changes written into it would reach bundles that build their map later, but not one
        // already loaded. The field has no access modifier, so code in com.calrevex.io can also
        // read it without going through a bundle.
        return contents;
    }
}
