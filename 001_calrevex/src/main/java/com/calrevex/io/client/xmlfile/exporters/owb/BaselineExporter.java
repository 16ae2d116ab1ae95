package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;

/**
 * The BaselineExporter class is used to export baseline data from Open Workbench to an XML file
 * which complies with the DTD. Baseline objects are exported with loosely defined attributes. The
 * structure and format of the XML file is based on the needs of the OWB XML Wrapper.
 */
public class BaselineExporter extends Exporter
{
    IABTObjectSet baselineDetails_ = null;

    /**
     * Constructor
     * 
     * @param os override current object space
     * @param xmlFile override current xml file
     */
    public BaselineExporter(IABTObjectSpace os, XMLFile xmlFile)
    {
        super(os, xmlFile);
    }

    /**
     * Export method for a specific baseline
     * 
     * @param obj The baseline to export
     * @return error
     */
    public IABTValue export(IABTObject obj)
    {
        // Failures are returned as an ABTError value instead of being thrown.
        try
        {
            exportBaseline(obj);
        }
        catch (Throwable t)
        {
            return new ABTError(getClass(), "export", "", t.toString());
        }
        return null;
    }

    /**
     * Exports the baseline data for a specific baseline
     * 
     * @param baseline
     */
    private void exportBaseline(IABTObject baseline) throws Throwable
    {
        // Only attributes are written. This class defines no children.
        saveAttributes(baseline);
    }
}
