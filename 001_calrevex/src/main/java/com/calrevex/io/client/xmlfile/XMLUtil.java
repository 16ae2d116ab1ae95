/*
 * Maps object type names to numeric object ids and XML element names, caches attribute lookups by
 * name, and converts dates and times to and from the XML text forms. The date and time helpers
 * share three static formatters built from the patterns below. parseTime and getShiftTime work as
 * a pair: parseTime turns shift text into a Date, and getShiftTime turns that Date into the
 * integer time of day that formatTime accepts.
 */
package com.calrevex.io.client.xmlfile;

import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTTime;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
* Helpers for the XML file: attribute lookups, object ids, element names and date/time formats.
*/

public class XMLUtil implements XMLConstants, IABTPMRuleConstants
{
    private static final String DATE_ONLY_FORMAT_STRING = "yyyy-MM-dd";
    /**
     * Full timestamp pattern: the date and the time are joined by a literal T, with no zone or
     * fraction.
     */
    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String TIME_FORMAT_STRING = "HH:mm:ss";

    private static final SimpleDateFormat xmlDateFormatOnly = new SimpleDateFormat(DATE_ONLY_FORMAT_STRING);
    private static final SimpleDateFormat xmlDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
    private static final SimpleDateFormat xmlTimeFormat = new SimpleDateFormat(TIME_FORMAT_STRING);


    /**
     * Cache keyed by lookup name; only lookups whose init() succeeded are stored here.
     */
    private static HashMap lookups_ = new HashMap(2);

    /**
     * Returns the cached lookup for the name, or builds and initialises one. The space argument is
     * used only when a new lookup is built. If init() throws, the error is printed and null is
     * returned, and nothing is cached, so the next call tries again.
     */
    public static AttributeLookup getXOGLookup(IABTObjectSpace space, String xogLookupName)
    {
        AttributeLookup attr = (AttributeLookup) lookups_.get(xogLookupName);
        if (attr == null)
        {
            attr = new AttributeLookup(space, xogLookupName);

            try
            {
                // init() runs before put(), so a lookup that failed to initialise never lands in
                // the cache.
                attr.init();
                lookups_.put(xogLookupName, attr);
            }
            catch (Exception e)
            {
                ABTError.ConsoleDebugOut("Error creating AttributeLookup: " + e);
                // XXX - need to log this error
                attr = null;
            }
        }

        return attr;
    }

    /**
     * objectName must not be null, because equals is called on it; an unmatched name yields -1.
     */
    public static int getObjectID(String objectName)
    {
        if      (objectName.equals(OBJ_ASSIGNMENT))         return ASSIGNMENT_OBJECT_ID;
        else if (objectName.equals(OBJ_TASK))               return TASK_OBJECT_ID;
        else if (objectName.equals(OBJ_PROJECT))            return PROJECT_OBJECT_ID;
        else if (objectName.equals(OBJ_TEAM))               return TEAM_OBJECT_ID;
        else if (objectName.equals(OBJ_CALENDAR))           return CALENDAR_OBJECT_ID;
        else if (objectName.equals(OBJ_CHARGECODE))         return CHARGECODE_OBJECT_ID;
        else if (objectName.equals(OBJ_NOTE))               return NOTE_OBJECT_ID;
        else if (objectName.equals(OBJ_RESOURCE))           return RESOURCE_OBJECT_ID;
        else if (objectName.equals(OBJ_SITE))               return SITE_OBJECT_ID;
        else if (objectName.equals(OBJ_CONSTRAINT))         return CONSTRAINT_OBJECT_ID;
        else if (objectName.equals(OBJ_DELIVERABLE))        return DELIVERABLE_OBJECT_ID;
        else if (objectName.equals(OBJ_DEPENDENCY))         return DEPENDENCY_OBJECT_ID;
        else if (objectName.equals(OBJ_SUBPROJECTLINK))     return SUBPROJECT_OBJECT_ID;
        else if (objectName.equals(OBJ_BASELINE))           return BASELINE_OBJECT_ID;
        else if (objectName.equals(OBJ_BASELINE_DETAIL))    return BASELINE_DETAIL_OBJECT_ID;

        return -1;
    }

    /**
     * Matches the same names as getObjectID, in the same order; an unmatched name is logged and
     * returns an empty string rather than null.
     */
    public static String getElementName(String objectName)
    {
        if      (objectName.equals(OBJ_ASSIGNMENT))         return ASSIGNMENT_ELEMENT;
        else if (objectName.equals(OBJ_TASK))               return TASK_ELEMENT;
        else if (objectName.equals(OBJ_PROJECT))            return PROJECT_ELEMENT;
        else if (objectName.equals(OBJ_TEAM))               return TEAM_ELEMENT;
        else if (objectName.equals(OBJ_CALENDAR))           return CALENDAR_ELEMENT;
        else if (objectName.equals(OBJ_CHARGECODE))         return CHARGECODE_ELEMENT;
        else if (objectName.equals(OBJ_NOTE))               return NOTE_ELEMENT;
        else if (objectName.equals(OBJ_RESOURCE))           return RESOURCE_ELEMENT;
        else if (objectName.equals(OBJ_SITE))               return SITE_ELEMENT;
        else if (objectName.equals(OBJ_CONSTRAINT))         return CONSTRAINT_ELEMENT;
        else if (objectName.equals(OBJ_DELIVERABLE))        return DELIVERABLE_ELEMENT;
        else if (objectName.equals(OBJ_DEPENDENCY))         return DEPENDENCY_ELEMENT;
        else if (objectName.equals(OBJ_SUBPROJECTLINK))     return SUBPROJECT_ELEMENT;
        else if (objectName.equals(OBJ_BASELINE))           return BASELINE_ELEMENT;
        else if (objectName.equals(OBJ_BASELINE_DETAIL))    return BASELINE_DETAIL_ELEMENT;

        ABTError.ConsoleDebugOut("No object ID found for object type " + objectName);

        return "";
    }


    /**
     * Needs the full date and time pattern; text with only a date throws ParseException, so use
     * parseDateOnly for that.
     */
    public static Date parseDate(String dateString)
        throws ParseException
    {
        return xmlDateFormat.parse(dateString);
    }

    public static Date parseDateOnly(String dateString)
        throws ParseException
    {
        return xmlDateFormatOnly.parse(dateString);
    }


    public static String formatDate(Date date)
    {
        return xmlDateFormat.format(date);
    }

    public static String formatDateOnly(Date date)
    {
        return xmlDateFormatOnly.format(date);
    }

    /**
     * Builds a Date from day 0 plus timeOfDay, then prints only hours, minutes and seconds, so the
     * day part never shows in the result.
     */
    public static String formatTime(int timeOfDay)
    {
        return xmlTimeFormat.format(ABTDate.toDate(0, timeOfDay));
    }

    /**
     * Only the time fields of the returned Date carry meaning, since the pattern has no date
     * fields.
     */
    public static Date parseTime(String shiftTime)
        throws ParseException
    {
        return xmlTimeFormat.parse(shiftTime);
    }

    /**
     * Converts a Date from parseTime back into the integer time of day, the same form that
     * formatTime takes.
     */
    public static int getShiftTime(Date shiftTime)
    {
        return (new ABTTime(shiftTime)).getTimeOfDay();
    }
}
