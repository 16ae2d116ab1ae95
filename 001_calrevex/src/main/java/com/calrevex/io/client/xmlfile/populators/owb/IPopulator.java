package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Populator. This will map the XML element with the object.
 */

public interface IPopulator
{
   /**
    * @param      obj                     ABT Object to map with the attributes
    * @param      attributes              XML element to get attributes from
    * @exception  SAXException            when parsing error occurs
    * @return     ABT Object with attributes put into it
    */
   public IABTValue populate( IABTObject obj, Attributes attributes )
      throws SAXException;
}
