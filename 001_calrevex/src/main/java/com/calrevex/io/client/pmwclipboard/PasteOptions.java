/*
 * Holds the flags that decide what a paste creates, reuses or filters out. The package-private
 * constructor reads each flag once from a settings hash table. A flag keeps its field default
 * unless the table holds an IABTValue under its key. There are no setters, so the options are
 * fixed after construction. ProgressUpdate hands the cancel check on to a ClipProgress built from
 * the same settings.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;

/**
 * Options used to control how Projects are pasted to the server.
 */
public class PasteOptions
{
	private boolean	m_bForceCreateErrors	= false;
	private boolean	m_bForceDataModel		= false;

	/**
	 * Every kind of object is pasted by default.
	 */
	private boolean	m_bPasteTasks			= true;
	private boolean	m_bPasteTeamResources	= true;
	private boolean	m_bPasteSubProjects		= true;

	private boolean	m_bPasteAssignments		= true;
	private boolean	m_bPasteDependencies	= true;
	private boolean	m_bPasteNotes			= true;
	private boolean	m_bPasteDeliverables	= true;

	private boolean	m_bPasteConstraints	= true;

	/**
	 * Both filters may be set at once; PasteController tests the with-assignment filter first, so
	 * in that case only items with assignments pass.
	 */
	private boolean	m_bOnlyWithAssign		= false;
	private boolean	m_bOnlyWithOutAssign	= false;

	private boolean	m_bReuseOrCloneTask	= false;
	private boolean	m_bReuseOrOmitTask	= false;
	/**
	 * ResClipObj reads both resource flags: either one turns on reuse of an existing resource, and
	 * the omit flag alone makes reuse mandatory.
	 */
	private boolean	m_bReuseOrCloneRes	= false;
	private boolean	m_bReuseOrOmitRes	= false;

	/**
	 * Decide which dependencies are added. Captured applies when both ends were copied; IPD, or
	 * the external-task flag with a copied external task, applies to IPD dependencies with one
	 * end; uncaptured applies to other dependencies with one end.
	 */
	private boolean	m_bCapturedDeps			= true;
	private boolean	m_bIPDDeps				= false;
	private boolean	m_bIPDDepsExtTask		= true;
	private boolean	m_bUnCapturedDeps		= false;

	private boolean m_bUseTeamInfo			= true;

	/**
	 * Built at the end of the constructor; it answers the per-item progress polls.
	 */
	private ClipProgress	m_ClipProgress;


	/**
	 * Get Status
	 * 
	 * @return <code>boolean</code> true if should continue
	 */
	protected boolean      ProgressUpdate()
	{
		// With no progress object, the answer is always to continue.
		if ( null != m_ClipProgress )
		{
			return m_ClipProgress.ProgressUpdate();
		}

		return true;
	}

	public boolean	IsForceCreateErrors()
	{
		return m_bForceCreateErrors;
	}

	public boolean	IsForceDataModel()
	{
		return m_bForceDataModel;
	}

	public boolean	IsPasteTasks()
	{
		return m_bPasteTasks;
	}

	public boolean	IsPasteTeamResources()
	{
		return m_bPasteTeamResources;
	}

	public boolean	IsPasteSubProjects()
	{
		return m_bPasteSubProjects;
	}

	public boolean	IsPasteAssignments()
	{
		return m_bPasteAssignments;
	}

	public boolean	IsPasteDependencies()
	{
		return m_bPasteDependencies;
	}

	public boolean	IsPasteNotes()
	{
		return m_bPasteNotes;
	}

	public boolean	IsPasteDeliverables()
	{
		return m_bPasteDeliverables;
	}

	public boolean	IsPasteConstraints()
	{
		return m_bPasteConstraints;
	}

	public boolean	IsOnlyWithAssign()
	{
		return m_bOnlyWithAssign;
	}

	public boolean	IsOnlyWithOutAssign()
	{
		return m_bOnlyWithOutAssign;
	}

	public boolean	IsReuseOrCloneTask()
	{
		return m_bReuseOrCloneTask;
	}

	public boolean	IsReuseOrOmitTask()
	{
		return m_bReuseOrOmitTask;
	}

