package com.calrevex.hub;

import com.calrevex.core.ABTComparator;
import com.calrevex.core.ABTString;

import java.io.Serializable;

/** ABTPropertyComparator provides ABTComparator comparisons of ABTProperty and String objects. */
public class ABTPropertyComparator implements ABTComparator, Serializable {
	private ABTPropertyComparator() {}

	/**
	 * Kept fixed so that serialized instances stay readable while the class stays compatible.
	 */
	static final long serialVersionUID = -3151479136051550207L;

	private static ABTPropertyComparator instance_ = null;

	/**
	 * The call to get an instance of the ABTPropertyComparator.
	 * @return      ABTPropertyComparator.
	 */
	public static synchronized ABTPropertyComparator getInstance() {
		// Created lazily on first use. The method is synchronized so concurrent first calls still
		// share one instance.
		if (instance_ == null) {
			instance_ = new ABTPropertyComparator();
		}

		return instance_;
	}

	/**
	 * Compare Obj1 and Obj2 and return:
	 * <br>	1   if Obj1 is after Obj2, 
	 * <br>	0   if Obj1 and Obj2 are at the same location, 
	 * <br> -1   if Obj1 is before Obj2.
	 * @param Obj1 the first object to compare.
	 * @param Obj2 the second object to compare.
	 * @return a value indicating the location of Obj1 and Obj2.
	 */
	public int compare(Object Obj1, Object Obj2) {
		//If they're both null, then they're at the same location.
		if (Obj1 == null && Obj2 == null) {
			return 0;
		}
	
		//if Obj1 is null, then it is less than Obj2
		if (Obj1 == null) {
			return -1;
		}

		//if Obj2 is null, then Obj1 is greater than it.
		if (Obj2 == null) {
			return 1;
		}
	
		// When the String or ABTString is on the left, the comparison runs from the property side
		// and the sign is flipped, keeping compare(a, b) equal to -compare(b, a). An ABTString is
		// unwrapped to its string value first.
		if (Obj1 instanceof ABTProperty && Obj2 instanceof ABTProperty) {
			return ((ABTProperty) Obj1).compareTo((ABTProperty) Obj2);
		} else if (Obj1 instanceof ABTProperty && Obj2 instanceof String) {
			return ((ABTProperty) Obj1).compareTo((String) Obj2);
		} else if (Obj2 instanceof ABTProperty && Obj1 instanceof String) {
			return (-1) * ((ABTProperty) Obj2).compareTo((String) Obj1);
		} else if (Obj1 instanceof ABTProperty && Obj2 instanceof ABTString) {
			return ((ABTProperty) Obj1).compareTo(((ABTString) Obj2).stringValue());
		} else if (Obj2 instanceof ABTProperty && Obj1 instanceof ABTString) {
			return (-1) * ((ABTProperty) Obj2).compareTo(((ABTString) Obj1).stringValue());
		}

		//they are the same since we don't know how to compare them.
		return 0;
	}
}
