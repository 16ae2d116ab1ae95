/*
 * Holds the predecessor and successor tasks for a dependency being pasted and turns them into its
 * creation hash. Callers set pred and succ before GetCreateHash, which rebuilds the hash from
 * empty on each call.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTRuleConstants;

public class DepCreateContext extends CreateContext
{
  IABTObject m_Pred = null;
  IABTObject m_Succ = null;

  public boolean HasPred() {return m_Pred != null;}
  public boolean HasSucc() {return m_Succ != null;}

  public DepCreateContext(IABTHashTable createHash, IABTObject owner )
  {
    super(createHash,owner);
  }

  public void SetPred(IABTObject pred) {
    m_Pred = pred;
  }

  public void SetSucc(IABTObject succ) {
    m_Succ = succ;
  }
  public IABTHashTable GetCreateHash()
  {
    GetHashTable().clear();
    // Both task fields are put even when a side was never set, passing null for it.
    SetTask(m_Pred,IABTRuleConstants.OFD_PREDTASK);
    SetTask(m_Succ,IABTRuleConstants.OFD_SUCCTASK);
    return GetHashTable();
  }
  private void SetTask(IABTObject task ,String field) {
    GetHashTable().putItemByString(field,task);
  }
}
