package com.calrevex.io;

import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTObjectSpace;
import com.calrevex.hub.IABTUserSession;

/**
 *	Driver interface, for use on server side. Each driver provider implements this interface.
 */

public interface IABTServerDriver {

/**
 * These are the same five operations as the client driver, but with IABTObjectSpace from
 * com.calrevex.hub rather than com.calrevex.idl, plus an extra user session argument.
 */
IABTValue open(IABTObjectSpace objectSpace, IABTUserSession session, ABTHashtable ht);

IABTValue populate(IABTObjectSpace objectSpace, IABTUserSession session, ABTHashtable ht);

IABTValue save(IABTObjectSpace objectSpace, IABTUserSession session, ABTHashtable ht);

IABTValue close(IABTObjectSpace objectSpace, IABTUserSession session, ABTHashtable ht);

IABTValue execute(IABTObjectSpace objectSpace, IABTUserSession session, ABTHashtable ht);

}
