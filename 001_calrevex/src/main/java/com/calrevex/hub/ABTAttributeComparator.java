package com.calrevex.hub;

import com.calrevex.core.ABTComparator;

import java.io.Serializable;

/**
 * Comparator of attributes
 */
public class ABTAttributeComparator implements ABTComparator, Serializable {

	static final long serialVersionUID = 8129544099029781981L;

	private ABTAttributeComparator() {}

	private static ABTAttributeComparator instance_ = null; 
	
	public static synchronized ABTAttributeComparator getInstance() {
		//lazy initialization
		if(instance_ == null) instance_ = new ABTAttributeComparator();
		return instance_;
	}
	
	/**
	 * Compare 2 attributes
	 * @returns 0 if equal
	 */
	public int compare(Object obj1, Object obj2) {
		//check null cases first
		if ((obj1 == null) && (obj2 == null)) return 0;
		// Null sorts before any non-null value.
		if (obj1 == null) return -1;
		if (obj2 == null) return 1;

		//do actual comparison
		try {
			//try to use ABTAttribute compareTo first
			return ((ABTAttribute)obj1).compareTo(obj2);
		} catch(ClassCastException e) {
			// When obj1 is not an ABTAttribute, the comparison is made from obj2's side and
			// negated so the sign still describes obj1 relative to obj2. If neither is an
			// ABTAttribute, the pair counts as equal.
			try {
				//if obj1 is not an ABTAttribute, try to use obj2.compareTo
				return -((ABTAttribute)obj2).compareTo(obj1);
			} catch(ClassCastException ee) {
				//could be because obj2 could be something else
				return 0;
			}
		}
	}

}
