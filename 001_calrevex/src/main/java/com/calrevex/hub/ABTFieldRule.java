package com.calrevex.hub;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;

/**
 * This class declares the rules for a single attribute, like
 * conversions and validations, in the hub specific context.
 *
 * @see ABTRuleUtility
 *
 */

public abstract class ABTFieldRule extends ABTRuleUtility
{

  /**
   * Object space used by this rule.
   */
  protected IABTObjectSpace space_;

  //--------------------------------------------------------------------------
  //  Rule Invocation Methods
  //--------------------------------------------------------------------------

  /**
   * Called when a field of an object is being initialized.
   *
   * @param userSession User session for this firing.
   * @param object      Object where the event occurs.
   * @param attribute   Attribute where the event occurs.
   * @param outVal      Value to change upon initialization.
   * @param context     Session context. Can be used to pass extra parameters
   *                    between different rules invocations.
   *
   * @return IABTValue  Value to be stored on the property.
   *
   */
  protected abstract IABTValue onInitialize(
    IABTUserSession userSession,
    IABTObject      object,
    IABTAttribute   attribute,
    IABTValue       outVal,
    ABTHashtable    context
  );

  /**
   * Performs constraints checking related to the given field of an
   * IABTObject.
   *
   * @param userSession User session for this firing.
   * @param object      Object where the event occurs.
   * @param inVal       Value of the attribute to check.
   * @param context     Session context. Can be used to pass extra parameters
   *                    between different rules invocations.
   *
   * @return IABTValue  Result of the validation.
   *
   */
  protected abstract IABTValue isValid(
    IABTUserSession userSession,
    IABTObject      object,
    IABTValue       inVal,
    ABTHashtable    context
  );

  /**
   * Handles the lookup of the key of an extended property identified
   * by an integer index.
   *
   * @param userSession User session for this firing.
   * @param object      Object where the event occurs.
   * @param attribute   Attribute where the event occurs.
   * @param propKeyAux  Index of the property.
   * @param propJAVAInt Key value of the property.
   *
   * @return IABTValue  Key of the property.
   *
   */
  protected abstract IABTValue onPropertyKey(
    IABTUserSession userSession,
    IABTObject      object,
    IABTAttribute   attribute,
    int             propKeyAux,
    IABTValue       propJAVAInt
  );

  /**
   * Called when the value of a field of an object is being set.
   *
   * @param userSession User session for this firing.
   * @param object      Object where the event occurs.
   * @param attribute   Attribute where the event occurs.
   * @param oldValue    Old value of the attribute.
   * @param inVal       New value of the attribute.
   * @param context     Session context. Can be used to pass extra
   *                    parameters between different rules invocations.
   *
   * @return IABTValue  Result of the rule.
   *
   */
  protected abstract IABTValue onSet(
    IABTUserSession userSession,
    IABTObject      object,
    IABTAttribute   attribute,
    IABTValue       oldValue,
    IABTValue       inVal,
    ABTHashtable    context
  );

  /**
   * Called when the value of a field is retrieved.
   *
   * @param userSession User session for this firing.
   * @param object      Object where the event occurs.
   * @param attribute   Attribute where the event occurs.
   * @param inVal       Value of the attribute.
   * @param context     Session context. Can be used to pass extra parameters
   *                    between different rules invocations.
   *
   * @return IABTValue  Result of the rule.
   *
   */
  protected abstract IABTValue onGet(
    IABTUserSession userSession,
    IABTObject      object,
    IABTAttribute   attribute,
    IABTValue       inVal,
    ABTHashtable    context
  );

  //--------------------------------------------------------------------------
  //  Reference Management Event Notification
  //--------------------------------------------------------------------------

  /**
   * Notifies that an object is added to an object set.
   *
   * @param userSession User session for this firing.
   * @param srcObject   Object where the event occurs.
   * @param srcAttr     Container Attribute where the object is being added.
   * @param objectSet   Object Set in change.
   * @param inObjID     The object being added.
   * @param inNew       True if the object is new.
   * @param inTrans     Inside a transaction for this attribute.
   *
   * @return ABTError   Failing Error Code.
   *
   */
  protected abstract ABTError notifyReferenceAdd(
    IABTUserSession userSession,
    IABTObject      srcObject,
    IABTAttribute   srcAttr,
    IABTObjectSet   objectSet,
    IABTValue       inObjID,
    boolean         inNew,
    boolean         inTrans
  );

