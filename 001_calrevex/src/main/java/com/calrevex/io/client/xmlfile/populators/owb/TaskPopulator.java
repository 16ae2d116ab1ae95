package com.calrevex.io.client.xmlfile.populators.owb;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.io.client.xmlfile.XMLSAXException;

import java.text.ParseException;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//----------------------------------------------------------------------------------------
//               C L A S S    H E A D E R
//----------------------------------------------------------------------------------------
/**
 * The TaskPopulator populates tasks at every WBS level.  Since a ProjectManager
 * Task needs to know its parent project to create itself, the project is passed in,
 * and the last summary task of each level is remembered so that the tasks of the
 * next level down are bound to it as their parent.
 */
public class TaskPopulator extends com.calrevex.io.client.xmlfile.populators.owb.Populator
{
//----------------------------------------------------------------------------------------
//*********************************      CONSTANTS     *************************************
//----------------------------------------------------------------------------------------
    private static final int LISTSIZE = 128;

//----------------------------------------------------------------------------------------
//*****************************     Instance Variables    **********************************
//----------------------------------------------------------------------------------------
    private Vector parentList_;
    /**
     * This stays -1 until the first task is read. It is the WBS level of the task being built, and
     * it indexes parentList_.
     */
    private int level_ = -1;

//----------------------------------------------------------------------------------------
//*********************************    CONSTRUCTORS    *************************************
//----------------------------------------------------------------------------------------
    /**
     * Populator Constructor.
     *
    */
    public TaskPopulator (final String elementName, final IABTObjectSpace space)
    {
        super (elementName, space);
        // The 128 slots are filled with null so that set and get work at any level from 0 to 127.
        // A WBS level of 128 or more makes the Vector throw.
        parentList_ = new Vector (LISTSIZE);
        int i;
        for (i = 0; i < LISTSIZE; i++)
        {
            parentList_.add (null);
        }
    }
//----------------------------------------------------------------------------------------
//*********************************      METHODS       *************************************
//----------------------------------------------------------------------------------------

    /**
     * Constructs the task with values.
     *<p>
     *<p>This is the method implement for the Populator interface base class
     * method.
     *
     * Returns the built object.
     */
    public IABTValue populate (final IABTObject project, final Attributes attribs)
    throws SAXException
    {
        // 11 is the task object id
        final String wbsLevel = attribs.getValue (lookup_.getXMLName (11, IABTPMRuleConstants.OFD_WBSLEVEL));
        // A missing WBS level counts as 1. A value that is not a number throws
        // NumberFormatException out of the parse.
        level_ = (wbsLevel != null) ? Integer.parseInt (wbsLevel) : 1;
		//** 
		//** Construct the items for use in binding.
	    IABTHashTable table = space_.newABTHashTable ();
        // The project is bound both under an ABTString key and, below, under a plain string key.
        table.putItemByKey (new ABTString (IABTPMRuleConstants.OFD_PROJECT), project);
        // The parent is looked up before this task is registered, so it always comes from level -
        // 1. For example, a level 3 task binds to the last summary task seen at level 2.
        IABTObject parent = getParent ();
        table.putItemByString (IABTPMRuleConstants.OFD_PROJECT, project);
        if (parent != null)
        {
            table.putItemByString (IABTPMRuleConstants.OFD_PARENTTASK, parent);
        }
        IABTValue value;
        value = space_.createNewObject (IABTPMRuleConstants.OBJ_TASK, table);
        if (  ABTError.isError   (value))
        {
            // A failed create stops the parse. No attributes are set on an error value.
            throw new XMLSAXException ((ABTError) value);
        }
		//** 
		//** Set attributes.
		final String milestone = attribs.getValue (lookup_.getXMLName (11, IABTPMRuleConstants.OFD_ISMILESTONE));
        // A milestone flag that cannot be parsed is ignored, and the created task keeps its
        // default.
        try
        {
            // 5 is the boolean property type
            setValue ((IABTObject)value, IABTPMRuleConstants.OFD_ISMILESTONE, getValue (milestone, 5));
        }
        catch (ParseException e)
        {
            // Since there is no required data missing, this is non-fatal
        }
        setAttributes ((IABTObject) value, attribs);
        // addParent reads OFD_ISTASK, so it must run after the attributes have been set.
        addParent ((IABTObject) value);
        return value;
    }
    //*************************************************************************
    /**
     * Returns the last parent of the level-1 level.
     *<p>
     * @return      the parent, or null for a top level task
     *
    */
    private IABTObject getParent ()
    {
        IABTObject ret = null;
        // Tasks at level 0 or below have no parent task and are bound only to the project.
        if (level_ > 0)
        {
            ret = (IABTObject) parentList_.get (level_ - 1);
        }
        return ret;
    }

    //*************************************************************************
    /**
     * Adds the parent to the list of parents if it is a group task.
     *<p>
     * @param      parent the task
     *
    */
    private void addParent (final IABTObject parent)
    {
        // Only tasks whose task flag is false are remembered, at their own level. A later one at
        // the same level replaces the earlier one, so children bind to the most recent summary
        // task.
        if (!parent.getValue (IABTPMRuleConstants.OFD_ISTASK).booleanValue ())
        {
            parentList_.set (level_, parent);
        }
    }



    /**
     * Sets the value of the property in the object.
     *<p>
     * Inverts the task flag before it is set.
     *<p>
     * @return      the result of the base class setValue.
     */
    protected IABTValue setValue (final IABTObject object, final String name, IABTValue val)
    {
		//** 
		//** Invert the task flag.
        if (name.equals (IABTPMRuleConstants.OFD_ISTASK))
        {
            // The stored flag is the opposite of the incoming one. A file value of true is stored
            // as false.
            val = new ABTBoolean (!val.booleanValue ());
        }
		//** 
		//** Set the value.
        return super.setValue (object, name, val);
    }
}
