package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTException;
import com.calrevex.blob.ABTExceptionList;
import com.calrevex.blob.ABTShift;
import com.calrevex.blob.ABTShiftList;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLUtil;

import java.util.Enumeration;

/**
* The ABTCalendarExporter class is used to export calendar data from Open Workbench to an XML file
* which complies with the DTD. NOTE: Calendars are not exported connected to other 
* objects (e.g., projects). They are exported as blob data (ABTCalendar datatype).
*/
public class ABTCalendarExporter extends Exporter
{
	/**
	 * Index 0 is unused so that day numbers 1 to 7 index directly, with 1 mapping to SUN.
	 */
	private final static String dayOfWeek_[] = {"", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
	/**
	 * Tracks whether the Days collection is still unopened. Whichever of exportShifts or
	 * exportExceptions writes first opens it, and export closes it only if it was opened.
	 */
	private boolean firstDay_ = true;
	
	/**
	* Constructor
	*
	* @param os override current object space
	* @param xmlFile override current xml file
	*/
	public ABTCalendarExporter(IABTObjectSpace os, XMLFile xmlFile)
	{
		super(os, xmlFile);
	}

	/**
	* export() - doesn't do anything.  Use the ABTCalendar overloads listed below
	* 
	*/
	public IABTValue export(IABTObject obj)
	{
		return null;
	}
	
	/**
	* export() - details of this calendar, compared against the default calendar
	* 
	*/
	public IABTValue export(ABTCalendar calendar, IABTObject resource) throws Throwable
	{
		// Compares against defaultCalendar_ inherited from Exporter.
		return export(calendar, this.defaultCalendar_, resource);
	}
	/**
	* export() - details of this calendar
	* 
	* note: a resource (IABTObject ... obj) is passed so that we can determine its
	*       OFD_BASECALENDAR attribute; when set, that base calendar replaces baseCalendar
	*       for the comparison.
	*/
	public IABTValue export(ABTCalendar calendar, ABTCalendar baseCalendar, IABTObject resource) throws Throwable
	{
		// A null calendar writes nothing at all.
		if (calendar == null) return null;
	  	
    // This is reset on every call because one instance can export many calendars, as
    // ABTCalendarExporter does for each curve segment.
    firstDay_ = true;
	  // The Calendar wrapper element is written unless the owner is itself a calendar object. A
	  // null resource, as used for curve segments, gets the wrapper.
	  boolean needCalendarTag = (null == resource) || (resource.getObjectType().compareTo(OBJ_CALENDAR) != 0);
	
	  if (needCalendarTag)
	  {
	    file_.beginChildren();
	    file_.beginElement(CALENDAR_ELEMENT, true);	
			// A resource's own base calendar replaces baseCalendar for every comparison below, and
			// its name is written as the baseCalendar attribute.
			if (resource != null && (resource.getObjectType().compareTo(OBJ_RESOURCE) == 0))
			{
				IABTValue resBaseCalendar = resource.getValue(OFD_BASECALENDAR);
				if (!ABTValue.isNull(resBaseCalendar))
				{
					IABTObject aObject = (IABTObject)resBaseCalendar;
					IABTValue nm = aObject.getValue(OFD_NAME);
					file_.writeAttribute("baseCalendar", nm.stringValue()); 
					ABTCalendar baseCalendarValue = (ABTCalendar)aObject.getValue(OFD_VALUE);
					baseCalendar = baseCalendarValue;
				}
			}
			file_.closeElement();			
		}

	  //
	  // First, the shifts.  
	  // We only go down to the shift tag level iff the shiftlist for a day of the week
		// is different from the default
	  for (int day = 1; day <= 7; day++)
	  {
	    // A day is written only when this calendar has shifts for it and the base has none or
	    // different ones. A day with null shifts is never written, even if the base has shifts.
	    ABTShiftList shifts = calendar.getShifts(day, false);
			ABTShiftList baseShifts = baseCalendar.getShifts(day, false);
			
			// intent of the code
			// write out days only iff 
			//  1. default calendar has no shifts for day of week and this calendar has shifts for day of week
			//  2. default calendar has shifts for day of week and this calendar has different shifts for day of week
	    if (shifts != null && 
			 (baseShifts == null || (baseShifts != null && !baseShifts.equals(shifts))) 
			)
	      exportShifts(shifts, day);
		}
			
	  //
	  // Now do exceptions:
	  // Only if the there is a difference between the this calendar and default calendar
		// exceptions or when default calendar doesn't have any exceptions but this one does
	  ABTExceptionList exceptions = calendar.getExceptions();
		// baseCalendar must be non-null here and in the loop above.
		ABTExceptionList baseExceptions = baseCalendar.getExceptions();
		
		if ((baseExceptions == null && exceptions != null) ||
        (baseExceptions != null && !baseExceptions.equals(exceptions))
		)
	  {
	    exportExceptions(exceptions);
	  }
		
	  // Closing only when something opened the collection keeps begin and end calls balanced. This
	  // must come before the Calendar wrapper is closed.
	  if (!firstDay_)
	  {
	    file_.endCollection(DAYS_ELEMENT);
	    file_.endChildren(); 
	  }
    
    if (needCalendarTag)
    {
	    file_.endElement(CALENDAR_ELEMENT);
	    file_.endChildren();	
    }

	  return null;
  }
	
	/**
	 * Returns true when the calendars differ. compCalendar must be non-null.
	 */
	public boolean needToExport(ABTCalendar aCalendar, ABTCalendar compCalendar)
	{
		return !compCalendar.equals(aCalendar);
	}
	/**
	* exportShifts() - export the shifts for 'day'
	*/
	private void exportShifts(ABTShiftList shifts, int day) throws Throwable
	{
	  ABTShift shift;
	  
	  if (firstDay_)
	  {
	    firstDay_ = false;
	    file_.beginChildren();
	    file_.beginCollection(DAYS_ELEMENT);
	  }
    // A day with no shifts is written with isWorkDay false as an empty element with no Shifts
    // collection.
    int shiftSize = shifts == null? 0: shifts.getSize();
	
    // if this day has shifts, include them in output
	  file_.beginElement(DAY_ELEMENT, true);
	  // day must be in the range 1 to 7, or the array lookup throws.
	  file_.writeAttribute("dayOfWeek", dayOfWeek_[day]);
    file_.writeAttribute("isWorkDay", shiftSize > 0? "true" : "false");

    // if no shifts for this day, ignore and done
    if (shiftSize == 0)
      file_.endElement();
    else
    {
      // loop through shifts for this day and write them
      file_.closeElement();
      file_.beginCollection(SHIFTS_ELEMENT);
      for (int shiftIndex = 0; shiftIndex < shiftSize; shiftIndex++)
	    {
	      shift = shifts.at(shiftIndex);
		    file_.beginElement(SHIFT_ELEMENT, true);
		    file_.writeAttribute("start", XMLUtil.formatTime(shift.getStart()));
		    file_.writeAttribute("finish", XMLUtil.formatTime(shift.getFinish()));
		    file_.endElement();
      }
      file_.endCollection(SHIFTS_ELEMENT);
	    file_.endElement(DAY_ELEMENT);
    }
	}

	/**
	* exportExceptions() - these are exceptions to the regular shifts
	*/
	private void exportExceptions(ABTExceptionList except) throws Throwable
	{
	  if (firstDay_)
	  {
	    firstDay_ = false;
	    file_.beginChildren();
	    file_.beginCollection(DAYS_ELEMENT);
	  }
    
    for (Enumeration e = except.elements(); e.hasMoreElements(); )
    {
      ABTException exce = (ABTException) e.nextElement();
      ABTShiftList shifts = exce.getShifts();
			int shiftSize = (shifts == null)? 0: shifts.getSize();
			file_.beginElement(DAY_ELEMENT, true);
			// Dates are written without time. finish is written only when the exception spans more
			// than one day, so a single-day exception carries only start.
			file_.writeAttribute("start", XMLUtil.formatDateOnly(exce.getStart().toDate(0)));
			if (exce.getStart().getJulian() != exce.getFinish().getJulian())
				file_.writeAttribute("finish", XMLUtil.formatDateOnly(exce.getFinish().toDate(0)));
			file_.writeAttribute("isWorkDay", shiftSize > 0? "true" : "false");

			// if no shifts for this day, ignore and done
			if (shiftSize == 0)
			file_.endElement();
			else
			{
			  // loop through shifts for this day and write them
			  file_.closeElement();
			  file_.beginCollection(SHIFTS_ELEMENT);
			  for (int shiftIndex = 0; shiftIndex < shiftSize; shiftIndex++)
			  {
			    ABTShift stmp = shifts.at(shiftIndex);
				  file_.beginElement(SHIFT_ELEMENT, true);
				  file_.writeAttribute("start", XMLUtil.formatTime(stmp.getStart()));
				  file_.writeAttribute("finish", XMLUtil.formatTime(stmp.getFinish()));
				  file_.endElement();
			  }
			  file_.endCollection(SHIFTS_ELEMENT);
			  file_.endElement(DAY_ELEMENT);
			}
    }
	}
}
