/*
 * Callback contract for a monitor that is initialized, receives client-create and driver-populate
 * events, reports readiness and is closed.
 */
package com.calrevex.api;

import com.calrevex.core.IABTValue;

public interface IABTAPIMonitor
{
    public boolean initialize(String applicationName, int priority);
    public void OnClientCreateObject(IABTValue value);
    public void OnDriverPopulate(IABTValue args);
    public boolean isReady();
    public void close();
}
