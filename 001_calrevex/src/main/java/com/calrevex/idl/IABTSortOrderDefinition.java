/*
 * An IABTArray of sort keys, each added as a property name with a direction.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTSortOrderDefinition extends IABTArray
{
	public IABTValue add (String property, boolean ascending);
}
