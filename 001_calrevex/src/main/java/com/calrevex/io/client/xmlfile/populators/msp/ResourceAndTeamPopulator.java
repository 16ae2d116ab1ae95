/*
 * Imports each resource record as a resource, found or created by external ID, plus a team object
 * linking it to the parent project. The same attribute map is applied first to the resource and
 * then to the team, and each takes only the properties it has. Resources are remembered by MSP UID
 * for findObject. Blob-typed values are resolved through the calendar populator, which also sets
 * the base calendar on resource_. Availability segments arrive through addChildObject and are
 * merged in finish() into a curve that scales the team's allocation curve.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.blob.ABTSegment;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Vector;

/**
 * MSProject Resources and Teams
 */

public class ResourceAndTeamPopulator extends Populator
{
	/**
	 * Next suffix tried for generated IDs R1, R2 and so on.
	 */
	private int					newResourceID = 1;
	private HashMap				MSPUIDLookup_ = new HashMap( 128 );

	/**
	 * Must be set before attributes are applied, since getValue writes the base calendar to it.
	 */
	private IABTObject			resource_ = null;
	private Vector				availSegments = new Vector( 8 );

	private CalendarPopulator	calendarPopulator_ = null;

	public ResourceAndTeamPopulator(IABTObjectSpace space, CalendarPopulator calendarPopulator_)
	{
		super( OBJ_RESOURCE, space );
		this.calendarPopulator_ = calendarPopulator_;
	}

	public void init()
	{
		super.init();
		// Gives each record its own segment list.
		availSegments = new Vector( 8 );
	}

	public IABTValue populate( IABTObject parent ) throws ABTException
	{
		newObject_ = null;

		int id = getIntAttribute( MSP_ID );

		// Records flagged MSP_IsNull or with ID 0 create nothing, and populate returns null.
		if( !getBooleanAttribute( MSP_ISNULL ) &&
			( id != 0 ) )
		{
			resource_ = getResource();

			addResourceToLookup();

			setAttributes( resource_ );

			newObject_ = createTeam( parent, resource_ );
			setAttributes( newObject_ );
		}

		return newObject_;
	}

	private IABTObject createTeam( IABTObject project, IABTObject resource ) throws ABTException
	{
		IABTValue value = null;
		IABTHashTable hashTable = space_.newABTHashTable();
		hashTable.putItemByKey( new ABTString( OFD_PROJECT ), project );
		hashTable.putItemByKey( new ABTString( OFD_RESOURCE ), resource );

		value = space_.createNewObject( OBJ_TEAM, hashTable );

		if( ABTError.isError( value ) )
			throw new ABTException( ( ABTError )value );


		return (IABTObject)value;
	}

	private IABTObject getResource() throws ABTException
	{
		IABTObject resource = null;
		String		xogUID = getStringAttribute( OFD_EXTERNALID );

		// A missing external ID is replaced by a generated one. A given ID is searched first and
		// used to create the resource only if none matches.
		if( xogUID == null )
			xogUID = getNewID();
		else
			resource = findResource( xogUID );

		if( resource == null )
			resource = createResource( xogUID );

		return resource;
	}

	private void addResourceToLookup()
	{
		String mspUID = getStringAttribute( MSP_UID );
		// Records without an MSP UID cannot be found later through findObject.
		if( mspUID != null )
			MSPUIDLookup_.put( mspUID, resource_ );
	}

	private IABTObject createResource( String xogUID ) throws ABTException
	{
		IABTObject site = getSite( space_ );

		IABTValue value = null;
		IABTHashTable hashTable = space_.newABTHashTable();
		hashTable.putItemByKey( new ABTString( OFD_SITE ), site );

		value = space_.createNewObject( OBJ_RESOURCE, hashTable );

		if( ABTError.isError( value ) )
			throw new ABTException( ( ABTError )value );
		else
		{
			IABTObject ofdObject = ( IABTObject )value;
			ofdObject.setValue( OFD_EXTERNALID, new ABTString( xogUID ) );
			return ofdObject;
		}
	}

	private String getNewID() throws ABTException
	{
		String id = "R";

		// Skips IDs already in use: if R1 and R2 exist, returns R3 and leaves the counter at 4.
		while( findResource( id + newResourceID ) != null )
			newResourceID++;

		return id + newResourceID++;
	}

