/*
 * Declares five driver operations that share one shape: each takes an IABTObjectSpace and an
 * IABTHashTable and returns an IABTValue.
 */
package com.calrevex.io;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSpace;

/**
 *	Client driver interface. Each driver provider implements this interface.
 */

public interface IABTClientDriver {

IABTValue open(IABTObjectSpace hub, IABTHashTable ht);

IABTValue populate(IABTObjectSpace hub, IABTHashTable ht);

IABTValue save(IABTObjectSpace hub, IABTHashTable ht);

IABTValue close(IABTObjectSpace hub, IABTHashTable ht);

IABTValue execute(IABTObjectSpace hub, IABTHashTable ht);

}
