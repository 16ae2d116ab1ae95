/*
 * Declares a pattern that reads and writes attribute data on either one IABTObject or an
 * IABTObjectSet. getNames and getIndex expose the names the pattern selects and their positions.
 * The last failure can be read back through getLastError.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;

/**
 Pattern used to standardize the format of attribute selection.
 */

public interface IABTPattern extends IABTValue
{
    // Methods;

    public ABTError getLastError();

    public IABTValue getNames();

    public int getIndex(String theName);

    /**
     * Each source type has three getValue overloads: one takes a hashtable, one takes an evaluate
     * flag, and one takes both.
     */
    public IABTValue getValue(IABTObject theSource, ABTHashtable theHashtable);

    public IABTValue getValue(IABTObject theSource, boolean theEvaluate);

    public IABTValue getValue(IABTObject theSource, ABTHashtable theHashtable, boolean theEvaluate);

    public IABTValue getValue(IABTObjectSet theSource, ABTHashtable theHashtable);

    public IABTValue getValue(IABTObjectSet theSource, boolean theEvaluate);

    public IABTValue getValue(IABTObjectSet theSource, ABTHashtable theHashtable, boolean theEvaluate);

    /**
     * These mirror the getValue overloads, with the data to write added as an ABTArray.
     */
    public IABTValue setValue(IABTObject theSource, ABTArray theData, ABTHashtable theHashtable);

    public IABTValue setValue(IABTObject theSource, ABTArray theData, boolean theEvaluate);

    public IABTValue setValue(IABTObject theSource, ABTArray theData, ABTHashtable theHashtable, boolean theEvaluate);

    public IABTValue setValue(IABTObjectSet theSource, ABTArray theData, ABTHashtable theHashtable);

    public IABTValue setValue(IABTObjectSet theSource, ABTArray theData, boolean theEvaluate);

    public IABTValue setValue(IABTObjectSet theSource, ABTArray theData, ABTHashtable theHashtable, boolean theEvaluate);
}
