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
 * Implements A Specific Exporter
 * This Will Handle XML Output
 */
public class TeamExporter extends Exporter
{
    private ABTHashTable baselineDetails_ = null;

    /**
     * Creates A New Object
     */
    public TeamExporter(IABTObjectSpace   space,
                        XMLFile           file)
    {
        super(space, file);
    }

    /**
     * Exports Teams
     */
    public IABTValue export(IABTObject    obj)
    {
        IABTValue retVal;

        // Any failure, including runtime errors, comes back as an ABTError instead of being
        // thrown; a null result means the team was written.
        try
        {
            exportTeam(obj);

            retVal = null;
        }
        catch(Throwable ex)
        {
            retVal = new ABTError(getClass(),
                                  "export",
                                  "",
                                  ex.toString());
        }

        return retVal;
    }

    /**
     * Exports Current Team
     */
    private void exportTeam(IABTObject obj) throws Throwable
    {
        saveAttributes(obj);
    }

    /**
     * Handle Null OBJ_RESOURCE
     */
    protected IABTValue getValue(IABTObject     obj,
                                 IABTProperty   prop)
    {
        if (prop.getName().equals(OFD_RESOURCE))
        {
            // This assumes the team's resource property holds an object; the value is cast and
            // used without a null check.
            IABTObject  resObj = (IABTObject) obj.getValue(prop.getName());

            // A resource with no external ID is written by its unique ID; a resource that has an
            // external ID yields null here.
            if (ABTValue.isNull(resObj.getValue(OFD_EXTERNALID)))
                return new ABTString (resObj.getID().getUniqueId());
            else
                //Where Else Will Resource Be Referenced By External ID?
                return null;
        }
        else if (prop.getName().equals(OFD_ROLE))
        {
            // If the ofd_roleExtID field has a value, the externalized value
            // of that field is used instead of the role.
            if (!ABTValue.isNull(obj.getValue(OFD_ROLEEXTID)))
            {
                return null;
            }

            // This point is reached only when the role has no external ID.
            IABTValue value =
                    obj.getValueByIndex(prop.getIndex(), null);

            if (ABTValue.isNull(value))
            {
                return null;
            }

            IABTObject roleObj = (IABTObject) value;

            if (!ABTValue.isNull(roleObj))
                return new ABTString(roleObj.getID().getUniqueId());
        }

        // Every property other than resource and role falls through to the default conversion.
        return super.getValue(obj, prop);
    }

    /**
     * Indicates If Team Has Any Baseline Detail Children
     */
    protected boolean hasChildren(IABTObject obj) throws Throwable
    {
        IABTValue result = obj.getValue(OFD_BASELINE_DETAILS);

        checkError(result);

        // The table is kept for the following saveChildren call, so hasChildren must run first for
        // the same team.
        baselineDetails_ = (ABTHashTable) result;

        // Only return true, if there are baseline details for this team.
        if (baselineDetails_.size() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Saves All Baseline Detail Children
     */
    protected void saveChildren() throws Throwable
    {
        saveChildrenByType(baselineDetails_,
                           BASELINE_DETAILS_ELEMENT,
                           new BaselineDetailExporter(space_, file_));
    }
}
