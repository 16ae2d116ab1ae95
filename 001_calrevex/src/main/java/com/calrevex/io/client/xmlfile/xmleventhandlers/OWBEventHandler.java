/*
 * Builds objects in the object space from the elements of a workbench XML document as a SAX parser
 * reports them. startElement sends each known element to a load method, which calls the matching
 * populator with the current parent. If the populator returns an ABTError, the load method throws
 * it as an XMLSAXException. Otherwise it records the result as the parent for elements that
 * follow. Two stacks track the open parents for curves and baseline details, and endElement pops
 * them as elements close. Segments collect in a vector until their curve closes. A project element
 * must come before any task, team, assignment, dependency, deliverable, constraint, baseline or
 * baseline detail, because those populators stay null until loadProject creates them.
 */
package com.calrevex.io.client.xmlfile.xmleventhandlers;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTStack;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.xmlfile.XMLSAXException;
import com.calrevex.io.client.xmlfile.populators.owb.AssignmentPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.BaselineDetailPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.BaselinePopulator;
import com.calrevex.io.client.xmlfile.populators.owb.CalendarPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.ConstraintPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.CurvePopulator;
import com.calrevex.io.client.xmlfile.populators.owb.DayPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.DeliverablePopulator;
import com.calrevex.io.client.xmlfile.populators.owb.DependencyPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.NotePopulator;
import com.calrevex.io.client.xmlfile.populators.owb.ProjectPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.ResourcePopulator;
import com.calrevex.io.client.xmlfile.populators.owb.SegmentPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.ShiftPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.TaskPopulator;
import com.calrevex.io.client.xmlfile.populators.owb.TeamPopulator;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Handles an .owb file in XML format, using one populator per object type to fill the
// object space as the elements are read.

public class OWBEventHandler extends BaseEventHandler
{
  // these objects hold references to the last project, task, note parent e.t.c read in from the .owb file
  // we need this information to know what to append to while populating objects, e.g. we need to know what the last
  // project is, so that we know what object to append new tasks to.
  private IABTObject lastProject_ = null;
  /**
   * Parent for assignments, deliverables and constraints; set by loadTask and kept after the task
   * element closes, until the next task replaces it.
   */
  private IABTObject lastTask_ = null;
  /**
   * Set by loadProject, loadTask and loadResource, so a note attaches to whichever of these was
   * read most recently.
   */
  private IABTObject lastNoteParent_ = null;
  /**
   * Pushed by resource, team, assignment and baseline detail elements and popped when they close;
   * its top owns curves and calendars.
   */
  private ABTStack lastCurveParent_ = new ABTStack();
  /**
   * Pushed by project, task, team and assignment elements and popped when they close; its top is
   * the parent passed for baseline details.
   */
  private ABTStack lastBaselineDetailParent_ = new ABTStack();
  /**
   * Fallback calendar for segments that have no calendar of their own; recomputed each time a
   * resource, team or assignment is read.
   */
  private IABTValue lastResourceCalendar_ = null;
  // the calendar most recently read; used by day, shift and segment elements
  private IABTValue lastCalendar_ = null;

  // these populators fill portions of the object model, one for each type of object.
  // the project related ones are created when a project element is read
  private ProjectPopulator projectPopulator_ = null;
  private TaskPopulator taskPopulator_ = null;
  private DependencyPopulator dependencyPopulator_ = null;
  private NotePopulator notePopulator_ = null;
  private DeliverablePopulator deliverablePopulator_ = null;
  private ConstraintPopulator constraintPopulator_ = null;
  private ResourcePopulator resourcePopulator_ = null;
  private TeamPopulator teamPopulator_ = null;
  private AssignmentPopulator assignmentPopulator_ = null;
  private CalendarPopulator calendarPopulator_ = null;
  private DayPopulator dayPopulator_ = null;
  private ShiftPopulator shiftPopulator_ = null;
  private CurvePopulator curvePopulator_ = null;
  private SegmentPopulator segmentPopulator_ = null;
  private BaselinePopulator baselinePopulator_ = null;
  private BaselineDetailPopulator baselineDetailPopulator_ = null;
  /**
   * Segments built since the last curve closed; populateCurve hands them over and then empties the
   * vector.
   */
  private Vector segments_ = new Vector();

