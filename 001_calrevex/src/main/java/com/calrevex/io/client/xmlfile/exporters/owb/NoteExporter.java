/*
 * Writes a note as one element holding only its attributes, because hasChildren is not overridden,
 * and returns any failure as an ABTError instead of throwing.
 */
package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

public class NoteExporter extends Exporter {
	public NoteExporter(IABTObjectSpace space,XMLFile file) {
		super(space,file);
	}
	public IABTValue export(IABTObject obj) {
		try {
			exportNote(obj);
			return null;
		} catch (Throwable t) {
			return new ABTError(	this.getClass(),
									"export",
									"",
									t.toString());
		}
	}
	private void exportNote(IABTObject obj) throws Throwable {
		saveAttributes(obj);
	}
}
