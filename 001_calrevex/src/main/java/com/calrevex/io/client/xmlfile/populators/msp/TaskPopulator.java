/*
 * Turns each MSP task record into a task object under the given project, or copies the level-0
 * record onto the project itself through the project populator. Hierarchy is rebuilt from the WBS
 * level. After a task is created and its attributes are set, a non-task object is remembered at
 * its level in parentList_, and later records one level deeper take it as their parent task.
 * Records must therefore come with each summary before its children. customRule adds MSP-specific
 * conversions while attributes are set, including the UID table that findObject answers from.
 */
package com.calrevex.io.client.xmlfile.populators.msp;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Vector;

public
class TaskPopulator
extends Populator
{
	
	
	
	
	/**
	 * Capacity of the UID map and the number of pre-filled parent slots; WBS levels must stay
	 * below this, because Vector.set beyond the last slot throws.
	 */
	private final static int LISTSIZE = 128;
	
/**
 * Slot n holds the most recent summary object at WBS level n; it is filled with nulls so that
 * set(level_) works without first adding elements.
 */
private	Vector		parentList_		= null;
private	int			level_			= -1;
private	Populator	projectPopulator_	= null;
	
	
/**
 * Maps an MSP UID attribute value to the object created for it, so later records can refer to
 * tasks by UID.
 */
private	HashMap		MSPUIDLookup_	= null;
	
	
	
public
TaskPopulator ( IABTObjectSpace context, Populator pp )
{
	super( OBJ_TASK, context );
	projectPopulator_	= pp;
	MSPUIDLookup_		= new HashMap( LISTSIZE );
		
	parentList_			= new Vector( LISTSIZE );
	for ( int i=0; i<LISTSIZE; i++ )
	{
		parentList_.add( null );
	}
	
}
	
	
public IABTValue
populate( IABTObject parent )
	throws
	ABTException
{
	IABTValue		retval	= null;
	// A true MSP_ISNULL flag makes populate skip the record entirely and return null.
	boolean			done	= getBooleanAttribute( MSP_ISNULL );
	
	if ( !done )
	{
		// Kept in a field because getParent and addParent both read it after this point.
		level_ = getIntAttribute( OFD_WBSLEVEL );
		if ( level_ != 0 )
		{
			IABTHashTable ht = space_.newABTHashTable();

			ht.putItemByKey( new ABTString(OFD_PROJECT), parent);

			ht.putItemByString( OFD_PROJECT, parent );
			
			// Level 1 reads slot 0, which addParent never fills because level 0 takes the else
			// branch, so top-level tasks get no parent task.
			IABTObject parentTask = getParent();
			if ( parentTask != null )
			{
				ht.putItemByString( OFD_PARENTTASK, parentTask );
			}

			retval = space_.createNewObject( OBJ_TASK, ht );
			if (ABTError.isError(retval))
			{
				throw new ABTException((ABTError)retval);
			}

			newObject_ = (IABTObject)retval;
		
			setAttributes();
			// Must run after setAttributes, since addParent reads OFD_ISTASK, which customRule
			// derives from MSP_SUMMARY.
			addParent( (IABTObject)retval );
		}
		else
		{
			// level 0 is the project itself
			projectPopulator_.setAttributes( parent, attributes_ );
		}
	}
	
	return retval;
}
	

/**
 * Example: a record at level 3 gets whatever summary was last stored in slot 2, or null if none
 * was.
 */
private IABTObject
getParent()
{
	IABTObject retval = null;
	
	if ( level_ > 0 )
	{
		retval = (IABTObject) parentList_.get( level_-1 );
	}
	return retval;
}


private void
addParent( IABTObject task )
{
    IABTValue isTask = task.getValue( OFD_ISTASK );

	// Only summaries become parents: a leaf task (OFD_ISTASK true) leaves the slot holding the
	// previous summary at that level.
	if ( !isTask.booleanValue() )
	{
		parentList_.set( level_, task );
	}

}


/**
 * Handles attribute keys that need more than a direct copy onto the new object; other keys are
 * left untouched here.
 */
protected void
customRule( IABTObject msp, String key )
{
	if ( key.equals( MSP_TYPE ) )
	{
		setFixed( msp );
	}
	else if ( key.equals( MSP_SUMMARY ) )
	{
		// The MSP summary flag is inverted into OFD_ISTASK, so summary rows are stored as
		// non-tasks.
		setValue( msp, OFD_ISTASK, new ABTBoolean( !getBooleanAttribute( key ) ) );
	}
	else if ( key.equals( MSP_UID ) )
	{
		MSPUIDLookup_.put( attributes_.get( MSP_UID ), msp );
	}
	else if ( key.equals( MSP_CONSTRAINTTYPE ) )
	{
		setConstraint( msp );
	}
}


/**
 * MSP constraint codes are remapped, for example 4 becomes 7 and 6 becomes 3. Codes outside 2 to 7
 * stay at 2, and no constraint object is created for them.
 */
private void
setConstraint( IABTObject task )
{
	int cnstrnt		= getIntAttribute( MSP_CONSTRAINTTYPE );
	// map the MSP constraint type onto the internal one; 2 means no constraint
	int sonar_cnst	= 2;
	
	switch ( cnstrnt )
	{
	  case 2:
	 	sonar_cnst = 6;
	  	break;
	  	
	  case 3:
		sonar_cnst = 5;
		break;
	  	
	  case 4:
		sonar_cnst = 7;
		break;
	
	  case 5:
		sonar_cnst = 8;
		break;
	  	
	  case 6:
	  	sonar_cnst = 3;
		break;
	  	
	  case 7:
		sonar_cnst = 4;
		break;

	  default:
		break;
		
	}
	
	if ( sonar_cnst != 2 )
	{
		try
		{
			IABTHashTable ip = space_.newABTHashTable();
			ip.putItemByKey( new ABTString(OFD_TASK), task );
		
			IABTValue cnst = space_.createNewObject( OBJ_CONSTRAINT, ip );
			
			if ( !ABTError.isError( cnst ) )
			{
				String dateTime = getStringAttribute( MSP_CONSTRAINTDATE );
				// The constraint date string is parsed by the inherited getValue; a ParseException
				// lands in the catch below after the constraint object already exists.
				IABTValue date  = getValue( dateTime, 9 );
				
				((IABTObject)cnst).setValue( OFD_TYPE, new ABTShort( (short) sonar_cnst ) );
				((IABTObject)cnst).setValue( OFD_TIME, date );
			}
		}
		catch ( ParseException e )
		{
			e.printStackTrace();
		}
	}
}


private void
setFixed( IABTObject task )
{
	int type = getIntAttribute( MSP_TYPE );
	// A task is fixed when its MSP type is 1 and it is not a summary, or when it is a milestone in
	// any case. For example, type 1 on a summary row gives false unless the milestone flag is set.
	boolean isFixed = (( type == 1 ) && !getBooleanAttribute( MSP_SUMMARY ) ) || 
					getBooleanAttribute( OFD_ISMILESTONE );
	
	setValue( task, OFD_ISFIXED, new ABTBoolean( isFixed  ) );
}


protected IABTValue
setValue( IABTObject object, String name, IABTValue value )
{
    IABTValue theValue = value;
	// Priority and percent complete are converted before the inherited setValue stores them; every
	// other name passes through unchanged.
	if ( name.equals( OFD_PRIORITY ) )
	{
		theValue = getPriority( value );
	}
	else if ( name.equals( OFD_PCTCOMPLETE ) )
	{
		theValue = getPercent( value );
		// A converted value of exactly 1.0, meaning an input of 100, also sets the object's status
		// to 2.
		if ( theValue.doubleValue() == 1.0 )
		{
			object.setValue( OFD_STATUS, new ABTInteger( 2 ) );
		}
	}

	return super.setValue( object, name, theValue );
}


/**
 * MSP percentages run from 0 to 100; for example, 45 becomes 0.45. A null value gives 0.
 */
private IABTValue
getPercent( IABTValue value )
{
	double pctcomplete = 0;
	
	if ( value != null )
	{
		pctcomplete = value.doubleValue()/100.0;
	}
	
	return new ABTDouble( pctcomplete );
}


/**
 * Answers only for UIDs that customRule has already recorded; an unknown UID gives null.
 */
public IABTObject
findObject( Object mspid )
{
	return (IABTObject) MSPUIDLookup_.get( mspid );
}


}
