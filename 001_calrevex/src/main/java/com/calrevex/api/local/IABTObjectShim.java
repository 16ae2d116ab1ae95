/*
 * Declares the calls a shim serves for an owner object in a user session: set or read a value by
 * path, or read one through an index table and SQL type.
 */
package com.calrevex.api.local;

import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTObject;
import com.calrevex.hub.IABTUserSession;

interface IABTObjectShim
{
	public IABTValue setValue(IABTObject myOwner, IABTUserSession userSession, String path, IABTValue newValue);
	public IABTValue getValueByIndex(IABTObject myOwner, IABTUserSession userSession, int sqlType, ABTHashtable index);
	public IABTValue getValue(IABTObject myOwner, IABTUserSession userSession, String path);
}
