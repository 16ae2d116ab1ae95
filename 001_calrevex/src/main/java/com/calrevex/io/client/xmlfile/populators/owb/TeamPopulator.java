package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.idl.IABTProperty;
import com.calrevex.io.client.xmlfile.XMLSAXException;
import com.calrevex.io.errorMessages;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//----------------------------------------------------------------------------------------
//               C L A S S    H E A D E R
//----------------------------------------------------------------------------------------
/**
 * The population of a team.
 */
public class TeamPopulator extends Populator
{
//----------------------------------------------------------------------------------------
//*********************************    CONSTRUCTORS    *************************************
//----------------------------------------------------------------------------------------
    /**
     * Populator Constructor.
     *
      * @param      elementName the element name.
     * @param      space       the objectspace.
    */
    public TeamPopulator (final String elementName, final IABTObjectSpace space)
    {
        super (elementName, space);
    }
//----------------------------------------------------------------------------------------
//*********************************      METHODS       *************************************
//----------------------------------------------------------------------------------------
    //*************************************************************************
    /**
     * Constructs the team with values.
     *<p>
     *<p>This is the method implement for the Populator interface base class
     * method.
     *
     * Returns the built object.
     */
    public IABTValue populate (final IABTObject project, final Attributes attribs)
    throws SAXException
    {
        // 12 is the resource object id
        final IABTObject resource = findResource (attribs, 12, errorMessages.STAT_LOADING_TEAMS);
		//**
		//** Construct the items for use in binding.
	    final IABTHashTable table = space_.newABTHashTable ();
        // A team is created already bound to both its project and the resource found from the
        // element's attributes.
        table.putItemByKey (new ABTString (IABTPMRuleConstants.OFD_PROJECT),  project);
        table.putItemByKey (new ABTString (IABTPMRuleConstants.OFD_RESOURCE), resource);
        final IABTValue value = space_.createNewObject (IABTPMRuleConstants.OBJ_TEAM, table);
        if  (ABTError.isError   (value))
        {
            // A failed create stops the parse before any attributes are set.
            throw new XMLSAXException ((ABTError) value);
        }
		//**
		//** Set attributes.
		final IABTObject team = (IABTObject) value;
		setAttributes (team, attribs);
		//**
		//** Return the team.
		return team;
    }

    //*************************************************************************
    /**
     * Returns true if the property is part of the population and should be considered
     * as a foreign key, as in a resource, rather than a straight property.
     *<p>
     * @param      object the object.
     * @param      prop the property.
     *
     * @return     Returns true if it is part of the population.
    */
    public boolean isPopulateException (final IABTObject object, final IABTProperty prop)
    {
        // These two names identify the resource that the team is bound to at creation. They are
        // reported as population exceptions rather than being set as plain properties.
        if (prop.getName().equals (IABTPMRuleConstants.OFD_RESOURCEEXTID) || prop.getName().equals (IABTPMRuleConstants.OFD_RESOURCE))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    //*************************************************************************
    /**
     * Sets the value of the property in the object.
     *<p>
     * Will set the role property of a team.
     *<p>
     * @return      the result of the base class setValue, or null if the role resource does not exist.
     */
    protected IABTValue setValue (final IABTObject object, final String name, IABTValue val)
    {
		//**
		//** Resolve the role resource.
        if (name.equals (IABTPMRuleConstants.OFD_ROLE))
        {
            try
            {
                // The role is given as a resource UID in string form and is replaced by the
                // resource object itself.
                val = findResourceByUID (String.valueOf (val), errorMessages.STAT_LOADING_TEAMS);
            }
            catch (XMLSAXException e)
            {
                // An unknown role resource returns null without setting the role. The team object
                // has already been created at this point and is not removed here.
                return null; // skip team if resource does not exist.
            }
        }
        else if (name.equals (IABTPMRuleConstants.OFD_ROLEEXTID))
        {
            try
            {
                // The external ID is resolved to the resource object in the same way as the UID
                // case.
                val = findResourceByExtID (String.valueOf(val), errorMessages.STAT_LOADING_TEAMS);
                // The resolved resource is stored under OFD_ROLE, not OFD_ROLEEXTID.
                return super.setValue (object, IABTPMRuleConstants.OFD_ROLE, val);
            }
            catch (XMLSAXException e)
            {
                // An unknown external ID likewise leaves the role unset and returns null.
                return null; // skip team if resource does not exist.
            }
        }
		//**
		//** Set the value.
        return super.setValue (object, name, val);
    }
}
