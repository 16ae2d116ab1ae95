/*
 * Supplies French messages for the I/O status and error codes that errorResources also covers.
 * ResourceBundle.getBundle selects it for locales whose language is French, following the standard
 * _fr suffix convention. When it is loaded that way, it sits in front of errorResources in the
 * parent chain, so a code missing from this table is answered with the base English text instead
 * of failing. On the first lookup, ListResourceBundle reads the pairs through getContents into a
 * key map, and every later request is served from that map. Implementing errorMessages lets the
 * table refer to the code constants directly, and their getCode() values form the keys.
 */
package com.calrevex.io;

import java.util.ListResourceBundle;

/*******************************************************************************
    Contains name/value pairs for all I/O errors and status messages.
    assigned value is the actual message that could be associated with the error
    status codes.

    Adopted from the JVM Resource bundles ListResourceBundle.

*******************************************************************************/

public class errorResources_fr extends ListResourceBundle implements errorMessages
{
    /**
     * Rows must reuse the base table's getCode() keys unchanged, since only an exact key match
     * overrides the English text, and keys must be non-null Strings with non-null messages, or
     * loading the map throws. The position of a row is irrelevant to lookup, and a duplicated key
     * keeps whichever row comes last. Accented letters such as those in tâches are literal source
     * characters, so the compile encoding must match the file. Texts with an apostrophe, like
     * l'utilisateur, come back unchanged from getString, but a caller that feeds one to
     * MessageFormat must allow for the single quote being read as a quoting character.
     */
    static final Object[][] contents =
    {
        {IO_ERR_OBJECTSET_NOT_FOUND.getCode(),                        "Ensemble des objets introuvable"},

        {STAT_LOADING_TASKS.getCode(),                                "Chargement des tâches..."},
        {STAT_LOADING_ASSIGNMENTS.getCode(),                          "Chargement des affectations..."},
        {STAT_LOADING_TASKESTIMATES.getCode(),                        "Chargement du reste à faire des tâches..."},
        {STAT_LOADING_DEPENDENCIES.getCode(),                         "Chargement des dépendances..."},
        {STAT_LOADING_DELIVERABLES.getCode(),                         "Chargement des produits livrables..."},
        {STAT_LOADING_PAGES.getCode(),                                "Chargement des pages..."},
        {STAT_LOADING_PAGEMEMBERS.getCode(),                          "Chargement des membres des pages..."},
        {STAT_LOADING_PACKAGES.getCode(),                             "Chargement des ensembles..."},
        {STAT_LOADING_PACKAGEMEMBERS.getCode(),                       "Chargement des membres des ensembles..."},
        {STAT_LOADING_CALENDARS.getCode(),                            "Chargement des calendriers..."},
        {STAT_LOADING_RESOURCES.getCode(),                            "Chargement des ressources..."},

        {STAT_SAVING_TASKS.getCode(),                                 "Enregistrement des tâches..."},
        {STAT_SAVING_ASSIGNMENTS.getCode(),                           "Enregistrement des affectations..."},
        {STAT_SAVING_TASKESTIMATES.getCode(),                         "Enregistrement du reste à faire des tâches..."},
        {STAT_SAVING_DEPENDENCIES.getCode(),                          "Enregistrement des dépendances..."},
        {STAT_SAVING_DELIVERABLES.getCode(),                          "Enregistrement des produits livrables..."},
        {STAT_SAVING_PAGES.getCode(),                                 "Enregistrement des pages..."},
        {STAT_SAVING_PAGEMEMBERS.getCode(),                           "Enregistrement des membres de la page..."},
        {STAT_SAVING_PACKAGES.getCode(),                              "Enregistrement des ensembles..."},
        {STAT_SAVING_PACKAGEMEMBERS.getCode(),                        "Enregistrement des membres des ensembles..."},
        {STAT_LOADING_ABORT_BY_USER.getCode(),                        "Chargement interrompu sur demande de l'utilisateur" },
        {STAT_SAVING_ABORT_BY_USER.getCode(),                         "Enregistrement interrompu sur demande de l'utilisateur" },
        {STAT_LOADING_PROJECTS.getCode(),                             "Chargement des projets..." },
        {STAT_LOADING_METHODS.getCode(),                              "Chargement des méthodes..." },

        {STAT_LOADING_TEAMS.getCode(),                                "Chargement des informations équipe et ressource..."},
        {STAT_SAVING_TEAMS.getCode(),                                 "Enregistrement des informations équipe..."},
        {STAT_SAVING_TASKS_PASS_ONE.getCode(),                        "Enregistrement des informations tâche premier passage..."},
        {STAT_SAVING_TASKS_PASS_TWO.getCode(),                        "Enregistrement des informations tâche second passage..."},
        {STAT_LOADING_ESTIMATING_MODELS.getCode(),                    "Chargement des modèles d'estimation..."},
        {STAT_SAVING_ESTIMATING_MODELS.getCode(),                     "Enregistrement des modèles d'estimation..."},
        {STAT_LOADING_CUSTOM_FIELDS.getCode(),                        "Chargement des champs personnalisés..."},
        {STAT_SAVING_CUSTOM_FIELDS.getCode(),                         "Enregistrement des champs personnalisés..."},
        {STAT_LOADING_NOTES.getCode(),                                "Chargement des notes..."},
        {STAT_SAVING_NOTES.getCode(),                                 "Enregistrement des notes..."},
        {STAT_LOADING_SUBPROJECTS.getCode(),                          "Chargement des sous-projets..."},
        {STAT_SAVING_SUBPROJECTS.getCode(),                           "Enregistrement des sous-projets"},
        {STAT_LOADING_FROM_FILE.getCode(),                            "Chargement à partir du fichier..."},
        {STAT_SAVING_TO_FILE.getCode(),                               "Enregistrement vers le fichier..."},

        // Errors
        {ERR_ALREADY_LOCKED.getCode(),                                "Le fichier est déjà verrouillé"},
        {ERR_LOCK_ERROR.getCode(),                                    "Erreur de verrou"},
        {ERR_FILE_NOTLOCKED.getCode(),                                "Le fichier n'est pas verrouillé "},
        {ERR_FILE_LOCKEDBYOTHER.getCode(),                            "Le fichier est verrouillé par une autre session utilisateur"},
        {ERR_EXCEPTION_OCCURRED.getCode(),                            "Une exception s'est produite"},
        {ERR_INVALID_FILE.getCode(),                                  "Le fichier n'existe pas"},
        {ERR_FAIL_FILE_OPEN.getCode(),                                "Ouverture du fichier impossible."},
        {ERR_FILE_READONLY.getCode(),                                 "Fichier en lecture seule"},
        {ERR_MISSING_FILENAME.getCode(),                              "Nom de fichier manquant"},
        {ERR_SUBPROJECT_SUBTASK_NOT_FOUND.getCode(),                 "tâche du sous-projet introuvable."},
        {ERR_PROJECT_NOT_FOUND.getCode(),                             "Le projet est introuvable"},
        {ERR_NON_FATAL_ERRORS.getCode(),                              "Des erreurs non fatales sont survenues."},
        {ERR_OPEN_CANCELED.getCode(),                                 "Ouverture de lecteur repository annulée."},
        {ERR_MISSING_SOURCENAME.getCode(),                            "Nom de source manquant"},
        {STAT_SAVING_CALENDARS.getCode(),                             "Enregistrement de calendriers..."},
        {STAT_SAVING_RESOURCES.getCode(),                             "Enregistrement de ressources..."},
        {STAT_SAVING_SITE.getCode(),                                  "Enregistrement du site..."},
        {STAT_SAVING_ADJRULES.getCode(),                              "Enregistrement de règles d'ajust."},
        {STAT_SAVING_TIMEPERIODS.getCode(),                           "Enregistrement de périodes de temps"},
        {STAT_SAVING_TYPECODE.getCode(),                              "Enregistrement du code de valorisation"},
        {STAT_SAVING_CHARGECODE.getCode(),                            "Enregistrement du code d'imputation"},
        {ERR_FILETYPE_NOT_SUPPORTED.getCode(),                        "Le type de fichier n'est pas pris en charge"},
        {STAT_LOADING_BASELINES.getCode(),                            "Loading baselines..."},
        {STAT_SAVING_BASELINES.getCode(),                             "Saving baseliness..."},
        {STAT_LOADING_BASELINE_DETAILS.getCode(),                     "Loading baseline details..."},
        {STAT_SAVING_BASELINE_DETAILS.getCode(),                      "Saving baseline details..."},

    };

    /**
     * ListResourceBundle invokes this, usually once per instance, to build its lookup map the
     * first time a key is requested. The map, not the array, answers every later getString or
     * getObject call. When a key is absent, handleGetObject returns null and ResourceBundle moves
     * on to the parent bundle, ending with MissingResourceException if no bundle in the chain has
     * it.
     */
    public Object[][] getContents()
    {
        // Returns the one static array shared by all instances rather than a copy. Anything
        // written into it affects only bundles whose map has not yet been built, because a loaded
        // bundle already holds its own map of the entries.
        return contents;
    }
}
