/*
 * Gathers copied clipboard entries by kind for later enumeration, lookup and counting. Add routes
 * each entry by its runtime type into arrays kept in a shared big-bucket table under ids from a
 * process-wide counter. For most kinds it also puts the entry in a private hash table keyed by the
 * entry's Key. SetBigBucket must run before those arrays are registered; it also hands the bucket
 * to ABTClipObj and DataModelSet and resets the clip drivers. ClipInfo turns the counts into a
 * summary table.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSpace;

import java.io.Serializable;
import java.util.Enumeration;

public class ClipObjects implements Serializable {

private DataModelSet m_DataModelSet;
private int m_nNumTasks=0;
private int m_nNumSubProjects=0;
private int m_nNumIPDs=0;
private int m_nNumNormalDeps=0;
private boolean m_bHasTeamInfo=false;

/**
 * RegH runs once per H_ constant during class initialisation, in declaration order, so they take 0
 * to 9 and m_nNumHash ends at 10, which sizes each instance's hash table array.
 */
private static int m_nNumHash=0;
private static final int H_TASK=RegH();
private static final int H_SUBPROJ=RegH();
private static final int H_EXTERNALTASK=RegH();
private static final int H_TEAM=RegH();
private static final int H_RESOURCE=RegH();
private static final int H_DEP=RegH();
private static final int H_ASSIGN=RegH();
private static final int H_CONSTRAINT=RegH();
private static final int H_DELIVERABLE=RegH();
private static final int H_NOTE=RegH();

private static final int RegH() { return m_nNumHash++; }

/**
 * Bucket ids are assigned per instance from a static counter, so a second ClipObjects sharing the
 * bucket gets fresh ids, for example 9 to 16 after a first took 1 to 8. These fields are
 * serialized but the bucket is transient, so the arrays can only be reached again after
 * SetBigBucket supplies a bucket.
 */
private final int A_WBSORDER;
private final int A_TEAM;
private final int A_RESOURCE;
private final int A_DEP;
private final int A_ASSIGN;
private final int A_CONSTRAINT;
private final int A_DELIVERABLE;
private final int A_NOTE;

private transient IABTHashTable[] m_ABTHashtables;
/**
 * Starts at 1 and is shared by every instance; GetBucketId is synchronized so concurrent
 * constructors do not get the same id.
 */
private static transient int m_nNextBucketId=1;
private transient IABTHashTable m_BigBucket;
private transient IABTObjectSpace m_Space;

protected static synchronized int GetBucketId() { return m_nNextBucketId++; }
protected IABTHashTable GetBigBucket() { return m_BigBucket; }

/**
 * Besides storing the bucket, this pushes it into static state in ABTClipObj and DataModelSet and
 * drops both clip driver singletons, so its effect reaches beyond this instance.
 */
public void SetBigBucket(IABTObjectSpace o, IABTHashTable h) {
	m_BigBucket=h;
	m_Space=o;
	ABTClipObj.SetBigBucket(h);
	ABTClipObj.SetDataModels(m_DataModelSet);
	DataModelSet.SetBigBucket(h);
	ClipDriver.DeleteInstances();
}

public ClipObjects(IABTObjectSpace o, IABTHashTable BigBucket) {
	m_DataModelSet = new DataModelSet();
	// Must come before the RegA calls, which write new arrays into m_BigBucket using m_Space.
	SetBigBucket(o, BigBucket);
	A_WBSORDER=RegA();
	A_TEAM=RegA();
	A_RESOURCE=RegA();
	A_DEP=RegA();
	A_ASSIGN=RegA();
	A_CONSTRAINT=RegA();
	A_DELIVERABLE=RegA();
	A_NOTE=RegA();
	m_ABTHashtables = new IABTHashTable[m_nNumHash];
	for (int i=0; i< m_nNumHash; i++)
		m_ABTHashtables[i]=o.newABTHashTable();
}

/**
 * Reserves a fresh id and stores an empty array there, so each A_ field names its own array in the
 * bucket.
 */
private final int RegA() {
	int i=GetBucketId();
	m_BigBucket.putItemByInt(i, m_Space.newABTArray());
	return i;
}

private final IABTArray GetA(int i) { return (IABTArray)m_BigBucket.getItemByInt(i); }

