package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 Manages a list of <code>IABTAttribute</code> elements.
 */

 /*
    Users are not required to implement this interface, but many elements of BT.Hub
    will have this _strict_ relationship if you subclass them.

 */

public interface IABTAttributeSet extends IABTValue
{
    public int softHashCode();

    public int hashCode();

    public int hardHashCode();

    public String getRuleName();

    /**
     * This is the name-to-position direction. nameForIndex goes the other way.
     */
    public int indexForName(String theAttributeName);

    public int countProperties();

    public int countNonVirtualProperties();

    public String nameForIndex(int theIndex);

    public IABTAttributeSet saveableProperties(IABTObjectSpace theSpace, IABTUserSession theUserSession, String theRuleName);

    /**
     * This selects by name. The options use the same list type that IABTAttribute.match accepts.
     */
    public IABTAttributeSet obtainSubset(String[] theNames, IABTExtendedAttributeList theOptions);

    public IABTAttribute back();

    public IABTAttribute at(int theIndex);

    public Enumeration elements();

    public int size();

    public ABTArray getIndices();

}
