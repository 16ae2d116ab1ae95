/*
 * Each call to GetCreateHash empties the shared hash and stores only the task last passed to
 * SetTask. SetTask must therefore come before each constraint creation.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTRuleConstants;

/**
 * Create context for constraints; the creation hash carries the owning task.
 */
public class ConstraintCreateContext extends CreateContext
{
	IABTValue m_Task;

ConstraintCreateContext(IABTHashTable hash, IABTObject destProject)
{
	super( hash, destProject);
}

public IABTHashTable GetCreateHash()
{
	GetHashTable().clear();
	GetHashTable().putItemByString( IABTRuleConstants.OFD_TASK, m_Task);
	return GetHashTable();
}

public void SetTask( IABTObject Task) { m_Task = Task;}
}
