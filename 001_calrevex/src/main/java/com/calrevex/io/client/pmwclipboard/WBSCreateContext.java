/*
 * Create context for pasting WBS nodes. SetBefore takes the node the paste goes after and the
 * requested WBS type. From them it works out the previous sibling, the parent task and the final
 * type, and writes the project and parent into the shared create hash; WBSClipObj.CreateTask then
 * reads these. SetSubProjProxy instead fills the hash with a proxy task for creating a subproject
 * link. Capture and Paste pass straight through to a WBSZipper built for the destination project
 * and common ancestor.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

public final class WBSCreateContext extends CreateContext
{
    WBSCreateContext(IABTObjectSpace Space, IABTHashTable Hash, IABTObject DestProject,
            IABTObject Commonancestor)
    {
        super(Hash, DestProject);
        m_BeforeTask = null;
        m_PrevTask = null;
        m_ParentTask = null;
        m_WBSType = 0;
        m_SubProjHash = null;
        m_Zipper = new WBSZipper(Space, DestProject, Commonancestor);
    }

    public IABTObject GetPrev()
    {
        return m_PrevTask;
    }

    public IABTObject GetParent()
    {
        return m_ParentTask;
    }

    public int GetWBSType()
    {
        return m_WBSType;
    }

    public void SetSubProjProxy(IABTObject Proxy)
    {
        GetHashTable().clear();
        GetHashTable().putItemByString(IABTPMRuleConstants.OFD_TASK, Proxy);
    }

    public IABTHashTable GetCreateHash()
    {
        // Returns the hash as the last SetBefore or SetSubProjProxy left it, without rebuilding
        // it.
        return GetHashTable();
    }

    /**
     * A positive WBS type is a summary level. For example, a level-2 summary pasted after a
     * level-3 summary walks up once: it follows that node's parent and takes the parent's parent
     * as its own.
     */
    public void SetBefore(IABTObject BeforeTask, int WBSType)
    {
        GetHashTable().clear();
        GetHashTable().putItemByString(IABTPMRuleConstants.OFD_PROJECT, GetDestProject());
        m_BeforeTask = BeforeTask;
        m_WBSType = WBSType;
        if(null != m_BeforeTask)
        {
            int WBSTypeBefore = WBSType(m_BeforeTask);
            // A task or milestone after another task becomes its next sibling; after a summary
            // node it becomes that node's first child.
            if(IsTask(m_WBSType))
            {
                if(IsTask(WBSTypeBefore))
                {
                    m_PrevTask = m_BeforeTask;
                    m_ParentTask = ParentOf(m_BeforeTask);
                } else
                {
                    m_PrevTask = null;
                    m_ParentTask = m_BeforeTask;
                }
            } else
            {
                int WBSLevelBefore = WBSLevel(m_BeforeTask);
                // Same level, or a deeper level after a plain task: the type is clamped to the
                // level of the node before, and the new node follows it. For example, level 4
                // after a task under a level-2 summary (task level 3) gives type 3.
                if(m_WBSType == WBSLevelBefore || IsTask(WBSTypeBefore) && m_WBSType > WBSLevelBefore)
                {
                    m_WBSType = WBSLevelBefore;
                    m_PrevTask = m_BeforeTask;
                    m_ParentTask = ParentOf(m_BeforeTask);
                } else
                if(m_WBSType > WBSLevelBefore)
                {
                    m_WBSType = WBSLevelBefore + 1;
                    m_PrevTask = null;
                    m_ParentTask = m_BeforeTask;
                } else
                if(m_WBSType < WBSLevelBefore)
                {
                    // Walks up one parent per level until the levels match, and the node reached
                    // is the previous sibling. If the parents run out first, ObjCur is null and
                    // the node goes first under the project.
                    IABTObject ObjCur;
                    for(ObjCur = m_BeforeTask; (ObjCur instanceof IABTObject) && m_WBSType < WBSLevelBefore;)
                    {
                        ObjCur = ParentOf(ObjCur);
                        WBSLevelBefore--;
                    }

                    m_PrevTask = ObjCur;
                    m_ParentTask = ParentOf(ObjCur);
                }
            }
        } else
        {
            // With nothing before, the node goes first at top level, and a summary type is forced
            // to level 1.
            m_PrevTask = null;
            m_ParentTask = null;
            if(!IsTask(m_WBSType))
                m_WBSType = 1;
        }
        // Only a parent object is added; the project was put back by the clear above.
        if(m_ParentTask instanceof IABTObject)
            GetHashTable().putItemByString(IABTPMRuleConstants.OFD_PARENTTASK, m_ParentTask);
    }

    public void Capture()
    {
        m_Zipper.Capture();
    }

    public void Paste(IABTObject ObjTask)
    {
        m_Zipper.Paste(ObjTask);
    }

    private final int WBSLevel(IABTObject pObj)
    {
        // A task's level is one more than its parent's type; a top-level task has no parent, so
        // WBSType gives 0 and its level is 1.
        int nRet = WBSType(pObj);
        if(IsTask(nRet))
            nRet = WBSType(ParentOf(pObj)) + 1;
        return nRet;
    }

    private final int WBSType(IABTObject pObj)
    {
        // A null object counts as type 0.
        if(pObj instanceof IABTObject)
            return pObj.getValue(IABTPMRuleConstants.OFD_WBS_TYPE).shortValue();
        else
            return 0;
    }

    // -2 is a task, -1 a milestone
    private final boolean IsTask(int WBSType)
    {
        return WBSType == -2 || WBSType == -1;
    }

    private final boolean IsMileStone(int WBSType)
    {
        return WBSType == -1;
    }

    private final IABTObject ParentOf(IABTObject pObj)
    {
        // Returns null for a null object or a missing parent.
        if(pObj instanceof IABTObject)
        {
            IABTValue ParentTask = pObj.getValue(IABTPMRuleConstants.OFD_PARENTTASK);
            if(ParentTask instanceof IABTObject)
                return (IABTObject)ParentTask;
        }
        return null;
    }

    private IABTObject m_BeforeTask;
    private IABTObject m_PrevTask;
    private IABTObject m_ParentTask;
    private int m_WBSType;
    private IABTHashTable m_SubProjHash;
    private WBSZipper m_Zipper;
}
