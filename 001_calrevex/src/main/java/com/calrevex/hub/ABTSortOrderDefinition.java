package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTComparator;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTStreamer;
import com.calrevex.core.IABTValue;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;

/**
* An ABTSortOrderDefinition provides a way to store or transmit IsSorted Rules
*
*/

public class ABTSortOrderDefinition extends ABTArray implements ABTComparator {
    // attribute set the sort positions refer to
    protected IABTAttributeSet my_set;
    // User session
    protected IABTUserSession mySession = null;

    // version numbers for streaming
    private static final int CompressVersion = 1;

    /** 
    * The default constructor is used when reading from a stream.
    */
    protected ABTSortOrderDefinition() {
    }
    
	/**
	 * Sets the user session and takes the attribute set from the rule.
	 * @param s IABTUserSession
	 * @param rule  ABTRule
	 */
    protected ABTSortOrderDefinition(IABTUserSession s, ABTRule rule) {
        mySession = s;
	    my_set = rule.getProperties();
    }
    
	/**
	 * Copies the user session and attribute set of another definition.
	 * @param source definition to copy
	 */
    private ABTSortOrderDefinition(ABTSortOrderDefinition source) {
        mySession = source.mySession;
	    my_set = source.my_set;
    }


    /**
     * Copies the attribute set and swaps in session s; the sort positions of this definition are
     * not copied into the result.
     */
    public ABTSortOrderDefinition clone ( IABTUserSession s )
    {
        ABTSortOrderDefinition result = new ABTSortOrderDefinition ( this );
        
        result.mySession = s;
        return result;
    }
    /**
    * Overrides inherited add
    */
    public synchronized Object add(Object o) {
		// Only ABTSortOrderPosition elements are accepted, which keeps the cast in compare valid;
		// anything else is dropped and null returned.
		if (o instanceof ABTSortOrderPosition)
        	return super.add(o);
    	else
    		return null;
    }

    /** 
    * Adds a sort position by name and direction.
    * @return representation of the sort position added
    */
    public synchronized Object add(String s, boolean b) {
        // The property name is resolved to an index against my_set at this point, so my_set must
        // be set before positions are added.
        return add(new ABTSortOrderPosition(my_set, s, b));
    }


    /** 
    * Compares two IABTObjects using size, indexes, and ascending properties to understand sort order.
	* @param o1 object to compare.  Must be an IABTObject.
	* @param o2 object to compare with.  Must be an IABTObject.
	*
	* @return a negative value, zero or a positive value as o1 sorts before, with or after o2.
    */
    public int compare(Object o1, Object o2)
    {
        if (o1 == null && o2 == null)
            return 0;

        // Null or non-IABTObject arguments sort before objects; o2 is tested first, so if neither
        // is an IABTObject the result is 1.
        if (o2 == null || !(o2 instanceof IABTObject))
            return 1;

        if (o1 == null || !(o1 instanceof IABTObject))
            return -1;
        
        // With no positions, ordering falls back to IABTObject.compareTo.
        if (size() <= 0)    // If nothing's in it, use simple compare
            return ((IABTObject)o1).compareTo((IABTObject)o2);

        Enumeration e = this.elements();
        int index;
        int compval;

        while (e.hasMoreElements()) {

            // for each element in this arraylist
            ABTSortOrderPosition r = (ABTSortOrderPosition)e.nextElement();
            
            // find the index of the string property in the spec
            index = r.getIndex();

            // get the relevant f1 and f2 fields to compare
            IABTValue v1, v2;
            // v1 comes from o2 and v2 from o1, so v2.compareTo(v1) gives the order of o1 against
            // o2; a descending position negates it.
            v1 = ((IABTObject)o2).getValue(mySession, index, null);
            v2 = ((IABTObject)o1).getValue(mySession, index, null);
            
            // two null fields are equal on this position
            if (v1 == null && v2 == null)
                continue;

            // null fields are always sorted first
            if (v1 == null)
                return 1;
            // The direction is not applied to nulls, so a null value sorts first even for a
            // descending position.
            if (v2 == null)
                return -1;
                
            // compare the values, the com.calrevex.values do type-sensitive comparisons
            compval = v2.compareTo(v1);
            
            // non-equal fields short ckt rest of fields to sort on
            if (compval != 0)
                if (r.ascending()) 
                    return compval;
                else
                    return -compval;
        }
        
        // sorry, everthing was equal
        return 0;
    }
    
	/**
	 * This method writes the objects's data to an ObjectOutput stream
	 * using the Compressed format.
	 */
	public boolean writeCompressed(IABTStreamer streamer, ObjectOutput out) {
		try {
			// The version byte goes first, then the set, the session and the sort positions;
			// readCompressed reads them in the same order.
			out.writeByte(CompressVersion);

            streamer.writeCompressed(out, my_set);
			streamer.writeCompressed(out, mySession);

			// each sort position as its property index and direction
			out.writeInt(size());
			for (int i = 0; i < size(); i++) {
				ABTSortOrderPosition p = (ABTSortOrderPosition)at(i);
				out.writeInt(p.getIndex());
				out.writeBoolean(p.ascending());
			}

			return true;
		} catch (Exception e) {
			ABTError.ConsoleDebugOut(e);
		}
		
		// On failure the exception is logged and false is returned.
		return false;
	}

	/**
	 * This factory method reads the object's data from an ObjectInput stream
	 * using the Compressed format.
	 */
	public static Object readCompressed(IABTStreamer streamer, ObjectInput in) {
		try {
			// read and skip the object version
			in.readByte();

			ABTSortOrderDefinition result = new ABTSortOrderDefinition();
            
            result.my_set = (IABTAttributeSet) streamer.readCompressed(in);

			result.mySession = (IABTUserSession) streamer.readCompressed(in);

			for (int n = in.readInt(); n > 0; n--)
				result.add(new ABTSortOrderPosition(result.my_set, in.readInt(), in.readBoolean()));

			return result;
		} catch (Exception e) { 
			ABTError.ConsoleDebugOut(e);
		}
		
		// On failure the exception is logged and null is returned.
		return null;
	}

}
