/*
 * Supplies the English text of each hub code as a ListResourceBundle, the class that
 * ResourceBundle.getBundle loads for the base name com.calrevex.hub.errorResources. Implementing
 * errorMessages lets the rows name the codes unqualified. Each row's key is that code's getCode()
 * string, so a lookup must ask with exactly that string. ListResourceBundle calls getContents when
 * the bundle is first queried, copies the rows into its own map and answers every later lookup
 * from that map. The rows are grouped by blank lines, but their order has no effect on a lookup.
 */
package com.calrevex.hub;

import java.util.ListResourceBundle;

/**
 * English messages for the hub codes, and the base bundle under errorResources_de, _fr, _ja and
 * _pt. The texts follow those translations.
 */
public class errorResources extends ListResourceBundle implements errorMessages
{
    /**
     * Each row is {code, English text}. A code missing from a locale table is looked up here, and
     * a code missing here as well makes getString throw MissingResourceException.
     */
    static final Object[][] contents =
    {
        {ERR_0.getCode(),                         "Unsupported object"},
        {ERR_1.getCode(),                         "Unsupported action for ABTObjectSet"},
        {ERR_2.getCode(),                         "Unsupported action for ABTObject"},
        {ERR_3.getCode(),                         "Object not in instance list"},
        {ERR_4.getCode(),                         "Invalid function call"},
        {ERR_5.getCode(),                         "Object not accessible"},
        {ERR_6.getCode(),                         "Invalid property"},
        {ERR_7.getCode(),                         "Unknown property"},
        {ERR_8.getCode(),                         "Invalid value for property"},
        {ERR_9.getCode(),                         "Setting values failed"},
        {ERR_10.getCode(),                        "Record locked"},
        {ERR_11.getCode(),                        "Index not found"},
        {ERR_12.getCode(),                        "Invalid element"},
        {ERR_13.getCode(),                        "Object not found"},
        {ERR_14.getCode(),                        "Index out of bounds"},
        {ERR_15.getCode(),                        "Invalid value passed"},
        {ERR_16.getCode(),                        "Parsing failed"},
        {ERR_17.getCode(),                        "No such element"},

        {ERR_18.getCode(),                        "Invalid argument"},
        {ERR_19.getCode(),                        "Unexpected null return"},
        {ERR_20.getCode(),                        "Unexpected object type"},

        {ERR_21.getCode(),                        "Class not found"},
        {ERR_22.getCode(),                        "Object not in instance list"},
        {ERR_23.getCode(),                        "Key not found"},
        {ERR_24.getCode(),                        "Property already exists"},
        {ERR_25.getCode(),                        "Properties exist"},
        {ERR_26.getCode(),                        "parameterIndex_ out of bounds"},

        {ERR_27.getCode(),                        "Invalid property type"},
        {ERR_28.getCode(),                        "Invalid reference type"},
        {ERR_29.getCode(),                        "Invalid property rule"},
        {ERR_30.getCode(),                        "Cannot create row instance"},
        {ERR_31.getCode(),                        "Cannot create object instance"},

        {ERR_32.getCode(),                        "Invalid property index or name"},
        {ERR_33.getCode(),                        "Property not found"},
        {ERR_34.getCode(),                        "Invalid type"},
        {ERR_35.getCode(),                        "Overwrite detected"},
        {ERR_36.getCode(),                        "Setting not allowed"},
        {ERR_37.getCode(),                        "Object not in instance list"},
        {ERR_38.getCode(),                        "Original field is not an object reference"},
        {ERR_39.getCode(),                        "Error creating new thread"},
        {ERR_40.getCode(),                        "Too many pending transactions"},
        {ERR_41.getCode(),                        "Property not visible"},
        {ERR_42.getCode(),                        "Property cannot be updated"},
        {ERR_43.getCode(),                        "Illegal null property value"},
        {ERR_44.getCode(),                        "No pending transactions"},
        {ERR_45.getCode(),                        "Cannot convert data type"},
        {ERR_46.getCode(),                        "Cannot load property"},
        {ERR_47.getCode(),                        "Cannot load rule"},
        {ERR_48.getCode(),                        "Object already exists in object set"},
        {ERR_49.getCode(),                        "Unexpected exception"},
        {ERR_DUPLICATE.getCode(),                 "Duplicate found"},
        {ERR_UNIQUEID_NULL.getCode(),             "Non-null unique ID found"},
        {ERR_METHOD_NOT_SUPPORTED.getCode(),      "Method not supported"},
        {ERR_ERROR_LOADING_PROPERTIES.getCode(),  "Error loading rule properties"},
        {ERR_ERROR_SAVING_RULE.getCode(),         "Error saving rule properties"},
        {ERR_MISSING_PARENT.getCode(),            "Parent object missing"},
        {ERR_INVALID_ENUM.getCode(),              "Invalid value - not in the enumerated list"},
        {ERR_INVALID_MINMAX.getCode(),            "The value is outside the specified minimum and maximum."},
        {ERR_MISSING_KMAXLEN.getCode(),           "Cannot make an object unique in an object set: PROP_KMAXLEN missing."},
        {DEFAULT_USERNAME.getCode(),              "Unknown"},
    };

    /**
     * ListResourceBundle builds its lookup map from this array, putting the rows in order. A null
     * key or a null text makes that build throw NullPointerException. Two rows with an equal key
     * leave the later text in force, so a code listed twice silently takes its last text. Since
     * the array itself is handed out, a change to contents made before a bundle's first lookup
     * shows in that bundle, but a change made after it does not.
     */
    public Object[][] getContents()
    {
        // Every instance of this bundle is handed the same static array.
        return contents;
    }
}
