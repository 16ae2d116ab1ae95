package com.calrevex.objectModel.pm;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.core.ABTBoolean;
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
 * <li>X<i>ExtID</i> or X<i>ExternalID</i> with no stored value gives the ExternalID of the object
 * in attribute X (resourceExtID from Resource, PredTaskExtID from PredTask, SuccTaskExtID from
 * SuccTask, RoleExternalID from Role);
 * <li>MasterTeam takes in the Resource of every member of TeamResources when read;
 * <li>setting PredTask of a dependency with no Project gives it the project of that task;
 * <li>setting Priority of a task or PendEstSum of an assignment sets IsPrioritySet or
 * IsPendEstSumSet to whether a value was given;
 * <li>setting BaseCalendar of a resource gives it a copy of that calendar as its own Calendar;
 * <li>setting PreviousTask of a task, or FirstChildTask of a task or project, links the task into
 * the NextTask/PreviousTask chain there (and makes it the LastChildTask of a task whose list was
 * empty).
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
		if ((name.endsWith("ExtID") || name.endsWith("ExternalID")) && ABTValue.isNull(inVal))
		{
			IABTValue ref = object.getValue(session, Character.toUpperCase(name.charAt(0)) + name.substring(1, name.indexOf("Ext")));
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
		String name = attribute.getName();
		IABTValue err = null;
		if (name.equals("PredTask") && inVal instanceof IABTObject && ABTValue.isNull(object.getValue(session, "Project")))
			err = object.setValue(session, "Project", ((IABTObject) inVal).getValue(session, "Project"));
		else if (name.equals("Priority") || name.equals("PendEstSum"))
			err = object.setValue(session, "Is" + name + "Set", new ABTBoolean(!ABTValue.isNull(inVal)));
		else if (name.equals("BaseCalendar") && inVal instanceof IABTObject)
		{
			IABTValue base = ((IABTObject) inVal).getValue(session, "Value");
			if (base instanceof ABTCalendar)
				err = object.setValue(session, "Calendar", (ABTCalendar) ((ABTCalendar) base).clone());
		}
		else if (name.equals("PreviousTask") && inVal instanceof IABTObject)
		{
			IABTValue next = ((IABTObject) inVal).getValue(session, "NextTask");
			// next is this task when it is linked already, as when link sets the old next's PreviousTask
			if (next != object)
			{
				err = link(session, object, next);
				if (!ABTError.isError(err))
					err = ((IABTObject) inVal).setValue(session, "NextTask", object);
			}
		}
		else if (name.equals("FirstChildTask") && inVal instanceof IABTObject && inVal != oldValue)
		{
			err = link(session, (IABTObject) inVal, oldValue);
			if (!ABTError.isError(err) && !(oldValue instanceof IABTObject) && object.getProperty(session, "LastChildTask") != null)
				err = object.setValue(session, "LastChildTask", inVal);
		}
		return ABTError.isError(err) ? err : inVal;
	}

	/**
	 * Makes next (an object or null) the NextTask of task, and task the PreviousTask of next.
	 * @return null, or the ABTError of a set that was refused
	 */
	private IABTValue link(IABTUserSession session, IABTObject task, IABTValue next)
	{
		IABTValue err = task.setValue(session, "NextTask", next);
		if (!ABTError.isError(err) && next instanceof IABTObject)
			err = ((IABTObject) next).setValue(session, "PreviousTask", task);
		return err;
	}
}
