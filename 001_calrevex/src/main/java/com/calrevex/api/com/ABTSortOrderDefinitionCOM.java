package com.calrevex.api.com;

/**
 * A COM representation of <code>ABTSortOrderDefinition</code>.
 *
 * @see  ABTSortOrderDefinition
 */
public class ABTSortOrderDefinitionCOM
    implements IABTSortOrderDefinitionCOM
{
    // Does nothing.
    public void addSort (String column, boolean descending)
    {
    }
}
