/*
 * Create context for assignments: it supplies the new task and resource as the creation values.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTRuleConstants;

public class AssignCreateContext extends CreateContext {
    IABTValue m_Task;

    IABTValue m_Res;

    AssignCreateContext(IABTHashTable Map, IABTObject TheDest) {
        super(Map, TheDest);
    }

    public void SetTaskAndRes(IABTObject NewTask, IABTObject NewRes) {
        m_Task = NewTask;
        m_Res = NewRes;
    }

    /**
     * Reuses and clears the inherited table on each call, so an earlier result changes too. Call
     * SetTaskAndRes first, otherwise null values are stored.
     */
    public IABTHashTable GetCreateHash() {
        GetHashTable().clear();
        GetHashTable().putItemByString(IABTRuleConstants.OFD_TASK, m_Task);
        GetHashTable().putItemByString(IABTRuleConstants.OFD_RESOURCE, m_Res);
        return GetHashTable();
    }
}
