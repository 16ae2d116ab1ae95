package com.calrevex.hub;

import com.calrevex.core.ABTProgressReport;

/**
 Interface for handling progress reports.
 */

public interface IABTInternalProgressListener
{
    // Methods


  /**  The method called to deliver progress of long-running operations.
    *  @param theReport  The report which contains information about the operation or status.  <br>
    *  @returns boolean  True, if the caller should continue the operation.  False, if the operation should
    *  be cancelled.  <br>
    */
    public boolean OnStatus(ABTProgressReport theReport);
}
