package com.calrevex.api.com;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObjectSpace;

/**
 * Package-private, so only types in com.calrevex.api.com can implement or refer to it.
 */
interface IAPICOMWrapper
{
  IABTValue initialize(IABTObjectSpace objectSpace);
}
