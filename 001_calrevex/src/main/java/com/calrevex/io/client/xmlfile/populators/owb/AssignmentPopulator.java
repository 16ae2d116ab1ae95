/*
 * Creates an assignment between a task and a resource read from the element's attributes, then
 * copies the remaining attributes onto it. Role attributes are resolved from UID or external ID
 * into resource objects before storage.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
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
class AssignmentPopulator
	extends		Populator
{
	

public
AssignmentPopulator( String objectType, IABTObjectSpace context )
{
	super( objectType, context );
}
	
	
public IABTValue
populate( IABTObject task, Attributes attrs )
	throws SAXException
{
	// The resource is resolved before creation because it goes into the creation table together
	// with the task.
	IABTObject resource = findResource( attrs, 0, errorMessages.STAT_LOADING_ASSIGNMENTS );
	
	
	IABTHashTable ip = space_.newABTHashTable();
	ip.putItemByKey( new ABTString(OFD_TASK), task );
	ip.putItemByKey( new ABTString(OFD_RESOURCE), resource );

	
	IABTValue	obj = space_.createNewObject( OBJ_ASSIGNMENT, ip );

	if ( ABTError.isError( obj ) )
	{
		// A creation error is rethrown as a SAX exception, which stops the parse of the element.
		throw new XMLSAXException( (ABTError)obj );
	}
	
	IABTObject assignment = (IABTObject)obj;
	
	setAttributes( assignment, attrs );

	return assignment;
}


/**
 * Task and resource are excluded because both were already supplied when the assignment was
 * created.
 */
public boolean
isPopulateException( IABTObject parent, IABTProperty prop )
{
	boolean retval = false;
	if ( prop.getName().equals( OFD_TASK ) || prop.getName().equals( OFD_RESOURCE ) )
	{
		retval = true;
	}
	return retval;
}

	

protected IABTValue
setValue( IABTObject object, String name, IABTValue value )
{
	if ( name.equals( OFD_ROLE ) )
	{
		try
		{
			// The role arrives as a UID string and is stored as the resource object it names. If
			// the lookup fails, null is returned and the role is not set.
			value = findResourceByUID( String.valueOf( value ), errorMessages.STAT_LOADING_ASSIGNMENTS );
		}
		catch ( XMLSAXException e )
		{
			return null;
		}
	}
	else if ( name.equals( OFD_ROLEEXTID ) )
	{
		try
		{
			value = findResourceByExtID( String.valueOf( value ), errorMessages.STAT_LOADING_ASSIGNMENTS );
			// An external ID is stored under OFD_ROLE, so both attribute forms end up in the same
			// field.
			name = OFD_ROLE;
		}
		catch ( XMLSAXException e )
		{
			return null;
		}
	}

	return super.setValue( object, name, value );
}


}
