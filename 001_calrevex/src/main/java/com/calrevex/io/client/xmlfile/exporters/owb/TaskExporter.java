/*
 * Writes a task as an element that can nest assignments, notes, deliverables, constraints and
 * baseline details. hasChildren reads all five collections into fields during saveAttributes.
 * saveChildren later writes them in that fixed order, each only when it has elements. getValue
 * adjusts three attributes before the base rules apply.
 */
package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.api.local.ABTHashTable;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

public class TaskExporter extends Exporter {
	private IABTObjectSet assignments_ = null;
	private IABTObjectSet notes_ = null;
	private IABTObjectSet deliverables_ = null;
	private IABTObjectSet constraints_ = null;
	private ABTHashTable baselineDetails_ = null;
	public TaskExporter(IABTObjectSpace space, XMLFile file) {
		super(space,file);
	}
	public IABTValue export(IABTObject obj) {
		try {
			exportTask(obj);
			return null;
		} catch (Throwable t) {
			return new ABTError(	this.getClass(),
									"export",
									"",
									t.toString());
		}
	}
	private void exportTask(IABTObject obj) throws Throwable {
		saveAttributes(obj);
	}
	protected void saveChildren() throws Throwable {
		saveChildrenByType(assignments_, ASSIGNMENTS_ELEMENT,new AssignmentExporter(space_,file_));
		saveChildrenByType(notes_, NOTES_ELEMENT,new NoteExporter(space_,file_));
		saveChildrenByType(deliverables_, DELIVERABLES_ELEMENT,new DeliverableExporter(space_,file_));
		saveChildrenByType(constraints_, CONSTRAINTS_ELEMENT,new ConstraintExporter(space_,file_));
		saveChildrenByType(baselineDetails_,BASELINE_DETAILS_ELEMENT,new BaselineDetailExporter(space_,file_));
	}
	/**
	 * Priority is written only when OFD_IS_PRIORITY_SET is true. The OFD_ISTASK flag is written
	 * negated, so a stored true is written as false. The remote id is dropped when OFD_EXTERNALID
	 * is non-null.
	 */
	protected IABTValue getValue(IABTObject obj, IABTProperty prop) {
		if (prop.getName().equals(OFD_PRIORITY)) {
			if (!obj.getValue(OFD_IS_PRIORITY_SET).booleanValue()) {
				return null;
			}
		} else if (prop.getName().equals(OFD_ISTASK)) {
			IABTValue value = obj.getValueByIndex(prop.getIndex(),null);
			return new ABTBoolean(!value.booleanValue());
		} else if (prop.getName().equals(OFD_REMOTEID)) {
			if (!ABTEmpty.isNull(obj.getValue(OFD_EXTERNALID))) {
				return null;
			}
		}
		return super.getValue(obj,prop);
	}
	/**
	 * All five collections are read even after one is found non-empty, because saveChildren needs
	 * every field set. For example, a task with no assignments and one note returns true, and only
	 * its notes section is written.
	 */
	protected boolean hasChildren(IABTObject obj) throws Throwable {
		boolean retVal = false;
		IABTValue value = obj.getValue(OFD_ASSIGNMENTS);
		checkError(value);
		assignments_ = (IABTObjectSet)value;
		if (assignments_.size() > 0) {
			retVal = true;
		}
		value = obj.getValue(OFD_NOTES);
		checkError(value);
		notes_ = (IABTObjectSet)value;
		if (notes_.size() > 0) {
			retVal = true;
		}
		value = obj.getValue(OFD_DELIVERABLES);
		checkError(value);
		deliverables_ = (IABTObjectSet)value;
		if (deliverables_.size() > 0) {
			retVal = true;
		}
		value = obj.getValue(OFD_CONSTRAINTS);
		checkError(value);
		constraints_ = (IABTObjectSet)value;
		if (constraints_.size() > 0) {
			retVal = true;
		}
		value = obj.getValue(OFD_BASELINE_DETAILS);
		checkError(value);
		// Baseline details come back as a hash table, not an object set, so they use the
		// hash-table overload of saveChildrenByType.
		baselineDetails_ = (ABTHashTable)value;
		if (baselineDetails_.size() > 0) {
			retVal = true;
		}
		return retVal;
	}
}
