/*
 * Reconnects the destination WBS around pasted summary nodes. The constructor records the
 * ancestors from the top down to the common ancestor (m_Before). For each, it records the node
 * that followed it, plus the ancestor's first child when that is a task (m_After). Paste notes
 * each pasted summary by level in m_LastPasted. Capture then hangs trailing tasks under the
 * summary at the current paste depth and links each pasted level to the node that followed the
 * matching original level. Paste ignores tasks and milestones, and Capture does nothing until a
 * summary has been pasted.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

public class WBSZipper
{
    WBSZipper(IABTObjectSpace pSpace, IABTObject pDestProj, IABTObject pCommonAncestor)
    {
        m_Before = null;
        m_After = null;
        m_LastPasted = null;
        m_nPasteDepth = 0;
        m_HashMoveBranch = null;
        if(pCommonAncestor instanceof IABTObject)
        {
            m_Before = InitBefore(pSpace, pCommonAncestor);
            IABTObject pFirstChild = GetObject(pCommonAncestor, IABTPMRuleConstants.OFD_FIRSTCHILDTASK);
            boolean bHasFirstChild = false;
            // Only a first child that is a task is kept, and it goes last, so it is the deepest
            // entry in m_After.
            if((pFirstChild instanceof IABTObject) && pFirstChild.getValue(IABTPMRuleConstants.OFD_ISTASK).booleanValue())
                bHasFirstChild = true;
            m_After = pSpace.newABTArray();
            for(int i = 0; i < m_Before.size(); i++)
                m_After.add(GetObject((IABTObject)m_Before.get(i), IABTPMRuleConstants.OFD_NEXTTASK));

            if(bHasFirstChild)
                m_After.add(pFirstChild);
        } else
        {
            m_Before = null;
            // With no common ancestor, the only trailing node is the project's first child, or
            // there is none at all.
            IABTObject pFirst = GetObject(pDestProj, IABTPMRuleConstants.OFD_FIRSTCHILDTASK);
            if(pFirst instanceof IABTObject)
            {
                m_After = pSpace.newABTArray();
                m_After.add(pFirst);
            } else
            {
                m_After = null;
            }
        }
        m_nPasteDepth = 0;
        m_LastPasted = pSpace.newABTArray();
        m_HashMoveBranch = pSpace.newABTHashTable();
        // Parameter 1 set to true goes with every OFD_NEXTTASK move made in Capture.
        m_HashMoveBranch.putItemByInt(1, new ABTBoolean(true));
    }

    // -2 is a task, -1 a milestone
    private final boolean IsTask(int WBSType)
    {
        return WBSType == -2 || WBSType == -1;
    }

    private final int GetType(IABTObject pObjTask)
    {
        if(pObjTask instanceof IABTObject)
        {
            IABTValue dummy = pObjTask.getValue(IABTPMRuleConstants.OFD_WBS_TYPE);
            if(!ABTValueUtil.isEmpty(dummy) && !ABTValueUtil.isNull(dummy))
                return dummy.shortValue();
        }
        // -999, the BAD_TYPE value, stands for a missing object or an empty or null type.
        return -999;
    }

    public void Paste(IABTObject ObjTask)
    {
        int WBSType = GetType(ObjTask);
        // A summary's type is its level. Pasting a level-2 summary pads m_LastPasted to two slots,
        // stores it at index 1 and sets the depth to 2.
        if(!IsTask(WBSType))
        {
            m_nPasteDepth = WBSType;
            for(int i = m_LastPasted.size(); i < WBSType; i++)
                m_LastPasted.add(null);

            m_LastPasted.put(WBSType - 1, ObjTask);
        }
    }

    /**
     * Recurses up the parent chain first, so the result lists the topmost ancestor at index 0 and
     * the given node last.
     */
    private final IABTArray InitBefore(IABTObjectSpace pSpace, IABTObject pCommonAncestor)
    {
        IABTObject pParentTask = GetObject(pCommonAncestor, IABTPMRuleConstants.OFD_PARENTTASK);
        if(pParentTask instanceof IABTObject)
        {
            IABTArray rvBefore = InitBefore(pSpace, pParentTask);
            rvBefore.add(pCommonAncestor);
            return rvBefore;
        } else
        {
            IABTArray rvBefore = pSpace.newABTArray();
            rvBefore.add(pCommonAncestor);
            return rvBefore;
        }
    }

    private final IABTObject GetObject(IABTObject pObject, String sPropName)
    {
        if(pObject instanceof IABTObject)
        {
            IABTValue Obj = pObject.getValue(sPropName);
            if(Obj instanceof IABTObject)
                return (IABTObject)Obj;
        }
        return null;
    }

    public void Capture()
    {
        // Nothing happens before a summary has been pasted, or when nothing followed the paste
        // point.
        if(0 == m_nPasteDepth || null == m_After)
            return;
        int nAfter = m_After.size();
        // The new parent is the summary stored for the current paste depth.
        IABTObject pParent = (IABTObject)m_LastPasted.get(m_nPasteDepth - 1);
        // Walks the recorded trailing nodes from the deepest level upward and stops at the first
        // summary node.
        for(int i = nAfter - 1; i >= 0; i--)
        {
            IABTObject pAfter = (IABTObject)m_After.get(i);
            if(null != pAfter)
            {
                int nAfterType = GetType(pAfter);
                if(!IsTask(nAfterType))
                    break;
                // move the trailing tasks under the last pasted parent, stopping at the first non-task sibling
                IABTObject pNextNonTask = null;
                IABTObject pNextTask;
                for(; pAfter instanceof IABTObject && null == pNextNonTask; pAfter = pNextTask)
                {
                    pNextTask = GetObject(pAfter, IABTPMRuleConstants.OFD_NEXTTASK);
                    if((pNextTask instanceof IABTObject) && !IsTask(GetType(pNextTask)))
                        pNextNonTask = pNextTask;
                    pParent.setValue(IABTPMRuleConstants.OFD_LASTCHILDTASK, pAfter);
                }

                // The slot then holds the summary that ended the run, or null, for the linking
                // loop below.
                m_After.put(i, pNextNonTask);
            }
        }

        // Each pasted level i is followed by the node still recorded for level i. For example, at
        // depth 2 the pasted level-1 and level-2 summaries get m_After[0] and m_After[1] as next
        // tasks.
        for(int i = 0; i < m_nPasteDepth && i < nAfter; i++)
        {
            IABTObject pAfter = (IABTObject)m_After.get(i);
            if(pAfter instanceof IABTObject)
            {
                IABTObject pMove = (IABTObject)m_LastPasted.get(i);
                if(pMove instanceof IABTObject)
                    pMove.setWithParameters(IABTPMRuleConstants.OFD_NEXTTASK, pAfter, m_HashMoveBranch);
            }
        }

    }

    private IABTArray m_Before;
    private IABTArray m_After;
    private IABTArray m_LastPasted;
    private int m_nPasteDepth;
    private IABTHashTable m_HashMoveBranch;
    public static final int BAD_TYPE = -999;
}
