/*
 * Resolves a copied address back to a live project or task by populating it through one of two
 * driver singletons, repository or file. Find picks the singleton from the address and calls
 * GetTask or GetProject. GetProject opens the driver and reuses a project already in the object
 * space when it is populated enough; otherwise it populates using arguments that GetPopArgs builds
 * in a table the driver reuses. Once Open returns, GetProject closes the driver before it returns.
 * Address records, from a copied project or task, where its project came from and whether it can
 * be found again.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

import java.io.Serializable;

public abstract class  ClipDriver implements IABTDriverConstants {

private final IABTDriver m_Driver;
/**
 * One argument table per driver; GetPopArgs clears and refills it, so a table it returned is
 * overwritten by the next call.
 */
private IABTHashTable m_Hash;
protected IABTHashTable GetHash() { return m_Hash; }
private String m_DriverName;
/**
 * True only when the name is the one ClipDriverRepo passes, so the repository singleton reports
 * true and the file singleton false.
 */
protected boolean UsingHTTPDriver() { return m_DriverName.equals("com.calrevex.io.repostream.RepoStreamDriver"); }

ClipDriver (IABTObjectSpace o, String DriverName) {
	m_DriverName=DriverName;
	m_Driver = o.newABTDriver(DriverName, null);
	m_Hash=o.newABTHashTable();
}

public static final IABTObject Find (IABTObjectSpace o, ClipDriver.Address a) {

	if (false==a.IsValid())	return null;

	// The object space only matters the first time a singleton is created; later calls return the
	// existing one.
	ClipDriver d=(a.IsFromRepo() ? (ClipDriver)ClipDriverRepo.GetInstance(o) : (ClipDriver)ClipDriverFile.GetInstance(o));
	return (a.IsTaskObj() ? d.GetTask(o,a) : d.GetProject(o,a));
}

/**
 * Clearing both singletons makes the next Find build fresh drivers against the object space it is
 * given.
 */
public static final void DeleteInstances() {
	ClipDriverRepo.DeleteInstance();
	ClipDriverFile.DeleteInstance();
}

protected IABTHashTable GetOpenArgs(IABTObjectSpace o) { return null; }

/**
 * Every call rebuilds the shared table from scratch, so keys from a previous address never carry
 * over into the next populate.
 */
protected IABTHashTable GetPopArgs(IABTObjectSpace o, Address a) {
	GetHash().clear();
	GetHash().putItemByString(IABTDriverConstants.KEY_TYPE, new ABTString(IABTDriverConstants.TYPE_PROJECT));
	GetHash().putItemByString(IABTDriverConstants.KEY_PRODUCT, new ABTString("WorkBench"));
	if  (a.IsFullPopulate())
		GetHash().putItemByString(IABTDriverConstants.KEY_SUBTYPE,new ABTString(IABTDriverConstants.SUBTYPE_FULL));
	else
		GetHash().putItemByString(IABTDriverConstants.KEY_SUBTYPE,new ABTString(IABTDriverConstants.SUBTYPE_PROJECTANDTASKSONLY));

	if (a.IsReadOnly())
		GetHash().putItemByString(IABTDriverConstants.KEY_LOCK, new ABTBoolean(false));
		 else
		GetHash().putItemByString(IABTDriverConstants.KEY_LOCK, new ABTBoolean(true));

	if (null != a.GetProjExtId())
		GetHash().putItemByString(IABTDriverConstants.KEY_EXTID, new ABTString(a.GetProjExtId()));

	GetHash().putItemByString(IABTDriverConstants.KEY_SOURCENAME, new ABTString(a.GetRepoOrFileName()));
	return GetHash();
}

protected void Open (IABTObjectSpace o) { m_Driver.open(GetOpenArgs(o)); }
protected void Close () { m_Driver.close(null); }

protected IABTObject GetProject (IABTObjectSpace o, Address a) {

	Open(o);
	IABTObject pProj=null;

	try {
		pProj = ABTClipObj.FindExisting(o,IABTPMRuleConstants.OBJ_PROJECT, a.GetProjGUID());

		//If project already exists (and is populated enough) then just return it.
		if (pProj instanceof IABTObject) {
			// The existing project is returned as it is for the repository driver, when it is
			// flagged fully populated, or when only a partial populate was asked for; any
			// exception thrown inside the try, such as from reading the flag, ends in the catch
			// with a null result.
			if (UsingHTTPDriver() || pProj.getValue(IABTPMRuleConstants.OFD_ISFULLYPOPULATED).booleanValue() || (false==a.IsFullPopulate())) {
				Close();
				return pProj;
			}
		}

		// Populate project since it was not found or not fully populated
		if ((a.IsTaskObj()) && (UsingHTTPDriver()))	
		{
			// This changes the caller's address for good, so later lookups with the same Address
			// also use the partial subtype.
			a.SetFullPopulate(false);
		}

		IABTValue p = m_Driver.populate(GetPopArgs(o, a));

		// A set result yields its first element and a single object is used directly; anything
		// else keeps whatever FindExisting returned, which may be the project that failed the
		// reuse test.
		if (p instanceof IABTObjectSet) {
			IABTValue p1=((IABTObjectSet)p).at(0);
			if (p1 instanceof IABTObject) pProj=(IABTObject)p1;
			
		}  else {
			if (p instanceof IABTObject)
				pProj=(IABTObject)p;	
		}
	} catch (Throwable ex) {pProj=null;}

	Close();
	return pProj;
}

