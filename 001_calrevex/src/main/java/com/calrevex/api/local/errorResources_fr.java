/*
 * Holds the French texts for the errorMessages codes, found by ResourceBundle.getBundle for a
 * French locale through the _fr suffix. The table maps each code to an error message, a driver
 * status text or the cancel button label, and ListResourceBundle answers getString lookups from
 * it.
 */
package com.calrevex.api.local;

import java.util.ListResourceBundle;

/**
 * Internal class used to store the error message strings for localization
 * reasons.
 * <p>
 * The message text in the key/value pair is the message text.
 */
public class errorResources_fr extends ListResourceBundle implements errorMessages {
    /**
     * Rows are loaded in order into a map, so if two rows shared a code the later text would win;
     * a code missing here is looked up in the parent bundle of the getBundle chain, if there is
     * one.
     */
    static final Object[][] contents = {
        // Messages (from errorMessages interface).
        { ERR_ILLEGAL_HASHTABLE.getCode(), "les clients ne devraient pas utiliser core.ABTHashtable, mais api.local.ABTHashTable." },
        { ERR_ILLEGAL_ARRAY.getCode(), "les clients ne devraient pas utiliser core.ABTSortedArray, mais api.local.ABTSortedArrayLocal." },
        { ERR_ILLEGAL_SORTED_ARRAY.getCode(), "les clients ne devraient pas utiliser core.ABTArray, mais api.local.ABTArrayLocal." },
        { ERR_INVALID_OBJSPACE.getCode(), "Espace objet invalide" },
        { ERR_EXCEPTION.getCode(), "Identification d'une exception inattendue" },
        { ERR_INVALID_VALUE.getCode(), "a trouvé un élément de type 'non-IABTValue'" },
        { ERR_READ_ONLY.getCode(), "Cette classe est en lecture seule" },
        { ERR_CLASS_NOTFOUND.getCode(), "Classe introuvable, identification d'une exception" },
        { ERR_CANT_INSTANTIATE.getCode(), "Identification d'une exception de création d'instance" },
        { ERR_ILLEGAL_ACCESS.getCode(), "Identification d'une exception de type 'IllegalAccess'" },
        { ERR_INVALID_DRIVER.getCode(), "Tentative d'accès à un pilote invalide" },

        { STAT_CALLING_DRIVER.getCode(), "Initialisation..." },
        { STAT_DRIVER_FINISHED.getCode(), "Terminé" },

        { RESOURCE_CANCEL_BUTTON_TEXT.getCode(), "Annuler" },

        // Exception messages.
        { ERR_BEENCLOSED.getCode(), "Erreur interne : Tentative d'accès à un lecteur fermé" },
        { ERR_DRIVER_NOT_OPEN.getCode(), "Erreur interne : Tentative d'accès à un lecteur qui n'a pas été ouvert" },
    };

    @Override
    public Object[][] getContents() {
        // ListResourceBundle reads this static array once and then answers from its own cached
        // map.
        return contents;
    }
}
