package com.calrevex.hub;

import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;

/**
 * An abstract class used to implement Hub functions.
 **/
public abstract class ABTFunction extends ABTValue {

	//Abstract functions

	/**
	 * Allows the subclass to return the name of the function.
	 *
	 * @return the function's name as a String
	 **/
	public abstract String getName();

	/**
	 * All subclasses must implement this method that is the one
	 * executed in the Hub.
	 *
	 * @param  session  the current Hub session
	 * @param  params   parameters for the function
	 *
	 * @return  should return an IABTValue object representing the return
	 *          value of the function
	 **/
	public abstract IABTValue execute(IABTUserSession session, ABTHashtable params);

	/**
	 * Functions order by name and also compare by name against a String or ABTString, so a bare
	 * name can serve as a lookup key. Any exception yields -1.
	 */
	public final int compareTo(Object obj) {
		int result;

		try {
			if (obj instanceof ABTFunction) {
				result		= getName().compareTo(((ABTFunction) obj).getName());
			} else if (obj instanceof String) {
				result =  getName().compareTo((String)obj);
			} else if (obj instanceof ABTString) {
				return getName().compareTo(((ABTString)obj).stringValue());
			} else {
				return super.compareTo(obj);
			}
		} catch (Exception e) {
			return -1;
		}

		return result;
	}	
}