	protected IABTValue setValue( IABTObject object, String property, IABTValue value )
	{
		IABTValue newValue = value;

		if( property.equals( OFD_RESOURCE_TYPE ) )
			newValue = getResourceType( value );

		return super.setValue( object, property, newValue );
	}

	private IABTValue getResourceType( IABTValue type )
	{
		short resourceType = 0;

		// MSP type 1 maps to 0; any other value maps to 2.
		if( type.intValue() == 1 )
			resourceType = 0;
		else
			resourceType = 2;

		return new ABTShort( resourceType );
	}

	protected IABTObject findResource( String xogUID ) throws ABTException
	{
		IABTObject resource = null;
		if( xogUID != null )
		{
			// Only the first match is used; a null ID gives null. A failed query is not a miss
			// and aborts the import.
			IABTValue rValue = space_.findObject( OBJ_RESOURCE, OFD_EXTERNALID + " = " + ABTString.normalizeQuotes( xogUID ) );
			if( ABTError.isError( rValue ) )
				throw new ABTException( ( ABTError )rValue );
			IABTObjectSet resourceSet = ( IABTObjectSet )rValue;

			if( !resourceSet.isEmpty() )
				resource = ( IABTObject )resourceSet.at( 0 );
		}
		return resource;
	}

	/**
	 * The external id is not populated from the attributes.
	 */
	protected boolean isPopulateException( IABTObject object, IABTProperty property )
	{
		boolean isException = false;
		// Reference comparison, as in ProjectPopulator; the external ID is set only by
		// createResource.
		if( property.getName() == OFD_EXTERNALID )
			isException = true;

		return isException;
	}

	public IABTObject findObject( Object searchKey )
	{
		// The key must equal a stored MSP UID string; unknown keys give null.
		return ( IABTObject )MSPUIDLookup_.get( searchKey );
	}

	/**
	 * Add child objects onto the object
	 */
	public void addChildObject( String childType, Object child )
	{
		// Other child types are ignored, and finish() casts every kept child to ABTSegment.
		if( childType.equals( OFD_AVAILCURVE ) )
			availSegments.add( child );
	}

	protected IABTValue getValue( String xmlValue, int attributeType ) throws ParseException
	{
		IABTValue value = null;
		// Type PROP_BLOB values are calendar references resolved by the calendar populator; when
		// found, the base calendar keyed by MSP_BASECALENDARUID, a separator and the value is also
		// set on resource_.
		if( attributeType == PROP_BLOB )
		{
			value = calendarPopulator_.find( xmlValue );
			if ( value != null )
			{
				String uid = MSP_BASECALENDARUID + ( ( char )45 ) + xmlValue;
				IABTObject calendar = ( IABTObject )calendarPopulator_.find( uid );
				if ( calendar != null ) resource_.setValue( OFD_BASECALENDAR, calendar );
			}
		}
		else value = super.getValue( xmlValue, attributeType );

		return value;
	}

	public void finish() throws ABTException
	{
		// With no segments, the allocation curve is left as it is.
		if( availSegments.size() > 0 )
		{
			IABTValue fromDate = null;

			double defaultRate = 1.0;
			ABTCurve avail = new ABTCurve( 1, defaultRate );
			// The base curve covers all time at rate 0.0 on a default calendar. Each stored
			// segment is set over it in arrival order, and the result then scales the allocation
			// curve of newObject_, the team from the most recent populate.
			avail.setSegment( ABTTime.MIN_VALUE, ABTTime.MAX_VALUE, 0.0, new ABTCalendar() );

			// Todo review and verify object is not overwriting in Curve
			for( int i = 0; i < availSegments.size(); i++ )
			{
				ABTSegment segment = ( ABTSegment )availSegments.get( i );
				avail.setSegment(
					segment.getStart(),
					segment.getFinish(),
					segment.getRate(),
					segment.getCalendar() );
			}

			// Get alloc curve from the object, do same mod as allocs and resend
			ABTCurve curve = ( ABTCurve )newObject_.getValue( OFD_ALLOCCURVE );
			curve.scaleCurve( avail );
			newObject_.setValue( OFD_ALLOCCURVE, curve );
		}
	}
}
