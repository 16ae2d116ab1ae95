package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

/**
 * DepClipObj is a container class that serves as an abstraction of
 * an IABTDependency itself.  It knows specific information about the
 * dependency it represents (i.e. the pred and succ tasks of the dep,
 * whether it is an IPD, and the address of the other task).
 *
 *
 */
@SuppressWarnings("serial")
public class DepClipObj extends ABTClipObj {

  private boolean m_bIsIPD;
  private transient IABTObject m_CopiedDep = null;
  private TaskClipObj m_coTaskPred = null;
  private TaskClipObj m_coTaskSucc = null;
  private boolean m_bCopiedExternalTask;
  /**
   * This is set only by LoadOtherTask. When it is present, the other end of the dependency is
   * found by this address at paste time.
   */
  private ClipDriver.Address m_OtherTaskAddress;
  private String m_OtherTaskProjGUID;

  public boolean IsIPD() {
    return m_bIsIPD;
  }
  public boolean GetCopiedExternalTask() {
    return m_bCopiedExternalTask;
  }
  public void SetCopiedExternalTask() {
    m_bCopiedExternalTask = true;
  }

  public IABTObject GetCopiedDep() { return m_CopiedDep; }

  /**
   * DepClipObj constructor.
   *
   */
  DepClipObj() {
    super(IABTPMRuleConstants.OBJ_DEPENDENCY);
    m_bIsIPD = false;
    m_bCopiedExternalTask = false;
    m_CopiedDep = null;
  }

  public void SetTaskPred(TaskClipObj task) {
    m_coTaskPred = task;
  }

  public void SetTaskSucc(TaskClipObj task) {
    m_coTaskSucc = task;
  }

  public TaskClipObj GetTaskPred() {
    return m_coTaskPred;
  }

  public TaskClipObj GetTaskSucc() {
    return m_coTaskSucc;
  }

  /**
   * CreateObject is a protected method that is used during pastes.
   * It is overridden for dependencies, since dependencies
   * require pred and succ task attributes during their creation.
   *
   */
  protected IABTObject CreateObject(IABTObjectSpace os, PasteOptions po, CreateContext data) {
    IABTObject result = null;

    if (data instanceof DepCreateContext) {
      IABTObject task = null;
      DepCreateContext theCreateContext = (DepCreateContext)data;
      if (null != m_OtherTaskAddress) {
        // if we have both pred and succ we shouldn't get here.
        if (theCreateContext.HasPred() || theCreateContext.HasSucc()) {
          task = ClipDriver.Find(os, m_OtherTaskAddress);
          if (task instanceof IABTObject) {
            // The context already holds the pred, so the found task becomes the succ.
            if (theCreateContext.HasPred()) {
              theCreateContext.SetSucc(task);
            }
            else {
              theCreateContext.SetPred(task);
            }
          }
          else {
            return result;  // The other task was not found, so bail out.
          }
        }
      }
      result = (IABTObject)os.createNewObject(IABTPMRuleConstants.OBJ_DEPENDENCY,
                                             data.GetCreateHash());
    }

    return result;
  }

  /**
   * Pred, succ and IPD fields are left out of the copied values; the IPD state is kept in m_bIsIPD
   * instead.
   */
  protected ABTSet GetOmitFields(IABTObjectSpace os) {
    ABTSet omitFields = new ABTSet();
    omitFields.Add(new ABTString(IABTPMRuleConstants.OFD_PREDTASKID));
    omitFields.Add(new ABTString(IABTPMRuleConstants.OFD_SUCCTASKID));
    omitFields.Add(new ABTString(IABTPMRuleConstants.OFD_ISIPD));
    return omitFields;
  }

  public void CopyObj(IABTObjectSpace os, IABTObject obj, CopyOptions co) {
    super.CopyObj(os, obj, co);
    IABTValue val = obj.getValue(IABTPMRuleConstants.OFD_ISIPD);
    // An ABTError value leaves m_bIsIPD false.
    if (!(val instanceof ABTError)) {
      if (val.booleanValue()) {
        m_bIsIPD = true;
      }
    }
    m_CopiedDep = obj;
  }

  /**
   * This records the other task's project GUID and address. realTask must have a project value,
   * since getID is called on it.
   */
  public void LoadOtherTask(IABTObject realTask, CopyOptions co) {
    IABTObject project = (IABTObject)realTask.getValue( IABTPMRuleConstants.OFD_PROJECT );
    m_OtherTaskProjGUID = project.getID().getUniqueId();
    m_OtherTaskAddress = new ClipDriver.Address(realTask, co, true, true);
  }

  public String GetOtherTasksGUID() {
    if (null != m_OtherTaskAddress) {
      return m_OtherTaskAddress.GetTaskGUID();
    }
    return null;
  }
}
