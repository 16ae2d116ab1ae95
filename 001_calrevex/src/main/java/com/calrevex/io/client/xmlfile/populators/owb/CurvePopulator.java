/*
 * Builds an ABTCurve from a list of segments and stores it on an object. init must run first: it
 * reads the curve element's name, type and default, and maps the name to the target field.
 * populate copies each segment into the curve, using rates for type 1 and sums with calendars for
 * type 2. Nothing is built for other types or unknown names.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.blob.ABTCurve;
import com.calrevex.blob.ABTSegment;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;

import java.util.Vector;

import org.xml.sax.Attributes;

public
class CurvePopulator
	implements	IABTPMRuleConstants
{

	/**
	 * Attribute names and curve names are interned.
	 */
	public final static String	CURVE_NAME			= "name".intern();
	public final static String	CURVE_TYPE			= "type".intern();
	public final static String	CURVE_DEFAULT		= "default".intern();
	
	public final static String	CURVE_ACTUALS		= "actuals".intern();
	public final static String	CURVE_ALLOCATION	= "allocation".intern();
	public final static String	CURVE_AVAILABILITY	= "availability".intern();
	public final static String	CURVE_BASELINE		= "baseLine".intern();
	public final static String	CURVE_ESTIMATES		= "estimates".intern();
	public final static String	CURVE_RATE			= "rate".intern();
	public final static String	CURVE_COST			= "costCurve".intern();
	public final static String	CURVE_USAGE			= "usageCurve".intern();
	

	
	/**
	 * Stored but not read by any method here.
	 */
	IABTObjectSpace	space_		= null;
	String			curveField_	= null;
	int				curveType_	= -1;
	double			default_	= 0.0;

	

public
CurvePopulator( IABTObjectSpace context )
{
	space_ = context;
}



public IABTValue
populate( IABTObject resource, Vector segments )
{
	ABTCurve curve = null;

	// Returns null without touching the object when init has not set a known field, or when the
	// type is not 1 or 2.
	if ( resource != null && curveField_ != null && ( curveType_==1 || curveType_==2 ) )
	{
		curve = new ABTCurve( curveType_, default_ );
		
		for ( int i=0; i<segments.size(); i++ )
		{
			ABTSegment orig_seg	= (ABTSegment)segments.get( i );
			
			// Type 1 copies each segment's rate without a calendar; type 2 copies its total with
			// the segment's own calendar.
			curve.setSegment(	orig_seg.getStart(),
								orig_seg.getFinish(),
								curveType_ == 1 ? orig_seg.getRate() : orig_seg.getSum(),
								curveType_ == 1 ? null : orig_seg.getCalendar() );
		}

		resource.setValue( curveField_, curve );
	}

    return curve;
}



public void init( Attributes attrs )
{
	getAttributes( attrs );
}



private void
getAttributes( Attributes attrs )
{
	// Without a name attribute, nothing changes and the previous state stays in force. With a
	// name, both type and default must be present, or parsing throws.
	String name = attrs.getValue( CURVE_NAME );
	
	if ( name != null )
	{
		curveType_ = Integer.parseInt( attrs.getValue( CURVE_TYPE ) );
		default_ = Double.parseDouble( attrs.getValue( CURVE_DEFAULT ) );
	
		// A type of 0 or below leaves curveField_ as it was, but populate still does nothing,
		// because it only accepts types 1 and 2.
		if ( curveType_ > 0 )
		{
			// Reset first so that a name matching none of the branches below leaves no field from
			// an earlier curve.
			curveField_ = null;
			
			if ( name.equals( CURVE_ACTUALS ) )
			{
				curveField_ = OFD_ACTCURVE;
			}
			else if ( name.equals( CURVE_ALLOCATION ) )
			{
				curveField_ = OFD_ALLOCCURVE;
			}
			else if ( name.equals( CURVE_AVAILABILITY ) )
			{
				curveField_ = OFD_AVAILCURVE;
			}
			else if ( name.equals( CURVE_BASELINE ) )
			{
				curveField_ = OFD_BASECURVE;
			}
			else if ( name.equals( CURVE_ESTIMATES ) )
			{
				curveField_ = OFD_ESTCURVE;
			}
			else if ( name.equals( CURVE_RATE ) )
			{
				curveField_ = OFD_RATE;
			}
			else if ( name.equals( CURVE_COST ) )
			{
				curveField_ = OFD_DETAIL_COST_CURVE;
			}
			else if ( name.equals( CURVE_USAGE ) )
			{
				curveField_ = OFD_DETAIL_USAGE_CURVE;
			}
		}
	}
}

	
	

}