  /**
   * Notifies that an object is removed from an object set
   * (i.e.- the opposite of notifyReferenceAdd).
   *
   * @param userSession User session for this firing.
   * @param srcObject   Object where the event occurs.
   * @param srcAttr     Container Attribute where the object is being removed.
   * @param objectSet   Object Set in change.
   * @param inObjID     The object being removed.
   * @param inTrans     Inside a transaction for this attribute.
   *
   * @return ABTError   Failing Error Code.
   *
   */
  protected abstract ABTError notifyReferenceRemove(
    IABTUserSession userSession,
    IABTObject      srcObject,
    IABTAttribute   srcAttr,
    IABTObjectSet   objectSet,
    IABTValue       inObjID,
    boolean         inTrans
  );

  /**
   * Notifies that an object set is cleared.
   *
   * @param userSession User session for this firing.
   * @param srcObject   Object where the event occurs.
   * @param srcAttr     Container Attribute of the object set.
   * @param objectSet   Object Set in change.
   * @param inTrans     Inside a transaction for this attribute.
   *
   * @return ABTError   Failing Error Code.
   *
   */
  protected abstract ABTError notifyReferenceClear(
    IABTUserSession userSession,
    IABTObject      srcObject,
    IABTAttribute   srcAttr,
    IABTObjectSet   objectSet,
    boolean         inTrans
  );

  /**
   * Notifies that an attribute of an object that is part of an object
   * set has its value changed.
   *
   * @param userSession
   * User session for this firing.
   *
   * @param srcObject
   * Owner of the set that is in change.
   *
   * @param srcAttr
   * Container Attribute owned by <code>srcObject</code> being in change.
   *
   * @param objectSet
   * Object Set in change.
   *
   * @param childObj
   * Instance of the <code>IABTObject</code> being modified.
   *
   * @param childAttr
   * Instance of the <code>IABTAttribute</code> being modified.
   *
   * @param oldValue
   * Old value for property <code>childAttr</code>.
   *
   * @param newValue
   * New value for property <code>childAttr</code>.
   *
   * @param inTrans
   * Inside a transaction for this attribute.
   *
   * @return ABTError
   * Failing Error Code.
   *
   */
  protected abstract ABTError notifyReferenceChildSet(
    IABTUserSession userSession,
    IABTObject      srcObject,
    IABTAttribute   srcAttr,
    IABTObjectSet   objectSet,
    IABTObject      childObj,
    IABTAttribute   childAttr,
    IABTValue       oldValue,
    IABTValue       newValue,
    boolean         inTrans
  );

  /**
   * Notifies that an attribute that holds a reference to an object is
   * set to hold a new reference.
   *
   * @param userSession
   * User session for this firing.
   *
   * @param srcObject
   * Owner of the property that is being assigned a new value.
   *
   * @param srcAttr
   * Attribute of the object <code>srcObject</code> being set.
   *
   * @param objectRef
   * Object this property is set pointing to.
   *
   * @param refAttr
   * Attribute of <code>objectRef</code>.
   *
   * @param oldValue
   * The previous value.
   *
   * @param newValue
   * New value to be assigned.
   *
   * @param inTrans
   * Inside a transaction for this attribute.
   *
   * @return ABTError
   * Failing Error Code.
   *
   */
  protected abstract ABTError notifyReferenceSet(
    IABTUserSession userSession,
    IABTObject      srcObject,
    IABTAttribute   srcAttr,
    IABTObject      objectRef,
    IABTAttribute   refAttr,
    IABTValue       oldValue,
    IABTValue       newValue,
    boolean         inTrans
  );

  /**
   * Notifies that a referenced object is deleted.
   *
   * @param userSession User session for this firing.
   * @param srcObject   Referencing Object.
   * @param srcAttr     Referencing attribute.
   * @param inObjID     Referenced Object.
   * @param inTrans     Inside a transaction for this attribute.
   *
   * @return ABTError   Failing Error Code.
   *
   */
  protected abstract ABTError notifyReferenceDelete(
    IABTUserSession userSession,
    IABTObject      srcObject,
    IABTAttribute   srcAttr,
    IABTObject      inObjID,
    boolean         inTrans
  );

}
