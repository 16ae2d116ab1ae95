/*
 * Creates a baseline under the project parent, passing the code attribute at creation, and then
 * applies all attributes through setAttributes. Creation errors become XMLSAXException.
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public
class BaselinePopulator
	extends		Populator
{

public
BaselinePopulator( String objectType, IABTObjectSpace context )
{
	super( objectType, context );
}

public boolean
isPopulateException( IABTObject parent, IABTProperty prop )
{
	// No property is held back, so setAttributes also handles the code that was already passed at
	// creation.
	return false;
}

public IABTValue
populate( IABTObject parent, Attributes attrs )
	throws SAXException
{
	IABTHashTable ip = space_.newABTHashTable() ;
	ip.putItemByKey( new ABTString(OFD_PROJECT), parent );
	ABTString value = new ABTString( attrs.getValue(lookup_.getXMLName(15, OFD_CODE)) );
	ip.putItemByKey( new ABTString(OFD_CODE), value );
	
	IABTValue bline = space_.createNewObject( OBJ_BASELINE, ip );
	
	
	if ( ABTError.isError( bline ) )
	{
		throw new XMLSAXException( (ABTError)bline );
	}
	
	IABTObject baseline = (IABTObject)bline;
	
	setAttributes( baseline, attrs );

	return baseline;
}


}
