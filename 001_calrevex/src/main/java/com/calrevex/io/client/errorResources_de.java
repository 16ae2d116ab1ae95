package com.calrevex.io.client;

/**
 * This class implements the errorMessages interface and is the resource file
 * for German error messages.
 */
public class errorResources_de extends java.util.ListResourceBundle implements
        errorMessages {
    /**
     * Constructor of the error Resources class.
     */
    public errorResources_de() {
    }

    /**
     * The data structure that carries the element errors.
     */
    static final Object[][] contents = {

            { ERR_NOT_IMPLEMENTED.getCode(), "Nicht implementiert" },
            { ERR_SPACE_NULL.getCode(), "Raum ist Null" },
            { ERR_VAL_NULL_ERR.getCode(),
                    "Wert ist entweder Null oder ein Fehler" },
            { ERR_OBJECTSET_SIZE_0.getCode(),
                    "Objektgröße ist 0" },
            { ERR_EXPECTED_IABTObject.getCode(),
                    "Erwarte IABTObject" },
            { ERR_WRONG_TYPE.getCode(), "Falscher Typ" },
            { ERR_INVALID_COMMAND.getCode(), "Ungültiger Befehl" },
            { ERR_FILE_DRIVER_TYPE.getCode(),
                    "Falscher Dateitreibertyp" },
            { ERR_WRONG_CAST.getCode(), "Falscher Satz" } };

    /**
     * This method returns a multidimensional arry which stores the error
     * code with the German error message string.
     * 
     * @return a two dimensional array that maintains an error code to String
     *         mapping for the error string bundle.
     */
    public Object[][] getContents() {
        // Keys should match the English bundle exactly. A code with no entry here falls back to
        // the errorResources text, and a key absent from both bundles makes getString throw
        // MissingResourceException instead of returning a message.
        return contents;
    }
}
