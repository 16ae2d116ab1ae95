/*
 * Creates a baseline detail for a parent object and links it to the project baseline whose code
 * matches the element's baseline-code attribute. The three-argument populate records the project
 * first; the two-argument form reads that project, so it depends on an earlier three-argument
 * call.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;
import com.calrevex.io.client.xmlfile.XMLSAXException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public
class BaselineDetailPopulator
	extends		Populator
{

	/**
	 * Set only by the three-argument populate; while it is still null, the baseline search below
	 * fails.
	 */
	private	IABTObject project_ = null;

public
BaselineDetailPopulator( String objectType, IABTObjectSpace context )
{
	super( objectType, context );
}

public IABTValue 
populate(IABTObject project, IABTObject parent, Attributes attrs)
	throws SAXException
{
	project_ = project;
	return populate( parent, attrs );				
}

public boolean
isPopulateException( IABTObject parent, IABTProperty prop )
{
	return false;		// there are none
}


public IABTValue
populate( IABTObject parent, Attributes attrs )
	throws SAXException
{
	IABTHashTable ip = space_.newABTHashTable() ;
	ip.putItemByKey( new ABTString(OFD_OBJECT), parent );
	IABTObject baseline = null;
	IABTValue value = new ABTString( attrs.getValue(lookup_.getXMLName(16, OFD_BASELINE_CODE)) );
	IABTObjectSet allBaselines = (IABTObjectSet)project_.getValue( OFD_BASELINES );
	// A linear scan in which the first baseline whose code equals the attribute wins. If nothing
	// matches, null is put into the creation table as the baseline.
	for ( int i = 0; i < allBaselines.size(); i++ )
	{
		IABTObject blineObj = (IABTObject)allBaselines.at(i);
		if ( value.equals( blineObj.getValue( OFD_CODE ) ) )
		{
			baseline = blineObj;
			break;
		}
	}
	
	ip.putItemByKey( new ABTString(OFD_BASELINE), baseline );

	IABTValue bline = space_.createNewObject( OBJ_BASELINE_DETAIL, ip );

	if ( ABTError.isError( bline ) )
	{
		throw new XMLSAXException( (ABTError)bline );
	}
	
	IABTObject baselineDetail = (IABTObject)bline;
	
	setAttributes( baselineDetail, attrs );

	return baselineDetail;
}


}