/**
 * The task is searched only among objects already in the space, so it runs after GetProject has
 * found or populated the owning project; null if either step fails.
 */
protected IABTObject GetTask (IABTObjectSpace o, Address a) {
	if (GetProject(o,a) instanceof IABTObject) {
		IABTObject pTask=ABTClipObj.FindExisting(o,IABTPMRuleConstants.OBJ_TASK,a.GetTaskGUID());
		if (pTask instanceof IABTObject) return pTask;
	}

	return null;
}

public static final class Address implements Serializable {
	private boolean m_bValid;
	public boolean IsValid() { return m_bValid; }

	private boolean m_bReadOnly;
	protected boolean IsReadOnly() { return m_bReadOnly; }

	private boolean m_bRepository;
	protected boolean IsFromRepo() { return m_bRepository; }

	private boolean m_bFullPopulate;
	protected boolean IsFullPopulate() { return m_bFullPopulate; }
	protected void SetFullPopulate(boolean fullPopulate) { m_bFullPopulate = fullPopulate; }

	private boolean m_bTaskObj;
	protected boolean IsTaskObj() { return m_bTaskObj; }
	
	private boolean m_bIsExternal;
	protected boolean IsExternal() { return m_bIsExternal; }
	
	private String m_RepoOrFileName;
	protected String GetRepoOrFileName() { return m_RepoOrFileName; }
	
	private String m_ProjExtId;
	protected String GetProjExtId() { return m_ProjExtId; }

	private String m_ProjGUID;
	protected String GetProjGUID() { return m_ProjGUID; }

	private String m_TaskGUID;
	protected String GetTaskGUID() { return m_TaskGUID; }

	/**
	 * Starts invalid, full-populate and non-task; an object that is neither project nor task
	 * leaves the address invalid.
	 */
	public Address(IABTObject obj, CopyOptions o, boolean bReadOnly, boolean bIsExternal) {

		m_bIsExternal=bIsExternal;
		m_bReadOnly=bReadOnly;
		m_bFullPopulate=true;
		m_bTaskObj=false;
		m_bValid=false;

		if (obj.getObjectType().equals(IABTPMRuleConstants.OBJ_PROJECT))
			SetProjectAddress(obj,o);
		
		else if (obj.getObjectType().equals(IABTPMRuleConstants.OBJ_TASK))
			SetTaskAddress(obj,o);
	}
	private void SetProjectAddress(IABTObject proj, CopyOptions o) {
		IABTValue p;

		p=proj.getValue(IABTPMRuleConstants.OFD_FROMFILE);

		// The project is in a file
		if ((false==ABTValueUtil.isEmpty(p))&&(false==ABTValueUtil.isNull(p)))
			m_RepoOrFileName=p.stringValue();

		// The project is in a repository
		if (!((m_RepoOrFileName instanceof String) && (m_RepoOrFileName.length()>0))) {
			m_bRepository=true;
			p=proj.getValue(IABTPMRuleConstants.OFD_REPONAME);
			if ((false==ABTValueUtil.isEmpty(p))&&(false==ABTValueUtil.isNull(p)))
				m_RepoOrFileName=p.stringValue();
		} else	m_bRepository=false;

		m_ProjGUID=proj.getID().getUniqueId();

		p=proj.getValue(IABTPMRuleConstants.OFD_EXTERNALID);
		if ((false==ABTValueUtil.isEmpty(p))&&(false==ABTValueUtil.isNull(p)))
			m_ProjExtId=p.stringValue();


		// Example: no file name and repository name "R" gives a repository address that stays
		// invalid until the project has a non-empty external id; a file address needs only its
		// file name.
		m_bValid= ((m_RepoOrFileName instanceof String) &&
			m_RepoOrFileName.length()>0 &&
			(m_bRepository ?  (m_ProjExtId instanceof String) && 
					(m_ProjExtId.length()>0) :
					true));
	}

	/**
	 * The task address reuses the owning project's location fields, so it is valid only when that
	 * project's address would be.
	 */
	private void SetTaskAddress(IABTObject task, CopyOptions o) {
		m_bTaskObj=true;
		m_TaskGUID=task.getID().getUniqueId();
		SetProjectAddress((IABTObject)task.getValue(IABTPMRuleConstants.OFD_PROJECT),o);
	}
} // Address
}
