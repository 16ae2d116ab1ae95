package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

/**
* The DeliverableExporter class is used to export Deliverable data from Open Workbench to an
* XML file which complies with the DTD. Deliverable objects are exported with loosely defined
* attributes. The structure and format of the XML file is based on the needs of the OWB XML
* Wrapper.
*/
public class DeliverableExporter extends Exporter
{
	/**
	* Constructor
	*
	* @param os override current object space
	* @param xmlFile override current xml file
	*/
	public DeliverableExporter(IABTObjectSpace os, XMLFile xmlFile)
	{
		super(os, xmlFile);
	}

	/**
	* Export method for a specific deliverable
	*
	* @param obj The deliverable to export
	* @return error
	*/
	public IABTValue export(IABTObject obj)
	{
		// Failures are returned as an ABTError value instead of being thrown.
		try
		{
			exportDeliverable(obj);
		}
		catch (Throwable t)
		{
			return new ABTError(getClass(), "export", "", t.toString());
		}
		return null;
	}

	/**
	* Exports the deliverable data for a specific deliverable
	*
	* @param deliverable
	*/
	private void exportDeliverable(IABTObject deliverable) throws Throwable
	{
		saveAttributes(deliverable);
	}

	/**
	 * 
	 * @see com.calrevex.io.client.xmlfile.exporters.owb.Exporter#getValue(com.calrevex.idl.IABTObject, com.calrevex.idl.IABTProperty)
	 */
	protected IABTValue getValue(IABTObject obj, IABTProperty prop)
	{		
		// Values pass through unchanged.
		return super.getValue(obj, prop);
	}

}
