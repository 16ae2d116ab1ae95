/*
 * Driver whose open, populate, save, execute and close steps each take a hash table and return a
 * value.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTDriver extends IABTValue
{
	IABTValue open(IABTHashTable h);
	IABTValue populate(IABTHashTable h);
	IABTValue save(IABTHashTable h);
	IABTValue execute(IABTHashTable h);
	IABTValue close(IABTHashTable h);

}
