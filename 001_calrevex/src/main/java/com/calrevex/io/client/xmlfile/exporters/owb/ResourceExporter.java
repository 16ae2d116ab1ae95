/*
 * Writes a resource as an element, with its notes nested as child elements when it has any.
 * hasChildren stores the notes set in notes_ during saveAttributes, and saveChildren then reads
 * it, so the two must run in that order. getValue hides the remote id when an external id exists.
 * It writes the role as the role object's unique id unless a role external id is set.
 */
package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

public class ResourceExporter extends Exporter {
	private IABTObjectSet notes_ = null;
	public ResourceExporter(IABTObjectSpace space, XMLFile file) {
		super(space,file);
	}
	public IABTValue export(IABTObject resource) {
		try {
			exportResource(resource);
			return null;
		} catch (Throwable t) {
			return new ABTError(	this.getClass(),
									"export",
									"",
									t.toString());
		}
	}
	/**
	 * notes_ is set here and then set again by hasChildren inside saveAttributes.
	 */
	private void exportResource(IABTObject resource) throws Throwable {
		IABTValue nvalue = resource.getValue(OFD_NOTES);
		checkError(nvalue);
		notes_ = (IABTObjectSet)nvalue;
		saveAttributes(resource);
	}
	protected void saveChildren() throws Throwable
	{
		saveChildrenByType(notes_,NOTES_ELEMENT,new NoteExporter(space_,file_));
	}
	protected boolean hasChildren(IABTObject obj) throws Throwable
	{
		IABTValue value = obj.getValue(OFD_NOTES);
		checkError(value);
		notes_ = (IABTObjectSet)value;
		return notes_.size() > 0;
	}

	/**
	 * The remote id is dropped whenever OFD_EXTERNALID is non-null. The role is dropped when
	 * OFD_ROLEEXTID is set or the role is null; otherwise it becomes an ABTString of the role's
	 * unique id. All other properties use the base handling.
	 */
	protected IABTValue getValue(IABTObject obj, IABTProperty prop) {
		if (prop.getName().equals(OFD_REMOTEID)) {
			if (!ABTEmpty.isNull(obj.getValue(OFD_EXTERNALID))) {
				return null;
			}
		} else if (prop.getName().equals(OFD_ROLE)) {
			if (!ABTValue.isNull(obj.getValue(OFD_ROLEEXTID))) {
				return null;
			}
			IABTValue val = obj.getValueByIndex(prop.getIndex(),null);
			if (ABTValue.isNull(val)) {
				return null;
			}
			IABTObject role = (IABTObject)val;
			if (!ABTValue.isNull(role)) {
				return new ABTString(role.getID().getUniqueId());
			}
		}
		return super.getValue(obj,prop);
	}

}