public void Add (ClipObj clipobj) {
	// The WBSClipObj test comes first, so a WBS entry that is not a task, subproject or external
	// task is dropped, and types matching no branch are ignored. External tasks go only into a
	// hash, and notes and constraints only into arrays, so those two kinds cannot be found by Key.
	// Each call adds an array entry even when its Key repeats.
	if (clipobj instanceof WBSClipObj)
	{
		if (clipobj instanceof TaskClipObj) {
			m_nNumTasks++;
			GetA(A_WBSORDER).add((IABTValue)clipobj);
			m_ABTHashtables[H_TASK].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		} else if (clipobj instanceof SubProjClipObj){
			m_nNumSubProjects++;
			GetA(A_WBSORDER).add((IABTValue)clipobj);
			m_ABTHashtables[H_SUBPROJ].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		} else if(clipobj instanceof ExternalTaskClipObj) {
			m_ABTHashtables[H_EXTERNALTASK].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		}
	} else if (clipobj instanceof ResClipObj) {
		m_ABTHashtables[H_RESOURCE].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		GetA(A_RESOURCE).add((IABTValue)clipobj);
	} else if (clipobj instanceof TeamClipObj) {
		// Overwritten for each team added, so HasTeamInfo reflects the last team's IsRealizable
		// result.
		m_bHasTeamInfo=((TeamClipObj)clipobj).IsRealizable();
		m_ABTHashtables[H_TEAM].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		GetA(A_TEAM).add((IABTValue)clipobj);
	} else if (clipobj instanceof DepClipObj) {
		// The dependency array holds both kinds, so the split is kept in these two counters.
		if (((DepClipObj)clipobj).IsIPD())
			m_nNumIPDs++;
		else
			m_nNumNormalDeps++;
		m_ABTHashtables[H_DEP].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		GetA(A_DEP).add((IABTValue)clipobj);
	} else if (clipobj instanceof AssignClipObj) {
		m_ABTHashtables[H_ASSIGN].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		GetA(A_ASSIGN).add((IABTValue)clipobj);
	} else if (clipobj instanceof NoteClipObj) {
		GetA(A_NOTE).add((IABTValue)clipobj);
	} else if (clipobj instanceof DeliverableClipObj) {
		m_ABTHashtables[H_DELIVERABLE].putItemByString(clipobj.Key(),(IABTValue)clipobj);
		GetA(A_DELIVERABLE).add((IABTValue)clipobj);
	} else if (clipobj instanceof ConstraintClipObj) {
		GetA(A_CONSTRAINT).add((IABTValue)clipobj);
	}
}

private final Enumeration IterA(int i) { return GetA(i).getElements(); }
public Enumeration IterWBSObjects() {	return IterA(A_WBSORDER); }
public Enumeration IterResources() { return IterA(A_RESOURCE); }
public Enumeration IterTeams() { return IterA(A_TEAM); }
public Enumeration IterAssignments() { return IterA(A_ASSIGN); }
public Enumeration IterDependencies() { return IterA(A_DEP); }
public Enumeration IterNotes() { return IterA(A_NOTE); }
public Enumeration IterDeliverables() { return IterA(A_DELIVERABLE); }
public Enumeration IterConstraints() { return IterA(A_CONSTRAINT); }

/**
 * Looks the Key up in the hash table for kind i; the caller's cast relies on Add storing only that
 * kind in that table.
 */
private final ClipObj FindObj(int i,String GUID) { return (ClipObj)m_ABTHashtables[i].getItemByString(GUID); }

public ResClipObj FindResource(String GUID) { return (ResClipObj)FindObj(H_RESOURCE, GUID); }
public TeamClipObj FindTeam(String GUID) {	return (TeamClipObj)FindObj(H_TEAM, GUID); }
public ExternalTaskClipObj FindExternalTask(String GUID) {	return (ExternalTaskClipObj)FindObj(H_EXTERNALTASK, GUID); }
public DepClipObj FindDependency(String GUID) {	return (DepClipObj)FindObj(H_DEP, GUID); }
public AssignClipObj FindAssignment(String GUID) { return (AssignClipObj)FindObj(H_ASSIGN, GUID); }
public DeliverableClipObj FindDeliverable(String GUID) { return (DeliverableClipObj)FindObj(H_DELIVERABLE, GUID); }

/**
 * Kinds with an array of their own are counted by its size; tasks, subprojects and the two
 * dependency kinds use counters because their arrays mix kinds.
 */
public int TaskCount () { return m_nNumTasks; }
public int SubProjectCount () { return m_nNumSubProjects; }
public int NormalDepsCount () { return  m_nNumNormalDeps; }
public int IPDDepsCount() { return m_nNumIPDs; }
public int ResourceCount () { return GetA(A_RESOURCE).size(); }
public int AssignmentCount () { return GetA(A_ASSIGN).size(); }
public int DeliverableCount () { return GetA(A_DELIVERABLE).size(); }
public int ConstraintCount () { return GetA(A_CONSTRAINT).size();}
public int NoteCount () { return GetA(A_NOTE).size(); }
public boolean HasTeamInfo () { return m_bHasTeamInfo; }

/**
 * Builds a new table in the given space on every call, holding the team flag and nine counts.
 */
public IABTHashTable ClipInfo(IABTObjectSpace space) {
	IABTHashTable info = space.newABTHashTable();

	info.putItemByString(IABTIOPMWCBConstants.INFO_HASTEAMINFO, new ABTBoolean(HasTeamInfo()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMASSIGNMENT, new ABTInteger(AssignmentCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMCONSTRAINT, new ABTInteger(ConstraintCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMDELIVERABLE, new ABTInteger(DeliverableCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMIPDDEPS, new ABTInteger(IPDDepsCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMNORMALDEPS, new ABTInteger(NormalDepsCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMNOTE, new ABTInteger(NoteCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMRESOURCES, new ABTInteger(ResourceCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMSUBPROJECTS, new ABTInteger(SubProjectCount()));
	info.putItemByString(IABTIOPMWCBConstants.INFO_NUMTASKS, new ABTInteger(TaskCount()));

	return info;
}

}
