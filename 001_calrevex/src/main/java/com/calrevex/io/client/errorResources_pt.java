package com.calrevex.io.client;

/**
 * This class implements the errorMessages interface and is the resource file
 * for Portuguese error messages.
 */
public class errorResources_pt extends java.util.ListResourceBundle implements
        errorMessages {
    /**
     * Constructor of the error Resources class.
     */
    public errorResources_pt() {
    }

    /**
     * The data structure that carries the element errors.
     */
    static final Object[][] contents = {

            { ERR_NOT_IMPLEMENTED.getCode(), "Não implementado" },
            { ERR_SPACE_NULL.getCode(), "O espaço é nulo" },
            { ERR_VAL_NULL_ERR.getCode(),
                    "ABTValue é nulo ou um ABTError" },
            { ERR_OBJECTSET_SIZE_0.getCode(),
                    "O tamanho definido do objeto é 0" },
            { ERR_EXPECTED_IABTObject.getCode(),
                    "IABTObject esperado" },
            { ERR_WRONG_TYPE.getCode(), "Tipo incorreto" },
            { ERR_INVALID_COMMAND.getCode(), "Comando inválido" },
            { ERR_FILE_DRIVER_TYPE.getCode(),
                    "O driver do arquivo é do tipo incorreto" },
            { ERR_WRONG_CAST.getCode(), "Cast incorreto" } };

    /**
     * This method returns a multidimensional array which stores the error
     * code with the Portuguese error message string.
     * 
     * @return a two dimensional array that maintains an error code to String
     *         mapping for the error string bundle.
     */
    public Object[][] getContents() {
        // Keys should match the English bundle exactly. A Portuguese lookup checks this table
        // first, then falls back to errorResources for any code not listed. A key absent from both
        // bundles makes getString throw MissingResourceException instead of returning a message.
        return contents;
    }
}
