/*
 * Base for the MSP populators. XML values are first collected into attributes_ through
 * addAttribute or addNoteAttribute, which rename them via the lookup. A subclass's populate then
 * creates an object and calls setAttributes, which converts each string by property type and
 * stores it. Each value passes through setValue, which subclasses override to translate codes, and
 * keys with no matching property go to customRule instead. minutesPerDay, minutesPerWeek and
 * daysPerMonth are static, so values written by ProjectPopulator are seen by every other
 * populator, including DependencyPopulator's lag conversion.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IPossibleValues_abt;
import com.calrevex.idl.IPossibleValues_pm;
import com.calrevex.io.client.xmlfile.AttributeLookup;
import com.calrevex.io.client.xmlfile.XMLUtil;
import com.calrevex.io.client.xmlfile.populators.BasePopulator;

import java.text.ParseException;
import java.util.Set;

/**
 * Microsoft Project Generic Populator
 */

public abstract class Populator extends BasePopulator implements IPopulator, IPossibleValues_pm, IPossibleValues_abt
{
	/**
	 * Defaults are 480 minutes a day, 2400 a week and 20 days a month.
	 */
	protected static int		minutesPerDay = 8 * 60;
	protected static int		minutesPerWeek = 5 * 8 *60;
	protected static int		daysPerMonth = 20;

	protected AttributeLookup	lookup_ = null;
	/**
	 * Replaced wholesale by setAttributes(object, attributes) and by DependencyPopulator.close, so
	 * it holds the map currently being applied.
	 */
	protected Attributes		attributes_ = null;			// The current set of attributes
	protected IABTObject		newObject_ = null;	// The new OFDObject for this
	protected IABTObjectSpace	space_ = null;

	protected String			childObjectID_ = "";
	protected Object			childObject_ = null;		// Child Object if found...

//	Constructors

	/**
	 * Populator Constructor
	 *
	 */
	public Populator( String objectType, IABTObjectSpace space )
	{
		space_ = space;

		lookup_ = XMLUtil.getXOGLookup( space, MSP_LOOKUP );

		// Because init() runs inside this constructor, an override executes before the subclass's
		// field initializers and constructor body.
		init();
	}

	public void init()
	{
		attributes_ = new Attributes();
		newObject_ = null;
	}

	/**
	 * Register  MSP Attribute (for lookup)
	 */
	public void addAttribute( int objLookupCategory, String name, String value )
	{
		// Names the lookup does not map are dropped, and a repeated name overwrites the earlier
		// value.
		String objName = lookup_.getObjName( objLookupCategory, name );
		if( objName != null )
		{
			attributes_.put( objName, value );
		}
	}

	/**
	 * Register  MSP Attribute for IABTNote
	 */
	public void addNoteAttribute( int objLookupCategory, String name, String value )
	{
		String newValue = null;

		if( value != null )
		{
			String objName = lookup_.getObjName( objLookupCategory, name );
			if( objName != null )
			{
				String atributeValue = ( String )attributes_.get( objName );
				// A null value is ignored, and repeated values are joined with CRLF: a then b
				// gives a, CRLF, b.
				if( atributeValue == null )
					newValue = value;
				else
					newValue = atributeValue + "\r\n" + value;

				attributes_.put( objName, newValue );
			}
		}
	}

	/**
	 * Set the attributes
	 */
	protected void setAttributes( IABTObject ofdObject ) throws ABTException
	{
		if( ofdObject != null )
		{
			// A property that passes isPopulateException and isUpdatable is converted and set
			// through setValue. A non-updatable property is only logged, and a populate exception
			// is skipped silently. A key with no property goes to customRule, which is how
			// ProjectPopulator reads MSP_ keys. Parse failures and error values abort with
			// ABTException.
			for( String key : ( Set<String> )attributes_.keySet() )
			{
				IABTProperty property = ofdObject.getProperty( key );
				if( property != null )
				{
					if( !isPopulateException( ofdObject, property ) )
					if( property.isUpdatable() )
					{
						IABTValue value = null;

						try
						{
							value = getValue( ( String )attributes_.get( key ), property.getType() );
						}
						catch( ParseException pe )
						{
							throw new ABTException( ( String )null );
						}

						if( ABTError.isError( value ) )
						{
							throw new ABTException( ( ABTError )value );
						}
						else
						{
							IABTValue returnValue = setValue( ofdObject, key, value );
							if( ABTError.isError( returnValue ) )
								throw new ABTException( ( ABTError )returnValue );
						}
					}
					else
						ABTError.ConsoleDebugOut( "!! - Property " + key + " not updateable on the object " + ofdObject.getObjectType() );
				}
				else
					customRule( ofdObject, key );
			}
		}
	}

