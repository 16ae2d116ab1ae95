package com.calrevex.io.repostream;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTRuleConstants;
import com.calrevex.io.IABTClientDriver;
import com.calrevex.repository.ABTNames;

import java.util.HashSet;

public class RepoStreamDriver
	implements IABTClientDriver, IABTDriverConstants, IABTRuleConstants, ABTNames
{
	/**
	 * This method is called when the client driver is closed.
	 *
	 * @param objSpace
	 *  IABTObjectSpace used to access the repository
	 * @param parms
	 *  IABTHashTable of caller parameters (not used)
	 * @return
	 *  IABTValue - always an ABTBoolean of false
	 */
	public IABTValue close(IABTObjectSpace objSpace, IABTHashTable parms)
	{
		return new ABTBoolean(false);
	}

	/**
	 * This method is called when the client driver is opened.
	 *
	 * @param objSpace
	 *  IABTObjectSpace used to access the repository
	 * @param parms
	 *  IABTHashTable of opening parameters (not used)
	 * @return
	 *  IABTValue - always an ABTBoolean of true
	 */
	public IABTValue open(IABTObjectSpace objSpace, IABTHashTable parms)
	{
		return new ABTBoolean(true);
	}

	/**
	 * This method is called to retrieve data from the repository.
	 *
	 * @param objSpace
	 *  IABTObjectSpace is used to access the repository
	 * @param parms
	 *  IABTHashTable of populate parameters (not used)
	 * @return
	 *  always null
	 */
	public IABTValue populate(IABTObjectSpace objSpace, IABTHashTable parms)
	{
		return null;
	}

	/**
	 * This method is called to save data.
	 *
	 * @param objSpace
	 *  IABTObjectSpace used to access repository data
	 * @param parms
	 *  IABTHashTable of caller parameters (not used)
	 * @return
	 *  IABTValue - always an ABTBoolean of false
	 */
	public IABTValue save(IABTObjectSpace objSpace, IABTHashTable parms)
	{
		return new ABTBoolean(false);
	}

	/**
	 * This method is called when an entity exposed by the component is called
	 * on the client side.
	 *
	 * @param objSpace
	 *  IABTObjectSpace to access repository data
	 * @param parms
	 *  IABTHashTable containing the command parameters.
	 *  Keys used:
	 *      KEY_COMMAND - CMD_LIST, CMD_FAST_LIST or CMD_POPULATEONERESOURCE
	 *      KEY_TYPE - TYPE_RESOURCE for CMD_LIST, TYPE_FAST_RESOURCEBYCATEGORY for CMD_FAST_LIST
	 *      KEY_CATEGORY - the resource category for CMD_FAST_LIST
	 *      KEY_UID, KEY_EXTID - UID and external ID of the resource for CMD_POPULATEONERESOURCE
	 * @return
	 *  IABTValue to return for the operation, or null if the command is not handled
	 */
	public IABTValue execute(IABTObjectSpace objSpace, IABTHashTable parms)
	{
		return executeCommand(objSpace, parms);
	}

	private IABTValue executeCommand(IABTObjectSpace objSpace, IABTHashTable parms)
	{
		IABTValue val = null;
		// Commands and types are compared ignoring case. An unknown command, or a known one with
		// an unhandled type, returns null.
		String cmd = parms.getItemByString(KEY_COMMAND).stringValue();
		if (cmd != null)
		{
			if (cmd.equalsIgnoreCase(CMD_LIST))
			{
				String type = parms.getItemByString(KEY_TYPE).stringValue();
				if (type != null && type.equalsIgnoreCase(TYPE_RESOURCE))
				{
					val = getResourceCategories(objSpace);
				}
			}
			else if (cmd.equalsIgnoreCase(CMD_FAST_LIST))
			{
				String type = parms.getItemByString(KEY_TYPE).stringValue();
				if (type != null)
				{
					// The category is read before the type is checked but is used only for
					// TYPE_FAST_RESOURCEBYCATEGORY.
					String category = parms.getItemByString(KEY_CATEGORY).stringValue();
					if (type.equalsIgnoreCase(TYPE_FAST_RESOURCEBYCATEGORY))
						val = getResourceByCategory(objSpace, category);
				}
			}
			else if (cmd.equalsIgnoreCase(CMD_POPULATEONERESOURCE))
			{
				String extId = parms.getItemByString(KEY_EXTID).stringValue();
				val = findResource(objSpace, parms.getItemByString(KEY_UID).stringValue(), extId);
			}
		}
		return val;
	}

	private IABTValue findResource(IABTObjectSpace objSpace, String uid, String extId)
	{
		IABTValue result = null;
		if (uid != null)
			result = objSpace.findObjectByRemoteID(OBJ_RESOURCE, new ABTRemoteID(uid));

		// The external-id lookup runs only when a uid lookup was not made, returned null or
		// returned an error. If neither lookup succeeds, the result may be null or the error from
		// the uid lookup.
		if (extId != null && (result == null || ABTError.isError(result)))
		{
			// The external id goes through normalizeQuotes before being placed in the query
			// expression.
			IABTValue found = objSpace.findObject(OBJ_RESOURCE, OFD_EXTERNALID + " = " + ABTString.normalizeQuotes(extId));
			if (!ABTError.isError(found))
			{
				IABTObjectSet objSet = (IABTObjectSet)found;
				if (!objSet.isEmpty())
					result = objSet.at(0);
			}
		}
		return result;
	}

	private IABTValue getResourceByCategory(IABTObjectSpace objSpace, String cat)
	{
		// The dictionary is always element 0 and one record per matching resource follows, so
		// three matches give an array of four.
		IABTArray result = objSpace.newABTArray();
		result.add(getFastResourceDictionary(objSpace));
		addResources(objSpace, result, cat);
		return result;
	}

	// addResources - add resources to the ABTArray result that matches the passed in value cat
	// if cat is an empty string the resources that have an empty category field are added
	private void addResources(IABTObjectSpace objSpace, IABTArray result, String cat)
	{
		// An empty category is mapped to null so that it selects only resources whose category is
		// missing or empty, never those with a non-empty category.
		String category = (cat.length() == 0) ? null : cat;
		IABTObject site = getSite(objSpace);
		if (site != null)
		{
			IABTValue objSet = site.getValue(OFD_RESOURCES);
			// A missing or failed resources value adds nothing.
			if (!ABTError.isEmpty(objSet) && !ABTError.isError(objSet))
			{
				IABTObject obj;
				IABTObjectSet os = (IABTObjectSet)objSet;//get the objectSet;
				for (int i = 0; i < os.size(); i++)
				{
					IABTArray rec = objSpace.newABTArray();
					obj = (IABTObject)os.at(i);			//get the object from the set
					IABTValue value = obj.getValue(OFD_CATEGORY);
					// A null or empty category matches only when the requested category is empty.
					// Otherwise names are compared ignoring case, so "Staff" matches "staff".
					if (((value == null || ABTEmpty.isEmpty(value)) && category == null) ||
						(value != null && value.stringValue().equalsIgnoreCase(category)))
					{
						addResource(rec, obj);
						result.add(rec);
					}
				}
			}
		}
	}

	// addResource - add a single resources information to the IABTArray result
	private void addResource(IABTArray result, IABTObject obj)
	{
		// Each record is positional and must keep the same order as the names from
		// getFastResourceDictionary: uid, external id, name, category, isrole, then resource type
		// in the unit slot, count and canBook.
		result.add(new ABTString(obj.getID().getUniqueId())); // add uid
		result.add(getString(obj.getValue(OFD_EXTERNALID))); // add external id
		result.add(getString(obj.getValue(OFD_NAME))); // add name
		result.add(getString(obj.getValue(OFD_CATEGORY))); // add category
		result.add(obj.getValue(OFD_ISROLE));	// add isrole
		result.add(obj.getValue(OFD_RESOURCE_TYPE));   // add resource type
		// Every record has a count of 1.0 and a canBook of true, whatever the resource holds.
		result.add(new ABTDouble(1.0));    // add count
		result.add(ABTBoolean.True());  // add CanBook
	}

	// getString - verify the value that comes in to make sure it is not empty or null
	// if it is return an ABTString with an empty string
	private IABTValue getString(IABTValue value)
	{
		if (null != value && !ABTEmpty.isEmpty(value))
			return value;
		return new ABTString("");
	}

	// getResourceCategories - create the array for resource categories and return it
	private IABTValue getResourceCategories(IABTObjectSpace objSpace)
	{
		// The HashSet removes duplicate categories, so the output order follows the set's
		// iteration and not the resource order.
		HashSet hashSet = new HashSet();
		IABTArray result = objSpace.newABTArray();
		IABTObject site = getSite(objSpace);
		if (site != null)
		{
			IABTValue objSet = site.getValue(OFD_RESOURCES);
			if (!ABTError.isEmpty(objSet) && !ABTError.isError(objSet))
			{
				IABTObjectSet os = (IABTObjectSet)objSet; //get the objectSet;
				for (int i = 0; i < os.size(); i++)
				{
					IABTObject obj = (IABTObject)os.at(i);				//get the object from the set

					IABTValue value = obj.getValue(OFD_CATEGORY);
					// Null categories are skipped, but empty values are still collected.
					if (value != null)
						hashSet.add(value);
				}
				for (Object hashObj : hashSet)
					result.add((IABTValue)hashObj);
			}
		}
		return result;
	}

	/**
	 * Returns an <code>IABTArray</code> containing property names required to be
	 * captured for listitems in a browse
	 * This general DICTIONARY has only one instance of the property names but they
	 * are valid for all listitems that have resource data.
	 *
	 * @param objectSpace
	 *			object space used to access the repository
	 * @return
	 *			<code>IABTArray</code> containing the names of properties required for listitems browse
	 * @see <code>IABTObjectSpace</code>
	 */
	IABTArray getFastResourceDictionary(IABTObjectSpace objectSpace)
	{
		IABTArray result = objectSpace.newABTArray();
		result.add(new ABTString(OFD_UID));
		result.add(new ABTString(OFD_EXTERNALID));
		result.add(new ABTString(OFD_NAME));
		result.add(new ABTString(OFD_CATEGORY));
		result.add(new ABTString(OFD_ISROLE));
		result.add(new ABTString(OFD_UNIT));
		result.add(new ABTString(OFD_COUNT));
		result.add(new ABTString("canBook"));

		return result;
	}

	/*
	 * get the site object of the repository
	 */
	private IABTObject getSite(IABTObjectSpace objSpace)
	{
		IABTValue v = objSpace.executeFunction(OBJ_SITE, "GetDefaultSite", null);
		IABTObject site = null;
		// The site is null for an error, a null value or a non-object result. Callers then return
		// an empty category array, or an array holding only the dictionary.
		if (!ABTError.isError(v) && !ABTValueUtil.isNull(v) && v instanceof IABTObject)
			site = (IABTObject)v;
		return site;
	}
}
