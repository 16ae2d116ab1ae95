/*
 * Pastes the objects held in a ClipObjects into a destination project in an object space, one kind
 * of object at a time, with each kind switched on or off by a PasteOptions flag. Execute runs the
 * kinds in a fixed order because later steps read GetPastedObject and IsReused from clip objects
 * pasted by earlier steps. Each step builds its own fresh hash table and create context, so
 * nothing carries over between steps except the clip objects' own pasted state. WBS items,
 * resources and teams that were created rather than reused are collected into an array that
 * GetNewPrimaryObjects exposes. The WBS and team loops poll PasteOptions.ProgressUpdate and abort
 * with an ABTException when it returns false.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTRuleConstants;

import java.util.Enumeration;

/**
 * Executes Paste Operations against an ObjectSpace.
 */
public class PasteController
{
	private IABTObjectSpace		m_Space;			// The ObjectSpace
	/**
	 * Evaluated in CreateTeamResources and handed to ResCreateContext, which puts it into the
	 * create hash of every new resource.
	 */
	private IABTValue			m_Site;
	private ClipObjects			m_Data;				// The ClipObjects to be pasted
	private IABTObject			m_DestProj;			// The destination project in which the objects should be pasted
	/**
	 * The first "before" anchor in CreateWBS; it is also given to WBSCreateContext when that
	 * context is built.
	 */
	private IABTObject			m_PrevTask;			// The task used as the starting insertion point for pasted tasks
	private PasteOptions		m_PasteOptions;		// The options to use.
	/**
	 * Collects pasted objects that were created rather than reused; it starts as an empty array
	 * from the space and fills up only while Execute runs.
	 */
	private IABTArray			m_NewPrimaryObjects;


	/**
	 * Settings for Paste operation.
	 * 
	 * @param Space				<code>IABTObjectSpace</code>
	 * @param Site				<code>IABTValue</code>
	 * @param data				<code>ClipObjects</code>
	 * @param projectObject		<code>IABTObject</code>
	 * @param previousTask		<code>IABTObject</code>
	 * @param pasteOptions		<code>PasteOptions</code>
	 */
	public PasteController(IABTObjectSpace Space, IABTValue Site, ClipObjects data, IABTObject projectObject, IABTObject previousTask, PasteOptions pasteOptions)
	{
		this.m_Space			= Space;
		this.m_Site				= Site;
		this.m_Data				= data;
		this.m_DestProj			= projectObject;
		this.m_PrevTask			= previousTask;
		this.m_PasteOptions		= pasteOptions;
		// The array comes from m_Space, so the space must be non-null when the controller is
		// built.
		this.m_NewPrimaryObjects	= m_Space.newABTArray();
	}

	/**
	 * Returns the live array held by this controller, so it is only complete after Execute has
	 * returned.
	 */
	public IABTArray GetNewPrimaryObjects()
	{
		return m_NewPrimaryObjects;
	}

	/**
	 * Adds the pasted object only when the clip object was not reused and the result is an
	 * IABTObject; a null result fails the instanceof test and is skipped.
	 */
	private final void PossibleNewPrimary( ClipObj CO )
	{
		if( !CO.IsReused() )
		{
			if( CO.GetPastedObject() instanceof IABTObject )
			{
				m_NewPrimaryObjects.add( CO.GetPastedObject() );
			}
		}		
	}

	
	/**
	 * Executes the paste operation.
	 */
	public void	Execute()
		throws ABTException
	{
		// Deliverables are created first
		CreateDeliverables();

		// Team resources are created before the WBS and the assignments
		CreateTeamResources();

		// Now create the WBS (including deliverable links)
		CreateWBS();

		// assignments AND dependencies are created before notes
		CreateAssignments();
		// Dependencies run after CreateWBS because both of their ends are looked up through the
		// tasks' pasted objects.
		CreateDependencies();

		// notes
		CreateNotes();

		// Add Constraints
		CreateConstraints();
	}


