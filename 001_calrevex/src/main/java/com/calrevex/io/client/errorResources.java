package com.calrevex.io.client;

/**
 * This class implements the errorMessages interface and is the resource file
 * for English error messages.
 */

public class errorResources extends java.util.ListResourceBundle implements
        errorMessages {
    /**
     * Constructor of the error Resources class.
     */
    public errorResources() {
    }

    /**
     * The data structure that carries the element errors.
     */
    static final Object[][] contents = {

            { ERR_NOT_IMPLEMENTED.getCode(), "Not implemented" },
            { ERR_SPACE_NULL.getCode(), "The space is null" },
            { ERR_VAL_NULL_ERR.getCode(),
                    "The ABTValue is either null or an ABTError" },
            { ERR_OBJECTSET_SIZE_0.getCode(),
                    "The object Set size is 0" },
            { ERR_EXPECTED_IABTObject.getCode(),
                    "Expected IABTObject" },
            { ERR_WRONG_TYPE.getCode(), "Wrong type" },
            { ERR_INVALID_COMMAND.getCode(), "Invalid command" },
            { ERR_FILE_DRIVER_TYPE.getCode(),
                    "The file driver is the wrong type" },
            { ERR_WRONG_CAST.getCode(), "Wrong cast" } };

    /**
     * This method returns a multidimensional array which stores the error
     * code with the English error message string.
     * 
     * @return a two dimensional array that maintains an error code to String
     *         mapping for the error string bundle.
     */
    public Object[][] getContents() {
        // Each key must be a String for ListResourceBundle to load the table. This base bundle is
        // the parent that the localized bundles fall back to, so every code that can be raised
        // needs an English entry here.
        return contents;
    }
}
