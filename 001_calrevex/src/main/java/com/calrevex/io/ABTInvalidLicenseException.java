package com.calrevex.io;

import com.calrevex.core.ABTException;

/**
 * An exception thrown because the specified license is invalid.
 *
 */
public class ABTInvalidLicenseException extends ABTException
{
    /**
     * Creates an instance of this class with the specified text.
     *
     * @param szMessage  The exception message text
     */
    public ABTInvalidLicenseException(String szMessage)
    {
        // The caller's text is used unchanged. The no-argument form gives the fixed license
        // message instead.
        super(szMessage);
    }

    /**
     * Creates an instance of this class with "Invalid product license" text.
     */
    public ABTInvalidLicenseException()
    {
        super("Invalid product license");
    }
}
