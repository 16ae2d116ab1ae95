/*
 * Base for the populators that turn one XML element into an object in an object space. The
 * constructor captures the space, an attribute lookup that maps XML attribute names to field names
 * per object id, and the property set of one object set. setAttributes walks an element's
 * attributes through that lookup into typed property values, using the overridable
 * isPopulateException and setValue hooks. The find helpers resolve references held in attributes
 * to existing resources, tasks and calendars, by external id or remote id, and turn lookup errors
 * into XMLSAXException.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertySet;
import com.calrevex.io.client.xmlfile.AttributeLookup;
import com.calrevex.io.client.xmlfile.XMLSAXException;
import com.calrevex.io.client.xmlfile.XMLUtil;
import com.calrevex.io.client.xmlfile.populators.BasePopulator;

import java.text.ParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Mapper for XML elements/attributes to ABT objects.  All Populator objects
 * derive from this class.
 */
public abstract class Populator extends BasePopulator implements IPopulator
{
   /**
    * Maps between XML attribute names and field names, keyed by a numeric object id; subclasses
    * also use it to find the XML name of a reference attribute.
    */
   protected AttributeLookup lookup_ = null;
   private IABTPropertySet properties_ = null;
   protected IABTObjectSpace space_ = null;
   
   public Populator( String objectSet, IABTObjectSpace obSp )
   {
      space_ = obSp;
      lookup_ = XMLUtil.getXOGLookup( space_, XOG_LOOKUP );
      // setAttributes resolves every field name against this one property set, whatever the type
      // of the object it is given.
      properties_ = space_.getProperties( objectSet );
   }

    protected void setAttributes( IABTObject obj, Attributes attributes ) throws SAXException
   {
   	// The object id chooses which mapping in lookup_ applies, so the same attribute name is looked
   	// up per object type.
   	int objId = XMLUtil.getObjectID( obj.getObjectType() );
      for ( int i = 0; i < attributes.getLength(); i++ )
      {
         String  atrbX = attributes.getQName( i );
         String  fldN = lookup_.getObjName( objId, atrbX );

         // Attributes with no mapped field, no property or a property that is not updatable are
         // logged to the console and skipped, so they never abort the parse.
         if (fldN != null )
         {
            IABTProperty prop = properties_.getPropertybyName( fldN );
            IABTValue value   = null;
            IABTValue result   = null;
            if ( prop != null )
            {
               // Subclasses return true for properties they set themselves, such as
               // DependencyPopulator with the task references it resolves before creating the
               // object.
               if ( !isPopulateException( obj, prop ) )
               {
                  if ( prop.isUpdatable() )
                  {
                     try
                     {
                     // The raw string is converted to the property's type; a conversion failure
                     // aborts the whole element with an XMLSAXException.
                     value = getValue( attributes.getValue( i ), prop.getType() );
                     }
                     catch ( ParseException pe )
                     {
   
                     throw new XMLSAXException( (ABTError)null );
                     }
                     if ( ABTError.isError(value) )
                        throw new XMLSAXException( (ABTError) value );
                     else
                     {
                        // setValue is a hook: a subclass may replace the value first, as
                        // ResourcePopulator does when turning a role id into a Resource object.
                        result = setValue( obj, fldN, value );
                        if ( ABTError.isError(result) )
                           throw new XMLSAXException( (ABTError) result );
                     }
                  }
                  else
                  {
                     ABTError.ConsoleDebugOut("!! - Property " + fldN +
                         " not updateable on the object " +
                         obj.getObjectType() );
                  }
               }
            }
            else
               {
               ABTError.ConsoleDebugOut("!! - No property found for the XOG atribute " +
                  atrbX + " for the object " + obj.getObjectType() );
               }
         }
         else
         {
            ABTError.ConsoleDebugOut("!! - No field name found for the XOG atribute " + atrbX +
                    " for the object " + obj.getObjectType() );
         }
      }
   }

   /**
    * The external-id attribute wins when present, otherwise the remote-id attribute is used; if
    * neither is present findResourceByUID receives null and throws, so this helper treats the
    * reference as required.
    */
   protected IABTObject findResource( Attributes attributes, int objId, ABTErrorCode ErrId )
      throws XMLSAXException
   {
      IABTObject resource = null;
      String ref = attributes.getValue( lookup_.getXMLName( objId, OFD_RESOURCEEXTID ) );
      if( ref != null )
         resource = findResourceByExtID( ref, ErrId );
      else
      {
         ref = attributes.getValue( lookup_.getXMLName( objId, OFD_RESOURCE ) );
         resource = findResourceByUID( ref, ErrId );
      }
      return resource;
   }
   
