/*
 * Create context for pasting team objects into a destination project. GetCreateHash rebuilds the
 * shared hash from the destination project and the resource last passed to SetResource, so
 * SetResource must come first. On the first FindTeam call, the project's existing teams are
 * indexed by resource unique id and then reused. FindOrMakeDefaultTeam adds a new team to that
 * index when a resource has none.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

public class TeamCreateContext extends CreateContext
{
    TeamCreateContext(IABTObjectSpace Space, IABTHashTable Hash, IABTObject DestProject)
    {
        super(Hash, DestProject);
        m_Res = null;
        m_DestProjTeams = null;
        m_Space = null;
        m_Space = Space;
    }

    public void SetResource(IABTObject Res)
    {
        m_Res = Res;
    }

    public IABTHashTable GetCreateHash()
    {
        // Clears the hash first, so anything an earlier call put there is gone; the returned table
        // is the context's own and shared across calls.
        GetHashTable().clear();
        GetHashTable().putItemByString(IABTPMRuleConstants.OFD_PROJECT, GetDestProject());
        GetHashTable().putItemByString(IABTPMRuleConstants.OFD_RESOURCE, m_Res);
        return GetHashTable();
    }

    private void InitDestProjTeams()
    {
        // Built once on first use; later calls reuse the map, so only teams added through
        // FindOrMakeDefaultTeam are seen after that.
        if(null == m_DestProjTeams)
        {
            m_DestProjTeams = m_Space.newABTHashTable();
            IABTValue pAssignments = GetDestProject().getValue(IABTPMRuleConstants.OFD_TEAMRESOURCES);
            // A project without a team set leaves the map empty.
            if(pAssignments instanceof IABTObjectSet)
            {
                IABTObjectSet assignments = (IABTObjectSet)pAssignments;
                for(int i = 0; i < assignments.size(); i++)
                {
                    IABTObject Team = (IABTObject)assignments.at(i);
                    IABTObject Res = (IABTObject)Team.getValue(IABTPMRuleConstants.OFD_RESOURCE);
                    // If two teams share a resource, the later one in the set wins.
                    m_DestProjTeams.putItemByString(Res.getID().getUniqueId(), Team);
                }

            }
        }
    }

    public final IABTObject FindTeam(String GUID)
    {
        InitDestProjTeams();
        IABTObject Team = (IABTObject)m_DestProjTeams.getItemByString(GUID);
        return Team;
    }

    public final IABTObject FindOrMakeDefaultTeam(IABTObject Res)
    {
        // Creating the team also registers it, so a second call for the same resource returns that
        // same team.
        IABTObject Team = FindTeam(Res.getID().getUniqueId());
        if(null == Team)
        {
            String GUID = Res.getID().getUniqueId();
            // The resource is set before GetCreateHash so the new team's hash carries it.
            SetResource(Res);
            Team = (IABTObject)m_Space.createNewObject(IABTPMRuleConstants.OBJ_TEAM, GetCreateHash());
            m_DestProjTeams.putItemByString(GUID, Team);
        }
        return Team;
    }

    IABTObject m_Res;
    private IABTHashTable m_DestProjTeams;
    private IABTObjectSpace m_Space;
}
