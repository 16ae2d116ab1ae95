/*
 * Turns the selected teams or resources and the selected WBS objects into clip records gathered in
 * one ClipObjects, which ClipboardIO serializes. Execute fixes the order: team and resource
 * records first, so assignments found under tasks can be matched to teams already copied. Then
 * come tasks with their notes, deliverables, constraints, assignments and dependencies. A last
 * pass completes dependencies for which only one task was reached. m_bFromMaster, set while
 * copying resources, decides how assignments find their team record, and each primary item checks
 * CopyOptions for cancellation.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.idl.IABTRuleConstants;

import java.util.Enumeration;

public class CopyController
{
    private IABTObjectSpace m_Space;
    /**
     * Passed unchanged to the ClipObjects built in Execute.
     */
    private IABTHashTable      m_Bucket;
    private IABTArray          m_SrcWBSObjects;
    private IABTArray          m_SrcTeams;
    private IABTArray          m_SrcRes;
    private CopyOptions     m_CopyOptions;
    /**
     * Filled only when no teams are selected; it maps each resource record key to the team record
     * made for that resource.
     */
    private IABTHashTable      m_ResGuidToTeamObj;
    /**
     * True when teams are absent and resources were copied from the resource list instead.
     */
    private boolean            m_bFromMaster;

    public CopyController(IABTObjectSpace space, IABTHashTable bucket, IABTArray srcWBSObjects, IABTArray srcTeams, IABTArray srcRes, CopyOptions copyOptions)
    {       
        m_Space     = space;
        m_Bucket    = bucket;
        m_SrcWBSObjects = srcWBSObjects;
        m_SrcTeams  = srcTeams;
        m_SrcRes    = srcRes;
        m_CopyOptions = copyOptions;
        m_ResGuidToTeamObj = space.newABTHashTable();
    }

    public ClipObjects Execute() throws ABTException // raise exception if user canceled the operation
    {
        ClipObjects coRec = new ClipObjects( m_Space, m_Bucket);
        ABTError.ConsoleDebugOut( "CopyController.Execute, begin copy now! ");
        
        CopyTeamResources( coRec);
        CopyWBSObjects( coRec);
        ProcessDeps( coRec);
        
        return coRec;
    }

    /**
     * Reads the flag directly, so the field must hold a value.
     */
    private final boolean IsProxy( IABTObject wbsObj)
    {
        return( wbsObj.getValue( IABTPMRuleConstants.OFD_ISPROXY).booleanValue());
    }

    private final boolean IsIPD( IABTObject proxyObj)
    {
        return( proxyObj.getValue( IABTRuleConstants.OFD_ISIPD).booleanValue());
    }

    /**
     * A missing or null field counts as not partial; only type 3 does.
     */
    private final boolean IsParitalSub( IABTObject proxyObj)
    {
        IABTValue v = proxyObj.getValue( IABTRuleConstants.OFD_SUBPROJECTTYPE);
        if( null != v && !ABTValueUtil.isNull( v))
            return( v.intValue() == 3); // partial subproject type
        return( false);
    }

    /**
     * Returns null when the field holds no object, including when it is unset.
     */
    private final IABTObject GetObjLink( IABTObject    srcObject, String fieldName)
    {
        IABTValue destObjValue = srcObject.getValue(fieldName);

        if (destObjValue instanceof IABTObject)
            return( (IABTObject)destObjValue);
        else
            return( null);
    }

    /**
     * Returns null when the field is not an object set; every caller checks for this.
     */
    private final IABTEnumerator GetObjSetIter(IABTObject srcObject, String fieldName)
    {
        IABTValue value = srcObject.getValue(fieldName);

        if (value instanceof IABTObjectSet)
        {
            IABTObjectSet objectSet = (IABTObjectSet)value;
            return (objectSet.getElements());
        }
        else
        {
            return( null);
        }
    }
    
    /**
     * Chooses a record type for each selected WBS object. A proxy whose linked subproject is IPD
     * becomes an ExternalTaskClipObj. Any other proxy becomes a SubProjClipObj, and a partial
     * subproject also adds an ExternalTaskClipObj built from the same linked object, giving two
     * records. A plain task becomes a TaskClipObj.
     */
    protected void CopyWBSObjects( ClipObjects coRec) throws ABTException // raise exception if user canceled the operation
    {                           
        for( int index = 0; index < m_SrcWBSObjects.size(); ++index)
        {
            // Progress is checked before each item; a false result aborts the whole copy with an
            // exception.
            if( !m_CopyOptions.ProgressUpdate())
            {
                throw( new ABTException( new ABTError( getClass(), "", com.calrevex.io.errorMessages.STAT_SAVING_ABORT_BY_USER, null)));
            }
            
            ClipObj tco = null;
            ClipObj pco = null;
            IABTObject taskSrc = (IABTObject)m_SrcWBSObjects.get( index);

            IABTObject proxySrc = null;
            IABTObject srcObj   = null; // the task itself, or the subproject linked by a proxy
            if( IsProxy( taskSrc)) 
            {
                srcObj = proxySrc =  GetObjLink( taskSrc, IABTRuleConstants.OFD_SUBPROJECTLINK);
                
                if( IsIPD( proxySrc))
                    tco = new ExternalTaskClipObj();
                else
                {
                    tco = new SubProjClipObj();
                    if( IsParitalSub( proxySrc))
                        pco = new ExternalTaskClipObj();
                }
            }
            else
            {
                srcObj = taskSrc;
                tco = new TaskClipObj();
            }
            
            tco.CopyObj( m_Space, srcObj, m_CopyOptions);
            coRec.Add( tco);

            if( pco instanceof ExternalTaskClipObj)
            {
                pco.CopyObj( m_Space, srcObj, m_CopyOptions);
                coRec.Add( pco);
            }
            // For a proxy, children are taken from the linked subproject rather than from the
            // proxy task.
            CopyWBSChildren( coRec, tco, srcObj);
        }
    }

    /**
     * Only TaskClipObj records get children, in this order: notes, deliverables, constraints,
     * assignments, then dependencies.
     */
    protected void CopyWBSChildren( ClipObjects coRec, ClipObj tco, IABTObject srcObj)
    {
        if( tco instanceof TaskClipObj)
        {
            CopyNotes( coRec, srcObj, tco);
        
            // copy deliverables (only under tasks)
            CopyDeliverables( coRec, srcObj, (TaskClipObj)tco);
            CopyConstraints( coRec, srcObj, (TaskClipObj)tco);

            IABTEnumerator assignEnum = GetObjSetIter( srcObj, IABTPMRuleConstants.OFD_ASSIGNMENTS);
            if( null != assignEnum)
            {
                while( assignEnum.hasMoreElements())
                {
                    IABTObject assignSrc = (IABTObject)assignEnum.nextElement();
                    CopyTasksAssign( coRec, (TaskClipObj)tco, srcObj, assignSrc);
                }
            }
            CopyAllDeps( coRec, srcObj, (TaskClipObj)tco);
        }
    }

    protected void CopyAllDeps( ClipObjects coRec, IABTObject srcObj, TaskClipObj tco)
    {
        // Pass 0 walks successor dependencies and pass 1 walks predecessor dependencies.
        for( int index = 0; index <= 1; ++index)
        {
            boolean bSucc = index == 0;

            IABTEnumerator depEnum = GetObjSetIter( srcObj, bSucc ? IABTPMRuleConstants.OFD_SUCCDEPENDENCIES : IABTPMRuleConstants.OFD_PREDDEPENDENCIES);

            if( null != depEnum)
            {
                while( depEnum.hasMoreElements())
                {
                    IABTObject depSrc = (IABTObject)depEnum.nextElement();
                    CopyTasksDep( coRec, tco, depSrc, bSucc);
                }
            }
        }
    }

    /**
     * Loads the task at the far end from the copied dependency's field, and skips it when that
     * field holds no object.
     */
    private void LoadOtherTask( DepClipObj dco, String fieldname)
    {
        IABTObject depObj = dco.GetCopiedDep();
        IABTValue v = depObj.getValue( fieldname);
        if( v instanceof IABTObject)
            dco.LoadOtherTask( (IABTObject)v, m_CopyOptions);
    }

    /**
     * A dependency reached from both of its tasks yields one record, found by unique id. Example:
     * for A→B with both tasks selected, copying A finds the dependency among A's successors,
     * creates the record and sets A as predecessor; copying B finds it among B's predecessors,
     * reuses the record and sets B as successor.
     */
    protected void CopyTasksDep( ClipObjects coRec, TaskClipObj tco, IABTObject depSrc, boolean bSucc)
    {
        DepClipObj dco = coRec.FindDependency( depSrc.getID().getUniqueId());
        
        if( null == dco)
        {
            dco = new DepClipObj();
            dco.CopyObj( m_Space, depSrc, m_CopyOptions);

            // if is IPD dependency, load the other task
            if( dco.IsIPD())
                LoadOtherTask( dco, bSucc ? IABTPMRuleConstants.OFD_SUCCTASK : IABTPMRuleConstants.OFD_PREDTASK);

            coRec.Add( dco);
        }

        if( bSucc)
            dco.SetTaskPred( tco);
        else
            dco.SetTaskSucc( tco);
    }

    /**
     * Runs after all tasks are copied. A non-IPD dependency with one end unset loads the missing
     * task from its own field. An IPD dependency is marked when its other task's GUID matches an
     * external task record copied earlier.
     */
    protected void ProcessDeps( ClipObjects coRec)
    {
        Enumeration depEnum = coRec.IterDependencies();
        if( null != depEnum)
        while( depEnum.hasMoreElements())
        {
            DepClipObj dco = (DepClipObj)depEnum.nextElement();
            
            if( !dco.IsIPD())
            {
                if( null == dco.GetTaskPred())
                {
                    LoadOtherTask( dco, IABTPMRuleConstants.OFD_PREDTASK);
                }
                else
                if( null == dco.GetTaskSucc())
                {
                    LoadOtherTask( dco, IABTPMRuleConstants.OFD_SUCCTASK);
                }
            }
            else // external dependency 
            {
                String otherGuid = dco.GetOtherTasksGUID();
                if( otherGuid != null)
                {
                    // try to find in populated external tasks
                    if( null != coRec.FindExternalTask( otherGuid))
                    {
                        dco.SetCopiedExternalTask();
                    }
                }
            }
        }
    }

    /**
     * Finds the team record for an assignment and drops the assignment when no team was copied. In
     * master mode the lookup goes through the resource's unique id, which matches only if the key
     * stored while copying resources equals that id; otherwise the team's unique id is looked up
     * in ClipObjects.
     */
    protected void CopyTasksAssign( ClipObjects coRec, TaskClipObj tco, IABTObject wbsTask, IABTObject assignSrc)
    {
        TeamClipObj teamco = null;
        IABTObject teamSrc = GetObjLink( assignSrc, IABTPMRuleConstants.OFD_TEAM);
        if( m_bFromMaster)
        {
            IABTObject resSrc = GetObjLink( teamSrc, IABTPMRuleConstants.OFD_RESOURCE);
            teamco = (TeamClipObj)m_ResGuidToTeamObj.getItemByString(resSrc.getID().getUniqueId());
        }
        else
            teamco = coRec.FindTeam( teamSrc.getID().getUniqueId());

        if( null != teamco)
        {
            // Both ends are flagged only when a team match exists.
            tco.SetHasAssign();
            teamco.SetHasAssign();

            AssignClipObj acoRec = new AssignClipObj( tco, teamco);
            acoRec.CopyObj( m_Space, assignSrc, m_CopyOptions);
            coRec.Add( acoRec);
        }
    }

    /**
     * Selected teams take precedence. For example, with 2 teams and 5 resources selected, only the
     * 2 teams and their resources are copied.
     */
    protected void CopyTeamResources( ClipObjects coRec) throws ABTException // raise exception if user canceled the operation
    {
        if( m_SrcTeams.size() > 0)
        {
            m_bFromMaster = false;

            for( int teamIndex = 0; teamIndex < m_SrcTeams.size(); ++teamIndex)
            {
                if( !m_CopyOptions.ProgressUpdate())
                {
                    throw( new ABTException( new ABTError( getClass(), "", com.calrevex.io.errorMessages.STAT_SAVING_ABORT_BY_USER, null)));
                }
                IABTObject teamSrc = (IABTObject)m_SrcTeams.get( teamIndex);
                IABTObject resSrc = (IABTObject)teamSrc.getValue( IABTRuleConstants.OFD_RESOURCE);

                ResClipObj resco = new ResClipObj();
                // Each team record wraps the record of its resource.
                TeamClipObj teamco = new TeamClipObj( resco);

                resco.CopyObj( m_Space, resSrc, m_CopyOptions);   
                teamco.CopyObj( m_Space, teamSrc, m_CopyOptions);

                coRec.Add( teamco);
                coRec.Add( resco);

                CopyNotes( coRec, resSrc, resco);
            }
        }
        else
        {
            m_bFromMaster = true;

            for( int resIndex = 0; resIndex < m_SrcRes.size(); ++resIndex)
            {
                if( !m_CopyOptions.ProgressUpdate())
                {
                    throw( new ABTException( new ABTError( getClass(), "", com.calrevex.io.errorMessages.STAT_SAVING_ABORT_BY_USER, null)));
                }
                IABTObject resSrc = (IABTObject)m_SrcRes.get( resIndex);

                ResClipObj resco = new ResClipObj();
                TeamClipObj teamco = new TeamClipObj( resco);

                resco.CopyObj( m_Space, resSrc, m_CopyOptions);
                // A resource selected directly has no team object, so null is passed as the team
                // source.
                teamco.CopyObj( m_Space, null, m_CopyOptions);

                coRec.Add( teamco);
                coRec.Add( resco);

                CopyNotes( coRec, resSrc, resco);
                
                m_ResGuidToTeamObj.putItemByString( resco.Key(), teamco);
            }
        }
    }

    /**
     * Every note in the set becomes its own record that points to the owner; entries that are not
     * objects are skipped.
     */
    protected void CopyNotes( ClipObjects coRec, IABTObject wbsObj, ClipObj owner)
    {
        IABTValue noteValue = wbsObj.getValue(IABTRuleConstants.OFD_NOTES);

        if (noteValue instanceof IABTObjectSet)
        {
            IABTObjectSet noteSet = (IABTObjectSet)noteValue;

            for( int i=0; i<noteSet.size(); i++)
            {
                IABTValue noteObjValue = noteSet.at(i);

                if (noteObjValue instanceof IABTObject)
                {
                    NoteClipObj  noteCo = new NoteClipObj();
                    noteCo.CopyObj( m_Space, (IABTObject)noteObjValue, m_CopyOptions);
                    noteCo.SetOwner( owner);
                    coRec.Add( noteCo);
                }
            }
        }
    }
    
    /**
     * A deliverable shared by several tasks is copied once, found by unique id, and then linked to
     * each task that owns it.
     */
    protected void CopyDeliverables( ClipObjects coRec, IABTObject taskSrc, TaskClipObj tco)
    {
        IABTValue deValue = taskSrc.getValue( IABTRuleConstants.OFD_DELIVERABLES);

        if (deValue instanceof IABTObjectSet)
        {
            IABTObjectSet deSet = (IABTObjectSet)deValue;

            for( int i=0; i<deSet.size(); i++)
            {
                IABTValue deObjValue = deSet.at(i);

                if (deObjValue instanceof IABTObject)
                {
                    IABTObject deSrc = (IABTObject)deObjValue;
                    DeliverableClipObj deco = coRec.FindDeliverable(deSrc.getID().getUniqueId());
                    if (deco == null)
                    {
                        deco = new DeliverableClipObj();
                        deco.CopyObj( m_Space, deSrc, m_CopyOptions);
                        coRec.Add( deco);
                    }
                    tco.AddDeliverable( deco);
                }
            }
        }
    }
    
    /**
     * Constraints are not deduplicated; each becomes a new record tied to the task being copied.
     */
    protected void CopyConstraints( ClipObjects coRec, IABTObject taskSrc, TaskClipObj tco)
    {
        IABTValue cValue = taskSrc.getValue( IABTRuleConstants.OFD_CONSTRAINTS);

        if (cValue instanceof IABTObjectSet)
        {
            IABTObjectSet cSet = (IABTObjectSet)cValue;

            for( int i=0; i<cSet.size(); i++)
            {
                IABTValue cObjValue = cSet.at(i);

                if (cObjValue instanceof IABTObject)
                {
                    IABTObject cSrc = (IABTObject)cObjValue;

                    ConstraintClipObj cco = new ConstraintClipObj( tco);
                    cco.CopyObj( m_Space, cSrc, m_CopyOptions);
                    coRec.Add( cco);
                }
            }
        }
    }
    
}
