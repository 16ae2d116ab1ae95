package com.calrevex.io.client.xmlfile.xmleventhandlers;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.idl.IABTPropertyType;
import com.calrevex.io.client.xmlfile.XMLConstants;

import org.xml.sax.helpers.DefaultHandler;

//----------------------------------------------------------------------------------------
//               C L A S S    H E A D E R
//----------------------------------------------------------------------------------------
/**
 * BaseEventHandler is a superclass for all other event handlers.  It includes constants
 * probably needed by the most commonly used.
 *<p>
 * All published constants are available from here, too, so everything's easy to get to, too.
 */
public class BaseEventHandler extends DefaultHandler
implements IABTPMRuleConstants, XMLConstants, IABTPropertyType
{
    //----------------------------------------------------------------------------------------
    //*****************************     Instance Variables    **********************************
    //----------------------------------------------------------------------------------------
    /** The result from the latest parse. */
    private IABTValue  parseResult_                = null;

    /** space_ holds the object space that was used in the creation of the handler. */
    private IABTObjectSpace    space_               = null;

    //----------------------------------------------------------------------------------------
    //*********************************    CONSTRUCTORS    *************************************
    //----------------------------------------------------------------------------------------
    //*************************************************************************
    /**
     * Handler Constructor.
     *
     * @param      space       the objectspace.
     */
    BaseEventHandler (final IABTObjectSpace space)
    {
        // The constructor is package-private, so handlers are only created from within this
        // package.
        super ();
        // The space is kept for subclasses, which reach it through getSpace to create their
        // populators.
        space_ = space;
    }
    //----------------------------------------------------------------------------------------
    //*********************************      METHODS       *************************************
    //----------------------------------------------------------------------------------------
        public IABTValue getParseResult ()
        {
            // This is null until a subclass stores a result. MSPEventHandler stores only the first
            // project it builds.
            return parseResult_;
        }
// End method getParseResult

        protected void setParseResult (final IABTValue parseResult)
        {
            // This overwrites any earlier result. Subclasses decide whether a later object may
            // replace it.
            parseResult_ = parseResult;
        }
// End method setParseResult

        protected IABTObjectSpace getSpace ()
        {
            return space_;
        }
}
