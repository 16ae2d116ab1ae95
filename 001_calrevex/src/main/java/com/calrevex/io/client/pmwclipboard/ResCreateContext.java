/*
 * Create context for resources: each create hash it hands out holds only the site given at
 * construction.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTRuleConstants;

/**
 * Context used for creating Resources
 */
public class ResCreateContext extends CreateContext
{
	IABTValue	m_Site;

	ResCreateContext( IABTHashTable CreateHash, IABTValue site, IABTObject DestProj )
	{
		super( CreateHash, DestProj );
		m_Site	= site;
	}
    @Override
    public IABTHashTable GetCreateHash()
    {
		// The same table is cleared and refilled on every call, so a hash returned earlier changes
		// with the next call and never keeps keys from before.
		GetHashTable().clear();		//clear the holder
		GetHashTable().putItemByString( IABTRuleConstants.OFD_SITE, m_Site );
		return GetHashTable();
	}
}