		/**
		 * Each new WBS item becomes the anchor for the next one, so new items follow on in
		 * clipboard order. For example, with m_PrevTask T0 and clipboard items A and B, A is given
		 * T0 as its before anchor and B is given A. Returns at once when both tasks and
		 * subprojects are switched off.
		 */
		private void	CreateWBS()
			throws ABTException
		{
			if( !m_PasteOptions.IsPasteTasks() && !m_PasteOptions.IsPasteSubProjects() )
			{
				return;
			}

			WBSClipObj		WBSObj;
			IABTObject		before	= m_PrevTask;
			IABTHashTable	map		= m_Space.newABTHashTable();
			WBSCreateContext	Context	= new WBSCreateContext( m_Space, map, m_DestProj, m_PrevTask );
			Enumeration	e = m_Data.IterWBSObjects();
			while( e.hasMoreElements() )
			{
				// Checked before each element is pasted; a false result throws, and no rollback of
				// elements already pasted is done here.
				if( !m_PasteOptions.ProgressUpdate() )
				{
					throw new ABTException( new ABTError(this.getClass(), "", com.calrevex.io.errorMessages.STAT_LOADING_ABORT_BY_USER, null ) );
				}
				WBSObj = (WBSClipObj)e.nextElement();   // Supported Cast

				boolean bCreateTask = false;

				if( WBSObj instanceof TaskClipObj )
				{
					if( !m_PasteOptions.IsPasteTasks() )
					{
						continue;
					}
					TaskClipObj TaskObj = (TaskClipObj)WBSObj;

					// When both assignment filters are set, the with-assignment filter is tested
					// first and wins.
					if( m_PasteOptions.IsOnlyWithAssign() )
					{
						if( TaskObj.HasAssign() )
						{
							bCreateTask	= true;
						}
					}
					else if( m_PasteOptions.IsOnlyWithOutAssign() )
					{
						if( !TaskObj.HasAssign() )
						{
							bCreateTask	= true;
						}
					}
					else
					{
						bCreateTask = true;
					}
				}
				else if( WBSObj instanceof SubProjClipObj )
				{
					if( m_PasteOptions.IsPasteSubProjects() )
					{
						bCreateTask	= true;
					}
				}
				else
				{
					// Elements that are neither tasks nor subprojects are skipped.
					continue;   //Error condition. Get out fast.
				}


				if( bCreateTask )
				{
					Context.SetBefore( before, WBSObj.GetTaskType() );
					WBSObj.PasteObj( m_Space, Context, m_PasteOptions );
					PossibleNewPrimary( WBSObj );
					IABTObject	NewObj = WBSObj.GetPastedObject();

					// Reused items are not registered with the context and do not move the anchor,
					// so the next new item anchors on the last item that was created.
					if( !WBSObj.IsReused()  &&  ( NewObj instanceof IABTObject ) )
					{
						Context.Paste( NewObj );
						before = NewObj;
					}

					// Deliverable links are built only for new tasks, and they need
					// CreateDeliverables to have run already so that the deliverables have pasted
					// objects.
					if( WBSObj instanceof TaskClipObj && !WBSObj.IsReused() )
					{
						CreateTaskDelivLinks( (TaskClipObj)WBSObj ); // Supported Cast.
					}
				}
			}
			// Called once after the loop, even when nothing was pasted; it is not reached if the
			// loop aborts with an exception.
			Context.Capture();
		}

		
		private void	CreateAssignments()
			throws ABTException
		{
			if( !m_PasteOptions.IsPasteAssignments() )
				return;

			AssignClipObj	Object;
			IABTHashTable	map		= m_Space.newABTHashTable();
			AssignCreateContext	Context	= new AssignCreateContext( map, m_DestProj );

			Enumeration	e = m_Data.IterAssignments();
			while( e.hasMoreElements() )
			{
			    Object = (AssignClipObj)e.nextElement();  // Supported Cast.

				// When both the task and the team were reused, the assignment is skipped. When
				// only one of them was reused, the assignment still goes ahead.
				if( Object.GetTask().IsReused() && Object.GetTeam().IsReused() )
				{
					continue;
				}

				IABTObject	ResultTask;
				IABTObject	ResultRes;
				ResultTask	= Object.GetTask().GetPastedObject();
				ResultRes	= Object.GetTeam().GetResObj().GetPastedObject();

				// Both ends must have produced objects; if the task or the resource was filtered
				// out or omitted, its pasted object fails the instanceof test and the assignment
				// is skipped.
				if( ResultTask instanceof IABTObject && ResultRes instanceof IABTObject)
				{
					Context.SetTaskAndRes( ResultTask, ResultRes );
					Object.PasteObj( m_Space, Context, m_PasteOptions );
				}
			}
		}
	