	public boolean	IsReuseOrCloneRes()
	{
		return m_bReuseOrCloneRes;
	}

	public boolean	IsReuseOrOmitRes()
	{
		return m_bReuseOrOmitRes;
	}

	public boolean	IsCapturedDeps()
	{
		return m_bCapturedDeps;
	}

	public boolean	IsIPDDeps()
	{
		return m_bIPDDeps;
	}

	public boolean	IsIPDDepsExtTask()
	{
		return m_bIPDDepsExtTask;
	}

	public boolean	IsUnCapturedDeps()
	{
		return m_bUnCapturedDeps;
	}

	public boolean IsUseTeamInfo()
	{
		return m_bUseTeamInfo;
	}


	/**
	 * A missing key returns no value and fails the instanceof test, so the field default stays.
	 * iNumToWrite is passed on to ClipProgress as its item count.
	 */
	PasteOptions( IABTHashTable Settings, int iNumToWrite )
	{
	    IABTValue	pVal; // IABTValue / boolean
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_FORCE_ERROR );
		if( pVal instanceof IABTValue )
		{
			m_bForceCreateErrors	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_FORCE_DATAMODEL );
		if( pVal instanceof IABTValue )
		{
			m_bForceDataModel	= pVal.booleanValue();;
		}

		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_REUSEORCLONE_TASK );
		if( pVal instanceof IABTValue )
		{
			m_bReuseOrCloneTask	= pVal.booleanValue();;
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_REUSEOROMIT_TASK );
		if( pVal instanceof IABTValue )
		{
			m_bReuseOrOmitTask	= pVal.booleanValue();;
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_REUSEORCLONE_RES );
		if( pVal instanceof IABTValue )
		{
			m_bReuseOrCloneRes	= pVal.booleanValue();;
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_REUSEOROMIT_RES );
		if( pVal instanceof IABTValue )
		{
			m_bReuseOrOmitRes	= pVal.booleanValue();;
		}

		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_TASKS );
		if( pVal instanceof IABTValue )
		{
			m_bPasteTasks	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_TEAMRESOURCES );
		if( pVal instanceof IABTValue )
		{
			m_bPasteTeamResources	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_SUBPROJECTS );
		if( pVal instanceof IABTValue )
		{
			m_bPasteSubProjects	= pVal.booleanValue();
		}

		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_ASSIGNMENTS );
		if( pVal instanceof IABTValue )
		{
			m_bPasteAssignments	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_DEPENDENCIES );
		if( pVal instanceof IABTValue )
		{
			m_bPasteDependencies	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_NOTES );
		if( pVal instanceof IABTValue )
		{
			m_bPasteNotes	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_DELIVERABLES );
		if( pVal instanceof IABTValue )
		{
			m_bPasteDeliverables	= pVal.booleanValue();
		}

		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_CONSTRAINTS );
		if( pVal instanceof IABTValue )
		{
			m_bPasteConstraints	= pVal.booleanValue();
		}

		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_ONLYWITH_ASSIGN );
		if( pVal instanceof IABTValue )
		{
			m_bOnlyWithAssign	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_ONLYWITHOUT_ASSIGN );
		if( pVal instanceof IABTValue )
		{
			m_bOnlyWithOutAssign	= pVal.booleanValue();
		}

		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_CAPTURED_DEPS );
		if( pVal instanceof IABTValue )
		{
			m_bCapturedDeps	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_IPD_DEPS );
		if( pVal instanceof IABTValue )
		{
			m_bIPDDeps	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_IPD_DEPS_EXTTASK );
		if( pVal instanceof IABTValue )
		{
			m_bIPDDepsExtTask	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_UNCAPTURED_DEPS );
		if( pVal instanceof IABTValue )
		{
			m_bUnCapturedDeps	= pVal.booleanValue();
		}
		pVal	= Settings.getItemByString( IABTIOPMWCBConstants.FLAG_USETEAMINFO );
		if( pVal instanceof IABTValue )
		{
			m_bUseTeamInfo	= pVal.booleanValue();
		}
	
		// Created last, from the same settings table, with the pasting message.
		m_ClipProgress	= new ClipProgress( Settings, errorMessages.MESSAGE_PASTING, iNumToWrite );
	}
}
