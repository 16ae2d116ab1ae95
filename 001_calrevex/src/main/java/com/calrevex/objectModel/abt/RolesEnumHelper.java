package com.calrevex.objectModel.abt;

import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTExtendedAttributeList;
import com.calrevex.hub.IABTAttribute;
import com.calrevex.hub.IABTExtendedAttributeList;
import com.calrevex.hub.IABTObject;
import com.calrevex.hub.IABTObjectSpace;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTPropertyType;
import com.calrevex.idl.IABTRuleConstants;

/**
 * Keeps the roles enumeration of the Resource rule: the possible values (PROP_KPOSSIBLEVALUES) of
 * its Role attribute, which list the remote ids of the resources that are roles, each under the
 * lowest free key.
 */
public class RolesEnumHelper implements IABTPropertyType, IABTRuleConstants
{
	private RolesEnumHelper()
	{
	}

	/**
	 * Enters a newly imported role in the roles enumeration, or takes a resource that is not a role
	 * out of it.
	 *
	 * @param space not used: the resource knows its rule
	 * @param isResource false when the resource is a role
	 */
	public static void overrideRolesEnums(IABTUserSession session, IABTObjectSpace space, IABTObject resource, boolean isResource)
	{
		IABTAttribute role = resource.getProperty(session, OFD_ROLE);
		if (role == null)
			return;
		IABTValue roles = role.getPropertyKey(PROP_KPOSSIBLEVALUES);
		if (!(roles instanceof IABTExtendedAttributeList))
		{
			if (isResource)
				return;
			roles = new ABTExtendedAttributeList();
			role.setPropertyKey(PROP_KPOSSIBLEVALUES, roles);
		}
		IABTExtendedAttributeList list = (IABTExtendedAttributeList) roles;
		ABTRemoteID id = resource.getRemoteID(session);
		int free = -1;
		for (int key = 0; key <= list.getMaxKey(); key++)
		{
			if (id.equals(list.get(key)))
			{
				if (isResource)
					list.remove(new ABTInteger(key));
				return;
			}
			if (free < 0 && list.get(key) == null)
				free = key;
		}
		if (!isResource)
			list.add(free < 0 ? list.getMaxKey() + 1 : free, id);
	}
}
