/*
 * Clipboard object for an assignment, holding the task and team clip objects it belongs to. It
 * creates new assignments with the values supplied by the create context, and it adjusts which
 * fields the copy data model covers.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTString;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

public class AssignClipObj extends ABTClipObj {
    private TaskClipObj m_MyTask;

    private TeamClipObj m_MyTeam;

    public TaskClipObj GetTask() {
        return m_MyTask;
    }

    public TeamClipObj GetTeam() {
        return m_MyTeam;
    }

    AssignClipObj(TaskClipObj Task, TeamClipObj Team) {
        super(IABTPMRuleConstants.OBJ_ASSIGNMENT);
        m_MyTask = Task;
        m_MyTeam = Team;
    }

    /**
     * Ctx.GetCreateHash supplies the values used to create the new assignment.
     */
    protected IABTObject CreateObject(IABTObjectSpace ObjSpace,
            PasteOptions Opts, CreateContext Ctx) {
        IABTObject TheObj = (IABTObject) ObjSpace
                .createNewObject(IABTPMRuleConstants.OBJ_ASSIGNMENT, Ctx.GetCreateHash());
        // A null result from createNewObject fails this test, so null is returned and PasteObj
        // skips RestoreObj.
        if (TheObj instanceof IABTObject) {
            return TheObj;
        } else {
            return null;
        }
    }

    /**
     * Resource id, task id and the actual and baseline fields listed here are omitted from the
     * copy calculation.
     */
    protected ABTSet GetOmitFields(IABTObjectSpace ObjSpace) {
        ABTSet OmitFields = new ABTSet();
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_RESOURCEID));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_TASKID));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_ACTCURVE));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_ACTTHRU));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_ACTSUM));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_ACTCOSTSUM));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_BASECURVE));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_BASEMAX));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_BASEPATTERN));
        OmitFields.Add(new ABTString(IABTPMRuleConstants.OFD_BASESUM));
        return OmitFields;
    }

    /**
     * These three fields are passed to CopyCalculate as the force-order fields for assignments.
     */
    protected IABTArray GetForceOrderFields(IABTObjectSpace ObjSpace) {
        IABTArray ForceFields = ObjSpace.newABTArray();
        ForceFields.add(new ABTString(IABTPMRuleConstants.OFD_ESTPATTERN));
        ForceFields.add(new ABTString(IABTPMRuleConstants.OFD_PENDACTSUM));
        ForceFields.add(new ABTString(IABTPMRuleConstants.OFD_PENDESTSUM));
        return ForceFields;
    }

}
