package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTShiftList;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.io.client.xmlfile.XMLSAXException;
import com.calrevex.io.client.xmlfile.XMLUtil;
import com.calrevex.io.errorMessages;

import java.text.ParseException;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//----------------------------------------------------------------------------------------
//               C L A S S    H E A D E R
//----------------------------------------------------------------------------------------
/**
 * This class places a single shift on a blob in the right way.  Note that the calendar
 * delivered may be a calendar, or a resource with a calendar property.
 */
public class ShiftPopulator implements IABTPMRuleConstants
{
    /**
     * calendarFieldName holds a null (usually) or the IABTPMRuleConstants constant for the ABTCalendar.
     * If the day/shift is populating an ABTCalendar blob, it will be null.  Otherwise, it will be
     * IABTPMRuleConstants.OFD_VALUE for a calendar object or IABTPMRuleConstants.OFD_CALENDAR for a resource.
     * It is set in the getBlobCalendar() existence preamble to this routine.  It is also used in the
     * setCalendar routine for a blob that belongs to a complex object.
     */
    String calendarFieldName_    = null;

    //***************************************************************************************
    //*******************************   populate ********************************************
    //***************************************************************************************

    public IABTValue populate (final IABTValue value, final Attributes attribs)
    throws SAXException
    {
        // This overload has no day context, so it never places a shift and always returns an error
        // value instead of throwing. Callers must use the overload that takes a DayPopulator.
        return new ABTError (getClass (), "populate", errorMessages.STAT_LOADING_CALENDARS, null);
    }


    //***************************************************************************************
    public IABTValue populate (final IABTValue value, final Attributes attribs, final DayPopulator dayPopulator)
    throws SAXException
    {
        // The flag is read before setFirstShiftSeen marks it, so only the first shift of a day
        // replaces the stored list and every later shift of that day is added to it.
        final boolean shiftsNeedPurging = !dayPopulator.firstShiftSeen ();
        dayPopulator.setFirstShiftSeen ();
        //**  Get the calendar for which the shift is destined.
        final ABTCalendar calendar = getBlobCalendar (value);
        // A value that is neither a calendar blob nor a calendar or resource object yields no
        // calendar. The shift is then dropped and the value is returned unchanged.
        if (calendar == null)
        {
            ; // Nothing to place the shift on.
        }
        else
        {
            int i;
            int attribCount = attribs.getLength ();
            String val;
            String att;
            Date st = null;
            Date fi = null;
            // Only the "start" and "finish" attributes are read and all others are ignored. A
            // missing one leaves its time null when it is passed to getShiftTime.
            for (i = 0; i < attribCount; ++i)
            {
                val = attribs.getValue (i);
                att = attribs.getQName (i);
                try
                {
                    if (att.compareTo ("start") == 0)
                    {
                        st = XMLUtil.parseTime (val);
                    }
                    else if (att.compareTo ("finish") == 0)
                    {
                        fi = XMLUtil.parseTime (val);
                    }
                }
                catch (ParseException e)
                {
                    // A badly formed time stops the whole parse rather than skipping the shift.
                    throw new SAXException (e);
                }
            }
            final Integer dayOfWeek = dayPopulator.getLastDayOfWeekIndex ();
            final ABTDate custom = dayPopulator.getLastStart ();
            // A weekday index wins over a custom date. If the day populator has neither, no shift
            // is set, but the calendar is still written back below.
            if (dayOfWeek != null)
            {
                ABTShiftList shifts = null;
                if (shiftsNeedPurging)
                {
                    shifts = new ABTShiftList ();
                }
                else
                {
                    shifts = calendar.getShifts (dayOfWeek.intValue (), false);
                }
                shifts.setShift (XMLUtil.getShiftTime (st), XMLUtil.getShiftTime (fi));
                // Writing the list back is required when it was newly created to purge the day's
                // earlier shifts.
                calendar.setShifts (dayOfWeek.intValue (), shifts);
            }
            else if (custom != null)
            {
                ABTShiftList shifts = null;
                if (shiftsNeedPurging)
                {
                    shifts = new ABTShiftList ();
                }
                else
                {
                    shifts = calendar.getShifts (custom, false);
                }
                shifts.setShift (XMLUtil.getShiftTime(st), XMLUtil.getShiftTime(fi));
                // A custom day covers the range from the day populator's last start to its last
                // finish.
                calendar.setShifts (custom, dayPopulator.getLastFinish(), shifts);
            }
            // This writes the calendar back into the object's property for calendar and resource
            // objects. It does nothing for a bare calendar blob.
            setCalendar (value, calendar);
        }
        return value;
    }



    /**
     * Stores the calendar back into the calendar field of the value, in the case that the
     * value is an object rather than a calendar blob.
     */
    private void setCalendar (IABTValue value, ABTCalendar cal)
    {
        if (calendarFieldName_ != null)
        {
            ((IABTObject)value).setValue (calendarFieldName_, cal);
        }
    }
    //***************************************************************************************
    /**
     * Finds the ABTCalendar blob from the value.  It's the value itself in one case, and
     * a property of a calendar or resource object in another.
     *<p>
     * Sets calendarFieldName_ to indicate which kind of blob it was, though.
     *<p>
     * @return      the blob.
     *
     */
    private ABTCalendar getBlobCalendar (final IABTValue value)
    throws XMLSAXException
    {
        ABTCalendar calendar = null;
        // This is reset on every call because one instance may be handed blobs and objects in
        // turn. A stale name would make setCalendar write into the wrong kind of object.
        calendarFieldName_= null;
        if (value instanceof ABTCalendar)
        {
            calendar = (ABTCalendar) value;
        }
        else
        {
            IABTValue tmp;
            // Any value that is not a calendar blob must be an IABTObject, otherwise the cast
            // fails.
            final IABTObject val = (IABTObject) value;
            final String objectType = val.getObjectType ();
            if (objectType.compareTo (OBJ_CALENDAR) == 0)
            {
                calendarFieldName_ = OFD_VALUE;
            }
            else if (objectType.compareTo (OBJ_RESOURCE) == 0)
            {
                calendarFieldName_ = OFD_CALENDAR;
            }
            if (calendarFieldName_ != null)
            {
                tmp = val.getValue (calendarFieldName_);
                // An error returned for the calendar property stops the parse as an
                // XMLSAXException.
                if (ABTError.isError (tmp))
                {
                    throw new XMLSAXException ((ABTError) tmp);
                }
                else
                {
                    // Object types other than calendar and resource leave the field name null, so
                    // null is returned.
                    calendar = (ABTCalendar) tmp;
                }
            }
        }
        return calendar;
    }
}
