package com.calrevex.objectModel.pm;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTDefaultFieldRule;
import com.calrevex.hub.IABTAttribute;
import com.calrevex.hub.IABTObject;
import com.calrevex.hub.IABTObjectSet;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTPropertyType;

/**
 * The field rule of the rule-base attributes whose value is derived from others (named as
 * fieldRuleName in ObjectModel.xml); every other hook passes its value through:
 * <ul>
 * <li>a blob attribute starts as a calendar of its own (abt.Calendar.Value, abt.Resource.Calendar),
 * a hash attribute as an empty table (BaselineDetails);
 * <li>X<i>ExtID</i> with no stored value gives the ExternalID of the object in attribute X
 * (resourceExtID from Resource, PredTaskExtID from PredTask, SuccTaskExtID from SuccTask);
 * <li>MasterTeam takes in the Resource of every member of TeamResources when read;
 * <li>setting PredTask of a dependency with no Project gives it the project of that task.
 * </ul>
 */
public class ABTDerivedFieldRule extends ABTDefaultFieldRule implements IABTPropertyType
{
	protected IABTValue onInitialize(IABTUserSession session, IABTObject object, IABTAttribute attribute, IABTValue outVal, ABTHashtable context)
	{
		if (outVal == null && attribute.getType() == PROP_BLOB)
			return new ABTCalendar();
		return outVal == null && attribute.getType() == PROP_HASH ? new ABTHashtable() : outVal;
	}

	protected IABTValue onGet(IABTUserSession session, IABTObject object, IABTAttribute attribute, IABTValue inVal, ABTHashtable context)
	{
		String name = attribute.getName();
		if (name.endsWith("ExtID") && ABTValue.isNull(inVal))
		{
			IABTValue ref = object.getValue(session, Character.toUpperCase(name.charAt(0)) + name.substring(1, name.length() - 5));
			return ref instanceof IABTObject ? ((IABTObject) ref).getValue(session, "ExternalID") : inVal;
		}
		if (name.equals("MasterTeam") && inVal instanceof IABTObjectSet)
		{
			IABTObjectSet master = (IABTObjectSet) inVal;
			IABTValue teams = object.getValue(session, "TeamResources");
			for (int i = 0; teams instanceof IABTObjectSet && i < ((IABTObjectSet) teams).size(session); i++)
			{
				IABTValue resource = ((IABTObject) ((IABTObjectSet) teams).at(session, i)).getValue(session, "Resource");
				if (resource instanceof IABTObject && !master.contains(session, resource))
					master.add(session, resource);
			}
		}
		return inVal;
	}

	protected IABTValue onSet(IABTUserSession session, IABTObject object, IABTAttribute attribute, IABTValue oldValue, IABTValue inVal, ABTHashtable context)
	{
		if (attribute.getName().equals("PredTask") && inVal instanceof IABTObject && ABTValue.isNull(object.getValue(session, "Project")))
		{
			IABTValue err = object.setValue(session, "Project", ((IABTObject) inVal).getValue(session, "Project"));
			if (ABTError.isError(err))
				return err;
		}
		return inVal;
	}
}
