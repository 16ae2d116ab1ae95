package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTShift;
import com.calrevex.blob.ABTShiftList;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements Creating A Calendar
 */
public class CalendarPopulator extends Populator
{
    //Stores UIDS Of Calendar(S)
    private HashMap     MSPUIDLookup_      = new HashMap(128);
    
    /**
     * A value of -1 marks no pending day here, and no pending shift time in the shift fields.
     */
    private int         dow_               = -1;
    private boolean     isWorkday_         = false;
    private ABTCalendar   newCalendar_       = null;
    private ABTDate       startException     = null;
    private ABTDate       endException       = null;
    private int           startShift         = -1;
    private int           endShift           = -1;
    private ABTShiftList  shiftList          = new ABTShiftList();
    
    /**
     * Creates A New Object
     */
    public CalendarPopulator(IABTObjectSpace space)
    {
        super(OBJ_CALENDAR, space);
    }
    
    /**
     * Initializes Populator For New Calendar
     */
    public void init()
    {
        super.init();
        
        // A fresh calendar is made per calendar element, and a derived one is replaced by a copy of
        // its base when its BaseCalendarUID arrives; the day, exception and shift fields are reset
        // by finishDay instead.
        newCalendar_ = new ABTCalendar();
    }
    
    /**
     * OVERRIDE:For Day Type
     */
    public void addAttribute(              int      elId,
                                           String   attrName,
                                           String   data)
    {
        String colName = lookup_.getObjName(elId,attrName);
        
        if (colName != null)
        {
            if (colName.equals(MSP_DAYTYPE))
            {
                // A new day type starts the next day, so the previous day, its exception and its
                // shifts are written before the new day is read.
                finishDay();
                
                setDow(data);
            }
            else if (colName.equals(MSP_DAYWORKING))
            {
                setIsWorkday(data);
            }
            else if (colName.equals(MSP_FROMDATE))
            {
                setStartException(data);
            }
            else if (colName.equals(MSP_TODATE))
            {
                setEndException(data);
            }
            else if (colName.equals(MSP_FROMTIME))
            {
                setStartShift(data);
            }
            else if (colName.equals(MSP_TOTIME))
            {
                setEndShift(data);
            }
            else if (colName.equals(MSP_BASECALENDARUID))
            {
                // A derived calendar lists only what differs from its base, so it starts as a copy
                // of the base finished earlier; the format puts BaseCalendarUID before the days.
                super.addAttribute(elId, attrName, data);
                Object base = MSPUIDLookup_.get(getStringAttribute(MSP_BASECALENDARUID));
                if (base instanceof IABTObject)
                    base = ((IABTObject) base).getValue(OFD_VALUE);
                if (base instanceof ABTCalendar)
                    newCalendar_ = (ABTCalendar) ((ABTCalendar) base).clone();
            }
            else
            {
                super.addAttribute(elId, attrName, data);
            }
        }
        else
        {
            super.addAttribute(elId, attrName, data);
        }
    }
    
    /**
     * Sets End Shift And Writes The Shift Period
     */
    private void setEndShift(String  endStr)
    {
        // Only 8-character times are accepted; anything else is ignored. A shift is recorded only
        // when a start is pending, so a to-time without a from-time is dropped.
        if (endStr.length() != 8)
            return;
        
        try
        {
            endShift = XMLUtil.getShiftTime(XMLUtil.parseTime(endStr));
            
            //Write Shift
            if (startShift != -1)
                shiftList.add(new ABTShift(startShift, endShift));
            
            startShift = -1;
            endShift = -1;
        }
        catch (ParseException e)
        {
            /* Silent Catch */
        }
    }
    
    /**
     * Sets Start Shift For Next Shift Period
     */
    private void setStartShift(String  startStr)
    {
        if (startStr.length() != 8)
            return;
        
        try
        {
            startShift =XMLUtil.getShiftTime(XMLUtil.parseTime(startStr));;
        }
        catch (ParseException e)
        {
            /* Silent Catch */
        }
    }
    
    /**
     * Writes Exception
     */
    private void finishException()
    {
        //Write Out Last Shift Period
        if (startException != null)
        {
            // Explicit shifts take priority. With none, the whole range becomes work or holiday
            // according to the flag. An exception needs a start date, but its end may be null.
            if (shiftList.size() > 0)
                newCalendar_.setShifts(startException, endException, shiftList);
            else
                newCalendar_.setShifts(startException, endException,
                                       isWorkday_ ? ABTShiftList.WORK :
                                                    ABTShiftList.HOLIDAY);
        }
        
        startException = null;
        endException = null;
        shiftList = new ABTShiftList();
    }
    
    /**
     * Sets End Exception
     */
    private void setEndException(String  endStr)
    {
        // Only 19-character dates are accepted. The end is cleared first, so a parse failure
        // leaves no end.
        if (endStr.length() != 19)
            return;
        
        endException = null;
        
        try
        {
            Date endDate = XMLUtil.parseDate(endStr);
            
            endException = new ABTDate(endDate, false);
            
            // An end at 23:59 is moved to the next midnight so the range covers the whole last
            // day.
            if (endException.timeValue().getTimeOfDay() == 86340)
                endException = endException.add(60);
        }
        catch (ParseException e)
        {
            /* Silent Catch */
        }
    }
    