  /**
   * These populators do not depend on a project, so they are created once here and reused for the
   * whole document.
   */
  OWBEventHandler(IABTObjectSpace space)
  {
    super(space);
    resourcePopulator_ = new ResourcePopulator(OBJ_RESOURCE, space);
    notePopulator_ = new NotePopulator(OBJ_NOTE, space);
    calendarPopulator_ = new CalendarPopulator(OBJ_CALENDAR, space);
    dayPopulator_ = new DayPopulator();
    shiftPopulator_ = new ShiftPopulator();
    curvePopulator_ = new CurvePopulator(space);
    segmentPopulator_ = new SegmentPopulator();
  }

  /**
   * Matches on qName only; any element not listed here, including the workbench root, is ignored.
   */
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
  {
    if (qName.equals(PROJECT_ELEMENT))
      loadProject(attributes);
    else if (qName.equals(BASELINE_DETAIL_ELEMENT))
      loadBaselineDetail(attributes);
    else if (qName.equals(ASSIGNMENT_ELEMENT))
      loadAssignment(attributes);
    else if (qName.equals(SEGMENT_ELEMENT))
      loadSegment(attributes);
    else if (qName.equals(CURVE_ELEMENT))
      loadCurve(attributes);
    else if (qName.equals(TASK_ELEMENT))
      loadTask(attributes);
    else if (qName.equals(DEPENDENCY_ELEMENT))
      loadDependency(attributes);
    else if (qName.equals(TEAM_ELEMENT))
      loadTeam(attributes);
    else if (qName.equals(RESOURCE_ELEMENT))
      loadResource(attributes);
    else if (qName.equals(BASELINE_ELEMENT))
      loadBaseline(attributes);
    else if (qName.equals(NOTE_ELEMENT))
      loadNote(attributes);
    else if (qName.equals(DELIVERABLE_ELEMENT))
      loadDeliverable(attributes);
    else if (qName.equals(CONSTRAINT_ELEMENT))
      loadConstraint(attributes);
    else if (qName.equals(CALENDAR_ELEMENT))
      loadCalendar(attributes);
    else if (qName.equals(DAY_ELEMENT))
      loadDay(attributes);
    else if (qName.equals(SHIFT_ELEMENT))
      loadShift(attributes);
  }

