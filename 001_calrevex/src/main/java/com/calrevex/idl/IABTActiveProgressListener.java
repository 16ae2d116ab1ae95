/*
 * Adds a progress callback that receives a report needing user input and returns a value.
 */
package com.calrevex.idl;

import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.IABTValue;

public interface IABTActiveProgressListener extends IABTProgressListener
{
	IABTValue OnUserInputRequired(ABTProgressReport report);
}
