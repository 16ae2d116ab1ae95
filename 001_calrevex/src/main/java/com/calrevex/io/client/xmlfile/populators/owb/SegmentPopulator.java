/*
 * Turns a Segment element into an ABTSegment in two steps: init reads start, finish and rate into
 * instance fields, then populate builds the segment from those fields and a calendar. The fields
 * carry state between the two calls, so init must come first, and each init replaces what the
 * previous element left.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTSegment;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;
import com.calrevex.io.client.xmlfile.populators.BasePopulator;

import java.text.ParseException;

import org.xml.sax.Attributes;

/**
 * Complex populator for the Segment tag.
 */
public class SegmentPopulator extends BasePopulator
{
   public static final String SEGMENT_RATE   = "rate".intern();
   public static final String SEGMENT_START  = "start".intern();
   public static final String SEGMENT_FINISH = "finish".intern();
   
   /**
    * Shared by all instances and used whenever populate is given a null calendar.
    */
   static final ABTCalendar defaultCalendar_ = new ABTCalendar();
   IABTValue start_  = null;
   IABTValue finish_ = null;
   double   rate_   = 0.0;

   /**
    * Get attribute values.
    */
   public void init( Attributes attributes )
   {
      getAttributes( attributes );
   }

   /**
    * Create the ABTSegment object.
    */
   public ABTSegment populate( ABTCalendar calendar )
   {
   	ABTSegment result = null;
      // A segment needs both ends; if either was missing or failed to parse, null is returned.
      if ( (start_ != null) && (finish_ != null) )
         result = new ABTSegment( (ABTTime) start_, (ABTTime) finish_, rate_,
               (calendar != null ? calendar : defaultCalendar_) );
      return result;
   }

   /**
    * Reads start, finish and rate; on a parse error the remaining values stay unset.
    */
   private void getAttributes( Attributes attributes )
   {
      // Resetting first keeps values from an earlier element from carrying over into this one.
      start_  = null;
      finish_ = null;
      rate_   = 0.0;

      try
      {
         // Values are read in the order start, finish, rate; a parse error on finish, for example,
         // leaves finish null and rate 0.0, so populate then returns null.
         start_  = getValue( attributes.getValue( SEGMENT_START ),  9 );
         finish_ = getValue( attributes.getValue( SEGMENT_FINISH ), 9 );
         rate_   = getValue( attributes.getValue( SEGMENT_RATE ),  6 ).doubleValue();
      }
      catch (ParseException pe)
      {
      }
   }

}
