package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTSegment;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

import java.text.ParseException;

/**
 * Populates Resource Availability Curves
 */
public class AvailabilityCurvePopulator extends Populator
{
    /**
     * One calendar instance is shared by every segment this class builds.
     */
    private static final ABTCalendar  calendar_ = new ABTCalendar();
    
    /**
     * Create A New Object
     */
    public AvailabilityCurvePopulator(IABTObjectSpace space,
                                      String          listName)
    {
        // There is no object type. Each element yields a segment in childObject_ under the given
        // list name.
        super(null, space);
        
        childObjectID_ = listName;
    }
    
    /**
     * Creates An Availability Segment
     */
    public IABTValue populate(IABTObject parent) throws ABTException
    {
        try
        {
            // Codes 9 and 6 parse the bounds as dates and the units as a double; an unparseable
            // date skips the segment silently.
            IABTValue     from = getValue((String)attributes_.get(MSP_AVAILABLEFROM), 9);
            IABTValue     to   = getValue((String)attributes_.get(MSP_AVAILABLETO),   9);
            IABTValue     val  = getValue((String)attributes_.get(MSP_AVAILABLEUNITS), 6);
        
            if (!ABTError.isEmpty(from)    && !ABTError.isError(from) &&
                !ABTError.isEmpty(to)      && !ABTError.isError(to)   &&
                !ABTError.isEmpty(val)     && !ABTError.isError(val))
            {
                /*
                  Done such that in the curve lookup, there is no little gaps around the
                  boundaries of each of the pieces of the segmented curve (i.e., so that it will
                  find the first piece, then the next, and then the next; otherwise, if it goes
                  over the 'end', it will pull the 'base' value, which in turn may be irrelevant).
                */
            
                ABTTime toTime = (ABTTime)to;
            
                // 86340 seconds is 23:59, so adding 60 moves the end to the following midnight and
                // adjacent segments meet.
                if (toTime.getTimeOfDay() == 86340)
                    toTime = toTime.add(60);
            
                childObject_ = new ABTSegment((ABTTime)from, toTime,
                                              val.doubleValue(), calendar_);
            }
        }
        catch (ParseException e)
        {
            /* silent catch */
        }
            
        // The segment is delivered through childObject_, never as the return value.
        return null;
    }   
    
    public void close() throws ABTException
    {
    }
    
    /* 
      OVERRIDE: Delegates To The Base Implementation
    */
    protected IABTValue setValue (IABTObject     obj,
                                  String         attrName,
                                  IABTValue      value)
    {
        return super.setValue(obj, attrName, value);
    }
    
    /**
     * Indicates If This Is One Of The Child (Multi-Valued Objects).
     */
    public boolean isChildObjectPopulator()
    {
       return true;
    }
}
