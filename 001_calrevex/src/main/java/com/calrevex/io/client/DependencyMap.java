/*
 * Holds one link between a predecessor and a successor object under a string identifier, typed as
 * an ABTValue so it can go where such values are expected. The three-argument constructor fills
 * every field at once; the setters change any field later with no checks, so null is accepted
 * everywhere.
 */
package com.calrevex.io.client;

import com.calrevex.core.ABTValue;
import com.calrevex.idl.IABTObject;

public class DependencyMap 
    extends ABTValue 
{

    private String uniqueIDStr_;
    private IABTObject predTask_;
    private IABTObject succTask_;
 

    /**
     * All three fields stay null until a setter runs, so callers of the getters must allow for
     * null.
     */
    public DependencyMap()
    {
        uniqueIDStr_ = null;
        predTask_ = null;
        succTask_ = null;
    }

    public DependencyMap(String uniqueIDStr,IABTObject predTask,  IABTObject succTask)
    {
        uniqueIDStr_= uniqueIDStr;
        predTask_ = predTask;
        succTask_ = succTask;
    }

    
    public String getUniqueID()
    {
       return uniqueIDStr_; 
    }

    public IABTObject getPredTask()
    {
       return predTask_; 
    }

    public IABTObject getSuccTask()
    {
       return succTask_; 
    }    
        

    public void setUniqueID(String uniqueIDStr)
    {
       uniqueIDStr_ = uniqueIDStr; 
    }

    public void setPredTask(IABTObject predTask)
    {
       predTask_ = predTask;
    }

    public void setSuccTask(IABTObject succTask)
    {
       succTask_ = succTask;
    }    
    
}
