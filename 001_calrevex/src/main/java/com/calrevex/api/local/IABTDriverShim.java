package com.calrevex.api.local;

import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTObjectSpace;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTHashTable;

public interface IABTDriverShim
{
	public boolean isValid();  /* The shim may still be attached to a no-longer valid object */
	public IABTValue initialize(IABTObjectSpace userSpace, IABTUserSession userSession, String driverName, IABTHashTable params);
	public IABTValue doActualDriverCall(IABTValue userSpace, int driverCall);
}
