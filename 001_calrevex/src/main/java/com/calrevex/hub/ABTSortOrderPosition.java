package com.calrevex.hub;

import com.calrevex.core.ABTValue;

/**
* ABTSortOrderPositions provide a way to tell ABTSortOrderRules what to compare by.  Simply
* describes what property to compare and wheter to compare it ascending or descending.
*
*/

public class ABTSortOrderPosition extends ABTValue {
    // what property should be compared
    private String property;

    // indexing is used more internally than name, keep reference
    private int index;

    // ascending is the default
    private boolean asc = true;

    /**
    * Constructs an ABTSortOrderPosition by indicating the property to compare and the direction.
    *
    * @param set Attribute set that knows about the property's index 
    * @param prop Property to compare
    * @param ascending Compares ascending if true, descending if false
    */
    public ABTSortOrderPosition(IABTAttributeSet set, String prop, boolean ascending) {
        // The index is looked up once here and stored; compare uses only the index, never the
        // name.
        property = prop;
        asc = ascending;

        // find the index of the string property in the spec
        index = set.indexForName(property);
    }


    /**
    * Constructs an ABTSortOrderPosition as a copy of another one.
    *
    * @param o ABTSortOrderPosition to copy
    */
    public ABTSortOrderPosition(ABTSortOrderPosition o) {
        // The stored index is copied as is rather than looked up again, so the copy refers to the
        // same set layout.
        property = o.getProperty();
        asc = o.ascending();
        index = o.getIndex();
    }
    
    
    /**
	 * Constructs an ABTSortOrderPosition by indicating the property's index and the direction.
	 * @param set  Attribute set that knows about the property's index 
	 * @param i  integer index of the property to compare
	 * @param ascending  Compares ascending if true, descending if false
	 */
    public ABTSortOrderPosition(IABTAttributeSet set, int i, boolean ascending) {
        asc = ascending;
        index = i;
        // The name is derived from the index, so it is whatever the set returns for i.
        property = set.nameForIndex(index);
    }


    /** Returns the name of the property being compared
    * @return name of the property being compared
    */
    public String getProperty() {
        return property;
    }
    
    /** Returns the boolean indication of wheter to do this comparison ascending
    * @return boolean indication of wheter to do this comparison ascending
    */
    public boolean ascending() {
        return asc;
    }

	/**
	 * This method returns the integer index of the property being used
     * @return int index of the property being used
	 */
    public int getIndex() {
        return index;
    }
}