  /**
   * Each pop mirrors the pushes in the matching load method. For example, loadAssignment pushes
   * onto both stacks, so both are popped here, while loadProject pushes only the baseline detail
   * stack. A mismatch would leave a closed element on top as the parent for later curves or
   * details.
   */
  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    if (qName.equals(SEGMENT_ELEMENT))
    {
      populateSegment();
    }
    else if (qName.equals(CURVE_ELEMENT))
    {
      populateCurve();
    }
    else if (qName.equals(BASELINE_DETAIL_ELEMENT))
    {
      // loadBaselineDetail pushes only onto the curve stack.
      lastCurveParent_.pop();
    }
    else if (qName.equals(ASSIGNMENT_ELEMENT))
    {
      lastCurveParent_.pop();
      lastBaselineDetailParent_.pop();
    }
    else if (qName.equals(TASK_ELEMENT))
    {
      lastBaselineDetailParent_.pop();
    }
    else if (qName.equals(TEAM_ELEMENT))
    {
      lastCurveParent_.pop();
      lastBaselineDetailParent_.pop();
    }
    else if (qName.equals(PROJECT_ELEMENT))
      lastBaselineDetailParent_.pop();
    else if (qName.equals(RESOURCE_ELEMENT))
      lastCurveParent_.pop();
  }

  /**
   * Curve attributes were taken by init when the curve opened; the curve is built only here, once
   * all its nested segments are known.
   */
  private void populateCurve()
  {
    curvePopulator_.populate((IABTObject) lastCurveParent_.peek(), segments_);
    // Cleared so the next curve starts with no segments.
    segments_.clear();
  }

  private void populateSegment()
  {
    // called at the end of a segment element; uses the segment's own calendar if one was read,
    // otherwise the calendar of the current resource
    segments_.add(segmentPopulator_.populate(lastCalendar_ == null ? (ABTCalendar) lastResourceCalendar_ : (ABTCalendar) lastCalendar_));
  }

  /**
   * Clears the calendar left over from an earlier element, so only a calendar element nested
   * inside this segment can set it before populateSegment runs.
   */
  private void loadSegment(Attributes attributes)
  {
    lastCalendar_ = null;
    segmentPopulator_.init(attributes);
  }

  private void loadCurve(Attributes attributes)
  {
    curvePopulator_.init(attributes);
  }

  /**
   * Each project element replaces the project-scoped populators created below.
   */
  private void loadProject(Attributes attributes) throws SAXException
  {
    projectPopulator_ = new ProjectPopulator(OBJ_PROJECT, this.getSpace());

    // Projects are top-level objects, so no parent is passed.
    IABTValue aResult = projectPopulator_.populate(null, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);

    // the first project read in becomes the result, later ones are ignored
    if (getParseResult() == null)
      setParseResult(aResult);

    // Tasks, teams, baselines and dependencies read after this attach to this project.
    lastProject_ = (IABTObject) aResult;

    // notes that follow belong to the project
    lastNoteParent_ = lastProject_;

    // the project is the outermost parent for baseline details
    lastBaselineDetailParent_.push(lastNoteParent_);

    // set up the populators for objects belonging to the project
    taskPopulator_ = new TaskPopulator(OBJ_TASK, this.getSpace());
    dependencyPopulator_ = new DependencyPopulator(OBJ_DEPENDENCY, this.getSpace());
    deliverablePopulator_ = new DeliverablePopulator(OBJ_DELIVERABLE, this.getSpace());
    constraintPopulator_ = new ConstraintPopulator(OBJ_CONSTRAINT, this.getSpace());
    teamPopulator_ = new TeamPopulator(OBJ_TEAM, this.getSpace());
    assignmentPopulator_ = new AssignmentPopulator(OBJ_ASSIGNMENT, this.getSpace());
    baselinePopulator_ = new BaselinePopulator(OBJ_BASELINE, this.getSpace());
    baselineDetailPopulator_ = new BaselineDetailPopulator(OBJ_BASELINE_DETAIL, this.getSpace());
  }

  /**
   * The task becomes the parent for the notes, deliverables, constraints, assignments and baseline
   * details that follow it.
   */
  private void loadTask(Attributes attributes) throws SAXException
  {
    IABTValue aResult = taskPopulator_.populate(lastProject_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);

    lastTask_ = (IABTObject) aResult;
    lastNoteParent_ = (IABTObject) aResult;
    lastBaselineDetailParent_.push(aResult);
  }

  /**
   * Pushing onto both stacks makes curves and baseline details inside the assignment attach to it.
   */
  private void loadAssignment(Attributes attributes) throws SAXException
  {
    IABTValue aResult = assignmentPopulator_.populate(lastTask_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);

    lastCurveParent_.push(aResult);
    lastBaselineDetailParent_.push(aResult);
    // Must come after the push, because setLastResourceCalendar peeks the curve stack to find the
    // assignment.
    setLastResourceCalendar();
  }

  private void loadTeam(Attributes attributes) throws SAXException
  {
    IABTValue aResult = teamPopulator_.populate(lastProject_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);

    lastCurveParent_.push(aResult);
    lastBaselineDetailParent_.push(aResult);
    setLastResourceCalendar();
  }

  /**
   * The result is not kept; baseline details find their parent through the baseline detail stack
   * instead.
   */
  private void loadBaseline(Attributes attributes) throws SAXException
  {
    IABTValue aResult = baselinePopulator_.populate(lastProject_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);
  }

  /**
   * Passes the project together with the innermost open project, task, team or assignment as the
   * detail's owner.
   */
  private void loadBaselineDetail(Attributes attributes) throws SAXException
  {
    IABTValue aResult = baselineDetailPopulator_.populate(lastProject_, (IABTObject) lastBaselineDetailParent_.peek(), attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);

    // Lets curves nested in the detail attach to it; endElement pops it when the detail closes.
    lastCurveParent_.push(aResult);
  }

  private void loadDependency(Attributes attributes) throws SAXException
  {
    IABTValue aResult = dependencyPopulator_.populate(lastProject_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);
  }

  private void loadNote(Attributes attributes) throws SAXException
  {
    IABTValue aResult = notePopulator_.populate(lastNoteParent_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);
  }

  private void loadDeliverable(Attributes attributes) throws SAXException
  {
    IABTValue aResult = deliverablePopulator_.populate(lastTask_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);
  }

  private void loadConstraint(Attributes attributes) throws SAXException
  {
    IABTValue aResult = constraintPopulator_.populate(lastTask_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);
  }

  /**
   * Resources get no parent. They are pushed only onto the curve stack, which matches the single
   * pop for resources in endElement.
   */
  private void loadResource(Attributes attributes) throws SAXException
  {
    IABTValue aResult = resourcePopulator_.populate(null, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);

    // Notes that follow a resource attach to the resource.
    lastNoteParent_ = (IABTObject) aResult;
    lastCurveParent_.push(aResult);
    setLastResourceCalendar();
  }

  /**
   * A calendar attaches to the top of the curve stack, or gets a null parent when the stack is
   * empty, such as a calendar outside any resource.
   */
  private void loadCalendar(Attributes attributes) throws SAXException
  {
    IABTValue aResult = calendarPopulator_.populate(lastCurveParent_.size() == 0 ? null : (IABTObject) lastCurveParent_.peek(), attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);

    // Becomes the calendar for the days, shifts and segments read next.
    lastCalendar_ = aResult;
  }

  /**
   * Days are added to the most recently read calendar.
   */
  private void loadDay(Attributes attributes) throws SAXException
  {
    IABTValue aResult = dayPopulator_.populate(lastCalendar_, attributes);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);
  }

  private void loadShift(Attributes attributes) throws SAXException
  {
    // The same dayPopulator_ instance is passed in, so shift handling shares the day populator's
    // state.
    IABTValue aResult = shiftPopulator_.populate(lastCalendar_, attributes, dayPopulator_);

    if (com.calrevex.core.ABTError.isError(aResult) == true)
      throw new XMLSAXException((ABTError) aResult);
  }

  private void setLastResourceCalendar()
  {
    // sets lastResourceCalendar_ from the current curve parent, so that segments without a calendar
    // of their own can use it. assignments and teams don't have their own calendars, so the calendar
    // of their resource is used instead.
    lastResourceCalendar_ = null;

    if (lastCurveParent_ != null)
    {
      IABTObject lastResource;

      lastResource = null;

      IABTObject lastCurveParent;

      // Each caller pushes onto the curve stack just before calling, so the stack is not empty
      // here.
      lastCurveParent = (IABTObject) lastCurveParent_.peek();

      // An assignment or team takes the calendar of the object in its OFD_RESOURCE field. A
      // resource uses its own calendar. Any other type leaves the fallback null.
      if (lastCurveParent.getObjectType().equals(OBJ_ASSIGNMENT) || lastCurveParent.getObjectType().equals(OBJ_TEAM))
        lastResource = (IABTObject) lastCurveParent.getValue(OFD_RESOURCE);
      else if (lastCurveParent.getObjectType().equals(OBJ_RESOURCE))
        lastResource = lastCurveParent;

      // With no resource found, lastResourceCalendar_ stays null, so a segment without its own
      // calendar is populated with a null calendar.
      if (lastResource != null)
        lastResourceCalendar_ = lastResource.getValue(OFD_CALENDAR);
    }
  }
}
