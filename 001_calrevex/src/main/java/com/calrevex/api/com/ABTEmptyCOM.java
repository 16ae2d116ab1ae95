/*
 * Wraps an ABTEmpty core value for COM callers and reports its class ID.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTEmpty;

public class ABTEmptyCOM extends ABTBaseJavaCOM implements IABTEmptyCOM
{
	public ABTEmptyCOM(ABTEmpty emp) {  super(emp);  }
	public short getClassID()		{ return ClassIdABTEmpty; }

}
