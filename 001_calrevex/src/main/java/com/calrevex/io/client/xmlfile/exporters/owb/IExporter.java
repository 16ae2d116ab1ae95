package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;

/*
 * IExporter is the base interface for exporting data from an object
 * model to an XML file
 */
 
public interface IExporter {
	/**
	 * Implementations return null on success and an ABTError describing the failure otherwise.
	 */
	public abstract IABTValue export(IABTObject obj);
}
