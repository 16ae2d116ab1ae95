/*
 * Turns the text of XML attributes into typed values by property type code, writes values into
 * objects and fetches the object space's default site, giving the populators shared helpers.
 * isPopulateException and setValue are hooks for subclasses: by default the first answers false
 * and the second stores the value unchanged.
 */
package com.calrevex.io.client.xmlfile.populators;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertyType;
import com.calrevex.io.client.errorMessages;
import com.calrevex.io.client.xmlfile.XMLConstants;
import com.calrevex.io.client.xmlfile.XMLUtil;
import com.calrevex.io.client.xmlfile.populators.msp.MSPConstants;
import com.calrevex.objectModel.pm.IABTPMRuleConstants;

import java.text.ParseException;

/**
 * Base Pupulator
 */
public class BasePopulator implements IABTPMRuleConstants,
                                          XMLConstants,
                                          IABTPropertyType,
                                          MSPConstants
{

    /**
     * Converts String To IABTValue Of Given Property Type Code
     */
    protected IABTValue getValue(String  valueStr,
                                 int     ofdType) throws ParseException
    {
        // Codes PROP_INT and PROP_LONG both parse as integers, and 1 to 3 as strings. Only code
        // PROP_TIMESTAMP goes through XMLUtil.parseDate; code PROP_TIME uses ABTTime's own parsing.
        // For example, getValue("2.5", PROP_DOUBLE) gives an ABTDouble.
        IABTValue    retVal;
        
        switch (ofdType)
        {
            case PROP_INT:
                retVal = ABTInteger.valueOf(valueStr);
            break;
            
            case PROP_STRING:
            case PROP_OBJECT:
            case PROP_OBJECTSET:
                retVal = ABTString.valueOf(valueStr);
            break;
            
            case PROP_LONG:
                retVal = ABTInteger.valueOf(valueStr);
            break;
            
            case PROP_BOOLEAN:
                retVal = ABTBoolean.valueOf(valueStr);
            break;
            
            case PROP_DOUBLE:
                retVal = ABTDouble.valueOf(valueStr);
            break;
            
            case PROP_TIME:
                retVal = ABTTime.valueOf(valueStr);
            break;
            
            case PROP_TIMESTAMP:
                // XMLUtil.parseDate throws ParseException on text it cannot read, and this method
                // passes that exception on to its caller.
                retVal =new ABTTime(XMLUtil.parseDate(valueStr));
            break;
            
            case PROP_SHORT:
                retVal = ABTShort.valueOf(valueStr);
            break;
            
            case PROP_ID:
                retVal = new ABTRemoteID (valueStr);
            break;
            
            default:
                // An unknown code is not thrown but returned as an ABTError, so callers have to
                // test the result with ABTError.isError before they store it.
                retVal = new ABTError(this.getClass(),
                                      "populate",
                                      errorMessages.ERR_WRONG_TYPE, null);
        }
        return retVal;
    }

    /**
     * Indicates If This Inherited Populator Should Use The Exception
     * Handling Properties
     */
    protected boolean isPopulateException(IABTObject  obj,
                                         IABTProperty  prop)
    {
        // This default answers false for every object and property; a subclass returns true to opt
        // in.
        return false;
    }
    
    
    /**
     * Sets The Value In The Object
     */
    protected IABTValue setValue(IABTObject         object, 
                                 String           ofdName,
                                 IABTValue        value )
    {
        
        // Subclasses such as AssignmentPopulator override this method and pass a converted value
        // down to it.
        IABTValue subValue = value;
        
        // The result of the object's setValue is returned unchecked, so checking it is left to the
        // caller.
        return object.setValue(ofdName,subValue);
    }
    
    /**
     * Fetches The Default Site For Given ObjectSpace
     */
    protected IABTObject getSite(IABTObjectSpace space) throws ABTException
    {
        // Asks the object space to run GetDefaultSite on the site type, with no arguments.
        IABTValue retVal = space.executeFunction(OBJ_SITE, "GetDefaultSite",
                                                 null);

        // An error, a null value and any result that is not an object all end the same way, in an
        // ABTException carrying the no-site error, so this method never returns null.
        if ( ABTError.isError(retVal) || ABTValueUtil.isNull(retVal)
             || !(retVal instanceof IABTObject))
        {
            throw new ABTException(new ABTError("ObjectPopulator",
                                                "getSite",
                                                com.calrevex.io.server.errorMessages.SERVER_ERR_NO_SITE, null));
        }

        return (IABTObject)retVal;
    }
}
