/*
 * The field rule of any attribute that names none, handed out as one shared instance by
 * getDefaultFieldRule. Every value hook returns its input unchanged, isValid returns null, and
 * every reference notification returns null, which ABTObject takes as leave to go on with the
 * change.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;

/**
 * The field rule of every attribute that names none. Each hook passes its value through and every
 * notification is accepted. One instance serves all attributes; a field rule that changes only some
 * hooks extends it.
 */
public class ABTDefaultFieldRule extends ABTFieldRule
{
	/**
	 * The class keeps no state, so this one instance can serve every attribute.
	 */
	private static final ABTDefaultFieldRule instance_ = new ABTDefaultFieldRule();

	protected ABTDefaultFieldRule()
	{
	}

	public static ABTFieldRule getDefaultFieldRule()
	{
		return instance_;
	}

	protected IABTValue onInitialize(IABTUserSession userSession, IABTObject object, IABTAttribute attribute, IABTValue outVal, ABTHashtable context)
	{
		// ABTObject.initialize passes the value already stored at the attribute's index, so a new
		// object keeps it.
		return outVal;
	}

	protected IABTValue isValid(IABTUserSession userSession, IABTObject object, IABTValue inVal, ABTHashtable context)
	{
		// Null is no ABTError, so ABTObject.setValue goes on to onSet and stores the value.
		return null;
	}

	protected IABTValue onPropertyKey(IABTUserSession userSession, IABTObject object, IABTAttribute attribute, int propKeyAux, IABTValue propJAVAInt)
	{
		return propJAVAInt;
	}

	protected IABTValue onSet(IABTUserSession userSession, IABTObject object, IABTAttribute attribute, IABTValue oldValue, IABTValue inVal, ABTHashtable context)
	{
		// Returning inVal stores the coerced value as given; an ABTError returned here would stop
		// the set before the row is locked.
		return inVal;
	}

	protected IABTValue onGet(IABTUserSession userSession, IABTObject object, IABTAttribute attribute, IABTValue inVal, ABTHashtable context)
	{
		return inVal;
	}

	protected ABTError notifyReferenceAdd(IABTUserSession userSession, IABTObject srcObject, IABTAttribute srcAttr, IABTObjectSet objectSet, IABTValue inObjID, boolean inNew, boolean inTrans)
	{
		// With null returned, ABTObject.notifyReferenceAdd goes on to add the object to the set.
		return null;
	}

	protected ABTError notifyReferenceRemove(IABTUserSession userSession, IABTObject srcObject, IABTAttribute srcAttr, IABTObjectSet objectSet, IABTValue inObjID, boolean inTrans)
	{
		return null;
	}

	protected ABTError notifyReferenceClear(IABTUserSession userSession, IABTObject srcObject, IABTAttribute srcAttr, IABTObjectSet objectSet, boolean inTrans)
	{
		return null;
	}

	protected ABTError notifyReferenceChildSet(IABTUserSession userSession, IABTObject srcObject, IABTAttribute srcAttr, IABTObjectSet objectSet, IABTObject childObj, IABTAttribute childAttr, IABTValue oldValue, IABTValue newValue, boolean inTrans)
	{
		return null;
	}

	protected ABTError notifyReferenceSet(IABTUserSession userSession, IABTObject srcObject, IABTAttribute srcAttr, IABTObject objectRef, IABTAttribute refAttr, IABTValue oldValue, IABTValue newValue, boolean inTrans)
	{
		return null;
	}

	protected ABTError notifyReferenceDelete(IABTUserSession userSession, IABTObject srcObject, IABTAttribute srcAttr, IABTObject inObjID, boolean inTrans)
	{
		return null;
	}
}
