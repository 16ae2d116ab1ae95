package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 * ABTExistsClause
 * Tests whether a looked-up object, or any object of a looked-up set, has a subfield matching the value.
 *
 */
public class ABTExistsClause extends ABTParserFunction {
    public ABTExistsClause(IABTUserSession session, ABTArray array, String sclass, String sname, int operator, IABTValue value) {
        super(session, array, sclass, sname, operator, value);
    }

    /**
     * Returns true if the looked-up object (or any member of the looked-up set) matches the value.
     */
    public boolean booleanValue() {
        // The lookup may yield a single object, an object set, or something else; only the first
        // two can match.
        IABTValue retVal = lookup();
        if (retVal == null)
            return false;
        if (retVal instanceof IABTObject) {
            retVal = ((IABTObject) retVal).getValue(mySession, subfield, null);
            if (ABTError.isError(retVal))
                return false;
            return evaluatePos(retVal, value);
        }
        // Set members that are errors are skipped, and the first member whose subfield matches
        // ends the search with true.
        if (retVal instanceof IABTObjectSet) {
            Enumeration instances = ((IABTObjectSet) retVal).elements(mySession);
            while (instances.hasMoreElements()) {
                IABTValue instance = (IABTValue) instances.nextElement();
                if (ABTError.isError(instance))
                    continue;
                retVal = ((IABTObject) instance).getValue(mySession, subfield, null);
                if (evaluatePos(retVal, value))
                    return true;
                continue;
            }
            return false;
        }

        return false;
    }
}
