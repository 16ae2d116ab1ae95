/*
 * Clipboard entry for an ordinary WBS task. CopyObj records the source task's WBS type and lets
 * the base class copy its fields. When the task has deliverables, CopyObj also sizes an array that
 * AddDeliverable then fills one at a time; GetDeliverable and GetNumDeliverables read it back.
 * GetOmitFields names the WBS-position, baseline and early/late date fields to leave out. Creation
 * goes through the inherited CreateTask, and the task reuse options decide whether an existing
 * task may or must stand in.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.idl.IABTRuleConstants;

public class TaskClipObj extends WBSClipObj
{
    public boolean HasAssign()
    {
        return m_bHasAssign;
    }

    /**
     * One-way flag: nothing in this class clears it again.
     */
    public void SetHasAssign()
    {
        m_bHasAssign = true;
    }

    TaskClipObj()
    {
        super(IABTPMRuleConstants.OBJ_TASK);
        // No deliverable array exists until CopyObj finds a non-empty deliverable set, and the
        // count starts at zero.
        m_arDeliverables = null;
        m_cDeliverables = 0;
        m_bHasAssign = false;
    }
    
    /**
     * Builds a new set on each call, holding the WBS type, sequence and level, the baseline
     * fields, and the early and late start and finish dates.
     */
    protected ABTSet GetOmitFields(IABTObjectSpace pSpace)
    {
        ABTSet rvOmitUs = new ABTSet();
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_WBS_TYPE));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_WBSSEQUENCE));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_WBSLEVEL));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_BASEDURATION));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_BASEFINISH));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_BASEISFIXED));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_BASESTART));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_BASETIME));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_BASEWORKSUM));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_EARLYSTART));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_EARLYFINISH));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_LATESTART));
        rvOmitUs.Add(new ABTString(IABTPMRuleConstants.OFD_LATEFINISH));
        return rvOmitUs;
    }

    public DeliverableClipObj GetDeliverable(int iDeliv)
    {
        // Valid indexes run from 0 to GetNumDeliverables() - 1; slots past the count are still
        // null.
        return m_arDeliverables[iDeliv];
    }

    public int GetNumDeliverables()
    {
        return m_cDeliverables;
    }

    public boolean HasDeliverables()
    {
        return m_cDeliverables > 0;
    }

    public void CopyObj(IABTObjectSpace Space, IABTObject Object, CopyOptions Options)
    {
        // Reads OFD_WBS_TYPE as a short into the task type kept by WBSClipObj.
        SetTaskType(Object.getValue(IABTRuleConstants.OFD_WBS_TYPE).shortValue());
        super.CopyObj(Space, Object, Options);
        IABTValue pDeliverables = Object.getValue(IABTRuleConstants.OFD_DELIVERABLES);
        if(pDeliverables instanceof IABTObjectSet)
        {
            IABTObjectSet pDeliverablesSet = (IABTObjectSet)pDeliverables;
            // An empty set leaves the array null, and AddDeliverable then ignores every call. For
            // example, three deliverables give an array of three slots with a count of 0 until
            // they are added.
            if(pDeliverablesSet.size() > 0)
                m_arDeliverables = new DeliverableClipObj[pDeliverablesSet.size()];
        }
    }

    public void AddDeliverable(DeliverableClipObj pDeliv)
    {
        // Deliverables offered when CopyObj made no array are dropped.
        if(m_arDeliverables == null)
            return;
        // Fills slots in order and raises the count by one each call, so at most the array length
        // may be added.
        m_arDeliverables[m_cDeliverables] = pDeliv;
        m_cDeliverables++;
    }

    public IABTObject CreateObject(IABTObjectSpace Space, PasteOptions Options, CreateContext pContext)
    {
        // Places the new task through the WBS create context; no task-specific fields are set
        // here.
        return CreateTask(Space, Options, pContext);
    }

    public void CreateTaskDelivLinks()
    {
    }

    protected void SetProjKey(IABTObject Object)
    {
        // Stores the owning project's unique id as the project key, or null when the task has no
        // project object.
        IABTValue Project = Object.getValue(IABTPMRuleConstants.OFD_PROJECT);
        if(Project instanceof IABTObject)
        {
        	SetProjectKey(((IABTObject)Project).getID().getUniqueId());
        }
        else
        {
        	SetProjectKey(null);
        }
    }

    protected boolean UseExisting(PasteOptions Options)
    {
        // Either reuse option lets an existing task be taken; only reuse-or-omit makes it
        // mandatory.
        return Options.IsReuseOrCloneTask() || Options.IsReuseOrOmitTask();
    }

    protected boolean MustUseExisting(PasteOptions Options)
    {
        return Options.IsReuseOrOmitTask();
    }

    private DeliverableClipObj m_arDeliverables[];
    private int m_cDeliverables;
    private boolean m_bHasAssign;
}
