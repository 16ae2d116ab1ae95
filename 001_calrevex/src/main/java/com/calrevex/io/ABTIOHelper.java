package com.calrevex.io;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriverConstants;

/**
 * This class is the base of the IO helper associated with each ABTWorkspace.
 * From the user point of view, this helper facilitates population or saving of ABTWorkspace
 * objects.
 *
 */
public abstract class ABTIOHelper implements IABTDriverConstants
{
    /**
     * The method for population of ABTWorkspace objects.
     *
     * @param workspaceHandles      An array, containing all handles of already open workspaces.
     * @return                      The resulting value
     * @throws ABTException
     */
    public abstract IABTValue populate(ABTArray workspaceHandles)
            throws ABTException;

     /**
      * Populates workspace objects.
      *
      * @return          The resulting value
      * @throws ABTException If an error occur during the call
      */
     protected abstract IABTValue populate()
             throws ABTException;

     /**
      * The method for saving of ABTWorkspace objects.
      *
      * @param workspaceHandles       An array, containing all handles of already open workspaces.
      * @throws ABTException   In case an error occurs
      */
     public abstract void save(ABTArray workspaceHandles)
             throws ABTException;

     /**
      * Checks if the specified object represents an error.
      *
      * @param pResult  The object to be checked
      * @throws ABTException     In case an error occurs
      */
     public void checkError(IABTValue pResult)
             throws ABTException
     {
         // The cast relies on isError being true only for ABTError values. Any other result,
         // including success, returns with no effect.
         if ( ABTError.isError(pResult) )
         {
             // Only the error's message text is carried into the exception; the ABTError object
             // itself is not attached.
             throw new ABTException(( (ABTError) pResult ).getMessage());
         }
     }

     /**
      * Checks if the specified object represents an error.
      *
      * @param pResult  The object to be checked
      * @param szObject   The corresponding object description
      * @param pOperation The operation that causes an error
      * @throws ABTException     In case an error occurs
      */
     public void checkError(IABTValue pResult, String szObject, IABTValue pOperation)
             throws ABTException
     {
         // This is the same check as the one-argument form. The object and operation are added in
         // parentheses: "Locked" with Task and save gives "Locked (Task, save)".
         if ( ABTError.isError(pResult) )
         {
             throw new ABTException(( (ABTError) pResult ).getMessage()
                             + " (" + szObject + ", " + pOperation + ")");
         }
     }

     /**
      * Checks if the specified object represents an error.
      *
      * @param pResult  The object to be checked
      * @param uCode   The corresponding error identifier
      * @param pValue The value that causes an error
      * @throws ABTException     In case an error occurs
      */
     public void checkError(IABTValue pResult, int uCode, IABTValue pValue)
             throws ABTException
     {
         // The code and value are added the same way: "Locked" with 42 and x gives "Locked (42,
         // x)". A null value shows as null.
         if ( ABTError.isError(pResult) )
         {
             throw new ABTException(( (ABTError) pResult ).getMessage()
                             + " (" + uCode + ", " + pValue + ")");
         }
     }

     /**
      * Method for workspace creation.
      *
      * @param pOptions  Workspace configuration options.
      * @return          The resulting value
      * @throws ABTException If an error occur during the call
      */
     protected abstract IABTValue create(ABTArray pOptions)
             throws ABTException;

     /**
      * Updates workspace objects.
      *
      * @param pOptions  Workspace configuration options.
      * @return          The resulting value
      * @throws ABTException If an error occur during the call
      */
     protected abstract IABTValue update(ABTArray pOptions)
             throws ABTException;
}