    /**
     * Sets Start Exception
     */
    private void setStartException(String  startStr)
    {
        if (startStr.length() != 19)
            return;
        
        startException = null;
        
        try
        {
            Date startDate = XMLUtil.parseDate(startStr);
            
            startException = new ABTDate(startDate, false);
        }
        catch (ParseException e)
        {
            /* Silent Catch */
        }
    }
    
    /**
     * Sets Working Day Flag
     */
    private void setIsWorkday(String  isWorkdayStr)
    {
        // Only the exact text "1" counts as a working day.
        isWorkday_ = isWorkdayStr.equals("1");
    }
    
    /**
     * Sets Day Of Week
     */
    private void setDow(String  dowStr)
    {
        // Non-numeric text throws NumberFormatException, which is not caught here.
        dow_ = Integer.parseInt(dowStr);
    }
    
    /**
     * Writes Out Current Day
     */
    private void finishDay()
    {
        // A weekday (day types 1 to 7) takes its working times, or else the default work or
        // holiday list. A type 0 still writes its exception and shifts but changes no weekday.
        if (dow_ != -1)
        {
            int    dow = getDOW();
        
            if (dow != -1 && newCalendar_ != null)
                newCalendar_.setShifts(dow, shiftList.size() > 0 ? shiftList : isWorkday_ ? ABTShiftList.WORK :
                                                         ABTShiftList.HOLIDAY);
        }
        
        finishException();
        
        dow_ = -1;
        startException = null;
        endException = null;
        startShift = -1;
        endShift = -1;
        shiftList = new ABTShiftList();
    }
    
    /**
     * Converts MSP Day To Business Logic Day
     */
    private int getDOW()
    {
        switch (dow_)
        {
            case 0:
                return -1;
                
            case 1:
                return 1;
                
            case 2:
                return 2;
                
            case 3:
                return 3;
                
            case 4:
                return 4;
                
            case 5:
                return 5;
                
            case 6:
                return 6;
                
            case 7:
                return 7;
        }
        
        return -1;
    }
    
    /**
     * Creates Calendar
     */
    public IABTValue populate(IABTObject parent) throws ABTException
    {
        newObject_ = null;
        
        // Only base calendars become objects. Derived calendars leave newObject_ null and are kept
        // only in the UID lookup. An existing calendar with the same name is reused.
        if (getBooleanAttribute(MSP_ISBASECALENDAR))
        {
            String    calName = getStringAttribute(OFD_NAME);
            
            if (calName.equals("Standard"))
                calName = "MSP Standard";
            
            newObject_ = findCalendar(calName);
            
            if (newObject_ == null)
            {
                newObject_ = createCalendar();
                
                newObject_.setValue(OFD_NAME, new ABTString (calName));
            }
        }
        
        return newObject_;
    }
    
    /**
     * Creates A Calendar
     */
    private IABTObject createCalendar() throws ABTException
    {
        IABTHashTable  args =
            space_.newABTHashTable();

        // New calendars are linked to the default site; getSite throws if there is none.
        args.putItemByKey(new ABTString(OFD_SITE), getSite(space_));
        
        IABTValue retVal = space_.createNewObject(OBJ_CALENDAR, args);
        
        if (ABTError.isError(retVal))
            throw new ABTException ((ABTError) retVal);
            
        newObject_ = (IABTObject)retVal;
        
        return newObject_;
    }
    
    /**
     * OVERRIDE: Do Nothing
     *
     * For Base Calendars, We Create The Object Explicitly Making Sure it
     * Is Linked To The Site. This Won't Happen For Derived Calendars.
     */
    protected void customRule(IABTObject        obj,
                              String            attrName)
    {
    }
    
    /**
     * Returns Calendar With The Given UID
     */
    public IABTValue find (Object     uid)
    {
        return (IABTValue) MSPUIDLookup_.get(uid);
    }
    
    /**
     * OVERRIDE: Remember the UID value
     */
    public void finish()
    {
        // The last day of a calendar has no following day type to write it, so it is written here.
        finishDay();
        
        if (newObject_ != null)
            newObject_.setValue(OFD_VALUE, (newCalendar_ != null) ? newCalendar_ : new ABTCalendar());
        
        String    uid = getStringAttribute(MSP_UID);
        
        if (uid != null)
        {
            // A base calendar is stored by UID as its object, and a derived one as its raw
            // ABTCalendar. A base UID of "-1" means none. A link is stored only if the base was
            // finished earlier, under MSP_BASECALENDARUID, "-" and the UID.
            MSPUIDLookup_.put(uid, (newObject_ != null) ? newObject_ : newCalendar_);
            
            String    baseUID = getStringAttribute(MSP_BASECALENDARUID);
            
            if (baseUID != null && !baseUID.equals("-1"))
            {
                Object    retVal = MSPUIDLookup_.get(baseUID);
            
                if (retVal != null)
                    MSPUIDLookup_.put(MSP_BASECALENDARUID + "-" + uid, retVal);
            }
        }
    }
    
    /**
     * Finds Calendar With Matching Name
     */
    protected IABTObject findCalendar(String calName)
    {
        IABTObject   retVal = null;
        // The name is passed through normalizeQuotes before going into the query. The first match
        // is used, and an error result yields null.
        IABTValue    result = space_.findObject(OBJ_CALENDAR, OFD_NAME + " = " + ABTString.normalizeQuotes(calName));
        
        if (!ABTError.isError(result))
        {
            IABTObjectSet     objSet = (IABTObjectSet)result;
            
            if (!objSet.isEmpty())
                retVal = (IABTObject)objSet.at(0);
        }
        
        return retVal;
    }
}