		private void CreateDependencies()
			throws ABTException
		{
			if( !m_PasteOptions.IsPasteDependencies() )
				return;

			IABTHashTable		map	= m_Space.newABTHashTable();
			DepCreateContext	Context = new DepCreateContext( map, m_DestProj );

			DepClipObj	Dependency;
			Enumeration	e = m_Data.IterDependencies();
			while( e.hasMoreElements() )
			{
				Dependency = (DepClipObj)e.nextElement();  // Supported Cast.
				IABTObject	obj;
				TaskClipObj	NewPred		= null;
				TaskClipObj	NewSucc		= null;

				NewPred = Dependency.GetTaskPred();
				NewSucc = Dependency.GetTaskSucc();
				// && binds tighter than ||, so a dependency is skipped when both ends are present
				// and both were reused, or when neither end is in the clipboard.
				if( null != NewPred && null != NewSucc && NewPred.IsReused() && NewSucc.IsReused() || NewPred == null && NewSucc == null )
				{
					continue;
				}


				// Figure Out whether we should be creating the dependency
				//

				boolean	bAddIt	= false;

				// Three cases decide the dependency: both ends in the clipboard uses the captured
				// flag; a single end on an IPD dependency uses the IPD flag, or the external-task
				// flag together with a copied external task; any other single end uses the
				// uncaptured flag. With the default options (IPD off, external-task on), an IPD
				// dependency that has only a predecessor and a copied external task is added.
				if( NewPred != null && NewSucc != null )
				{
					bAddIt	= ( m_PasteOptions.IsCapturedDeps() );
				}
				else if( Dependency.IsIPD() )
				{
					bAddIt	= ( m_PasteOptions.IsIPDDeps() || m_PasteOptions.IsIPDDepsExtTask() && Dependency.GetCopiedExternalTask() );
				}
				else
				{
					bAddIt	= ( m_PasteOptions.IsUnCapturedDeps() );
				}

				if( bAddIt )
				{
					// Both ends are reset on every pass so that the ends of the previous
					// dependency cannot leak into this one when an end is missing.
					Context.SetPred( null );
					Context.SetSucc( null );
					if( NewPred != null )
					{
						obj = NewPred.GetPastedObject();
						if( obj instanceof IABTObject )
						{
							Context.SetPred( obj );
						}
					}
					if( NewSucc != null )
					{
						obj = NewSucc.GetPastedObject();
						if( obj instanceof IABTObject )
						{
							Context.SetSucc( obj );
						}
					}
					Dependency.PasteObj( m_Space, Context, m_PasteOptions );
				}
			}
		}
	
		/**
		 * Paste the team resources to the destination Space
		 */
		private void	CreateTeamResources()
			throws ABTException
		{
			// Each resource is pasted first, and its team is pasted only when the resource
			// produced an object. This order is needed because the team context takes that
			// resource through SetResource.
			if( !m_PasteOptions.IsPasteTeamResources() )
				return;

			IABTHashTable		resMap		= m_Space.newABTHashTable();
			IABTHashTable		teamMap		= m_Space.newABTHashTable();

			ResCreateContext	resContext	= new ResCreateContext( resMap, m_Site.eval(), m_DestProj );
			TeamCreateContext	teamContext	= new TeamCreateContext( m_Space, teamMap, m_DestProj );

			TeamClipObj	TeamObj;
			Enumeration	e = m_Data.IterTeams();
			while( e.hasMoreElements() )
			{
				TeamObj = (TeamClipObj)e.nextElement(); // Supported Cast.

				// The progress check comes before the null check, so null entries still count as a
				// step.
				if( !m_PasteOptions.ProgressUpdate() )
				{
					throw new ABTException( new ABTError(this.getClass(), "", com.calrevex.io.errorMessages.STAT_LOADING_ABORT_BY_USER, null ) );
				}

				if( TeamObj == null )
				{
					continue;
				}

				// See if we should paste this item
				//

				boolean	bPasteIt	= true;

				if( m_PasteOptions.IsOnlyWithAssign() )
				{
					bPasteIt	= TeamObj.HasAssign();
				}
				else if( m_PasteOptions.IsOnlyWithOutAssign() )
				{
					bPasteIt	= !TeamObj.HasAssign();
				}

				if( !bPasteIt )
				{
					continue;
				}

				ResClipObj	ResObj	= TeamObj.GetResObj();

				// When neither resource-reuse option is set, a resource whose key has no team in
				// the team context is forced to reuse an existing resource instead of being
				// created.
				if( !( m_PasteOptions.IsReuseOrOmitRes() || m_PasteOptions.IsReuseOrCloneRes() ) )
				{
					if( null == teamContext.FindTeam( ResObj.Key() ) )
					{
						// No team for this resource in the project yet: reuse an existing resource.
						ResObj.ForceUseExisting();
					}
				}
				ResObj.PasteObj( m_Space, resContext, m_PasteOptions );
				PossibleNewPrimary( ResObj );

				// A team whose resource produced no object, because it was omitted or its paste
				// failed, is not pasted and is not counted as a new primary.
				if( ResObj.GetPastedObject() instanceof IABTObject )
				{
					teamContext.SetResource(  ResObj.GetPastedObject() );
					TeamObj.PasteObj( m_Space, teamContext, m_PasteOptions );

					PossibleNewPrimary( TeamObj );
				}
			}
		}
	
