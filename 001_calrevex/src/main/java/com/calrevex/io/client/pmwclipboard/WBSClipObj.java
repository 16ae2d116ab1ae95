/*
 * Base for clipboard entries that become WBS tasks. It keeps a task type, and CreateTask makes a
 * task from the WBSCreateContext's hash and WBS type, then links it into the task chain at the
 * position SetBefore worked out in that context.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTShort;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

public abstract class WBSClipObj extends ABTClipObj
{
    public int GetTaskType()
    {
        return m_nTaskType;
    }

    public void SetTaskType(int nType)
    {
        m_nTaskType = nType;
    }

    WBSClipObj(String ID)
    {
        super(ID);
        // -2 is the plain task type
        SetTaskType(-2);
    }

    /**
     * pContext must be a WBSCreateContext. With a previous task, the new one follows it; otherwise
     * it becomes the first child of the parent task, or of the destination project when there is
     * no parent.
     */
    public IABTObject CreateTask(IABTObjectSpace Space, PasteOptions Options, CreateContext pContext)
    {
        WBSCreateContext pTContext = (WBSCreateContext)pContext;
        IABTObject Task = (IABTObject)Space.createNewObject(IABTPMRuleConstants.OBJ_TASK, pTContext.GetCreateHash());
        Task.setValue(IABTPMRuleConstants.OFD_WBS_TYPE, new ABTShort((short)pTContext.GetWBSType()));
        if(null != pTContext.GetPrev())
        {
            Task.setValue(IABTPMRuleConstants.OFD_PREVIOUSTASK, pTContext.GetPrev());
        }
        else
        {
        	if(null != pTContext.GetParent())
        	{
        		pTContext.GetParent().setValue(IABTPMRuleConstants.OFD_FIRSTCHILDTASK, Task);
        	}
        	else
        	{
        		pTContext.GetDestProject().setValue(IABTPMRuleConstants.OFD_FIRSTCHILDTASK, Task);
        	}
        }
        return Task;
    }

    private int m_nTaskType;
}
