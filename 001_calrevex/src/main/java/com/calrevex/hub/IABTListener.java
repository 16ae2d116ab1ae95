package com.calrevex.hub;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTListenerActions;

/**
 Interface for handling events triggered by changes to BT.Hub objects.
 */

/*
   Users are not required to implement this interface, but many elements of BT.Hub
   will have this _strict_ relationship if you subclass them.
*/

public interface IABTListener extends IABTListenerActions
{
    // Methods


  /**  Called when a listened-to value changes.
    */
    public void hasChanged(
        IABTUserSession theSession,
    IABTValue theSender,
    int theType, 
    IABTAttribute theAttribute, 
    IABTValue theOldValue, 
    IABTValue theNewValue);

  /**  Compares two listeners, analogous to equals().
    *  @param theListener - a different listener object.
    *  @return  0, if the two listeners are the "same".
    */
    public int compareTo(Object theListener);

}
