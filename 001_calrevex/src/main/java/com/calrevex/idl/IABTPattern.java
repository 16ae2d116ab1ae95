/*
 * Declares a mapping between an object type and a list of named properties, as built by
 * IABTObjectSpace.newABTPattern, for reading values out of and writing values into a single
 * IABTObject or a whole IABTObjectSet. On the write side values travel as an IABTArray, and
 * getIndex takes an alias from the names that getNames returns.
 */
package com.calrevex.idl;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;

public interface IABTPattern
{
    /**
     * Status codes run 0 to 3; PATTERN_UNKNOWN takes 0, which is also the default value of an int
     * field.
     */
    public static final int PATTERN_UNKNOWN        = 0;
   	public static final int PATTERN_ESTABLISHED	   = 1;
    public static final int PATTERN_DATA_SUBMITTED = 2;
    public static final int PATTERN_DATA_RETURNED  = 3;

	///////////////////////////////////////////////////////////////////////////
	
	public ABTError getLastError ();
	public IABTValue getNames ();
	public int getIndex (String alias);

	///////////////////////////////////////////////////////////////////////////
	
	public IABTValue getValue (IABTObject obj, IABTHashTable properties);
	/**
	 * Each target type has three read overloads: parameter table only, flag only, or both.
	 */
	public IABTValue getValue (IABTObject obj, boolean defaultNullVals);
	public IABTValue getValue (IABTObject obj, IABTHashTable properties, boolean defaultNullVals);

	///////////////////////////////////////////////////////////////////////////
	
	public IABTValue getValue (IABTObjectSet objSet, IABTHashTable properties);
	public IABTValue getValue (IABTObjectSet objSet, boolean defaultNullVals);
	public IABTValue getValue (IABTObjectSet objSet, IABTHashTable properties, boolean defaultNullVals);

	///////////////////////////////////////////////////////////////////////////

	public IABTValue setValue (IABTObject objToSet, IABTArray values, IABTHashTable properties);

	/**
	 * zeroNumerics is the same flag that IABTObject.setValues and IABTObjectSet.setValues take.
	 */
	public IABTValue setValue (IABTObject objToSet, IABTArray values, boolean zeroNumerics);

	public IABTValue setValue (IABTObject objToSet, IABTArray values, IABTHashTable properties, boolean zeroNumerics);

	///////////////////////////////////////////////////////////////////////////

	public IABTValue setValue (IABTObjectSet objSet, IABTArray values, IABTHashTable properties);

	public IABTValue setValue (IABTObjectSet objSet, IABTArray values, boolean zeroNumerics);

	public IABTValue setValue (IABTObjectSet objSet, IABTArray values, IABTHashTable properties, boolean zeroNumerics);

}
