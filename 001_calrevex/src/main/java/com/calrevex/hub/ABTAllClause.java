/*
 * Evaluates an all-elements test: booleanValue looks up an object set and is true only when each
 * non-error element's subfield value passes evaluatePos against value, so an empty set gives true.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;

public class ABTAllClause extends ABTParserFunction { 
	public ABTAllClause(IABTUserSession s, ABTArray args, String ref1, String ref2, int ref3, IABTValue ref4) {
		super(s, args, ref1, ref2, ref3, ref4);
	}

	public boolean booleanValue() {
		IABTValue obj = lookup(); 
		if (obj == null) return false;
		if ((obj instanceof IABTObjectSet) == false) return false;

		Enumeration e = ((IABTObjectSet)obj).elements(mySession); 
		while  (e.hasMoreElements()) {
			IABTValue obj2 = (IABTValue)e.nextElement();
			// Error elements are skipped rather than failing the clause.
			if (ABTError.isError(obj2) == false) {
				if (!evaluatePos(((IABTObject)obj2).getValue(mySession, subfield, null), value)) return false;
			}
		}
		return true;
	}
}
