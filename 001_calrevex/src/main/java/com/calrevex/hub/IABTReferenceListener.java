package com.calrevex.hub;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;

/**
 Receives the reference notifications that an IABTReferenceSource sends.
 */

/*
   The counterpart of IABTReferenceSource: the instigator is the object whose property changed,
   the recipient is the property of this listener that follows it. Each method returns null, or
   an ABTError to refuse.
*/
public interface IABTReferenceListener
{
  /**  An object was added to the recipient property.
    */
    public ABTError notifyReferenceAdd(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTValue theValue, boolean theUpdateFlag, boolean theConstraintFlag);

  /**  An object was removed from the recipient property.
    */
    public ABTError notifyReferenceRemove(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTValue theValue, boolean theUpdateFlag);

  /**  The instigator was deleted.
    */
    public ABTError notifyReferenceDelete(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, boolean theUpdateFlag);

  /**  The recipient property was cleared.
    */
    public ABTError notifyReferenceClear(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, boolean theUpdateFlag);

  /**  A property of an object held by the recipient property was set.
    */
    public ABTError notifyReferenceChildSet(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTObject theInstance, IABTAttribute theProperty, IABTValue theValue, IABTValue theOldValue, boolean theUpdateFlag);

  /**  A property of the instigator was set.
    */
    public ABTError notifyReferenceSet(IABTUserSession theSession, IABTAttribute theRecipient, IABTReferenceSource theInstigator, IABTAttribute theProperty, IABTValue theValue, IABTValue theOldValue, boolean theUpdateFlag);
}
