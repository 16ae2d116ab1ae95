/*
 * Copies a subproject link to the clipboard and recreates it on paste. CopyObj records the linked
 * subtask or subproject, its read-only flag and the source key in a ClipDriver.Address.
 * CreateObject later resolves that address in the target space and builds a proxy task through the
 * inherited CreateTask. It then points the create context's hash at that proxy, makes the new link
 * object and ties the proxy to it. GetPastedObject returns the proxy task, not the link, so
 * callers get the WBS node that was inserted. CopyObj must run before CreateObject or PasteObj,
 * since both read m_Address.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTInteger;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

public class SubProjClipObj extends WBSClipObj
{
    SubProjClipObj()
    {
        super(IABTPMRuleConstants.OBJ_SUBPROJECTLINK); 
        // m_Address stays null until CopyObj finds a linked object to record.
        m_Address = null; 
    }
    
    /**
     * Returns the new link object, or null when creation fails and the options say to force past
     * errors instead of throwing. Subproject type 3 marks a link to a single task and 2 a link to
     * a whole project; CopyObj reads the same numbers back.
     */
    public IABTObject CreateObject(IABTObjectSpace Space, PasteOptions Options, CreateContext pContext)
            throws ABTException
    {
        // a subproject link into its own project would recurse
        if(pContext.GetDestProjectGUID().equals(m_Address.GetProjGUID()))
        {
            // Without force-create, the recursion is reported as an exception; otherwise the paste
            // goes on with nothing created.
            if(!Options.IsForceCreateErrors())
                throw new ABTException(new ABTError(getClass(), "CreateObject", errorMessages.ERR_LOADING_SUB_RECURSE, null));
            return null;
        }
        // Plan first holds the found source object and is then reused for the new link, so the
        // error at the end carries whichever of the two came back empty.
        IABTObject Plan = ClipDriver.Find(Space, m_Address);
        if(Plan instanceof IABTObject)
        {
            IABTObject SubObject = Plan;
            m_ProxyTask = CreateTask(Space, Options, pContext);
            ((WBSCreateContext)pContext).SetSubProjProxy(m_ProxyTask);
            Plan = (IABTObject)Space.createNewObject(IABTPMRuleConstants.OBJ_SUBPROJECTLINK, pContext.GetCreateHash());
            if(Plan instanceof IABTObject)
            {
                if(m_Address.IsTaskObj())
                {
                    Plan.setValue(IABTPMRuleConstants.OFD_SUBTASK, SubObject);
                    Plan.setValue(IABTPMRuleConstants.OFD_SUBPROJECTTYPE, new ABTInteger(3));
                } else
                {
                    Plan.setValue(IABTPMRuleConstants.OFD_SUBPROJECT, SubObject);
                    Plan.setValue(IABTPMRuleConstants.OFD_SUBPROJECTTYPE, new ABTInteger(2));
                }
                // The link refers to the source plan or task set above; the proxy task is then
                // flagged and pointed at the link.
                Plan.setValue(IABTPMRuleConstants.OFD_ISREADONLY, new ABTBoolean(m_Address.IsReadOnly()));
                m_ProxyTask.setValue(IABTPMRuleConstants.OFD_ISPROXY, new ABTBoolean(true));
                m_ProxyTask.setValue(IABTPMRuleConstants.OFD_SUBPROJECTLINK, Plan);
                return Plan;
            }
        }
        if(!Options.IsForceCreateErrors())
        {
            throw new ABTException(new ABTError(getClass(), "CreateObject", errorMessages.ERR_LOADING_SUB, Plan));
        } else
        {
            return null;
        }
    }

    public void CopyObj(IABTObjectSpace Space, IABTObject Object, CopyOptions Options)
    {
        IABTObject subobject = null;
        // Type 3 reads the target from OFD_SUBTASK, and any other type reads OFD_SUBPROJECT,
        // matching the numbers written in CreateObject.
        if(Object.getValue(IABTPMRuleConstants.OFD_SUBPROJECTTYPE).intValue() == 3)
            subobject = (IABTObject)Object.getValue(IABTPMRuleConstants.OFD_SUBTASK);
        else
            subobject = (IABTObject)Object.getValue(IABTPMRuleConstants.OFD_SUBPROJECT);
        boolean isreadonly = Object.getValue(IABTPMRuleConstants.OFD_ISREADONLY).booleanValue();
        // If the link has no target, nothing is recorded and m_Address keeps its earlier value.
        if(subobject instanceof IABTObject)
        {
            SetKey(Object);
            m_Address = new ClipDriver.Address(subobject, Options, isreadonly, false);
        }
    }

    public void PasteObj(IABTObjectSpace Space, CreateContext pContext, PasteOptions Options)
            throws ABTException
    {
        // The returned link is dropped; the pasted node is kept in m_ProxyTask for
        // GetPastedObject.
        CreateObject(Space, Options, pContext);
    }

    public IABTObject GetPastedObject()
    {
        // Null until a paste has reached proxy creation.
        return m_ProxyTask;
    }

    private IABTObject m_ProxyTask = null;
    private ClipDriver.Address m_Address;
}
