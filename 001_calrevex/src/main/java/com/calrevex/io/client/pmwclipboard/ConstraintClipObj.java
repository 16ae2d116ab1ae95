/*
 * Holds the copied data of one constraint together with the TaskClipObj it belongs to. On paste,
 * it creates a new constraint object from whatever creation hash the supplied context builds.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

/**
 * Clipboard object for a constraint belonging to a copied task.
 */
public class ConstraintClipObj extends ABTClipObj
{
	private TaskClipObj m_coTask;

ConstraintClipObj( TaskClipObj coTask)
{
	super( IABTPMRuleConstants.OBJ_CONSTRAINT);
	m_coTask = coTask;
}

public TaskClipObj GetTask() { return m_coTask;}

public IABTObject CreateObject(IABTObjectSpace space, PasteOptions pasteOptions, CreateContext context)
{
	return (IABTObject)space.createNewObject( IABTPMRuleConstants.OBJ_CONSTRAINT, context.GetCreateHash());
}
}
