/*
 * Clipboard entry for a team membership, tied to the ResClipObj of its resource. A team copied
 * from a real object is realizable and keyed like any clip object. CopyObj with a null object
 * instead gets a fake key from a static counter shared by all instances. On paste, FindExisting
 * looks the team up by the pasted resource when the destination project differs from the source.
 * RestoreObj copies team fields only when the paste options ask for team info.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

public class TeamClipObj extends ABTClipObj
{
    public boolean HasAssign()
    {
        return m_bHasAssign;
    }

    /**
     * Set-only flag; nothing in this class resets it.
     */
    public void SetHasAssign()
    {
        m_bHasAssign = true;
    }

    public TeamClipObj(ResClipObj ResObj)
    {
        super(IABTPMRuleConstants.OBJ_TEAM);
        m_ResObj = ResObj;
        // Starts unrealizable until CopyObj is given a real team object.
        m_bRealizable = false;
        m_bHasAssign = false;
    }

    public boolean IsRealizable()
    {
        return m_bRealizable;
    }

    public ResClipObj GetResObj()
    {
        return m_ResObj;
    }

    protected void SetProjKey(IABTObject Object)
    {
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
        return Options.IsReuseOrCloneRes() || Options.IsReuseOrOmitRes();
    }

    protected boolean MustUseExisting(PasteOptions Options)
    {
        return Options.IsReuseOrOmitRes();
    }

    protected IABTObject FindExisting(IABTObjectSpace Space, CreateContext pContext)
    {
        // When the project key is null or names another project, the team is looked up through the
        // TeamCreateContext by the unique id of the resource already pasted for it. The result is
        // null when there is no resource clip or it has not been pasted yet. The base lookup is
        // used only when pasting back into the source project.
        if(ProjectKey() == null || !pContext.GetDestProjectGUID().equals(ProjectKey()))
        {
            if(GetResObj() instanceof ResClipObj)
            {
                IABTObject ResObj = GetResObj().GetPastedObject();
                if(ResObj instanceof IABTObject)
                    return ((TeamCreateContext)pContext).FindTeam(ResObj.getID().getUniqueId());
            }
            return null;
        } else
        {
            return super.FindExisting(Space, pContext);
        }
    }

    public IABTObject CreateObject(IABTObjectSpace Space, PasteOptions Options, CreateContext pContext)
    {
        // Only creates the object; project and resource come from the hash built by
        // TeamCreateContext.GetCreateHash.
        return (IABTObject)Space.createNewObject(IABTPMRuleConstants.OBJ_TEAM, pContext.GetCreateHash());
    }

    public void CopyObj(IABTObjectSpace Space, IABTObject Object, CopyOptions Options)
    {
        if(Object != null)
        {
            m_bRealizable = true;
            super.CopyObj(Space, Object, Options);
        } else
        {
            // Fake keys are decimal strings from a counter shared by every TeamClipObj, so the
            // first two fake teams get "0" and "1".
            m_FakeGUID = (new Integer(m_nObj)).toString();
            m_nObj++;
        }
    }

    public String Key()
    {
        // Realizable teams use the base key; others use the fake id from CopyObj, which is null if
        // CopyObj never ran.
        return m_bRealizable ? super.Key() : m_FakeGUID;
    }

    protected void RestoreObj(IABTObjectSpace Space, IABTObject Source, PasteOptions Options)
    {
        // Without the team-info option, the pasted team keeps the values it was created with.
        if(Options.IsUseTeamInfo())
            super.RestoreObj(Space, Source, Options);
    }

    private ResClipObj m_ResObj;
    private boolean m_bRealizable;
    private String m_FakeGUID;
    private boolean m_bHasAssign;
    private static int m_nObj = 0;

}
