package com.calrevex.api.local;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTErrorPriorities;

/**
 * Error and status codes of the local client API. Each code is built from this package name and
 * a string equal to its field name, and every code passes 0 as its priority.
 */
public interface errorMessages extends IABTErrorPriorities {
    /**
     * The package whose errorResources bundles hold the texts. intern() returns the one shared
     * instance for equal strings.
     */
    static final String Package = "com.calrevex.api.local".intern();

    public static final ABTErrorCode ERR_ILLEGAL_HASHTABLE = new ABTErrorCode(Package, "ERR_ILLEGAL_HASHTABLE", 0);
    public static final ABTErrorCode ERR_ILLEGAL_ARRAY = new ABTErrorCode(Package, "ERR_ILLEGAL_ARRAY", 0);
    public static final ABTErrorCode ERR_ILLEGAL_SORTED_ARRAY = new ABTErrorCode(Package, "ERR_ILLEGAL_SORTED_ARRAY", 0);
    public static final ABTErrorCode ERR_INVALID_OBJSPACE = new ABTErrorCode(Package, "ERR_INVALID_OBJSPACE", 0);
    public static final ABTErrorCode ERR_EXCEPTION = new ABTErrorCode(Package, "ERR_EXCEPTION", 0);
    public static final ABTErrorCode ERR_INVALID_VALUE = new ABTErrorCode(Package, "ERR_INVALID_VALUE", 0);
    public static final ABTErrorCode ERR_READ_ONLY = new ABTErrorCode(Package, "ERR_READ_ONLY", 0);
    public static final ABTErrorCode ERR_CLASS_NOTFOUND = new ABTErrorCode(Package, "ERR_CLASS_NOTFOUND", 0);
    public static final ABTErrorCode ERR_CANT_INSTANTIATE = new ABTErrorCode(Package, "ERR_CANT_INSTANTIATE", 0);
    public static final ABTErrorCode ERR_ILLEGAL_ACCESS = new ABTErrorCode(Package, "ERR_ILLEGAL_ACCESS", 0);
    public static final ABTErrorCode ERR_INVALID_DRIVER = new ABTErrorCode(Package, "ERR_INVALID_DRIVER", 0);

    // Status codes reported to progress listeners.
    public static final ABTErrorCode STAT_CALLING_DRIVER = new ABTErrorCode(Package, "STAT_CALLING_DRIVER", 0);
    public static final ABTErrorCode STAT_DRIVER_FINISHED = new ABTErrorCode(Package, "STAT_DRIVER_FINISHED", 0);

    // Text of the cancel button of the driver progress dialog.
    public static final ABTErrorCode RESOURCE_CANCEL_BUTTON_TEXT = new ABTErrorCode(Package, "RESOURCE_CANCEL_BUTTON_TEXT", 0);

    // Calls on a driver that is closed or was never opened.
    public static final ABTErrorCode ERR_BEENCLOSED = new ABTErrorCode(Package, "ERR_BEENCLOSED", 0);
    public static final ABTErrorCode ERR_DRIVER_NOT_OPEN = new ABTErrorCode(Package, "ERR_DRIVER_NOT_OPEN", 0);
}
