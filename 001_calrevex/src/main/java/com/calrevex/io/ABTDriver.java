package com.calrevex.io;

import com.calrevex.core.ABTException;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriverConstants;

/**
 * This class is a placeholder for driver-specific information.
 *
 */
public abstract class ABTDriver implements IABTDriverConstants
{
    /**
     * The "open" virtual method.
     *
     * @param pData The opening argument
     * @return The return data
     */
    abstract public IABTValue open(ABTHashtable pData);

    /**
     * The "populate" virtual method.
     *
     * @param pData The populating argument
     * @return The return data
     * @throws ABTException
     */
    abstract public IABTValue populate(ABTHashtable pData) 
            throws ABTException;

    /**
     * The "save" virtual method.
     *
     * @param pData The saving argument
     * @return The return data
     */
    abstract public IABTValue save(ABTHashtable pData)
            throws ABTException;

	/**
	 * The "close" virtual method.
	 * 
	 * @param pData The closing argument
	 * @return The return data
	 * @throws ABTException 
	 */
	abstract public IABTValue close(ABTHashtable pData)
			throws ABTException;

    /**
     * Process the error according to the specified error handling algorithm.
     *
     * @param uMode    The error handling mode (1 always throws)
     * @param szObject The type of the object
     * @param szOp    The operation that has failed
     * @param szError  The error string
     * @return The resulting code.
     * @throws ABTException 
     */
    public int processError(int uMode, String szObject, String szOp, String szError)
            throws ABTException
    {
        // Any mode other than 1 is returned unchanged, so callers get back the mode they passed
        // in.
        int          uResult = uMode;
        StringBuilder szMessage = new StringBuilder();

        // The message is built before the mode is checked, though only mode 1 uses it. A null
        // argument appears as null. E.g. Task, save, Locked gives "Object type: Task, Exception
        // name: save, Error text: Locked".
        szMessage.append("Object type: ");
        szMessage.append(szObject);
        szMessage.append(", ");
        szMessage.append("Exception name: ");
        szMessage.append(szOp);
        szMessage.append(", ");
        szMessage.append("Error text: ");
        szMessage.append(szError);

        // Only mode 1 throws. With no default branch, every other mode falls through to the
        // return.
        switch ( uMode )
        {
            case 1:
                throw new ABTException(szMessage.toString());
        }

        return ( uResult );
    }
}
