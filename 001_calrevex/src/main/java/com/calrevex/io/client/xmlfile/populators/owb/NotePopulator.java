/*
 * Creates a Note for a Note element, adds it to the notes set of the object passed in, copies the
 * element's attributes onto the Note and returns it.
 */
package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLSAXException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Populator class for Note objects.
 */
public class NotePopulator extends Populator
{
   public NotePopulator( String objectSet, IABTObjectSpace space_ )
   {
   
      super( objectSet, space_ );
      
   }

   public IABTValue populate( IABTObject obj, Attributes attributes )
      throws SAXException
   {
      /**
       * Create a new Note and fill in its attributes
       */
      IABTHashTable table = space_.newABTHashTable();
      // The table is empty, so the Note is created with no preset properties; a creation error
      // aborts the parse before the parent is touched.
      IABTValue nObj = space_.createNewObject( OBJ_NOTE, table );
      if ( ABTError.isError( nObj ) )
         throw new XMLSAXException( (ABTError) nObj );

      IABTValue notesValue = obj.getValue( OFD_NOTES );
      if ( ABTError.isError(notesValue) )
         throw new XMLSAXException( (ABTError) notesValue );
      IABTObjectSet notes = (IABTObjectSet)notesValue;
      // The Note is added to the parent's set before its attributes are set, so a failure in
      // setAttributes leaves it already in that set.
      notes.add( (IABTObject) nObj );

      setAttributes( (IABTObject) nObj, attributes );
      return nObj;
   }   
}
