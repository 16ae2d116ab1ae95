package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.api.local.ABTHashTable;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

/**
 * The AssignmentExporter class is used to export assignment data from Open Workbench to an XML
 * file which complies with the DTD. Assignment objects are exported with loosely defined
 * attributes. The structure and format of the XML file is based on the needs of the OWB XML
 * Wrapper.
 */
public class AssignmentExporter extends Exporter
{
    /**
     * hasChildren sets this and saveChildren reads it, so hasChildren must run first for the same
     * assignment.
     */
    private ABTHashTable baselineDetails_ = null;

    /**
     * Constructor
     * 
     * @param os override current object space
     * @param xmlFile override current xml file
     */
    public AssignmentExporter(IABTObjectSpace os, XMLFile xmlFile)
    {
        super(os, xmlFile);
    }

    /**
     * Export method for a specific assignment
     * 
     * @param obj The assignment to export
     * @return error
     */
    public IABTValue export(IABTObject obj)
    {
        // Failures are returned as an ABTError value instead of being thrown.
        try
        {
            exportAssignment(obj);
        }
        catch (Throwable t)
        {
            return new ABTError(getClass(), "export", "", t.toString());
        }
        return null;
    }

    /**
     * Exports the assignment data for a specific assignment
     * 
     * @param assignment
     */
    private void exportAssignment(IABTObject assignment) throws Throwable
    {
        saveAttributes(assignment);
    }

    /**
     * @see com.calrevex.io.client.xmlfile.exporters.owb.Exporter#getValue(com.calrevex.idl.IABTObject,
     *      com.calrevex.idl.IABTProperty)
     */
    protected IABTValue getValue(IABTObject obj, IABTProperty prop)
    {
        // The resource is exported as its unique id only when it has no external id; otherwise
        // null is returned. The assignment must have a resource, or this throws.
        if (prop.getName().equals(OFD_RESOURCE))
        {
            IABTObject objValue = (IABTObject) obj.getValue(prop.getName());
            IABTValue v = objValue.getValue(OFD_EXTERNALID);
            if (ABTValue.isNull(v))
                return new ABTString(objValue.getID().getUniqueId());
            return null;
        }
        if (prop.getName().equals(OFD_ROLE))
        //
        // handle suspect roles
        //
        {
            // A role with an external id returns null. Otherwise the role's unique id is used if a
            // role is set.
            IABTValue roleExternalId = obj.getValue(OFD_ROLEEXTID);
            if (!ABTValue.isNull(roleExternalId))
            {
                return null;
            }
            //
            // there was no external id assigned to the role ... therefore check to see if there
            // is a role assigned ... if so, export its id
            //
            IABTValue roleValue = obj.getValueByIndex(prop.getIndex(), null);
            if (ABTValue.isNull(roleValue))
            {
                return null;
            }
            IABTObject role = (IABTObject) roleValue;

            if (!ABTValue.isNull(role))
            {
                return new ABTString(role.getID().getUniqueId());
            }
        }
        // The pending estimate is returned only when it was set on this object and not cleared by
        // the user. Both flags must be non-null values.
        if (prop.getName().equals(OFD_PENDESTSUM))
        {
            IABTValue isEstCleared = obj.getValue(OFD_PENDESTSUMCLEARED);
            IABTValue isEstSet = obj.getValue("IsPendEstSumSet");

            // if pending estimate summary cleared is true (it was cleared by user)
            // or pending estimate summary set is false (value is inherited and isn't set on object)
            // then return null to indicate a non-set.
            if (isEstCleared.booleanValue() || !isEstSet.booleanValue())
            {
                return null;
            }
        }
        return super.getValue(obj, prop);
    }

    /**
     * @see com.calrevex.io.client.xmlfile.exporters.owb.Exporter#hasChildren(com.calrevex.idl.IABTObject)
     */
    protected boolean hasChildren(IABTObject obj) throws Throwable
    {
        // A non-empty baseline detail table counts as having children. The table is kept for
        // saveChildren.
        IABTValue val = obj.getValue(OFD_BASELINE_DETAILS);
        checkError(val);

        baselineDetails_ = (ABTHashTable)val;

        if (baselineDetails_.size() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * @see com.calrevex.io.client.xmlfile.exporters.owb.Exporter#saveChildren()
     */
    protected void saveChildren() throws Throwable
    {
        // The details are written under the BaselineDetails collection element.
        Exporter baselineDetailExporter = new BaselineDetailExporter(space_, file_);
        saveChildrenByType(baselineDetails_, BASELINE_DETAILS_ELEMENT, baselineDetailExporter);
    }
}
