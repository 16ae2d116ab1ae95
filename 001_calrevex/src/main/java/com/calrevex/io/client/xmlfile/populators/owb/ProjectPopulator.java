package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLSAXException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Populator class for IABTProject objects.
 */
public class ProjectPopulator extends Populator
{
   public ProjectPopulator( String objectSet, IABTObjectSpace space_ )
   {
      super( objectSet, space_ );
      
   }

   /** populate
    * - Creates a new ABTProject.
    *
    * @param  obj	Ignored
    * @param  attributes	Parameter to set the object's attributes to
    * @throws SAXException
    * @return New Created object with attributes set.
    */
   public IABTValue populate( IABTObject obj, Attributes attributes ) 
      throws SAXException
   {
      // Created with no creation table and no parent; obj is ignored. If an attribute fails
      // afterwards, the new project stays in the space.
      IABTValue nObj = space_.createNewObject( OBJ_PROJECT, null );
      if ( ABTError.isError( nObj ) )
         throw new XMLSAXException( (ABTError) nObj );
      setAttributes( (IABTObject) nObj, attributes );

      return nObj;
   }   
}
