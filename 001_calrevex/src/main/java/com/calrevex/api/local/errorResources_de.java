/*
 * Supplies German message texts keyed by the codes of errorMessages; ResourceBundle.getBundle
 * selects it for a German locale through the _de suffix of the class name. The table covers error
 * messages, two driver status texts, a cancel button label and two internal driver-state errors,
 * and getContents passes it to ListResourceBundle, which builds the key lookup from it.
 */
package com.calrevex.api.local;

import java.util.ListResourceBundle;

/**
 * Internal class used to store the error message strings for localization
 * reasons.
 * <p>
 * The message text in the key/value pair is the message text.
 */
public class errorResources_de extends ListResourceBundle implements errorMessages {
    /**
     * Each row pairs a getCode() result with its text; ListResourceBundle casts the key to String
     * and throws NullPointerException on a null key or value when it first loads the table.
     */
    static final Object[][] contents = {
        // Messages (from errorMessages interface).
        { ERR_ILLEGAL_HASHTABLE.getCode(), "Clients sollten nicht core.ABTHashtable verwenden. Verwenden Sie stattdessen api.local.ABTHashTable." },
        { ERR_ILLEGAL_ARRAY.getCode(), "Clients sollten nicht core.ABTSortedArray verwenden. Verwenden Sie stattdessen api.local.ABTSortedArrayLocal." },
        { ERR_ILLEGAL_SORTED_ARRAY.getCode(), "Clients sollten nicht core.ABTArray verwenden. Verwenden Sie stattdessen api.local.ABTArrayLocal." },
        { ERR_INVALID_OBJSPACE.getCode(), "Ungültiger Objektraum" },
        { ERR_EXCEPTION.getCode(), "Auf unerwartete Ausnahme gestoßen" },
        { ERR_INVALID_VALUE.getCode(), "Element gefunden, das ein nicht-IABTValue ist." },
        { ERR_READ_ONLY.getCode(), "Diese Klasse ist schreibgeschützt" },
        { ERR_CLASS_NOTFOUND.getCode(), "Auf Ausnahme 'Klasse nicht gefunden' gestoßen" },
        { ERR_CANT_INSTANTIATE.getCode(), "Auf Instanzausnahme gestoßen" },
        { ERR_ILLEGAL_ACCESS.getCode(), "Auf Ausnahme 'Ungültiger Zugriff' gestoßen" },
        { ERR_INVALID_DRIVER.getCode(), "Versuch, auf ungültigen Treiber zuzugreifen" },

        { STAT_CALLING_DRIVER.getCode(), "Initialisierung läuft..." },
        { STAT_DRIVER_FINISHED.getCode(), "Beendet" },

        { RESOURCE_CANCEL_BUTTON_TEXT.getCode(), "Abbrechen" },
        
        // Exception messages
        { ERR_BEENCLOSED.getCode(), "Interner Fehler: Versuch, auf einen Treiber zuzugreifen, nachdem dieser geschlossen worden ist" },
        { ERR_DRIVER_NOT_OPEN.getCode(), "Interner Fehler:  Versuch, auf einen Treiber zuzugreifen, der nicht geöffnet worden ist" },
    };

    /**
     * Called by ListResourceBundle on the first key lookup only; the pairs are then cached.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
}
