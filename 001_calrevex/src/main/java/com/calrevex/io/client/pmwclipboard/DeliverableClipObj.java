/*
 * Clipboard object for deliverables: on paste it creates a new deliverable in the given space from
 * the creation hash that the CreateContext supplies.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

@SuppressWarnings("serial")
public class DeliverableClipObj extends ABTClipObj {

  DeliverableClipObj() {
    super(IABTPMRuleConstants.OBJ_DELIVERABLE);
  }

  public IABTObject CreateObject(IABTObjectSpace space, PasteOptions options, CreateContext context ) {
    IABTObject result = null;
    result = (IABTObject)space.createNewObject( IABTPMRuleConstants.OBJ_DELIVERABLE, context.GetCreateHash() );
    return result;
  }

}
