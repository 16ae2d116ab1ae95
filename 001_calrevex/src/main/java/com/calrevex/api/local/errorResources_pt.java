/*
 * Supplies the Portuguese texts for the errorMessages codes, chosen by ResourceBundle.getBundle
 * for a Portuguese locale by the _pt suffix in the class name. Entries cover error messages, the
 * two driver status texts, the cancel button label and two internal errors about driver state;
 * ListResourceBundle serves lookups from the table.
 */
package com.calrevex.api.local;

import java.util.ListResourceBundle;

/**
 * Internal class used to store the error message strings for localization
 * reasons.
 * <p>
 * The message text in the key/value pair is the message text.
 */
public class errorResources_pt extends ListResourceBundle implements errorMessages {
    /**
     * Each code must appear once with a non-null text: ListResourceBundle throws
     * NullPointerException on a null key or value, and a repeated code keeps only its last text.
     */
    static final Object[][] contents = {
        // Messages (from errorMessages interface).
        { ERR_ILLEGAL_HASHTABLE.getCode(), "Os clientes não devem usar o core.ABTHashtable. Use o api.local.ABTHashTable." },
        { ERR_ILLEGAL_ARRAY.getCode(), "Os clientes não devem usar o core.ABTSortedArray. Use o api.local.ABTSortedArrayLocal." },
        { ERR_ILLEGAL_SORTED_ARRAY.getCode(), "Os clientes não devem usar o core.ABTArray. Use o api.local.ABTArrayLocal." },
        { ERR_INVALID_OBJSPACE.getCode(), "Espaço de objeto inválido" },
        { ERR_EXCEPTION.getCode(), "Ocorreu uma exceção inesperada" },
        { ERR_INVALID_VALUE.getCode(), "foi encontrado um elemento diferente de IABTValue" },
        { ERR_READ_ONLY.getCode(), "Essa classe é somente leitura" },
        { ERR_CLASS_NOTFOUND.getCode(), "A classe não foi encontrada e um exceção foi detectada" },
        { ERR_CANT_INSTANTIATE.getCode(), "Exceção instanciação detectada" },
        { ERR_ILLEGAL_ACCESS.getCode(), "Exceção IllegalAccess detectada" },
        { ERR_INVALID_DRIVER.getCode(), "Tentativa de acessar um driver inválido" },

        { STAT_CALLING_DRIVER.getCode(), "Inicializando..." },
        { STAT_DRIVER_FINISHED.getCode(), "Concluído" },

        { RESOURCE_CANCEL_BUTTON_TEXT.getCode(), "Cancelar" },

        // Exception messages
        { ERR_BEENCLOSED.getCode(), "Erro interno: falha ao tentar acessar um driver depois de fechado" },
        { ERR_DRIVER_NOT_OPEN.getCode(), "Erro interno: falha ao tentar acessar um driver que não foi aberto" }
    };

    @Override
    public Object[][] getContents() {
        // The static table is returned directly; ListResourceBundle reads it a single time.
        return contents;
    }
}
