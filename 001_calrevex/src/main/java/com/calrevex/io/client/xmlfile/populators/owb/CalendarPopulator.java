/*
 * Supplies calendars for the element being parsed. An element with no attributes yields the basis
 * calendar blob of the related resource. A resource parent only gets its base calendar set.
 * Otherwise a calendar is found by name or created under the site, and then receives its
 * attributes and base calendar.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;
import com.calrevex.io.client.xmlfile.XMLSAXException;
import com.calrevex.io.errorMessages;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public
class CalendarPopulator
	extends		Populator
{
	
	/**
	 * Holds the base calendar from the latest populate with attributes; it is overwritten on each
	 * such call.
	 */
	IABTObject baseCalendar_ = null;

	
public
CalendarPopulator( String objectType, IABTObjectSpace context )
{
	super( objectType, context );
}


public IABTValue
populate( IABTObject parent, Attributes attrs )
	throws SAXException
{
	if ( attrs.getLength() == 0 )
	{
		// An empty element means "use the existing calendar" rather than defining a new one.
		return getBasisCalendar( parent );
	}
	else
	{
		IABTValue		obj = null;
		
		baseCalendar_ = findBaseCalendar( attrs, 1, errorMessages.STAT_LOADING_CALENDARS );


		if ( parent != null && (parent.getObjectType().compareTo(OBJ_RESOURCE) == 0) )
		{
			/* a resource only gets its base calendar set */
			parent.setValue( OFD_BASECALENDAR, baseCalendar_ );
			return parent;
		}

		String nm = attrs.getValue(lookup_.getXMLName(1, OFD_NAME));
		
		if ( nm != null )
		{
			obj = findCalendarObject( nm, errorMessages.STAT_LOADING_CALENDARS );
			if (ABTError.isError(obj))
			{
				throw new XMLSAXException((ABTError)obj);
			}
		}
		
		// A missing name, or a name that findCalendarObject could not match, leads to a new
		// calendar under the site.
		if ( obj == null )
		{
			IABTObject site = null;
			try 
			{
				site = getSite(space_);
				IABTHashTable ip = space_.newABTHashTable() ;
				ip.putItemByKey( new ABTString(OFD_SITE), site );
				obj = space_.createNewObject( OBJ_CALENDAR, ip );

				if ( ABTError.isError( obj ) )
				{
					throw new XMLSAXException( (ABTError)obj );
				}
			}
			catch (ABTException e)
			{
				// getSite failures are rethrown as SAX exceptions so callers see only
				// SAXException.
				throw new XMLSAXException(e.getError());
			}
		}
		
		setAttributes( (IABTObject)obj, attrs );
		super.setValue( (IABTObject)obj, OFD_BASECALENDAR, baseCalendar_ );
		
		return obj;
	}
}


/**
 * Both calendar links are left out of attribute copying because populate sets them itself.
 */
public boolean
isPopulateException( IABTObject parent, IABTProperty prop )
{
	boolean retval = false;
	if ( prop.getName().equals( OFD_BASECALENDAR ) || prop.getName().equals( OFD_CALENDAR ) )
	{
		retval = true;
	}
	return retval;
}



/**
 * Assignments and teams use their resource's calendar, and resources use their own. Any other
 * type, or a missing calendar, falls back to a new ABTCalendar, so the result is never null.
 */
private ABTCalendar
getBasisCalendar( IABTObject object )
{
	ABTCalendar basis = null;

	if ( object != null )
	{
		IABTObject resource = null;
		if ( object.getObjectType().equals( OBJ_ASSIGNMENT ) || object.getObjectType().equals( OBJ_TEAM ) )
		{
			resource = (IABTObject) object.getValue( OFD_RESOURCE );
		}
		else if ( object.getObjectType().equals( OBJ_RESOURCE ) )
		{
			resource = object;
		}

		if ( resource != null )
		{
			basis = (ABTCalendar) resource.getValue( OFD_CALENDAR );
		}
	}
	
	if ( basis == null )
	{
		basis = new ABTCalendar();	
	}
		
	return basis;
}

}
