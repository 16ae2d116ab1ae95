/*
 * Keeps two-way maps, one pair per XML object type, between XML attribute names and object
 * property names, filled by a validating SAX parse of one entry in the object space's rule base
 * zip. Call init() before the getters, which return null for unknown names; it parses with this
 * object as handler and closes the zip in a finally block. Each recognized element adds every
 * attribute as a pair of qualified name and value.
 */
package com.calrevex.io.client.xmlfile;

import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTRuleConstants;

import java.util.HashMap;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AttributeLookup extends DefaultHandler 
  implements IABTRuleConstants, XMLConstants
{
  /**
   * Both arrays are indexed by the *_OBJECT_ID constants; toXOG_ maps object name to XML name and
   * toObj_ maps the reverse.
   */
  private HashMap [] toXOG_   = new HashMap[NUM_XML_OBJECTS];
  private HashMap [] toObj_   = new HashMap[NUM_XML_OBJECTS];
  private IABTObjectSpace space_    = null;
  private String lookupFile_  = null;
  

  public AttributeLookup(IABTObjectSpace space, String lookupFile)
  {
    super();
    
    space_ = space;
    lookupFile_ = lookupFile;
    
    // Each slot gets a map up front, so any type from 0 to NUM_XML_OBJECTS-1 is usable; other
    // values throw ArrayIndexOutOfBoundsException.
    for (int i=0; i < NUM_XML_OBJECTS; i++) {
      toXOG_[i] = new HashMap(20);
      toObj_[i] = new HashMap(20);
    }
  }


  /**
   * A repeated key overwrites that map's earlier entry only, so the two directions can disagree
   * when names are reused.
   */
  public void add(int objType, String xogName, String objName)
  {
    toXOG_[objType].put(objName, xogName);
    toObj_[objType].put(xogName, objName);
  }


  public String getXMLName(int objType, String objName)
  {
    return (String)toXOG_[objType].get( objName );
  }


  public String getObjName(int objType, String xmlName)
  {    
    return (String)toObj_[objType].get( xmlName );
  }


  public void init()
    throws Exception
  {
    String zipFileName = space_.getRuleBaseZipFileName();

    ZipFile zipFile = new ZipFile( zipFileName );
    try {

    SAXParserFactory factory = SAXParserFactory.newInstance();

    factory.setValidating(true);
    factory.setNamespaceAware(false);

    SAXParser saxParser = factory.newSAXParser();

    // The entry must exist in the zip: for a missing name getEntry returns null and getInputStream
    // then throws.
    saxParser.parse
    (
      zipFile.getInputStream( zipFile.getEntry( lookupFile_ ) ),

      this
    );
    } finally {
      zipFile.close();
    }
  }


  // XML event stuff below here
  public void startElement
    (String namespace, String localName, String name, Attributes attr)
    throws SAXException
  {
    // With namespace awareness off, the qualified name is the tag to match; unlisted tags such as
    // Tasks or Day add nothing.
    if( name.equals( ASSIGNMENT_ELEMENT ) ) {
      addLookups( ASSIGNMENT_OBJECT_ID, attr );
    }
    else if( name.equals( TASK_ELEMENT ) ) {
      addLookups( TASK_OBJECT_ID, attr );
    }
    else if( name.equals( PROJECT_ELEMENT ) ) {
      addLookups( PROJECT_OBJECT_ID, attr );
    }
    else if( name.equals( TEAM_ELEMENT ) ) {
      addLookups( TEAM_OBJECT_ID, attr );
    }
    else if( name.equals( CALENDAR_ELEMENT ) ) {
      addLookups( CALENDAR_OBJECT_ID, attr );
    }
    else if( name.equals( CHARGECODE_ELEMENT ) ) {
      addLookups( CHARGECODE_OBJECT_ID, attr );
    }
    else if( name.equals( NOTE_ELEMENT ) ) {
      addLookups( NOTE_OBJECT_ID, attr );
    }
    else if( name.equals( RESOURCE_ELEMENT ) ) {
      addLookups( RESOURCE_OBJECT_ID, attr );
    }
    else if( name.equals( CONSTRAINT_ELEMENT ) ) {
      addLookups( CONSTRAINT_OBJECT_ID, attr );
    }
    else if( name.equals( DELIVERABLE_ELEMENT ) ) {
      addLookups( DELIVERABLE_OBJECT_ID, attr );
    }
    else if( name.equals( DEPENDENCY_ELEMENT ) ) {
      addLookups( DEPENDENCY_OBJECT_ID, attr );
    }
    else if( name.equals( BASELINE_ELEMENT ) ) {
      addLookups( BASELINE_OBJECT_ID, attr );
    }
    else if( name.equals( BASELINE_DETAIL_ELEMENT ) ) {
      addLookups( BASELINE_DETAIL_OBJECT_ID, attr );
    }
    else if( name.equals( SITE_ELEMENT ) ) {
      addLookups( SITE_OBJECT_ID, attr );
    }
    else if( name.equals( SUBPROJECT_ELEMENT ) ) {
      addLookups( SUBPROJECT_OBJECT_ID, attr );
    }
    else if( name.equals( MSP_AVAILABILITYPERIOD_ELEMENT ) ) {
      addLookups( MSP_AVAILABILITY_OBJECT_ID, attr );
    }
    else if( name.equals( MSP_TIMEPHASEDDATA_ELEMENT ) ) {
      addLookups( MSP_TIMEPHASE_OBJECT_ID, attr );
    }
  }

  /**
   * Example: for <Task start="startDate"/>, toObj_[11] maps "start" to "startDate" and toXOG_[11]
   * maps "startDate" to "start".
   */
  private void addLookups(int type, Attributes attr) {
    for (int i=0; i < attr.getLength(); i++) {
      add( type, attr.getQName(i), attr.getValue(i) );
    }
  }
  
  
}
