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

/**
 * Populator for Link/Dependency.
 */
public class DependencyPopulator extends Populator
{
   public DependencyPopulator( String objectSet, IABTObjectSpace space_ )
   {
      super( objectSet, space_ );
   }

   /**
    * populate - Creates a new Dependency and sets the pointed tasks.
    * NOTE: The new Dependency is NOT assigned to a project.
    *
    * @param  obj Ignored
    * @param  attributes Parameter to set the object's attributes to
    * @throws SAXException
    * @return New Created object with attributes set.
    */
   public IABTValue populate( IABTObject obj, Attributes attributes ) 
      throws SAXException
   {
      IABTHashTable table = space_.newABTHashTable();
      
      // A match by external id wins; the UID attribute is tried only when that finds nothing. If
      // both fail, null goes into the table.
      IABTObject pred = findTaskByExtID( attributes, 5, OFD_PREDTASK_EXTID );
      if( pred == null )
         pred = findTaskByUID(attributes, 5, OFD_PREDTASK );
      table.putItemByKey( new ABTString( OFD_PREDTASK ), pred );
      
      // Same precedence as for the predecessor: external id first, then UID.
      IABTObject succ = findTaskByExtID( attributes, 5, OFD_SUCCTASK_EXTID );
      if( succ == null )
         succ = findTaskByUID( attributes, 5, OFD_SUCCTASK );
      table.putItemByKey( new ABTString( OFD_SUCCTASK ), succ );
                  
      IABTValue nObj = space_.createNewObject( OBJ_DEPENDENCY, table );
      if ( ABTError.isError( nObj ) )
         throw new XMLSAXException( (ABTError) nObj );
      // The four task reference attributes are skipped here through isPopulateException, because
      // they were resolved above.
      setAttributes( (IABTObject) nObj, attributes );
      return nObj;
   }
      
   /**
    *  Overrides the parent populator's method to quietly skip the predecessor
    *  and successor task properties, which are handled by findTaskByExtID and
    *  findTaskByUID.
    */
   public boolean isPopulateException( IABTObject obj, IABTProperty property )
   {
      // Property names are compared exactly.
      if (property.getName().equals( OFD_PREDTASK ) ||
          property.getName().equals( OFD_SUCCTASK ) ||
          property.getName().equals( OFD_PREDTASK_EXTID ) ||
          property.getName().equals( OFD_SUCCTASK_EXTID ) )
         return true;
      else
         return false;
   }   
}
