/*
 * Writes a full project document. The document holds the site's calendars, ordered so that each
 * base calendar comes before the calendars derived from it, then the selected resources, then the
 * project element. project_ is set at the start of export and read by every section method.
 * hasChildren always returns true, so saveAttributes always closes the project's start tag and
 * calls saveChildren. That call writes baselines, notes, teams, tasks, dependencies and baseline
 * details, in that order, inside the project element. Each section uses its own exporter, and an
 * empty section writes nothing.
 */
package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.api.local.ABTHashTable;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTValue;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ProjectExporter extends Exporter {
	/**
	 * Set only by export; the section methods read it, so they work only during an export call.
	 */
	private IABTObject project_ = null;
	public ProjectExporter(IABTObjectSpace space, XMLFile file) {
		super(space,file);
	}
	/**
	 * Document order is base calendars, then resources, then the project element with its nested
	 * children. An ABTException returns its own error, or its message when it has none; any other
	 * throwable is wrapped.
	 */
	public IABTValue export(IABTObject project) {
		try {
			project_ = project;
			file_.beginDocument();
			exportCalendars();
			exportResources();
			exportProject();
			file_.endDocument();
			return null;
		} catch (ABTException e) {
			return e.getError() != null ? e.getError() : new ABTError(this.getClass(), "export", "", e.getMessage());
		} catch (Throwable t) {
			return new ABTError(	this.getClass(),
									"export",
									"",
									t.toString());
		}
	}
	private void exportProject() throws Throwable {
		// The project element sits inside a projects collection written here directly, without the
		// children wrapper that saveChildrenByType would add.
		file_.beginCollection(PROJECTS_ELEMENT);
		saveAttributes(project_);
		file_.endCollection(PROJECTS_ELEMENT);
	}
	private void exportBaselines() throws Throwable {
		IABTValue value = project_.getValue(OFD_BASELINES);
		checkError(value);
		saveChildrenByType((IABTObjectSet)value,BASELINES_ELEMENT,new BaselineExporter(space_,file_));
	}
	private void exportResources() throws Throwable {
		// Role resources from the site come first, then non-role members of the master team. The
		// two filters split on OFD_ISROLE, so a null flag counts as non-role in both.
		IABTArray array = space_.newABTArray();
		// A missing or failed site only skips the role resources here, whereas getSite, used for
		// calendars, throws.
		IABTValue site = space_.executeFunction(OBJ_SITE,"GetDefaultSite",null);
		
		// Get the role resources in the site
		if (!ABTError.isError(site)
			&& !ABTValueUtil.isNull(site)
			&& site instanceof IABTObject) {

			IABTValue value = ((IABTObject)site).getValue(OFD_RESOURCES);
			checkError(value);
			IABTObjectSet set = (IABTObjectSet)value;
			for (int i = 0; i < set.size(); i++) {
				IABTObject resource = (IABTObject)set.at(i);
				IABTValue isRole = resource.getValue(OFD_ISROLE);
				// A null flag is treated as not a role, so the resource is left out of this group.
				if (!ABTValue.isNull(isRole)) {
					if (isRole.booleanValue()) {
						array.add(resource);
					}
				}
			}
		}
		
		// Get the non-role resources of the project's master team
		IABTValue value = project_.getValue(OFD_MASTER_TEAM);
		checkError(value);
		IABTObjectSet masterTeams = (IABTObjectSet)value;
		for (int i = 0; i < masterTeams.size(); i++) {
			IABTObject resource = (IABTObject)masterTeams.at(i);
			IABTValue isRole = resource.getValue(OFD_ISROLE);
			if (ABTValue.isNull(isRole) || !isRole.booleanValue()) {
				array.add(resource);
			}
		}

		// When neither group yields a resource, the resources section is left out.
		saveChildrenByType(array,RESOURCES_ELEMENT,new ResourceExporter(space_,file_));
	}
	private void exportTasks() throws Throwable {
		IABTValue value = project_.getValue(OFD_WBSSEQUENCE_PURE);
		checkError(value);
		saveChildrenByType((IABTObjectSet)value,TASKS_ELEMENT,new TaskExporter(space_,file_));
	}
	private void exportDependencies() throws Throwable {
		IABTValue value = project_.getValue(OFD_ALLDEPENDENCIES);
		checkError(value);
		saveChildrenByType((IABTObjectSet)value,DEPENDENCIES_ELEMENT,new DependencyExporter(space_,file_));
	}
	private void exportNotes() throws Throwable
	{
		IABTValue value = project_.getValue(OFD_NOTES);
		checkError(value);
		saveChildrenByType((IABTObjectSet)value,NOTES_ELEMENT,new NoteExporter(space_,file_));
	}
	private void exportTeams() throws Throwable {
		IABTValue value = project_.getValue(OFD_TEAMRESOURCES);
		checkError(value);
		saveChildrenByType((IABTObjectSet)value,TEAMS_ELEMENT,new TeamExporter(space_,file_));
	}
	private void exportCalendars() throws Throwable {
		saveChildrenByType(getCalendars(),BASE_CALENDARS_ELEMENT,new CalendarExporter(space_,file_));
	}
	// Orders the site calendars so that each base calendar comes before the calendars derived from it
	private ListIterator getCalendars() throws Throwable {
		IABTValue value = getSite().getValue(OFD_CALENDARS);
		checkError(value);
		IABTObjectSet cals = (IABTObjectSet)value;
		// Calendars ready to be written, in output order; a base calendar must appear here before
		// any calendar derived from it.
		List calsWNoBaseCal = new ArrayList(cals.size());
		// Calendars still waiting for their base. A LinkedList suits the removals made during
		// iteration.
		List calsWBaseCal = new LinkedList();
		IABTEnumerator iter = cals.getElements();
		while (iter.hasMoreElements()) {
			IABTValue value2 = (IABTValue)iter.nextElement();
			checkError(value2);
			IABTObject rc = (IABTObject)value2;
			IABTValue baseValue = rc.getValue(OFD_BASECALENDAR);
			checkError(baseValue);
			// A base that is not a site calendar is not written before it either
			if (ABTError.isNull(baseValue) || !cals.contains((IABTObject)baseValue)) {
				calsWNoBaseCal.add(rc);
			} else {
				calsWBaseCal.add(new CalAndBaseCal(rc,(IABTObject)baseValue));
			}
		}
		// Example: A has no base, B is based on C, and C is based on A. The first sweep finds B
		// still waiting and moves C, because A is ready. The second sweep moves B, giving the
		// order A, C, B. Each sweep sees calendars moved earlier in that same sweep.
		while (!calsWBaseCal.isEmpty()) {
			boolean moved = false;
			ListIterator iter2 = calsWBaseCal.listIterator();
			while (iter2.hasNext()) {
				CalAndBaseCal cal = (CalAndBaseCal)iter2.next();
				// List.contains compares by equals.
				if (calsWNoBaseCal.contains((cal.getBaseCalendar()))) {
					calsWNoBaseCal.add(cal.getCalendar());
					iter2.remove();
					moved = true;
				}
			}
			// Calendars left waiting are based on each other in a cycle; the first one is released
			if (!moved) {
				// Example: X is based on Y and Y on X. Neither can move, so X, the first left
				// waiting, is released; Y then follows on the next sweep.
				calsWNoBaseCal.add(((CalAndBaseCal)calsWBaseCal.remove(0)).getCalendar());
			}
		}
		return calsWNoBaseCal.listIterator();
	}
	/**
	 * Always true, so the project element always gets an explicit end tag and saveChildren always
	 * runs.
	 */
	protected boolean hasChildren(IABTObject obj) throws Throwable {
		return true;
	}
	protected void exportBaselineDetails() throws Throwable
	{
		IABTValue value = project_.getValue(OFD_BASELINE_DETAILS);
		checkError(value);
		saveChildrenByType((ABTHashTable)value,BASELINE_DETAILS_ELEMENT,new BaselineDetailExporter(space_,file_));
	}

	/**
	 * This sequence fixes the order of the sections inside the project element.
	 */
	protected void saveChildren() throws Throwable
	{
		exportBaselines();
		exportNotes();
		exportTeams();
		exportTasks();
		exportDependencies();
		exportBaselineDetails();
	}
	/**
	 * Holds a waiting calendar together with the base calendar it must follow.
	 */
	class CalAndBaseCal {
		IABTObject calendar_ = null;
		IABTObject baseCalendar_ = null;
		CalAndBaseCal(IABTObject calendar, IABTObject baseCalendar) {
			calendar_ = calendar;
			baseCalendar_ = baseCalendar;
		}
		IABTObject getCalendar() {
			return calendar_;
		}
		IABTObject getBaseCalendar() {
			return baseCalendar_;
		}
	}
}
