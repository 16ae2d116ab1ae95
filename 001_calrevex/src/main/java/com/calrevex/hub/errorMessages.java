/*
 * Declares the hub package's codes as ABTErrorCode constants, each made once when the interface is
 * first initialized. Any class that implements the interface can name them unqualified, as
 * errorResources does. errorResources keys its English table with each constant's getCode(), so
 * the two files change together. Package is declared above the codes that pass it. A code moved
 * above it would be a forward reference in an initializer, which does not compile.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTErrorPriorities;

/**
 * Error and status codes of the hub package. Each code is built from this package name and a
 * string equal to its field name, and every code passes 0 as its priority.
 */
public interface errorMessages extends IABTErrorPriorities {
    /**
     * The package whose errorResources bundles hold the texts. intern() returns the one shared
     * instance for equal strings.
     */
    static final String Package = "com.calrevex.hub".intern();

    /**
     * ERR_0 to ERR_49 differ only in the number in their name and code string. Only the code's
     * text in errorResources tells what each one means; ERR_0, for example, is "Unsupported
     * object". A new numbered code needs a constant here and a row keyed by its getCode() there,
     * or the lookup of its text fails.
     */
    public static final ABTErrorCode ERR_0 = new ABTErrorCode(Package, "ERR_0", 0);
    public static final ABTErrorCode ERR_1 = new ABTErrorCode(Package, "ERR_1", 0);
    public static final ABTErrorCode ERR_2 = new ABTErrorCode(Package, "ERR_2", 0);
    /**
     * ERR_3, ERR_22 and ERR_37 have the same English text, "Object not in instance list". A shown
     * message alone does not tell which of the three was raised; the code itself does.
     */
    public static final ABTErrorCode ERR_3 = new ABTErrorCode(Package, "ERR_3", 0);
    public static final ABTErrorCode ERR_4 = new ABTErrorCode(Package, "ERR_4", 0);
    public static final ABTErrorCode ERR_5 = new ABTErrorCode(Package, "ERR_5", 0);
    public static final ABTErrorCode ERR_6 = new ABTErrorCode(Package, "ERR_6", 0);
    public static final ABTErrorCode ERR_7 = new ABTErrorCode(Package, "ERR_7", 0);
    public static final ABTErrorCode ERR_8 = new ABTErrorCode(Package, "ERR_8", 0);
    public static final ABTErrorCode ERR_9 = new ABTErrorCode(Package, "ERR_9", 0);
    public static final ABTErrorCode ERR_10 = new ABTErrorCode(Package, "ERR_10", 0);
    public static final ABTErrorCode ERR_11 = new ABTErrorCode(Package, "ERR_11", 0);
    public static final ABTErrorCode ERR_12 = new ABTErrorCode(Package, "ERR_12", 0);
    public static final ABTErrorCode ERR_13 = new ABTErrorCode(Package, "ERR_13", 0);
    public static final ABTErrorCode ERR_14 = new ABTErrorCode(Package, "ERR_14", 0);
    public static final ABTErrorCode ERR_15 = new ABTErrorCode(Package, "ERR_15", 0);
    public static final ABTErrorCode ERR_16 = new ABTErrorCode(Package, "ERR_16", 0);
    public static final ABTErrorCode ERR_17 = new ABTErrorCode(Package, "ERR_17", 0);
    public static final ABTErrorCode ERR_18 = new ABTErrorCode(Package, "ERR_18", 0);
    public static final ABTErrorCode ERR_19 = new ABTErrorCode(Package, "ERR_19", 0);
    public static final ABTErrorCode ERR_20 = new ABTErrorCode(Package, "ERR_20", 0);
    public static final ABTErrorCode ERR_21 = new ABTErrorCode(Package, "ERR_21", 0);
    public static final ABTErrorCode ERR_22 = new ABTErrorCode(Package, "ERR_22", 0);
    public static final ABTErrorCode ERR_23 = new ABTErrorCode(Package, "ERR_23", 0);
    public static final ABTErrorCode ERR_24 = new ABTErrorCode(Package, "ERR_24", 0);
    public static final ABTErrorCode ERR_25 = new ABTErrorCode(Package, "ERR_25", 0);
    public static final ABTErrorCode ERR_26 = new ABTErrorCode(Package, "ERR_26", 0);
    public static final ABTErrorCode ERR_27 = new ABTErrorCode(Package, "ERR_27", 0);
    public static final ABTErrorCode ERR_28 = new ABTErrorCode(Package, "ERR_28", 0);
    public static final ABTErrorCode ERR_29 = new ABTErrorCode(Package, "ERR_29", 0);
    public static final ABTErrorCode ERR_30 = new ABTErrorCode(Package, "ERR_30", 0);
    public static final ABTErrorCode ERR_31 = new ABTErrorCode(Package, "ERR_31", 0);
    public static final ABTErrorCode ERR_32 = new ABTErrorCode(Package, "ERR_32", 0);
    public static final ABTErrorCode ERR_33 = new ABTErrorCode(Package, "ERR_33", 0);
    public static final ABTErrorCode ERR_34 = new ABTErrorCode(Package, "ERR_34", 0);
    public static final ABTErrorCode ERR_35 = new ABTErrorCode(Package, "ERR_35", 0);
    public static final ABTErrorCode ERR_36 = new ABTErrorCode(Package, "ERR_36", 0);
    public static final ABTErrorCode ERR_37 = new ABTErrorCode(Package, "ERR_37", 0);
    public static final ABTErrorCode ERR_38 = new ABTErrorCode(Package, "ERR_38", 0);
    public static final ABTErrorCode ERR_39 = new ABTErrorCode(Package, "ERR_39", 0);
    public static final ABTErrorCode ERR_40 = new ABTErrorCode(Package, "ERR_40", 0);
    public static final ABTErrorCode ERR_41 = new ABTErrorCode(Package, "ERR_41", 0);
    public static final ABTErrorCode ERR_42 = new ABTErrorCode(Package, "ERR_42", 0);
    public static final ABTErrorCode ERR_43 = new ABTErrorCode(Package, "ERR_43", 0);
    public static final ABTErrorCode ERR_44 = new ABTErrorCode(Package, "ERR_44", 0);
    public static final ABTErrorCode ERR_45 = new ABTErrorCode(Package, "ERR_45", 0);
    public static final ABTErrorCode ERR_46 = new ABTErrorCode(Package, "ERR_46", 0);
    public static final ABTErrorCode ERR_47 = new ABTErrorCode(Package, "ERR_47", 0);
    public static final ABTErrorCode ERR_48 = new ABTErrorCode(Package, "ERR_48", 0);
    public static final ABTErrorCode ERR_49 = new ABTErrorCode(Package, "ERR_49", 0);
    /**
     * From here on the codes have descriptive names instead of numbers, but they are built the
     * same way, with the name repeated as the code string. A rename changes the field and its
     * string together. errorResources refers to the field by name, so the compiler forces the
     * rename there as well.
     */
    public static final ABTErrorCode ERR_DUPLICATE = new ABTErrorCode(Package, "ERR_DUPLICATE", 0);
    public static final ABTErrorCode ERR_UNIQUEID_NULL = new ABTErrorCode(Package, "ERR_UNIQUEID_NULL", 0);
    public static final ABTErrorCode ERR_METHOD_NOT_SUPPORTED = new ABTErrorCode(Package, "ERR_METHOD_NOT_SUPPORTED", 0);
    /**
     * ERR_ERROR_LOADING_PROPERTIES and ERR_ERROR_SAVING_RULE go together: their texts speak of
     * loading and of saving rule properties.
     */
    public static final ABTErrorCode ERR_ERROR_LOADING_PROPERTIES = new ABTErrorCode(Package, "ERR_ERROR_LOADING_PROPERTIES", 0);
    public static final ABTErrorCode ERR_ERROR_SAVING_RULE = new ABTErrorCode(Package, "ERR_ERROR_SAVING_RULE", 0);
    public static final ABTErrorCode ERR_MISSING_PARENT = new ABTErrorCode(Package, "ERR_MISSING_PARENT", 0);
    public static final ABTErrorCode ERR_INVALID_ENUM = new ABTErrorCode(Package, "ERR_INVALID_ENUM", 0);
    public static final ABTErrorCode ERR_INVALID_MINMAX = new ABTErrorCode(Package, "ERR_INVALID_MINMAX", 0);
    /**
     * Its text names PROP_KMAXLEN as the missing item when an object cannot be made unique in an
     * object set.
     */
    public static final ABTErrorCode ERR_MISSING_KMAXLEN = new ABTErrorCode(Package, "ERR_MISSING_KMAXLEN", 0);
    /**
     * DEFAULT_USERNAME carries no fault text. Its English text is the single word "Unknown",
     * looked up through the same bundles as the error texts.
     */
    public static final ABTErrorCode DEFAULT_USERNAME = new ABTErrorCode(Package, "DEFAULT_USERNAME", 0);
}
