package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

/**
 * The BaselineDetailExporter class is used to export baseline detail data from Open Workbench to
 * an XML file which complies with the DTD. Baseline detail objects are exported with loosely
 * defined attributes. The structure and format of the XML file is based on the needs of the OWB
 * XML Wrapper.
 */
public class BaselineDetailExporter extends Exporter
{
    IABTObjectSet baselineDetails_ = null;

    /**
     * Constructor
     * 
     * @param os override current object space
     * @param xmlFile override current xml file
     */
    public BaselineDetailExporter(IABTObjectSpace os, XMLFile xmlFile)
    {
        super(os, xmlFile);
    }

    /**
     * Export method for a specific baseline detail
     * 
     * @param obj The baseline detail to export
     * @return error
     */
    public IABTValue export(IABTObject obj)
    {
        // Failures are returned as an ABTError value instead of being thrown.
        try
        {
            exportBaselineDetail(obj);
        }
        catch (Throwable t)
        {
            return new ABTError(getClass(), "export", "", t.toString());
        }
        return null;
    }

    /**
     * Exports the baseline detail data for a specific baseline detail
     * 
     * @param baselineDetail
     */
    private void exportBaselineDetail(IABTObject baselineDetail) throws Throwable
    {
        // Only attributes are written. This class defines no children.
        saveAttributes(baselineDetail);
    }

    /**
     * @see com.calrevex.io.client.xmlfile.exporters.owb.Exporter#getValue(com.calrevex.idl.IABTObject,
     *      com.calrevex.idl.IABTProperty)
     */
    protected IABTValue getValue(IABTObject obj, IABTProperty prop)
    {
        // Values pass through unchanged.
        return super.getValue(obj, prop);
    }
}
