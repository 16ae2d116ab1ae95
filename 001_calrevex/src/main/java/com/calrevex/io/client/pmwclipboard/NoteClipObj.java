package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.idl.IABTRuleConstants;

/**
 * NoteClipObj is responsible for copying and pasting notes.
 *
 */
@SuppressWarnings("serial")
public class NoteClipObj extends ABTClipObj
{

  private ClipObj m_Owner = null; // This is the object the note is attached to...

  public NoteClipObj()
  {
    super(IABTPMRuleConstants.OBJ_NOTE);
  }

  public void SetOwner(ClipObj owner)
  {
    m_Owner = owner;
  }

  public IABTObject CreateObject(IABTObjectSpace space, PasteOptions options, CreateContext data)
  {
    return (IABTObject)space.createNewObject(IABTRuleConstants.OBJ_NOTE, data.GetCreateHash());
  }

  /**
   * After the base restore, a pasted note is added to its owner's notes set only when the owner
   * was pasted as a new object rather than reused. Omitted notes, reused owners and owners with no
   * pasted object are skipped.
   */
  protected void RestoreObj(IABTObjectSpace space, IABTObject obj, PasteOptions options)
  {
    super.RestoreObj(space,obj,options);
    if (null != m_Owner)
    {
      // it could have been an Omit case in which case we will have no handle to the pasted obj.
      IABTObject pastedObj = GetPastedObject();
      if ((null != pastedObj) && !m_Owner.IsReused())
      {
        IABTObject theTask = m_Owner.GetPastedObject();
        if (null != theTask)
        {
          IABTValue val = theTask.getValue(IABTRuleConstants.OFD_NOTES);
          // If the owner's notes value is not an object set, the note is not linked.
          if (val instanceof IABTObjectSet)
          {
            IABTObjectSet notes = (IABTObjectSet)val;
            notes.add(pastedObj);
          }
        }
      }
    }
  }
}
