/*
 * Wraps property reads and writes on an object in a transaction on the user session, turning any
 * failure into a returned ABTError. Each of the three accessors follows the same order: reject a
 * null session, lock on that session, start a transaction, call the object, then roll back on a
 * thrown failure or an ABTError result and commit otherwise. Errors are logged with the object
 * type and the property name or index once the lock is released.
 */
package com.calrevex.api.local;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTRemote;
import com.calrevex.hub.IABTObject;
import com.calrevex.hub.IABTUserSession;

/**
 * The ERR_INVALID_OBJSPACE and ERR_EXCEPTION constants used below are unqualified, so they are
 * inherited from one of the supertypes.
 */
public class ABTObjectShim extends ABTRemote implements IABTObjectShim, errorMessages {
   public static IABTObjectShim newRemoteShim(IABTObject aObject)
   {
      return null;
   }

   public static boolean isProxy(IABTObject aObject)
   {
      return false;
   }

   public IABTValue setValue(IABTObject aObject, 
                             IABTUserSession anObjSpace, 
                             String aProperty, 
                             IABTValue aValue)
   {
      IABTValue result = null;
      // This check must come before the synchronized block, because locking on a null reference
      // throws a NullPointerException instead of returning an ABTError.
      if (anObjSpace == null) {
         return new ABTError(this.getClass(), "setValue", ERR_INVALID_OBJSPACE, null);
      }
      // Locking on the session keeps start, call and commit or rollback together as one unit for
      // every thread sharing that session, so their transactions cannot interleave.
      synchronized (anObjSpace)
      {
      
         anObjSpace.startTransaction();
   
         try
         {
            // The fourth argument is always null in this path.
            result = aObject.setValue(anObjSpace, 
                                      aProperty, 
                                      aValue, 
                                      null);
         }
   
         catch (Exception e)
         {
            com.calrevex.core.ABTError.debugOut(e.getMessage());
            anObjSpace.rollbackTransaction();
            return new ABTError(this.getClass(), "setValue", ERR_EXCEPTION, e);
         }
   
         catch (Throwable e)
         {
            com.calrevex.core.ABTError.debugOut(e.getMessage());
            anObjSpace.rollbackTransaction();
            return new ABTError(this.getClass(), "setValue", ERR_EXCEPTION, e);
         }
         // A failure returned as an ABTError also undoes the transaction; any other result
         // commits, including a null result.
         if (result instanceof ABTError) {
            anObjSpace.rollbackTransaction();
         } else {
            anObjSpace.commitTransaction();
         }
      }
      // Logging runs after the lock is released; the message joins the object type and property
      // with a dot.
      if (result instanceof ABTError) {
         com.calrevex.core.ABTError.debugOut("Error setting value: " + aObject.getObjectType() + "." + aProperty);
      }
      return result;
   }

   public IABTValue getValueByIndex(IABTObject aObject,  
                                    IABTUserSession anObjSpace, 
                                    int index, 
                                    ABTHashtable hashtable)
   {
      IABTValue result = null;
      if (anObjSpace == null) {
         return new ABTError(this.getClass(), "getValueByIndex", ERR_INVALID_OBJSPACE, null);
      }
      synchronized (anObjSpace)
      {
         anObjSpace.startTransaction();
   
         try
         {
            // Unlike the by-name read, the caller's hashtable is passed through unchanged.
            result = aObject.getValue(anObjSpace, index, hashtable);
         }
   
         catch (Exception e)
         {
            com.calrevex.core.ABTError.debugOut(e.getMessage());
            anObjSpace.rollbackTransaction();
            return new ABTError(this.getClass(), "getValueByIndex", ERR_EXCEPTION, e);
         }
   
         catch (Throwable e)
         {
            com.calrevex.core.ABTError.debugOut(e.getMessage());
            anObjSpace.rollbackTransaction();
            return new ABTError(this.getClass(), "getValueByIndex", ERR_EXCEPTION, e);
         }
         if (result instanceof ABTError) {
            anObjSpace.rollbackTransaction();
         } else {
            anObjSpace.commitTransaction();
         }
      }
      // The numeric index is appended after the type, so index 3 logs as the type name followed by
      // ".3".
      if (result instanceof ABTError) {
         com.calrevex.core.ABTError.debugOut("Error getting value: " + aObject.getObjectType() + "." + index);
      }
      return result;
   }

   public IABTValue getValue(IABTObject aObject, 
                             IABTUserSession anObjSpace, 
                             String aProperty)
   {
      IABTValue result = null;
      if (anObjSpace == null) {
         return new ABTError(this.getClass(), "getValue",
                  ERR_INVALID_OBJSPACE, null);
      }
      synchronized (anObjSpace)
      {
         anObjSpace.startTransaction();
   
         try
         {
            // The third argument is null here, where getValueByIndex forwards the caller's
            // hashtable.
            result = aObject.getValue(anObjSpace, aProperty, null);
         }
   
         catch (Exception e)
         {
            com.calrevex.core.ABTError.debugOut(e.getMessage());
            anObjSpace.rollbackTransaction();
            return new ABTError(this.getClass(), "getValue", ERR_EXCEPTION, e);
         }
   
         catch (Throwable e)
         {
            com.calrevex.core.ABTError.debugOut(e.getMessage());
            anObjSpace.rollbackTransaction();
            return new ABTError(this.getClass(), "getValue", ERR_EXCEPTION, e);
         }
         if (result instanceof ABTError) {
            anObjSpace.rollbackTransaction();
         } else {
            anObjSpace.commitTransaction();
         }
      }
      if (result instanceof ABTError) {
         com.calrevex.core.ABTError.debugOut("Error getting value: " + aObject.getObjectType() + "." + aProperty);
      }
      return result;
   }
}
