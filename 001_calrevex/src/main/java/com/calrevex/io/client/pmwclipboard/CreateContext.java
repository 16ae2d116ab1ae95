/*
 * Base class for paste-time creation contexts. It holds the destination project, that project's
 * GUID read once in the constructor, and a hash that subclasses refill in GetCreateHash before
 * each object is created. The constructor dereferences destProject, so passing null throws.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;

public abstract class CreateContext
{
	private IABTHashTable m_Hash; 

	private IABTObject m_DestProject;

	private String m_DestProjGUID;

	CreateContext( IABTHashTable hash, IABTObject destProject )
	{
		m_Hash = hash; 
		m_DestProject = destProject;
		m_DestProjGUID = destProject.getID().getUniqueId(); 
	}
	public IABTObject GetDestProject()	{ return m_DestProject; } 

	public String GetDestProjectGUID()	{ return m_DestProjGUID;} 

	protected IABTHashTable GetHashTable() { return  m_Hash; } 

	public abstract IABTHashTable GetCreateHash();

	public String GetDestProjGuid()
	{
	    String           destProjGuid = null;

	    if (m_DestProject instanceof IABTObject)
	    {
	        destProjGuid = m_DestProject.getID().getUniqueId();
	    }
	    
	    return(destProjGuid);
	}
}
