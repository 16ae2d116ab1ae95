package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.api.local.ABTObjectLocal;
import com.calrevex.api.local.ABTObjectSpaceLocal;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLSAXException;
import com.calrevex.io.errorMessages;
import com.calrevex.objectModel.abt.RolesEnumHelper;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Populator for Resource objects.
 */
public class ResourcePopulator extends Populator
{
   public ResourcePopulator( String objectSet, IABTObjectSpace space_ )
   {
      super( objectSet, space_ );
   }

   /**
    * Creates a new Resource and sets the properties' values to the given
    * attributes, unless the Resource is already loaded.
    *
    * @param  obj Ignored
    * @param  attributes - Parameter to set the object's attributes to
    * @throws SAXException
    * @return The existing or new object with the attributes set.
    */
   public IABTValue populate( IABTObject obj, Attributes attributes )
      throws SAXException
   {
   	IABTObject site = null;
   	
      try 
   		{
   		// The site is fetched before the existing-resource check, so a site failure aborts the
   		// parse even when the resource is already loaded.
   		site = getSite(space_);
   		}
   	catch (ABTException abte)
   		{
   		throw new XMLSAXException(abte.getError());
   		}
   
      // does the object exist?
      IABTObject resource = null;

      // The external id takes precedence; the remote id is tried only when no external id
      // attribute is present.
      String ref = attributes.getValue( lookup_.getXMLName( 8, OFD_EXTERNALID ) );
      if( ref != null )
      	{
      	// With a null error code, no match returns null, so a new Resource is created below.
      	// Query errors abort the parse.
      	resource = findResourceByExtID( ref, null );
   		}
   	else
   		{
   		// This will find the Resource if it already exists
      	ref = attributes.getValue( lookup_.getXMLName( 8, OFD_REMOTEID ) );
      	// As on the external-id path, errors from the UID lookup abort the parse.
      	if( ref != null )
         	resource = findResourceByUID( ref, null );
   		}

      // An existing resource is returned unchanged; this element's attributes are not applied to
      // it.
      if( resource == null )
        	{
      	IABTHashTable table = space_.newABTHashTable();
      	// The site goes into the creation table so the new Resource is created bound to it.
      	table.putItemByKey( new ABTString( OFD_SITE ), site );
         IABTValue nObj = space_.createNewObject( OBJ_RESOURCE, table );
         if ( ABTError.isError( nObj ) )
            throw new XMLSAXException( (ABTError) nObj );

         resource = (IABTObject) nObj;
         setAttributes( resource, attributes );
         
         //this is the call to the static method located in RolesEnumHelper
         // that overrides the rolesEnum settings depending on the isRole value
         // and the isResource value    ( isResource = !isRole )

         RolesEnumHelper.overrideRolesEnums( ((ABTObjectSpaceLocal)space_).getUserSession(),
        		 							(com.calrevex.hub.IABTObjectSpace)((ABTObjectSpaceLocal)space_).getObject(),
        		 							(com.calrevex.hub.IABTObject)((ABTObjectLocal)resource).getObject(),
        		 							!(resource.getValue( OFD_ISROLE ).booleanValue() ) );
        	}
      	return resource;
   }

   /**
    * Overrides parent class method.  A role reference is replaced by the Resource
    * object it names; a role given by external id is set as the role property.
    *
    * @param	obj			destination object to have value set onto
    * @param	ofdName		long name of property to be set
    * @param	value		value to be set
    * @return the result of the parent's setValue, or null if the role was not found
    */   
   protected IABTValue setValue(IABTObject obj, String ofdName, IABTValue value)
   {
      // An unresolved role reference returns null instead of throwing. The parent setValue is not
      // called, so the role is not set by this attribute.
      if( ofdName.equals( OFD_ROLE ) )
      {
         try {
            // The value's string form is used as the remote id of the role Resource.
            value = findResourceByUID( String.valueOf( value ),
            					   errorMessages.STAT_LOADING_RESOURCES );
         }
         catch (XMLSAXException xmlse) {
            return null;
         }
      }
      else if( ofdName.equals( OFD_ROLEEXTID ) )
      {
         try {
            value = findResourceByExtID( String.valueOf( value ),
            						errorMessages.STAT_LOADING_RESOURCES );
            // A role given by external id is stored under OFD_ROLE as the Resource found, not as
            // the id text.
            ofdName = OFD_ROLE;
         }
         catch (XMLSAXException xmlse) {
            return null;
         }
      }
      return super.setValue( obj, ofdName, value );
   }
}
