package com.calrevex.io.client;

/**
 * This class implements the errorMessages interface and is the resource file
 * for French error messages.
 */

public class errorResources_fr extends java.util.ListResourceBundle implements
        errorMessages {
    /**
     * Constructor of the error Resources class.
     */
    public errorResources_fr() {
    }

    /**
     * The data structure that carries the element errors.
     */
    static final Object[][] contents = {

            { ERR_NOT_IMPLEMENTED.getCode(), "Non mis en uvre" },
            { ERR_SPACE_NULL.getCode(), "L'espace est nul" },
            { ERR_VAL_NULL_ERR.getCode(),
                    "Soit la valeur ABTValue est nulle, soit il s'agit d'une erreur ABTError" },
            { ERR_OBJECTSET_SIZE_0.getCode(),
                    "La taille de l'ensemble de l'objet est 0" },
            { ERR_EXPECTED_IABTObject.getCode(),
                    "IABTObject attendu" },
            { ERR_WRONG_TYPE.getCode(), "Type erroné" },
            { ERR_INVALID_COMMAND.getCode(), "Commande invalide" },
            { ERR_FILE_DRIVER_TYPE.getCode(),
                    "Le type du lecteur de fichier est erroné" },
            { ERR_WRONG_CAST.getCode(),
                    "Conversion de données erronée" } };

    /**
     * This method returns a multidimensional array which stores the error
     * code with the French error message string.
     * 
     * @return a two dimensional array that maintains an error code to String
     *         mapping for the error string bundle.
     */
    public Object[][] getContents() {
        // Keys should match the English bundle exactly. ResourceBundle resolves a French lookup
        // here first and falls back to errorResources for any code not listed. A code missing from
        // both bundles makes getString throw MissingResourceException instead of returning a
        // message.
        return contents;
    }
}
