package com.calrevex.hub;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.IABTValue;

/**
 * The function GetDefaultSite of the rule abt.Site (named in the rule's behaviour, see ABTRule):
 * returns the site of the object space, and creates it when there is none.
 */
public class ABTGetDefaultSite extends ABTFunction
{
	static final long serialVersionUID = 1L;

	private static final String SITE = "abt.Site";

	public String getName()
	{
		return "GetDefaultSite";
	}

	/**
	 * @param params not used
	 * @return the first site that is not deleted, a new one, or an ABTError
	 */
	public IABTValue execute(IABTUserSession session, ABTHashtable params)
	{
		IABTObjectSpace space = ((ABTUserSession) session).getObjectSpace();
		IABTValue sites = space.getObjects(session, SITE);
		if (ABTError.isError(sites))
			return sites;
		if (!((IABTObjectSet) sites).isEmpty(session))
			return ((IABTObjectSet) sites).at(session, 0);
		return space.createObject(session, SITE, (ABTRemoteID) null, null);
	}
}