		private void CreateNotes()
			throws ABTException
		{
			if( !m_PasteOptions.IsPasteNotes() )
				return;

			IABTHashTable		map	= m_Space.newABTHashTable();
			NoteCreateContext	Context = new NoteCreateContext( map, m_DestProj );

			NoteClipObj	Note;
			Enumeration	e = m_Data.IterNotes();
			while( e.hasMoreElements() )
			{
				Note = (NoteClipObj)e.nextElement();  // Supported Cast.
				if( Note != null )
				{
					Note.PasteObj( m_Space, Context, m_PasteOptions );
				}
			}
		}
	
		private void CreateDeliverables()
			throws ABTException
		{
			if( !m_PasteOptions.IsPasteDeliverables() )
				return;

			IABTHashTable		map	= m_Space.newABTHashTable();
			DeliverableCreateContext	Context = new DeliverableCreateContext( map, m_DestProj );

			DeliverableClipObj	Note;
			Enumeration	e = m_Data.IterDeliverables();
			while( e.hasMoreElements() )
			{
				Note = (DeliverableClipObj)e.nextElement();  // Supported Cast.
				if( Note != null )
				{
					Note.PasteObj( m_Space, Context, m_PasteOptions );
				}
			}
		}
	
		/**
		 * Adds every pasted deliverable of the task to the new task's deliverables set and writes
		 * the set back. If the task's value is not an IABTObjectSet, nothing is linked.
		 */
		private void	CreateTaskDelivLinks( TaskClipObj TaskObj )
			throws ABTException
		{
			if( !TaskObj.HasDeliverables() )
				return;

			IABTObject	TaskTarget	= TaskObj.GetPastedObject();
			if( TaskTarget == null || TaskObj.IsReused() )
			{
				return;
			}

			IABTValue	pTaskVal	= TaskTarget.getValue( IABTRuleConstants.OFD_DELIVERABLES );
			if( pTaskVal instanceof IABTObjectSet )
			{
				IABTObjectSet	Set = (IABTObjectSet)pTaskVal;
				int				iNumDelivRefs = TaskObj.GetNumDeliverables();
				int				iIndex;

				for( iIndex = 0 ; iIndex < iNumDelivRefs ; iIndex ++ )
				{
					DeliverableClipObj	Object	= TaskObj.GetDeliverable( iIndex );
					// Deliverables that were not pasted, for example because deliverables were
					// switched off, have no object and are left out.
					if( Object.GetPastedObject() instanceof IABTObject )
					{
						Set.add( Object.GetPastedObject() );
					}
				}
				TaskTarget.setValue( IABTRuleConstants.OFD_DELIVERABLES, Set );
			}
		}


	/**
	 * Constraints are pasted only onto tasks that were newly created; a constraint whose task was
	 * reused or not pasted is skipped.
	 */
	private void CreateConstraints()
		throws ABTException
	{
		if( !m_PasteOptions.IsPasteConstraints() )
			return;

		IABTHashTable		map	= m_Space.newABTHashTable();
		ConstraintCreateContext Context = new ConstraintCreateContext( map, m_DestProj );

		ConstraintClipObj	ConstraintObj;
		Enumeration	e = m_Data.IterConstraints();
		while( e.hasMoreElements() )
		{
			ConstraintObj = (ConstraintClipObj)e.nextElement();  // Supported Cast.
			IABTObject	obj;
			obj	= ConstraintObj.GetTask().GetPastedObject();
			if( obj instanceof IABTObject && !ConstraintObj.GetTask().IsReused() )
			{
				Context.SetTask( obj );
				ConstraintObj.PasteObj( m_Space, Context, m_PasteOptions );
			}
		}
	}
}
