package com.calrevex.api.local;

import java.util.ListResourceBundle;

/**
 * English messages for the api.local codes, and the base bundle under errorResources_de, _fr,
 * _ja and _pt. The texts follow those translations.
 */
public class errorResources extends ListResourceBundle implements errorMessages
{
    /**
     * Each row is {code, English text}. A code missing from a locale table is looked up here, and
     * a code missing here as well makes getString throw MissingResourceException.
     */
    static final Object[][] contents =
    {
        // Messages (from errorMessages interface).
        {ERR_ILLEGAL_HASHTABLE.getCode(),        "Clients should not use core.ABTHashtable. Use api.local.ABTHashTable instead."},
        {ERR_ILLEGAL_ARRAY.getCode(),            "Clients should not use core.ABTSortedArray. Use api.local.ABTSortedArrayLocal instead."},
        {ERR_ILLEGAL_SORTED_ARRAY.getCode(),     "Clients should not use core.ABTArray. Use api.local.ABTArrayLocal instead."},
        {ERR_INVALID_OBJSPACE.getCode(),         "Invalid object space"},
        {ERR_EXCEPTION.getCode(),                "Unexpected exception encountered"},
        {ERR_INVALID_VALUE.getCode(),            "Found an element that is not an IABTValue."},
        {ERR_READ_ONLY.getCode(),                "This class is read-only"},
        {ERR_CLASS_NOTFOUND.getCode(),           "Class not found exception encountered"},
        {ERR_CANT_INSTANTIATE.getCode(),         "Instantiation exception encountered"},
        {ERR_ILLEGAL_ACCESS.getCode(),           "Illegal access exception encountered"},
        {ERR_INVALID_DRIVER.getCode(),           "Attempt to access an invalid driver"},

        {STAT_CALLING_DRIVER.getCode(),          "Initializing..."},
        {STAT_DRIVER_FINISHED.getCode(),         "Finished"},

        {RESOURCE_CANCEL_BUTTON_TEXT.getCode(),  "Cancel"},

        // Exception messages
        {ERR_BEENCLOSED.getCode(),               "Internal error: attempt to access a driver after it has been closed"},
        {ERR_DRIVER_NOT_OPEN.getCode(),          "Internal error: attempt to access a driver that has not been opened"},
    };

    public Object[][] getContents()
    {
        // Every instance of this bundle is handed the same static array.
        return contents;
    }
}
