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

import java.text.ParseException;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Complex populator for the Day tag. This has to handle the attributes for
 * several different objects (Resource and Calendar).
 */
public class DayPopulator implements IABTPMRuleConstants
{
   /**
    * Index 0 is an empty placeholder, so the index of a name in shortDays_ is its day number: SUN
    * gives 1, MON gives 2 and SAT gives 7. That number is passed straight to setShifts.
    */
   private static final String[] dayOfWeek_ =
   	{		"",
   			"SUN",
   			"MON",
   			"TUE",
   			"WED",
   			"THU",
   			"FRI",
   			"SAT"	};
   /**
    * Built by the first constructor call and then shared by every instance.
    */
   private static Vector shortDays_ = null;

   private Integer lastDayOfWeekIndex_ = null;
   private ABTDate lastStart_ = null;
   private ABTDate lastFinish_ = null;
   private boolean firstShiftSeen_ = false;
   private String calendarFieldName_ = null;

   /**
    * Type and variable initialization.
    */
   public DayPopulator()
   {
      // Later instances find the list already filled and reuse it.
      if (shortDays_ == null)
      {
         shortDays_ = new Vector(7);
         for (int i=0; i<dayOfWeek_.length; i++)
         	shortDays_.add(i, dayOfWeek_[i]);
      }
   }
   
   /**
    * Sets the attributes.
    *
    * @param      obj                     ABT Object to map with the attributes
    * @param      attributes              XML element to get attributes from
    * @exception  SAXException            when parsing error occurs
    * @return     The given ABT object.  For the Calendar object, shift info
    *             on the related ABTCalendar blob is modified and stored back.
    */
   public IABTValue populate( IABTValue obj, Attributes attributes ) throws SAXException
   	{
   	// Reset on each call so the getters report only what this Day element supplied, not values
   	// left over from an earlier one.
   	lastDayOfWeekIndex_ = null;
   	lastStart_ = null;
   	lastFinish_ = null;
   	firstShiftSeen_ = false;
   	
      // get a calendar from obj
      ABTCalendar calendar = getBlobCalendar( obj );
      if (calendar != null)
      	{
	      // apply shift/weekday info to the calendar
	      // then give the object back
      	Boolean isWorkDay = null;
      	String dayOfWeek = null;
	      for (int i = 0; i < attributes.getLength(); i++)
	      	{
	         String atrbValue = attributes.getValue( i );
	         String atrbName  = attributes.getQName( i );

	         // Attribute names are matched exactly and case-sensitively; unknown attributes are
	         // ignored.
	         if ( atrbName.compareTo( "isWorkDay" ) == 0 )
	         	isWorkDay = new Boolean(atrbValue);
	         else if ( atrbName.compareTo( "dayOfWeek" ) == 0 )
	         	dayOfWeek = atrbValue;
            else if ( atrbName.compareTo( "start" ) == 0 )
            	{
               try
               	{
                  // A start date that cannot be parsed is dropped silently. lastStart_ then stays
                  // null and the date-range branch below is skipped.
                  lastStart_  = new ABTDate(XMLUtil.parseDateOnly(atrbValue), false);
               	}
               catch ( ParseException pe )
                	{
               	}
            	}
            else if ( atrbName.compareTo( "finish" ) == 0 )
	            {
               try
               	{
                  lastFinish_ = new ABTDate(XMLUtil.parseDateOnly(atrbValue), false);
               	}
               catch ( ParseException pe )
               	{
               	}
	            }
	      	}
      	// dayOfWeek takes precedence. When it is present, start and finish are not used to set
      	// shifts but are still reported by the getters.
      	if (dayOfWeek != null)
      		{
      		// The name is upper-cased first, so "mon" and "Mon" both give 2. A name not in the
      		// list makes indexOf return -1.
      		lastDayOfWeekIndex_ = new Integer(shortDays_.indexOf(dayOfWeek.toUpperCase()));
      		// A missing isWorkDay, or any value other than "true" in any case, marks the day as a
      		// holiday.
      		if (isWorkDay != null && isWorkDay)
      			calendar.setShifts(lastDayOfWeekIndex_.intValue(), ABTShiftList.WORK);
		      else
		      	calendar.setShifts(lastDayOfWeekIndex_.intValue(), ABTShiftList.HOLIDAY);
         	}
         else if (lastStart_ != null)
	         {
         	// A start with no usable finish is treated as a one-day range.
         	if (lastFinish_ == null)
         		lastFinish_ = lastStart_;
	         
         	if (isWorkDay != null && isWorkDay)
				   calendar.setShifts(lastStart_, lastFinish_, ABTShiftList.WORK);
		      else
		      	calendar.setShifts(lastStart_, lastFinish_, ABTShiftList.HOLIDAY);
	         }
		         	
      	// store calendar back in the obj, then return the obj
   		setCalendar( obj, calendar );
      	}
      // Always returns the same obj. If no calendar was found, nothing was changed.
      return obj;
   	}
   
