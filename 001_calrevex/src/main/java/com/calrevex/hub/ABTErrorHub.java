package com.calrevex.hub;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTErrorCode;

/**
 * ABTErrorHub
 * A generic Hub Error, a wrapped object representing an error condition.
 *
 */
public class ABTErrorHub extends ABTError {
    public ABTErrorHub(String module, String defaultmsg, ABTErrorCode errMsg, Object inner) {
        super(module, defaultmsg, errMsg, inner);
    }

    /**
     * Shorthand for the four-argument constructor, with the module always set to "HUB".
     */
    public ABTErrorHub(String defaultmsg, ABTErrorCode errMsg, Object inner) {
        super("HUB", defaultmsg, errMsg, inner);
    }
}
