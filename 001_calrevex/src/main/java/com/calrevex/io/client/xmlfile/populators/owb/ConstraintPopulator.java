/*
 * Creates a constraint under the given task, copies the element's attributes onto it, and reports
 * a creation error as XMLSAXException.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLSAXException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public
class ConstraintPopulator
	extends		Populator
{

public
ConstraintPopulator( String objectType, IABTObjectSpace context )
{
	super( objectType, context );
}



public IABTValue
populate( IABTObject parent, Attributes attrs )
	throws SAXException
{
	IABTHashTable ip = space_.newABTHashTable();
	ip.putItemByKey( new ABTString(OFD_TASK), parent ) ;
	IABTValue constraint = space_.createNewObject( OBJ_CONSTRAINT, ip);
	
	if (ABTError.isError(constraint))
	{
		throw new XMLSAXException((ABTError)constraint);
	}
	
	setAttributes( (IABTObject)constraint, attrs );
	
	return constraint;
}



}