   /**
    * @param	object		an obj with a Calendar property
    * @param	calendar		the Calendar value to be set on the obj
    */
   private void setCalendar(IABTValue object, ABTCalendar calendar)
   	{
   	// Stays null when a bare ABTCalendar was passed in, so no property is set in that case.
   	if (calendarFieldName_ != null)
   		((IABTObject) object).setValue(calendarFieldName_, calendar);
   	}
   
   /**
    * @param obj		object with a Calendar related to it
    * @return				the ABTCalendar blob for the object
    */
   private ABTCalendar getBlobCalendar(IABTValue obj) throws XMLSAXException
   	{
   	ABTCalendar calendar = null;
   	// Cleared on every lookup so setCalendar writes to the field chosen for this object, not the
   	// one chosen for the previous object.
   	calendarFieldName_ = null;
	   
   	if (obj instanceof ABTCalendar)
   		calendar = (ABTCalendar) obj;
   	else
   		{
	   	// Any value that is not an ABTCalendar is cast to IABTObject; other value types throw
	   	// ClassCastException here.
	   	IABTObject owner = (IABTObject) obj;
	   	String objectName = owner.getObjectType();
	   	// Calendar objects hold the blob under OFD_VALUE and resources under OFD_CALENDAR. Any
	   	// other type yields a null calendar, and populate then changes nothing.
	   	if (objectName.compareTo(OBJ_CALENDAR) == 0)
	   		calendarFieldName_ = OFD_VALUE;
	   	else if (objectName.compareTo(OBJ_RESOURCE) == 0)
	   		calendarFieldName_ = OFD_CALENDAR;

	   	if (calendarFieldName_ != null)
	   		{
	   		IABTValue calendarValue = owner.getValue(calendarFieldName_);
	   		if ( ABTError.isError( calendarValue ) )
				   throw new XMLSAXException( (ABTError) calendarValue);
				
				calendar = (ABTCalendar) calendarValue;
	   		}
   		}

	   return calendar;
   	}

   /**
    * @return the lastDayOfWeekIndex_
    */
   public Integer getLastDayOfWeekIndex()
   	{
   	return lastDayOfWeekIndex_;
   	}
   
   /**
    * @return the lastStart_
    */
   public ABTDate getLastStart()
   	{
   	return lastStart_;
   	}
   
   /**
    * @return the lastFinish_
    */
   public ABTDate getLastFinish()
   	{
   	return lastFinish_;
   	}
   
   /**
    * Whether the first shift has been seen since the last call to populate.
    */
   public boolean firstShiftSeen()
   	{
   	// Set only through setFirstShiftSeen and cleared by each populate call.
   	return firstShiftSeen_;
   	}

   /**
    * Set the flag described for the firstShiftSeen method.
    */
   public void setFirstShiftSeen()
   	{
   	firstShiftSeen_ = true;
   	}
}
