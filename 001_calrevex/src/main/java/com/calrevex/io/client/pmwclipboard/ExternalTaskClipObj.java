package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

/**
 * ExternalTaskClipObj stands for a task outside the copied set.  It only
 * records the key of the task's subtask on copy; it creates and pastes
 * nothing.
 *
 *
 */
@SuppressWarnings("serial")
public class ExternalTaskClipObj extends WBSClipObj {

  // Construction
  //
  ExternalTaskClipObj( ) {
    super( IABTPMRuleConstants.OBJ_TASK );
  }

  /**
   * CreateObject is used during pastes.
   * External tasks are never created, so this always returns null.
   *
   */
  public IABTObject CreateObject(          IABTObjectSpace  space,
                                 final PasteOptions     options,
                                 CreateContext    context ) {
    IABTObject result = null;
    // NO-OP
    return result;
  }

  /**
   * External tasks have no data model, so this always returns null.
   */
  protected DataModel GetDataModel(IABTObjectSpace space) {
    return null;
  }

  public void CopyObj(IABTObjectSpace os, IABTObject obj, CopyOptions co) {
    // Only the subtask is kept, as the key. If the subtask is not an object, the key stays unset.
    IABTValue val = obj.getValue(IABTPMRuleConstants.OFD_SUBTASK);
    if (val instanceof IABTObject) {
      SetKey((IABTObject)val);
    }
  }

  /**
   * Pasting does nothing and GetPastedObject returns null, so callers never get a pasted task back
   * for an external task.
   */
  public void PasteObj(IABTObjectSpace space, CreateContext data, PasteOptions po) {
    // NO-OP!
  }

  public IABTObject GetPastedObject() {
    return null;
  }

}
