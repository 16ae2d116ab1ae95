package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

/**
* The CalendarExporter class is used to export calendar data from Open Workbench to an XML file
* which complies with the DTD. Calendar objects are exported with loosely defined attributes.
* The structure and format of the XML file is based on the needs of the OWB XML Wrapper.
*/
public class CalendarExporter extends Exporter
{

	/**
	* Constructor
	*
	* @param os override current object space
	* @param xmlFile override current xml file
	*/
	public CalendarExporter(IABTObjectSpace os, XMLFile xmlFile)
	{
		super(os, xmlFile);
	}

	/**
	* Export method for a specific calendar
	* 
	* @param obj The calendar to export
	* @return error
	*/
	public IABTValue export(IABTObject obj)
	{
		// Failures are returned as an ABTError value instead of being thrown.
		try
		{
			exportCalendar(obj);
		}
		catch (Throwable t)
		{
			return new ABTError(getClass(), "export", "", t.toString());
		}
		return null;
	}
	
	/**
	* Exports the calendar data for a specific calendar
	*
	* @param calendar
	*/
	private void exportCalendar(IABTObject calendar) throws Throwable
	{
		saveAttributes(calendar);
	}

	/**
	* @see com.calrevex.io.client.xmlfile.exporters.owb.Exporter#getValue(com.calrevex.idl.IABTObject, com.calrevex.idl.IABTProperty)
	*/
	protected IABTValue getValue(IABTObject obj, IABTProperty prop)
	{
		// The base calendar is written by its name, not as an object reference. No base calendar
		// returns null.
		if (prop.getName().equals(OFD_BASECALENDAR))
		{
			IABTValue v = obj.getValue(prop.getName());
			if (ABTValue.isNull(v)) return null;
			IABTObject objCalendar = (IABTObject)v;
			v = objCalendar.getValue(OFD_NAME);
			return new ABTString(v);
		}
		
		return super.getValue(obj, prop);
	}

}
