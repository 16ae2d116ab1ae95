package com.calrevex.io;

import com.calrevex.core.ABTException;

/**
 * An exception thrown because of an invalid login to the repository.
 *
 */
public class ABTInvalidLoginException extends ABTException
{
    /**
     * Creates an instance of this class with the specified text.
     *
     * @param szMessage  The exception message text
     */
    public ABTInvalidLoginException(String szMessage)
    {
        // The caller's text is used unchanged. The no-argument form gives the fixed login message
        // instead.
        super(szMessage);
    }

    /**
     * Creates an instance of this class with "Invalid repository login" text.
     */
    public ABTInvalidLoginException()
    {
        super("Invalid repository login");
    }
}
