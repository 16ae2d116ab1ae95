package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 * This parser function establishes an Overall Negation parser function for
 * qualifying From values. That is, use this to specify that there do not exist
 * any values in a set that meet the criteria you are searching for.
 */

public class ABTNoneClause extends com.calrevex.hub.ABTParserFunction
	{
	//--------------------------------------------------------------------------
	public ABTNoneClause(IABTUserSession session, ABTArray elementDefinition,
		String avName, String subfieldName, int pos, IABTValue val)
		{
		super(session, elementDefinition, avName, subfieldName, pos, val);
		}

	//--------------------------------------------------------------------------
	public boolean booleanValue()
		{
		IABTValue result = lookup();
		// A missing lookup result makes the clause false rather than vacuously true, the same as a
		// result that is not an object set.
		if (result == null)
			return false;

		// The result of our lookup is a set of object references for objects
		if (result instanceof IABTObjectSet)
			{
			Enumeration objs = ((IABTObjectSet) result).elements(mySession);
			while (objs.hasMoreElements())
				{
				IABTValue obj = (IABTValue) objs.nextElement();
				// Error entries are skipped, so a set holding only errors makes the clause true.
				if (!ABTError.isError(obj))
					{
					// Every non-error element is cast to IABTObject before its subfield is tested.
					if (evaluatePos(((IABTObject) obj).getValue(mySession, subfield, null), value))
					// if an object matches the criteria then the clause is false
						return false;
					}
				}
			// if the enumeration is exhausted, then the clause is true
			return true;
			}
		else // result is not an object set
			return false;
		}
	}
