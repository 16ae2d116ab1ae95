package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLSAXException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Populator for Deliverable.
 */
public class DeliverablePopulator extends Populator
{
   public DeliverablePopulator( String objectSet, IABTObjectSpace obSp )
   {
      super( objectSet, obSp );
   }

   /**
    * Overrides parent class method.
    *  Given the attribute information, a new Deliverable object is created for the
    *  project of the given object. Finally, the new Deliverable is added to the
    *  given object's OFD_DELIVERABLES set.
    *
    * e.g.: <Deliverable name="Capt.Provide content list">
    *
    * @param      obj                     ABT Object to map with the attributes
    * @param      attributes              XML element to get attributes from
    * @exception  SAXException            when parsing error occurs
    * @return     ABT Object with attributes put into it
    */
   public IABTValue populate( IABTObject obj, Attributes attributes )
      throws SAXException
   {
      // The project goes into the creation table so the new Deliverable is created already bound
      // to the parent's project.
      IABTHashTable table = space_.newABTHashTable();
      
      // Retrieve the parent project
      IABTValue projectValue = obj.getValue( OFD_PROJECT );
      // The object model returns failures as ABTError values instead of throwing. Each result is
      // checked and rethrown so the SAX parse stops.
      if ( ABTError.isError(projectValue) )
         throw new XMLSAXException((ABTError)projectValue);
      IABTObject project = (IABTObject)projectValue;      
      table.putItemByKey( new ABTString( OFD_PROJECT ), project );
      
      IABTValue nObj = space_.createNewObject(OBJ_DELIVERABLE, table);
      if ( ABTError.isError( nObj ) )
         throw new XMLSAXException((ABTError) nObj );

      IABTObject deliverable = (IABTObject)nObj;

      // Add it to its parent
      IABTValue deliverablesValue = obj.getValue( OFD_DELIVERABLES );
      if ( ABTError.isError(deliverablesValue) )
         throw new XMLSAXException((ABTError)deliverablesValue);
      IABTObjectSet deliverables = (IABTObjectSet)deliverablesValue;
      // The deliverable is linked to the parent before its attributes are copied. If an attribute
      // then fails, it stays in the parent's set.
      deliverables.add(deliverable);

      // Copy the XML attributes onto the object
      setAttributes( deliverable, attributes );

      // Returns the new deliverable, not obj.
      return deliverable;
   }
}