	protected void setAttributes( IABTObject ofdObject, Attributes attributes ) throws ABTException
	{
		attributes_ = attributes;

		setAttributes( ofdObject );
	}

	protected void setAttributes() throws ABTException
	{
		// newObject_ must be assigned first; if it is null, nothing is applied.
		setAttributes( newObject_ );
	}

	/**
	 * Used for Base Calendars and others....
	 */
	protected IABTValue getValue( String xmlValue, int attributeType ) throws ParseException
	{
		IABTValue value = null;
		// Single character booleans: "1" is true
		if( ( attributeType == 5 ) && ( xmlValue != null ) && ( xmlValue.length() == 1 ) )
			value = new ABTBoolean( xmlValue.equals( "1" ) == true );
		else
			value = super.getValue( xmlValue, attributeType );

		return value;
	}

	/**
	 * Used for getting priorities
	 */
	protected IABTValue getPriority( IABTValue value )
	{
		// Maps values from 0 to 1000 inversely onto 36 down to 0: 0 gives 36, 500 gives 18 and
		// 1000 gives 0. Values above 1000 come out negative and are clamped to 0.
		int  percentComplete = ( int )Math.round( ( 1.0 - ( value.doubleValue() / 1000.0 ) ) * 36.0 );
		return new ABTInteger( Math.max( 0, ( int )( percentComplete + 0.5 ) ) );
	}

	/**
	 * Provide the default rules for this section.
	 */
	protected void customRule( IABTObject ofdObject, String key )
	{
	}

	protected boolean getBooleanAttribute( String key )
	{
		boolean retVal = false;
		try
		{
			// A ParseException yields false here and 0 in getIntAttribute, so malformed input
			// reads as false or zero.
			retVal = getValue( ( String )attributes_.get( key ), 5 ).booleanValue();
		}
		catch( ParseException pe )
		{
		}
		return retVal;
	}

	protected int getIntAttribute( String key )
	{
		int retVal = 0;
		try
		{
			retVal = getValue( ( String )attributes_.get( key ), 0 ).intValue();
		}
		catch( ParseException pe )
		{
		}
		return retVal;
	}

	protected String getStringAttribute( String key )
	{
		return ( String )attributes_.get( key );
	}
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Called at the end of the parsing process for this entity
	 */
	public void close() throws ABTException
	{
		// Default implementation, will be overide by children taht have crossrefs
	}

	/**
	 * Called at the end of the parsing process for all entities
	 */
	public void finish() throws ABTException
	{
		// Default implementation, will be overide by children taht have crossrefs
	}

	/**
	 * Returns null unless overridden. ResourceAndTeamPopulator answers from its MSP UID map, and
	 * DependencyPopulator relies on the task populator's version.
	 */
	public IABTObject findObject( Object searchKey )
	{
		return null;
	}

	/**
	 * Add child objects onto the object
	 */
	public void addChildObject( String childType, Object child )
	{
	}

	public Object getChildObject()
	{
		return childObject_;
	}

	public String getChildObjectID()
	{
		return childObjectID_;
	}

	public boolean isChildObjectPopulator()
	{
		return false;
	}

	protected IABTValue setValue( IABTObject object, String property, IABTValue value )
	{
		IABTValue newValue = null;

		if( property.equals( OFD_NOTES ) )
		{
		 	IABTValue notesValue = object.getValue( OFD_NOTES );
		 	if( !ABTError.isError( notesValue ) )
		 	{
		 		IABTObjectSet notes = ( IABTObjectSet )notesValue;
		 		// A note with an equal value is returned instead of adding a duplicate. Otherwise
		 		// a new note is created, given the value and added to the set. Null is returned if
		 		// reading the notes or creating the note fails.
		 		for( int i = 0; i < notes.size(); i++ )
		 		{
		 			IABTObject note = ( IABTObject )notes.at( i );
		 			if( value.equals( note.getValue( OFD_VALUE ) ) )
		 				return note;
		 		}

				IABTHashTable hashTable = space_.newABTHashTable();

				IABTValue object2 = space_.createNewObject( OBJ_NOTE, hashTable );
				if( !ABTError.isError( object2 ) )
				{
					( ( IABTObject )object2 ).setValue( OFD_VALUE, value );

					notes.add( ( IABTObject )object2 );
					newValue =  object2;
				}
		 	}
		}
		else
			newValue = super.setValue( object, property, value );

		return newValue;
	}
}
