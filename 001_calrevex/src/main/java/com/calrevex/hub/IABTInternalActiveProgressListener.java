package com.calrevex.hub;

import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.IABTValue;

/**
 Interface for handling progress reports.
 */

public interface IABTInternalActiveProgressListener extends IABTInternalProgressListener
{
    // Methods

  /**  The method called to get user input from the progress listener.
    *  The theReport parameter contains the input requested.
    *
    *  @param theReport  The report that contains the requested input.  <br>
    *
    *  @returns IABTValue Value given by user method to be used by BT.Hub.  <br>
    */
    public IABTValue OnUserInputRequired(ABTProgressReport theReport);
}