   /**
    * @param	remoteID		the String representation of a ABTRemoteID
    * @param	errorCode		ABTErrorCode with information for front-end client
    * @return				the Resource object with the given ABTRemoteID
    */
   protected IABTObject findResourceByUID( String remoteID, ABTErrorCode errorCode )
      throws XMLSAXException
   {
      // A missing id is reported with the caller's error code instead of being passed to the
      // remote-id lookup.
      if (remoteID == null)
         throw new XMLSAXException(new ABTError(this.getClass(), "populate",
         	errorCode, "Resource with UID = " + remoteID + " has not been loaded."));

      IABTValue resource = space_.findObjectByRemoteID( OBJ_RESOURCE, new ABTRemoteID( remoteID ) );
      if ( ABTError.isError( resource ) )
         throw new XMLSAXException( (ABTError) resource );

      return (IABTObject) resource;
   }
   
   /**
    * @param	extID		the String representation of an external ID for a Resource
    * @param	errorCode		ABTErrorCode with information for front-end client;
    * 						if null, a missing Resource yields null instead of an error
    * @return				the Resource object with the given external ID
    */   
   protected IABTObject findResourceByExtID( String extID, ABTErrorCode errorCode )
      throws XMLSAXException
   {
      IABTObject resource = null;
      if (extID != null)
      	{
         // The query compares the external id field with the id passed through
         // ABTString.normalizeQuotes; a failing query aborts the parse.
         IABTValue result = space_.findObject(OBJ_RESOURCE, OFD_EXTERNALID + " = " + ABTString.normalizeQuotes(extID));
         if ( ABTError.isError( result ) )
            throw new XMLSAXException( (ABTError) result);
         IABTObjectSet tempSet = (IABTObjectSet) result;
         if ( tempSet.isEmpty())
      	   {
      	   // With a null error code an unmatched id returns null, which lets a caller create a new
      	   // Resource; with a code it is an error.
      	   if (errorCode != null)
		      	throw new XMLSAXException(new ABTError(this.getClass(), "populate",
		      		errorCode, "Resource with extId = " + extID + " has not been loaded."));
      		else
         		return null;
      	   }
         // When several resources share the external id, the first in the set is used.
         resource = (IABTObject) tempSet.at(0);
      	}
   	return resource;
   }
   
   protected IABTObject findTaskByUID(Attributes attributes, int objId, String fldName )
      throws SAXException
   {
      IABTObject task = null;
      String ref = attributes.getValue( lookup_.getXMLName( objId, fldName ) );
      // An absent attribute gives null rather than an error, so a caller can try another kind of
      // reference.
      if( ref != null )
      {
         IABTValue tmpTask;
         tmpTask = space_.findObjectByRemoteID(OBJ_TASK, new ABTRemoteID( ref ) ); 
         if ( ABTError.isError( tmpTask ) )
            throw new XMLSAXException( (ABTError) tmpTask );
         task = (IABTObject) tmpTask;
      }
      return task;
   }
   
   protected IABTObject findTaskByExtID(Attributes attributes, int objId, String fldName )
      throws SAXException
   {
      IABTObject task = null;
      String ref = attributes.getValue( lookup_.getXMLName( objId, fldName ) );
      if( ref != null )
      {
         IABTValue tmpTask;
         tmpTask = space_.findObject(OBJ_TASK, OFD_EXTERNALID + " = " + ABTString.normalizeQuotes(ref)); 
         if ( ABTError.isError( tmpTask ) )
            throw new XMLSAXException( (ABTError) tmpTask );
         IABTObjectSet tmpSet = (IABTObjectSet) tmpTask;
         // No matching task also yields null, which lets DependencyPopulator fall back to the
         // remote-id attribute.
         if( !tmpSet.isEmpty() )
            task = (IABTObject) tmpSet.at( 0 );
      }
      return task;
   }
   
   /**
    * Looks up the calendar named by the base calendar attribute, if present.
    */
   protected IABTObject findBaseCalendar( Attributes attributes, int objId, ABTErrorCode errorCode )
      throws XMLSAXException
   {
      IABTObject calendarObj = null;
      String ref = attributes.getValue( lookup_.getXMLName( objId, OFD_BASECALENDAR ) );
      // Without the base calendar attribute the result is null and no error is raised.
      if( ref != null )
      	calendarObj = findCalendarObject(ref, errorCode);
      return calendarObj;
   }
   
   /**
    * @param	ref		String value of the name of a CalendarObject
    * @return		the first calendar object with that name, or null if none
    */
   protected IABTObject findCalendarObject( String ref, ABTErrorCode errorCode )
      throws XMLSAXException
   {
   	IABTObject calObj = null;
      IABTValue result = space_.findObject(OBJ_CALENDAR, OFD_NAME + " = " + ABTString.normalizeQuotes(ref));
      if ( ABTError.isError( result ) )
         throw new XMLSAXException((ABTError)result);
      IABTObjectSet tempSet = (IABTObjectSet)result;
      // Calendars are matched by name; the first match is used and no match returns null.
      if (!tempSet.isEmpty())
         calObj = (IABTObject)tempSet.at(0);
      return calObj;
   }
}
