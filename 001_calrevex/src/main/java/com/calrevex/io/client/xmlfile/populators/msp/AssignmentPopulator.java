/*
 * Creates an assignment that links a task and a resource, both made earlier by the task and
 * resource populators and found by the element's TaskUID and ResourceUID attributes. Attributes
 * are then copied onto it, with the estimate pattern translated to another code. Curve segments
 * handed in through addChildObject are merged into an estimate curve and an actual curve. finish
 * writes those curves to the assignment, so populate must run first and every segment must arrive
 * before finish; init clears the curves for the next assignment.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.blob.ABTCurve;
import com.calrevex.blob.ABTSegment;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

import java.util.Vector;

/**
 * Implements Creating Task/Resource Assignments
 */
public class AssignmentPopulator extends Populator
{
    private Vector   etcSegments_      = new Vector(8);
    private Vector   actSegments_      = new Vector(8);
    
    /**
     * Used only to look up tasks and resources that were already created, by their UIDs.
     */
    private Populator    taskPopulator_ = null;
    private Populator    resourcePopulator_ = null;
    
    /**
     * Built lazily by addChildObject; each stays null when no segment of its kind arrives and is
     * reset by init.
     */
    ABTCurve      estCurve_ = null;
    ABTCurve      actCurve_ = null;
    
    /**
     * Creates A New Object
     */
    public AssignmentPopulator(IABTObjectSpace space,
                               Populator task,
                               Populator res)
    {
        super(OBJ_RESOURCE, space);
        
        taskPopulator_ = task;
        resourcePopulator_ = res;
    }
    
    /**
     * Initializes Populator For New Assignment
     */
    public void init()
    {
        super.init();
        
        etcSegments_ = new Vector(8);
        actSegments_ = new Vector(8);
        estCurve_ = null;
        actCurve_ = null;
    }
    
    /**
     * Creates Assignment
     */
    public IABTValue populate(IABTObject parent) throws ABTException
    {
        // When no assignment can be made, newObject_ is null, and that null is what populate
        // returns.
        newObject_ = createAssignment();
        
        setAttributes();
        
        return newObject_;
    }
    
    /**
     * Creates The Assignment
     */
    private IABTObject createAssignment() throws ABTException
    {
        IABTValue    retVal = null;
        String     taskUID = getStringAttribute(MSP_TASKUID);
        String     resUID = getStringAttribute(MSP_RESOURCEUID);
        IABTObject    taskObj = null;
        IABTObject    resObj = null;
        IABTHashTable  values = null;
        
        // Returns null with nothing created when either UID attribute is absent or either lookup
        // finds no object.
        if (taskUID != null && resUID != null)
        {
            taskObj = taskPopulator_.findObject(taskUID);
            resObj  = resourcePopulator_.findObject(resUID);
            
            if (taskObj != null && resObj != null)
            {
                values = space_.newABTHashTable();
                
                values.putItemByKey(new ABTString(OFD_TASK), taskObj);
                values.putItemByKey(new ABTString(OFD_RESOURCE), resObj);
                        
                // For example, a TaskUID "5" and a ResourceUID "3" that both resolve give a new
                // assignment with its task and resource set at creation; a creation error is
                // thrown as an ABTException.
                retVal = space_.createNewObject(OBJ_ASSIGNMENT, values);
                
                if (ABTError.isError(retVal))
                    throw new ABTException ((ABTError) retVal);
            }
        }
        return (IABTObject)retVal;
    }
    
    /**
     * OVERRIDE: Converts The MSP Estimate Pattern
     */
    protected IABTValue setValue (IABTObject     obj,
                                  String         attrName,
                                  IABTValue      value)
    {
        IABTValue newValue = value;
        
        // Only the estimate pattern is changed; every other attribute passes through unchanged.
        if (attrName.equals(OFD_ESTPATTERN))
            newValue = getPattern(value);
        
        return super.setValue(obj, attrName, newValue);
    }
    
    /**
     * Returns The Corrent Pattern
     */
    private IABTValue getPattern(IABTValue value)
    {
        int    intVal = 2;
        
        // For example, 1 becomes 4 and 8 becomes 1, while a value with no case here, such as 5,
        // keeps the default 2.
        switch (value.intValue())
        {
            case 0: intVal = 0; break;
            case 1: intVal = 4; break;
            case 2: intVal = 3; break;
            case 8: intVal = 1; break;
        }
        
        return new ABTShort((short)intVal);
    }
    
    /**
     * Sets Curves
     */
    public void finish() throws ABTException
    {
        if (newObject_ != null)
        {
            // A curve is written only when at least one segment built it, so the assignment's
            // curve fields are not touched when no segment arrived.
            if (estCurve_ != null)
                newObject_.setValue(OFD_ESTCURVE, estCurve_);
            
            if (actCurve_ != null)
                newObject_.setValue(OFD_ACTCURVE, actCurve_);
        }
    }
    
    /**
     * Caches Child Object For Use In Current Assignemnt
     */
    public void addChildObject(String childName, Object obj)
    {
        if (obj != null)
        {
            // A non-null object is cast to a segment, and anything else fails with
            // ClassCastException.
            ABTSegment seg = (ABTSegment)obj;
            
            if (childName.equals(OFD_ESTCURVE))
            {
                if (estCurve_ == null)
                    estCurve_ = new ABTCurve(2);
                
                // The segment's start, finish, rate and calendar are added to the same curve, so
                // several segment elements build one curve piece by piece.
                estCurve_.setSegment(seg.getStart(),
                                     seg.getFinish(),
                                     seg.getRate(),
                                     seg.getCalendar());
            }
            else
            {
                // Any child name other than the estimate curve adds to the actual curve.
                if (actCurve_ == null)
                    actCurve_ = new ABTCurve(2);
                
                actCurve_.setSegment(seg.getStart(),
                                     seg.getFinish(),
                                     seg.getRate(),
                                     seg.getCalendar());
            }
        }
    }
}
