package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

/**
* The ConstraintExporter class is used to export constraint data from Open Workbench to an
* XML file which complies with the DTD. Constraint objects are exported with loosely defined
* attributes. The structure and format of the XML file is based on the needs of the OWB XML
* Wrapper.
*/
public class ConstraintExporter extends Exporter
{
	/**
	* Constructor
	*
	* @param os override current object space
	* @param xmlFile override current xml file
	*/
	public ConstraintExporter(IABTObjectSpace os, XMLFile xmlFile)
	{
		super(os, xmlFile);
	}

	/**
	* Export method for a specific constraint
	* 
	* @param obj The constraint to export
	* @return error
	*/
	public IABTValue export(IABTObject obj)
	{
		// Failures are returned as an ABTError value instead of being thrown.
		try
		{
			exportConstraint(obj);
		}
		catch (Throwable t)
		{
			return new ABTError(getClass(), "export", "", t.toString());
		}
		return null;
	}

	/**
	* Exports the constraint data for a specific constraint
	*
	* @param constraint
	*/
	private void exportConstraint(IABTObject constraint) throws Throwable
	{
		// Only attributes are written, with no property overrides.
		saveAttributes(constraint);
	}

}
