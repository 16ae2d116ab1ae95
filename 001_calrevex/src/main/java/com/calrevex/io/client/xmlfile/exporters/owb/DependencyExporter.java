package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

/**
* The DependencyExporter class is used to export dependency data from Open Workbench to an XML file
* which complies with the DTD. Dependency objects are exported with loosely defined attributes.
* The structure and format of the XML file is based on the needs of the OWB XML Wrapper.
*/
public class DependencyExporter extends Exporter
{

	/**
	* Constructor
	*
	* @param os override current object space
	* @param xmlFile override current xml file
	*/
	public DependencyExporter(IABTObjectSpace os, XMLFile xmlFile)
	{
		super(os, xmlFile);
	}

	/**
	* Export method for a specific dependency
	* 
	* @param obj The dependency to export
	* @return error
	*/
	public IABTValue export(IABTObject obj)
	{
		// Failures are returned as an ABTError value instead of being thrown.
		try
		{
			exportDependency(obj);
		}
		catch (Throwable t)
		{
			return new ABTError(getClass(), "export", "", t.toString());
		}
		return null;
	}
	
	/**
	* Exports the dependency data for a specific dependency
	*
	* @param dependency
	*/
	private void exportDependency(IABTObject dependency) throws Throwable
	{
		saveAttributes(dependency);
	}

  protected IABTValue getValue(IABTObject obj, IABTProperty prop)
  {
    // Predecessor and successor are handled the same way. The related task must be non-null, or
    // this throws.
    if (prop.getName().equals(OFD_PREDTASK) || prop.getName().equals(OFD_SUCCTASK))
    //
    // the value of this property is the task related to this dependency
    // (predecessor or successor)
    //
    // if the related task has an external id, don't export anything here;
    // otherwise, export the internal project relative id (it is local to the project)
    {
      IABTObject aTaskObj = (IABTObject)obj.getValue(prop.getName());
      IABTValue aIntValue = aTaskObj.getValue(OFD_EXTERNALID);
      if (!ABTEmpty.isNull(aIntValue))
        return null;
      else
      {
        String myRelativeID = aTaskObj.getID().getUniqueId();
				return new ABTString(myRelativeID);
      }
    }
      
		// All other properties use the default value lookup.
		return super.getValue(obj, prop);
	}
  
}
