/*
 * Clip object for a resource. It tells the base class whether to reuse an existing resource, using
 * the options or a flag forced by PasteController. New resources are made through the space with
 * the context's create hash. That hash carries the site set by ResCreateContext.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTString;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.idl.IABTRuleConstants;

/**
 * Wrapper for a Project, Managers Workbench Resource
 */

public class ResClipObj extends ABTClipObj
{
	/**
	 * Transient, so Java serialization leaves this flag out, and it stays at false in a
	 * deserialized copy.
	 */
	private transient boolean	m_bForceUseExisting	= false;

	ResClipObj()
	{
		super( IABTRuleConstants.OBJ_RESOURCE );
	}

	/**
	 * Gives the base class the unit and available-unit field names, in that order, as a new array
	 * each call.
	 */
	@Override
	protected IABTArray GetForceOrderFields( IABTObjectSpace sp )
	{
		IABTArray ary = sp.newABTArray();

ary.add(new ABTString(IABTPMRuleConstants.OFD_UNIT));
ary.add(new ABTString(IABTPMRuleConstants.OFD_AVAILUNIT));

		return ary;
	}

	public void	ForceUseExisting()
	{
		m_bForceUseExisting	= true;
	}

	/**
	 * True when either resource-reuse option is set or ForceUseExisting has been called for this
	 * object.
	 */
	@Override
	protected boolean UseExisting( PasteOptions Options )
	{
		return( Options.IsReuseOrCloneRes() || Options.IsReuseOrOmitRes() || m_bForceUseExisting );
	}

	/**
	 * Only the omit option makes reuse mandatory; the clone option and the forced flag allow reuse
	 * without requiring it.
	 */
	@Override
	protected boolean MustUseExisting( PasteOptions Options )
	{
		return( Options.IsReuseOrOmitRes() );
	}

	@Override
	public IABTObject CreateObject(IABTObjectSpace sp, PasteOptions Options, CreateContext cc)
	{
	   return (IABTObject)sp.createNewObject( IABTRuleConstants.OBJ_RESOURCE, cc.GetCreateHash());
	}
}
