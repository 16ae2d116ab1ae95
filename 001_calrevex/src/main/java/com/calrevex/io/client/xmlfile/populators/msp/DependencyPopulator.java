/*
 * Turns dependency records into dependency objects that link a predecessor task to the successor
 * task passed in as parent. populate looks up the predecessor through the task populator by its
 * MSP UID. When the predecessor is found, the object is created and the current attribute map is
 * applied at once. Otherwise the map is saved with the successor and replayed in close(). Applying
 * attributes goes through the setValue override, which rewrites link type codes and converts lag
 * amounts using the shared minutesPerDay.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

import java.util.Vector;

/**
 * MSProject Dependencies
 */

public class DependencyPopulator extends Populator
{
	/**
	 * Attribute maps of deferred dependencies, each holding its successor task under OFD_TASK.
	 */
	private Vector dependencyAttributes = new Vector(128);

	/**
	 * Its findObject resolves predecessor UIDs to task objects.
	 */
	private Populator	taskPopulator_ = null;

	public DependencyPopulator( IABTObjectSpace space, Populator taskPopulator_ )
	{
		super( OBJ_DEPENDENCY, space );
		this.taskPopulator_ = taskPopulator_;
	}

	public IABTValue populate( IABTObject parent ) throws ABTException
	{
		newObject_ = null;
		String predecessorUid = ( String )attributes_.get( MSP_PREDECESSORUID );
		IABTObject predecessor = taskPopulator_.findObject( predecessorUid );

		if( predecessor != null )
			createDependency( predecessor, parent );
		else
		{
			// Predecessor not read yet, resolve it in close()
			attributes_.put( OFD_TASK, parent );
			dependencyAttributes.add( attributes_ );
		}
		return newObject_;
	}

	public void close() throws ABTException
	{
		for( int i = 0; i < dependencyAttributes.size(); i++ )
		{
			// Swapping each saved map into attributes_ is required, because setAttributes applies
			// attributes_ and getAmount reads the lag format from it.
			attributes_ = ( Attributes )dependencyAttributes.get( i );
			IABTObject task = ( IABTObject )attributes_.get( OFD_TASK );
			IABTObject predecessor = taskPopulator_.findObject( attributes_.get( MSP_PREDECESSORUID ) );
			createDependency( predecessor, task );
		}
	}

	private void createDependency(IABTObject predTask, IABTObject succTask) throws ABTException
	{
		IABTValue value = null;
		IABTHashTable hashTable = space_.newABTHashTable();
		hashTable.putItemByKey( new ABTString( OFD_PREDTASK ), predTask );
		hashTable.putItemByKey( new ABTString( OFD_SUCCTASK ), succTask );

		// Failures come back as ABTError values rather than exceptions, so they are checked and
		// rethrown.
		value = space_.createNewObject( OBJ_DEPENDENCY, hashTable );

		if( ABTError.isError( value ) )
			throw new ABTException( ( ABTError )value );

		newObject_ = ( IABTObject )value;
		setAttributes();

	}

	protected IABTValue setValue( IABTObject object, String property, IABTValue value )
	{
		IABTValue newValue = value;

		if( property.equals( OFD_TYPE ) )
			newValue = getType( value );
		else
			if( property.equals( OFD_AMOUNT ) )
				newValue = getAmount( object, value );

		return super.setValue( object, property, newValue );
	}

	private IABTValue getAmount( IABTObject object, IABTValue amount )
	{
		// Lag formats 3 to 12 divide the amount by ten times minutesPerDay, so 4800 with the
		// default 480 gives 1.0. Formats 19 and 20 keep the amount and mark amount type 1, and any
		// other format yields 0.0. The amount type is written straight onto the object as a side
		// effect.
		int lagFormat = getIntAttribute( MSP_LAGFORMAT );
		int amountType = 0;
		double newAmount = amount.doubleValue();

		switch( lagFormat )
		{
			case MSP_LAG_MINUTES:
			case MSP_LAG_ELAPSEDMINUTES:
			case MSP_LAG_HOURS:
			case MSP_LAG_ELAPSEDHOURS:
			case MSP_LAG_DAYS:
			case MSP_LAG_ELAPSEDDAYS:
			case MSP_LAG_WEEKS:
			case MSP_LAG_ELAPSEDWEEKS:
			case MSP_LAG_MONTHS:
			case MSP_LAG_ELAPSEDMONTHS:
				newAmount /= 10.0 * minutesPerDay;
				break;
			case MSP_LAG_PERCENT:
			case MSP_LAG_ELAPSEDPERCENT:
				amountType = 1;
				break;
			default:
				newAmount = 0.0;
				break;
		}
		object.setValue( OFD_AMOUNTTYPE, new ABTShort( (short)amountType ) );
		return new ABTDouble( newAmount );
	}

	private IABTValue getType( IABTValue value )
	{
		short type = 0;

		// MSP link codes map 0 to 2, 1 to 0, 2 to 3 and 3 to 1; an unmatched code falls through to
		// 0.
		switch( value.intValue() )
		{
			case MSP_START_TO_FINISH:
				type = 3;
				break;
			case MSP_START_TO_START:
				type = 1;
				break;
			case MSP_FINISH_TO_START:
				type = 0;
				break;
			case MSP_FINISH_TO_FINISH:
				type = 2;
				break;

		}
		return new ABTShort( type );
	}
}
