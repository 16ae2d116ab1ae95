/*
 * Reads one MSP timephased-data record and, for estimate or actual types, turns its ISO duration
 * and start/finish times into an ABTSegment. populate always returns null. The segment and the
 * field it belongs to are instead handed back through childObject_ and childObjectID_, which the
 * caller reads because isChildObjectPopulator reports true.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTSegment;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

import java.text.ParseException;

public
class TimephasedDataPopulator
extends Populator
{
	
	
	
	
	/**
	 * One default calendar, shared by every segment built by every instance.
	 */
	private final static ABTCalendar calendar_ = new ABTCalendar();
	
	
public
TimephasedDataPopulator( IABTObjectSpace context, String field )
{
	super( null, context );
	childObjectID_ = field;
}

	
public IABTValue
populate( IABTObject parent )
	throws ABTException
{
	
	// Cleared first so that a skipped or failed record never leaves the previous record's segment
	// behind.
	childObject_ = null;
	
	int type = getIntAttribute( OFD_TYPE );

	// 1 = estimates, 2 = actuals
	if ( type == 1 || type == 2 )
	{
		String hours = getStringAttribute( OFD_AMOUNT );
		if ( hours != null )
		{
			double numSeconds = parseAmount( hours );
			// A zero duration, or an amount not starting with "PT", gives 0 seconds, and then no
			// segment is built.
			if ( numSeconds > 0.0 )
			{
				try
				{
					IABTValue start  = getValue( (String) attributes_.get( OFD_START ), 9 );
					IABTValue finish = getValue( (String) attributes_.get( OFD_FINISH ), 9 );
					
					childObject_ = new ABTSegment( (ABTTime)start, (ABTTime)finish, numSeconds, calendar_ );
					
					if ( type == 2 )
					{
						childObjectID_ = OFD_ACTCURVE;
					}
					else
					{
						childObjectID_ = OFD_ESTCURVE;
					}
				}
				catch ( ParseException e )
				{
					return null;
				}
			}
		}

	}
	
	return null;
}
	
	
/**
 * Expects hours, minutes and seconds all present, in that order. For example, "PT2H30M0S" gives
 * 7200 + 1800 + 0 = 9000, and "PT1.5H0M0S" gives 5400. A missing letter makes substring throw, and
 * each part is rounded to whole seconds.
 */
private int
parseAmount( String iso_dur )
{
	int retval = 0;
	
	// format: PT0H0M0S
	
	if ( !iso_dur.equals( "PT0H0M0S" ) && iso_dur.indexOf( "PT") == 0 )
	{
		String str = iso_dur.substring( 2 );
		
		int h = str.indexOf( 'H' );
		retval += (int)Math.round( Double.parseDouble( str.substring( 0, h ) ) * 3600 );

		String min = str.substring( h+1 );
		int m = min.indexOf( 'M' );
		retval += (int)Math.round( Double.parseDouble( min.substring( 0, m ) ) * 60 );

		String sec = min.substring( m+1 );
		int s = sec.indexOf( 'S' );
		retval += (int)Math.round( Double.parseDouble( sec.substring( 0, s ) ) );
	}
	
	return retval;
}
	

public void
close()
	throws ABTException
{
}
	

protected IABTValue
setValue( IABTObject object, String name, IABTValue value )
{
	return super.setValue( object, name, value );
}


public boolean
isChildObjectPopulator()
{
	return true;
}

	
}
