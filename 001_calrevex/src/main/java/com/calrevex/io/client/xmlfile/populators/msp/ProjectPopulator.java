/*
 * Creates the project object and applies its attributes, translating priority, external ID, start
 * and finish through setValue. MSP keys with no project property reach customRule, which records
 * the scheduling direction and overwrites the shared calendar-unit statics.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

/**
 * Microsoft Project Plan object populator
 *
 *
 */

public class ProjectPopulator extends Populator
{
	/**
	 * Starts true. Start and finish use whatever value it holds when their keys come up in the
	 * attribute loop.
	 */
	private boolean	scheduleFromStart = true;

	public ProjectPopulator(IABTObjectSpace space)
	{
		super( OBJ_PROJECT, space );
	}

	public IABTValue populate( IABTObject parent ) throws ABTException
	{
		IABTValue retVal = space_.createNewObject( OBJ_PROJECT, null );

		if( ABTError.isError( retVal ) )
			throw new ABTException( ( ABTError )retVal );
		else
			newObject_ = ( IABTObject )retVal;

		setAttributes();

		return retVal;

	}

	/**
	 * Provide the default rules for this section....
	 */
	protected void customRule( IABTObject ofdObject, String key )
	{
		if( key.equals( MSP_SCHEDULEFROMSTART ) )
			scheduleFromStart = getBooleanAttribute( key );
		else
			if( key.equals( MSP_MINUTESPERDAY ) )
				minutesPerDay = getIntAttribute( key );
			else
				if( key.equals( MSP_MINUTESPERWEEK ) )
					minutesPerWeek = getIntAttribute( key );
				else
					if( key.equals( MSP_DAYSPERMONTH ) )
						daysPerMonth = getIntAttribute( key );
	}

	protected boolean isPopulateException( IABTObject object, IABTProperty property )
	{
		boolean isException = false;
		// Names are compared by reference, so the name must be the same String instance as
		// OFD_PCTCOMPLETE; percent complete is then never written.
		if( property.getName() == OFD_PCTCOMPLETE )
			isException = true;

		return isException;
	}

	protected IABTValue setValue( IABTObject object, String property, IABTValue value )
	{
		IABTValue newValue = value;

		// Start and finish return directly because setImposed already stores the value through the
		// parent setValue.
		if( property.equals( OFD_PRIORITY ) )
			newValue = getPriority( value );
		else
			if( property.equals( OFD_EXTERNALID ) )
				newValue = getExternalID( value );
			else
				if( property.equals( OFD_START ) )
					return setImposed( object, value, true );
				else
					if( property.equals( OFD_FINISH ) )
						return setImposed( object, value, false );

		return super.setValue( object, property, newValue );
	}

	private IABTValue setImposed( IABTObject object, IABTValue value, boolean start )
	{
		IABTValue newValue = null;
		String property;
		IABTValue imposedValue = ABTBoolean.False();

		// Scheduling from start marks only the start as imposed. With the flag false, start sets
		// the start flag false and finish sets the finish flag true.
		if( start )
		{
			newValue = super.setValue( object, OFD_START, value );
			property = OFD_STARTIMPOSED;
			if( scheduleFromStart )
				imposedValue = ABTBoolean.True();
		}
		else
		{
			newValue = super.setValue( object, OFD_FINISH, value );
			property = OFD_FINISHIMPOSED;
			if( !scheduleFromStart )
				imposedValue = ABTBoolean.True();
		}

		super.setValue( object, property, imposedValue );

		return newValue;
	}

	private IABTValue getExternalID( IABTValue value )
	{
		String projectName = null;

		if( value != null )
		{
			// Use the file name, without path and ".xml" extension
			projectName = value.toString();
			// Strips everything up to the last backslash and a trailing .xml in any case, so
			// C:\plans\Alpha.XML gives Alpha. Forward slashes are kept, and a null value gives an
			// ABTString of null.
			projectName =  projectName.substring( projectName.lastIndexOf( "\\" ) + 1 );
			int index = projectName.toUpperCase().lastIndexOf( ".XML" );
			if( index > -1 )
				projectName = projectName.substring( 0, index );
		}

		return new ABTString( projectName );
	}
}
