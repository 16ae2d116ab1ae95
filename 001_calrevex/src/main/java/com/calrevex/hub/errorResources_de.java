/*
 * Supplies German text for the error codes declared in errorMessages, as a
 * java.util.ListResourceBundle. The class implements that interface so its constants can be named
 * here without qualification, and each row pairs a constant's getCode() result with its message.
 * When ResourceBundle.getBundle is asked for this bundle family under a German locale, the _de
 * suffix selects this class. The first getString or getObject call makes ListResourceBundle call
 * getContents and copy the rows into its lookup map, and later lookups read that map.
 */
package com.calrevex.hub;

import java.util.ListResourceBundle;

/**
 * Constants such as ERR_0 and DEFAULT_USERNAME come from errorMessages as inherited interface
 * fields, which is why the table needs no import or prefix for them.
 */
public class errorResources_de extends ListResourceBundle implements errorMessages
{
    /**
     * Each row is {key, message}. ListResourceBundle casts the key to String and rejects a null
     * key or value with NullPointerException when it builds its map, so every getCode() here must
     * return a non-null String. Rows are copied into a hash map, so their order does not matter,
     * and if two codes were equal the later row would replace the earlier one. The table is not
     * limited to errors: DEFAULT_USERNAME maps to the word for unknown.
     */
    static final Object [][] contents = {
        { ERR_0.getCode(),           "Nicht unterstütztes Objekt"          },
        { ERR_1.getCode(),           "Nicht unterstützte Handlung für ABTObjectSet"     },
        { ERR_2.getCode(),           "Nicht unterstützte Handlung für ABTObject"      },
        { ERR_3.getCode(),           "Objekt nicht in Instanzenliste"         },
        { ERR_4.getCode(),           "Ungültiger Funktionsaufruf"      },
        { ERR_5.getCode(),           "Auf Objekt kann nicht zugegriffen werden"         },
        { ERR_6.getCode(),           "Ungültige Eigenschaft"      },
        { ERR_7.getCode(),           "Unbekannte Eigenschaft"      },
        { ERR_8.getCode(),           "Ungültiger Wert für Eigenschaft"      },
        { ERR_9.getCode(),           "Werteinstellung fehlgeschlagen"         },
        { ERR_10.getCode(),          "Datensatz gesperrt"         },
        { ERR_11.getCode(),          "Index nicht gefunden"            },
        { ERR_12.getCode(),          "Ungültiges Element"      },
        { ERR_13.getCode(),          "Objekt nicht gefunden"         },
        { ERR_14.getCode(),          "Index liegt außerhalb der Grenzwerte"             },
        { ERR_15.getCode(),          "Ungültiger Wert geliefert"          },
        { ERR_16.getCode(),          "Parsing fehlgeschlagen"             },
        { ERR_17.getCode(),          "Kein solches Element vorhanden"            },

        { ERR_18.getCode(),          "Ungültiges Argument"              },
        { ERR_19.getCode(),          "Unerwartete Leerrückgaben"              },
        { ERR_20.getCode(),          "Unerwarteter Objekttyp"              },

        { ERR_21.getCode(),          "Klasse nicht gefunden"              },
        { ERR_22.getCode(),          "Objekt nicht in Instanzenliste"      },
        { ERR_23.getCode(),          "Schlüssel nicht gefunden"             },
        { ERR_24.getCode(),          "Eigenschaft bereits vorhanden"       },
        { ERR_25.getCode(),          "Vorhandene Eigenschaften"       },
        { ERR_26.getCode(),          "parameterIndex_ liegt außerhalb der Grenzwerte"       },

        { ERR_27.getCode(),          "Ungültiger Eigenschaftstyp"       },
        { ERR_28.getCode(),          "Ungültiger Referenztyp"       },
        { ERR_29.getCode(),          "Ungültige Eigenschaftsregel"      },
        { ERR_30.getCode(),          "Kann keine Zeileninstanz anlegen"   },
        { ERR_31.getCode(),          "Kann keine Objektinstanz anlegen"   },
        
        { ERR_32.getCode(),          "Ungültiger Index oder Eigenschaftsname " },
        { ERR_33.getCode(),          "Eigenschaft nicht gefunden" },
		  { ERR_34.getCode(),			"Ungültiger Typ" },
		  { ERR_35.getCode(),			"Überschreibung gefunden" },
		  { ERR_36.getCode(),			"Einstellung nicht erlaubt" },
        { ERR_37.getCode(),          "Objekt nicht in Instanzenliste" }, 
		  { ERR_38.getCode(),			"Ursprüngliches Feld ist kein Objektverweis" },       
		  { ERR_39.getCode(),		  "Fehler beim Erstellen von neuem Thread" },       
		  { ERR_40.getCode(),		  "Zu viele anstehende Transaktionen" },       
		  { ERR_41.getCode(),		  "Eigenschaft nicht sichtbar" },       
		  { ERR_42.getCode(),		  "Eigenschaft kann nicht aktualisiert werden" },       
		  { ERR_43.getCode(),		  "Ungültiger Eigenschaftswert Null" },       
		  { ERR_44.getCode(),		  "Keine anstehenden Transaktionen" },       
		  { ERR_45.getCode(),		  "Kann Datenyp nicht konvertieren" },       
		  { ERR_46.getCode(),		  "Kann Eigenschaft nicht laden" },       
		  { ERR_47.getCode(),		  "Kann Regel nicht laden" },       
		  { ERR_48.getCode(),		  "Objekt besteht bereits in Objektgruppe" },       
		  { ERR_49.getCode(),		  "Unerwartete Ausnahme" },
		  { ERR_DUPLICATE.getCode(), "Duplikat gefunden" },
		  { ERR_UNIQUEID_NULL.getCode(), "Nicht-Null eindeutige ID gefunden" },
		  { ERR_METHOD_NOT_SUPPORTED.getCode(), "Vorgehensweise nicht unterstützt" },
		  { ERR_ERROR_LOADING_PROPERTIES.getCode(), "Fehler beim Laden der Regeleigenschaften" },
		  { ERR_ERROR_SAVING_RULE.getCode(), "Fehler beim Speichern der Regeleigenschaften" },
		  { ERR_MISSING_PARENT.getCode(), "Fehlendes übergeordnetes Objekt" },
		  { ERR_INVALID_ENUM.getCode(), "Ungültiger Wert - nicht in aufgezählter Liste" },
		  { ERR_INVALID_MINMAX.getCode(), "Der angegebene Wert befindet sich außerhalb der angebenen Minimal- und Maximalwerte." },
		  { ERR_MISSING_KMAXLEN.getCode(), "Kann Objekt in Objektsatz nicht eindeutig machen:  PROP_KMAXLEN fehlt." },
		  { DEFAULT_USERNAME.getCode(), "Unbekannt"}
    };

    /**
     * ListResourceBundle calls this only while its lookup map is still unbuilt, so changes to the
     * array after the first lookup would not show in an existing bundle instance.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so all instances of this
        // class read the same rows.
        return contents;
    }
}
