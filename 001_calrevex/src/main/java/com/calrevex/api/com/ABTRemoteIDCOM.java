/*
 * Carries an ABTRemoteID across the COM boundary with no operations beyond reporting its class id;
 * the no-argument constructor leaves the wrapped object null.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTRemoteID;

/**
 * A COM representation of <code>ABTRemoteID</code>.
 *
 * @see ABTRemoteID
 */
public class ABTRemoteIDCOM
    extends ABTBaseJavaCOM
    implements IABTRemoteIDCOM
{
    public ABTRemoteIDCOM ()
    {
        this(null);
    }

    public ABTRemoteIDCOM (ABTRemoteID id)
    {
        super(id);
    }

    public short getClassID ()
    {
        return ClassIdABTRemoteID;
    }
}
