package com.calrevex.io.client.xmlfile.xmleventhandlers;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.io.client.xmlfile.populators.msp.AssignmentPopulator;
import com.calrevex.io.client.xmlfile.populators.msp.AvailabilityCurvePopulator;
import com.calrevex.io.client.xmlfile.populators.msp.CalendarPopulator;
import com.calrevex.io.client.xmlfile.populators.msp.DependencyPopulator;
import com.calrevex.io.client.xmlfile.populators.msp.Populator;
import com.calrevex.io.client.xmlfile.populators.msp.ProjectPopulator;
import com.calrevex.io.client.xmlfile.populators.msp.ResourceAndTeamPopulator;
import com.calrevex.io.client.xmlfile.populators.msp.TaskPopulator;
import com.calrevex.io.client.xmlfile.populators.msp.TimephasedDataPopulator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX event handler that populates the object space from a Microsoft Project XML file.
 */
public class MSPEventHandler extends BaseEventHandler
implements IABTPMRuleConstants
{
    /** Last element executed. */
    private String lastElement = null;

    /** Current populator being used. */
    private Populator populator_ = null;

    /** Current parent objectpopulator to associate child objects. */
    private Populator parentObjectPopulator = null;    // for resources/teams and tasks/assignments

    /** ID of the object type currently being populated. */
    private int lastObjectID = -1;

    /** Last project object created. */
    private IABTObject lastProject = null;

    /** Last task object created. */
    private IABTObject lastTask = null;

    /** Parent object passed to the current populator. */
    private IABTObject parent = null;

    /** Project populator. */
    private ProjectPopulator projectPopulator_ = null;

    /** Current task populator. */
    private TaskPopulator taskPopulator_ = null;

    /** Current dependency populator. */
    private DependencyPopulator dependencyPopulator_ = null;

    /** Current resource/team populator. */
    private ResourceAndTeamPopulator resourceAndTeamPopulator_ = null;

    /** Current resource availability curve populator. */
    private AvailabilityCurvePopulator availabilityCurvePopulator_ = null;

    /** Current assignment populator. */
    private AssignmentPopulator assignmentPopulator_ = null;

    /** Current timephased data populator. */
    private TimephasedDataPopulator timephasedDataPopulator_ = null;

    /** Current calendar populator. */
    private CalendarPopulator calendarPopulator_ = null;

    /** The text of the current property element, joined across the chunks SAX delivers. */
    private StringBuffer text_ = new StringBuffer ();

    //*************************************************************************
    /**
     * Create a MicrosoftProjectEventHandler object.
     *
      * @param      thespace the object space.
     */
    public MSPEventHandler (final IABTObjectSpace thespace)
    {
        super (thespace);
    }



    /**
     * SAX may split one element's text into several calls. The chunks are only joined here, spaces
     * at their boundaries kept; endElement hands the whole text, trimmed, to the populator.
     */
    public void characters (final char [] ac, final int firstchar, final int length)
    throws SAXException
    {
        if (lastElement != null)
        {
            text_.append (ac, firstchar, length);
        }
    }

    //*************************************************************************
    /**
     * Track the sub-elements of objects.
     *
      * @param      namespaceURI the namespace URI.
     * @param      localName the local name.
     * @param      rawName the qualified element name.
     * @param      attributes the element attributes.
     *
   */
    public void startElement (final String namespaceURI, final String localName,
	final String rawName, final Attributes attributes)
    throws SAXException
    {
        // Every start tag begins a new text value, including tags for object elements.
        text_.setLength (0);
        if (rawName.equals (PROJECT_ELEMENT))
        {
            initPopulator (PROJECT_OBJECT_ID);
        }
        else if (rawName.equals (ASSIGNMENT_ELEMENT))
        {
            initPopulator (ASSIGNMENT_OBJECT_ID);
        }
        else if (rawName.equals (TASK_ELEMENT))
        {
            initPopulator (TASK_OBJECT_ID);
        }
        else if (rawName.equals (MSP_BASELINE_ELEMENT))
        {
            // A baseline completes the pending object and leaves no current populator, so text
            // inside the baseline is not recorded.
            initPopulator (-1);
        }
        else if (rawName.equals (MSP_TIMEPHASEDDATA_ELEMENT))
        {
            // for assignment children
            initPopulator (MSP_TIMEPHASE_OBJECT_ID);
        }
        else if (rawName.equals (MSP_PREDECESSOR_LINK_ELEMENT))
        {
            initPopulator (DEPENDENCY_OBJECT_ID);
        }
        else if (rawName.equals (MSP_AVAILABILITYPERIOD_ELEMENT))
        {
            // for resource/team children
            initPopulator (MSP_AVAILABILITY_OBJECT_ID);
        }
        else if (rawName.equals (MSP_TIMEPHASEDDATA_ELEMENT))
        {
            // for assignment children
            initPopulator (MSP_TIMEPHASE_OBJECT_ID);
        }
        else if (rawName.equals (NOTE_ELEMENT) || rawName.equals (DELIVERABLE_ELEMENT) || rawName.equals (CONSTRAINT_ELEMENT))
        {
            // handled in Populator
        }
        else if (rawName.equals (TEAM_ELEMENT))
        {
            initPopulator (RESOURCE_OBJECT_ID);    // resource/team
        }
        else if (rawName.equals (CALENDAR_ELEMENT))
        {
            initPopulator (CALENDAR_OBJECT_ID);
        }
        else if (rawName.equals (DAY_ELEMENT))
        {
            // handled in Populator
        }
        else if (rawName.equals (SHIFT_ELEMENT))
        {
            // handled in Populator
        }
        else
        {
            // Only property elements become lastElement. Object elements never replace it, and it
            // is cleared at the property's end tag.
            lastElement = rawName;
        }
    }

    //*************************************************************************
    /**
     * Terminate populating the current object.
     *
      * @param      uri the namespace URI.
     * @param      localName the local name.
     * @param      qName the qualified element name.
     *
    */
    public void endElement (final String uri, final String localName, final String qName)
    throws SAXException

    {
        // The property's whole text is handed on once; text after its end tag belongs to no
        // property.
        if (qName.equals (lastElement))
        {
            String attrib = text_.toString ().trim ();
            lastElement = null;
	        if ((attrib.length () > 0) && (populator_ != null))
	        {
                // Notes text goes through a separate populator call from ordinary property text.
                if (qName.equals (OFD_NOTES))
                {
                    populator_.addNoteAttribute (lastObjectID, qName, attrib);
                }
                else
                {
    	            populator_.addAttribute (lastObjectID, qName, attrib);
                }
	        }
        }
        try
        {
            if (qName.equals (PROJECT_ELEMENT))
            {
                // The populators exist only after a project element has started, so each end tag
                // here assumes a project element came first.
                projectPopulator_.finish ();
            }
            else if (qName.equals (TASK_ELEMENT))
            {
                taskPopulator_.finish ();
            }
            else if (qName.equals (MSP_PREDECESSOR_LINK_ELEMENT))
            {
                dependencyPopulator_.finish ();
            }
            else if (qName.equals (TEAM_ELEMENT))
            {
                // A pending availability period must be populated and handed to the resource
                // before the resource populator finishes.
                initPopulator (-1);    // finish previous child
                resourceAndTeamPopulator_.finish ();
            }
            else if (qName.equals (MSP_AVAILABILITYPERIOD_ELEMENT))
            {
                // handled by Populator. Can be two paths leading here.
            }
            else if (qName.equals (ASSIGNMENT_ELEMENT))
            {
                initPopulator (-1);    // finish previous child
                // Pending timephased data is handed to the assignment in the same way before the
                // assignment finishes.
                assignmentPopulator_.finish ();
            }
            else if (qName.equals (MSP_BASELINE_ELEMENT))
            {
                ;    // ignored
            }
            else if (qName.equals (MSP_TIMEPHASEDDATA_ELEMENT))
            {
                // handled by Populator
            }
            else if (qName.equals (NOTE_ELEMENT))
            {
                // handled by Populator
            }
            else if (qName.equals (DELIVERABLE_ELEMENT))
            {
                // handled by Populator
            }
            else if (qName.equals (CONSTRAINT_ELEMENT))
            {
                // handled by Populator
            }
            else if (qName.equals (CALENDAR_ELEMENT))
            {
                initPopulator (-1);    // finish previous child
                calendarPopulator_.finish ();
            }
            else if (qName.equals (DAY_ELEMENT))
            {
                // handled by Populator
            }
            else if (qName.equals (SHIFT_ELEMENT))
            {
                // handled by Populator
            }
        }
        catch (ABTException e)
        {
            // ABTException is wrapped so that the SAX parser stops with the error code and
            // message.
            throw new SAXException (e.getError () + " - " + e.getMessage ());
        }
    }

    //*************************************************************************
    /**
     * Called at the end of parsing.
     *
      * @exception  SAXException Wrapper for ABTException thrown by called methods.
    */
    public void endDocument ()
    throws SAXException
    {
        // This populates and hands off the last pending object. The populators are then closed in
        // order: dependencies, tasks, then the project.
        initPopulator (-1);    // finish previous child
        try
        {
            dependencyPopulator_.close ();
            taskPopulator_.close ();
            projectPopulator_.close ();
        }
        catch (ABTException e)
        {
            throw new SAXException (e.getError () + " - " + e.getMessage ());
        }
    }

    //*************************************************************************
    /**
     * Initialize a populator for an object.
     *
      * @param      id The populator id.
     *
    */
    private void initPopulator (int id)
    throws SAXException
    {
        // An object's attributes are complete only when the next object element starts or its
        // parent ends. The previous populator is therefore populated before the switch.
        populate (populator_);
        if ((populator_ != null) && populator_.isChildObjectPopulator ())
        {
            // A child object goes to whichever resource or assignment populator was last set as
            // parent by case MSP_AVAILABILITY_OBJECT_ID or MSP_TIMEPHASE_OBJECT_ID.
            parentObjectPopulator.addChildObject (populator_.getChildObjectID (),
                populator_.getChildObject ());
        }

        populator_ = null;
        // The id is changed only after populate, because populate uses the old id to decide
        // whether to update lastProject or lastTask.
        lastObjectID = id;
        switch (id)
        {
            case -1:
            {
                populator_ = null;
                break;
            }
            case PROJECT_OBJECT_ID:
            {
                // A project element rebuilds every populator, so state from an earlier project is
                // discarded. initPopulators also sets populator_ to the project populator.
                initPopulators ();
                parent = null;
                break;
            }
            case TASK_OBJECT_ID:
            {
                populator_ = taskPopulator_;
                parent = lastProject;
                break;
            }
            case DEPENDENCY_OBJECT_ID:
            {
                populator_ = dependencyPopulator_;
                parent = lastTask;
                break;
            }
            case RESOURCE_OBJECT_ID:    // resource/team
            {
                populator_ = resourceAndTeamPopulator_;
                parent = lastProject;
                break;
            }
            // Child populators leave parent unchanged. Their results reach the owner through
            // parentObjectPopulator instead.
            case MSP_AVAILABILITY_OBJECT_ID:    // availability curve
            {
                parentObjectPopulator = resourceAndTeamPopulator_;
                populator_ = availabilityCurvePopulator_;
                break;
            }
            case ASSIGNMENT_OBJECT_ID:
            {
                populator_ = assignmentPopulator_;
                parent = lastProject;
                break;
            }
            case MSP_TIMEPHASE_OBJECT_ID:    // assignment curve
            {
                parentObjectPopulator = assignmentPopulator_;
                populator_ = timephasedDataPopulator_;
                break;
            }
            case CALENDAR_OBJECT_ID:
            {
                populator_ = calendarPopulator_;
                parent = lastProject;
                break;
            }
        }
        if (populator_ != null)
        {
            // The new populator is reset before it collects attributes for the next object.
            populator_.init ();
        }
    }

    //*************************************************************************
    /**
     * Initialize Populators.
     *
     *
    */
    private void initPopulators ()
    {
        projectPopulator_ = new ProjectPopulator (getSpace ());
        populator_ = projectPopulator_;

        // Construction order matters because later populators receive the ones built before them.
        taskPopulator_ = new TaskPopulator (getSpace (), projectPopulator_);

        dependencyPopulator_ = new DependencyPopulator (getSpace (), taskPopulator_);

        calendarPopulator_ = new CalendarPopulator (getSpace ());

        resourceAndTeamPopulator_ = new ResourceAndTeamPopulator (getSpace(),
            calendarPopulator_);

        // one populator may be used for many resource children
        availabilityCurvePopulator_ = new AvailabilityCurvePopulator (getSpace(),
            OFD_AVAILCURVE);

        // one populator may be used for many assignment children
        timephasedDataPopulator_ = new TimephasedDataPopulator (getSpace(),
            OFD_ESTCURVE);

        assignmentPopulator_ = new AssignmentPopulator (getSpace (), taskPopulator_,
            resourceAndTeamPopulator_);
    }

    //*************************************************************************
    /**
     * Main loop for the populators.  This tells the populator objects when to
     * populate.  The control of the sequence is in this method.
     *
      * @param      populator Populator currently being used.
     *
    */
    private void populate (Populator populator)
    throws SAXException
    {
        if (populator != null)
        {
            IABTValue result = null;
            try
            {
                // The parent was chosen when this populator was switched in. For example, a
                // dependency is populated against the last task built.
                result = populator.populate (parent);
            }
            catch (ABTException e)
            {
                throw new SAXException (e.getMessage ());
            }

            if (ABTError.isError (result))
            {
                ABTError err = (ABTError) result;
                throw new SAXException (err.getErrorCode () + " - " + err.getMessage ());
            }

            // Only the first project becomes the parse result. Later projects only replace
            // lastProject.
            if (lastObjectID == PROJECT_OBJECT_ID)
            {
                lastProject = (IABTObject) result;
                if (getParseResult () == null)
                {
                    setParseResult (result);
                }
            }
            else if (lastObjectID == TASK_OBJECT_ID)
            {
                lastTask = (IABTObject) result;
            }
        }
    }
}
