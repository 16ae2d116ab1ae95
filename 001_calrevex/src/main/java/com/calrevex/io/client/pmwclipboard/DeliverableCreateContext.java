/*
 * Builds a pasted deliverable's creation hash: each call clears the context's hash table and sets
 * only the project field, to the destination project.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTRuleConstants;

public class DeliverableCreateContext extends CreateContext
{
  DeliverableCreateContext(IABTHashTable createHash, IABTObject owner )
  {
    super(createHash,owner);
  }

  public IABTHashTable GetCreateHash()
  {
    GetHashTable().clear();
    GetHashTable().putItemByString(IABTRuleConstants.OFD_PROJECT,GetDestProject());
    return GetHashTable();
  }
}
