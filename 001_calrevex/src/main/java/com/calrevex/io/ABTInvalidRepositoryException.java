package com.calrevex.io;

import com.calrevex.core.ABTException;

/**
 * An exception thrown because of an invalid repository.
 *
 */
public class ABTInvalidRepositoryException extends ABTException
{
    /**
     * Creates an instance of this class with the specified text.
     *
     * @param szMessage  The exception message text
     */
    public ABTInvalidRepositoryException(String szMessage)
    {
        // The caller's text is used unchanged. The no-argument form gives the fixed repository
        // message instead.
        super(szMessage);
    }

    /**
     * Creates an instance of this class with "Invalid data repository" text.
     */
    public ABTInvalidRepositoryException()
    {
        super("Invalid data repository");
    }
}
