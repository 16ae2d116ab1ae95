package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTUtil;
import com.calrevex.core.IABTStreamer;
import com.calrevex.core.IABTValue;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;

/**
 * Implements an attribute set which can be used as an argument for parserproperties.<br>
 */
public class  ABTAttributeSet 
extends ABTRemote
implements IABTAttributeSet,
		   IABTAttributeComponent,
		   Cloneable {

	/**
	 * Holds the attributes.
	 */
	protected ABTArray attributes = null;
	/**
	 * Attributes ordered by ABTAttributeComparator; used to detect names already present and to
	 * look up by name. lastRequest and lastIndex remember the last name lookup or index lookup.
	 */
	private transient ABTSortedArray sortedNames = new ABTSortedArray(ABTAttributeComparator.getInstance());   //< Holds sorted array of attributes
	private transient String     lastRequest = null;
	private transient int        lastIndex   = 0;

	private transient ABTRule parentRule = null;
	private String      parentRuleName = null;
	private int         nonVirtualCount = 0;
	static final long	serialVersionUID = 7875566688800570661L;
	private transient ABTAttributeSet parentSet = null;
	public ABTPropertySet convertedFrom = null;

	public ABTAttributeSet() {
		super();
		attributes = new ABTArray();
	}

	/**
	 * Convert a PropertySet to an AttributeSet
	 * @param srcset PropertySet to convert
	 */
	public ABTAttributeSet(ABTPropertySet srcset) {
		this();

		try {

			convertedFrom = srcset;

			// Each property is replaced in place below by its converted attribute, so positions in
			// the array are kept.
			attributes = (ABTArray)((ABTArray)srcset).clone();
			
			//fill in arrays
			Enumeration e = attributes.elements();
			while(e.hasMoreElements()) {
				//then convert each property in the array
				ABTProperty prop = (ABTProperty)e.nextElement();
				if (prop != null) {
					ABTAttribute attr = new ABTAttribute(prop);
					attributes.put(attributes.indexOf(prop), attr);
					sortedNames.add(attr);
				}
			}
			nonVirtualCount = srcset.nonVirtualCount;
			CheckHandleCache();

			if (srcset.parentSet != null) {
				// The parent property set is converted the same way, recursively.
				parentSet = new ABTAttributeSet(srcset.parentSet);
			} 

			//use the same rule
			parentRule = srcset.parentRule;

			if (parentRule != null) {
				parentRuleName = parentRule.getName();
			} 
		} catch(Exception e) {
			ABTError.ConsoleDebugOut("exception in propertyset to attributeset conversion");
			ABTError.ConsoleDebugOut(e);
		} 

		return;
	}  
	
	protected ABTAttributeSet(ABTRule parentRule) {
		this();

		this.parentRule = parentRule;
		if (parentRule != null) 
			parentRuleName = parentRule.getName();

		return;
	}

	protected ABTAttributeSet(ABTRule parentRule, ABTAttributeSet parentSet) {

		this(parentRule);
		this.parentSet = parentSet;

		return;
	}

	/**
	 * Used by readCompressed. It rebuilds sortedNames and the handle cache, which are transient
	 * and are not read from the stream.
	 */
	protected ABTAttributeSet(int nonVirtualCount, ABTArray attributes) {

		this();

		this.attributes = (ABTArray)attributes.clone();
 
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			ABTAttribute attr = (ABTAttribute)e.nextElement(); 
			sortedNames.add(attr);
		}
		
		this.nonVirtualCount = nonVirtualCount;

		CheckHandleCache();

		return;
	}

	protected final void bindDefault(ABTAttribute thisObj) {
		if (parentRule != null)
			parentRule.bindDefault(thisObj);
		return;
	}

	
	/**
	 * Returns a soft hash code for this <code>ABTAttributeSet</code>.
	 * @return a hash code value for this <code>ABTAttributeSet</code>.
	 */
	public int softHashCode() {
		int code = 0;
		//walk through and get each value
		int index = 0;
		int size;
		//chk size - check against /0
		if ((size = size()) == 0) size++;
		Object value = null;
		//iterate and ^'ate and /ize
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			try {
				IABTValue attr = (IABTValue)e.nextElement();

				if (attr != null) {
					if (attr instanceof IABTAttributeComponent)
						code = code ^ (((IABTAttributeComponent)attr).softHashCode() / ((index % size) + 1));
					else
						code = code ^ (((Object)attr).hashCode() / ((index % size) + 1));
				}
				index++;
			} catch (Exception ex) { }
		} 
		
		return code;
	}
	

	
	/**
	 * Returns a hash code for this <code>ABTAttributeSet</code>.
	 * <p>
	 * All attrs are used to generate hash based on it's values.
     * </p>
	 * @return a hash code value for this <code>ABTAttributeSet</code>.
	 */
	public int hashCode() {
		int code = 0;
		//walk through and get each value
		int index = 0;
		int size;
		//chk size - check against /0
		if ((size = size()) == 0) size++;
		Object value = null;
		//iterate and ^'ate and /ize
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			value = e.nextElement();
			if (value != null)
				code = code ^ (value.hashCode() / ((index % size) + 1));
			index++;
		} 
		return code;
	}


	
	/**
	 * Returns a deep hash code for this <code>ABTAttributeSet</code>.
	 * @return a hard hash code value for this <code>ABTAttributeSet</code>.
	 */
	public int hardHashCode() {
		int code = 0;
		//walk through and get each value
		int index = 0;
		int size;
		if ((size = size()) == 0) size++;
		Object value = null;
		//iterate and ^ and /ize
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			value = e.nextElement();
			if (value != null) {
				// Nested attribute components contribute their deep hash; other values use
				// hashCode.
				if (value instanceof IABTAttributeComponent)
					code = code ^ (((IABTAttributeComponent)value).hardHashCode() / ((index % size) + 1)); 
				else
					code = code ^ (value.hashCode() / ((index % size) + 1));
			}
			index++;
		} 
		
		return code;
	}


	protected ABTError extend(ABTAttributeSet extendedBy) {

		ABTArray errors = null;
		ABTAttribute attr = null;
		
		// With no extension, every attribute is renumbered and sortedNames is rebuilt. index
		// counts all attributes, and rowIndex counts only non-virtual ones. For [A, V (virtual),
		// B], index is 0, 1, 2 and rowIndex is 0 for A and 1 for B.
		if (extendedBy == null) {
			
			//use the name as index, obj as key
			sortedNames.clear();
	
			//go thru my names, and add to lookuparray
			int index = 0;
			int rowIndex = 0;
	
			//use name to fill in lookup array
			Enumeration e = elements();
			while(e.hasMoreElements()) {
	
				attr = (ABTAttribute)e.nextElement();
	
				if (!attr.isVirtual()) attr.setRowIndex(rowIndex++);
				attr.setIndex(index++);
				attr.setRuleSet(parentRule);
	
				sortedNames.add(attr);
				bindDefault(attr);
			}
			errors = null;
			CheckHandleCache();
			return null;
		}
		
		//else| -i.e. append to my attrSet
		
		int attrCount = nonVirtualCount;
		int index=size();
		
		//extended by is not null, append it to my attrset
		Enumeration e = extendedBy.elements();
		while (e.hasMoreElements()) {
			
			attr = (ABTAttribute)e.nextElement();

			// A name already present is reported as ERR_24 and not added. The other attributes are
			// still appended, and all the duplicates come back together wrapped in ERR_25.
			if (sortedNames.indexOf(attr) >= 0) { //already found in my attrSet
				if (errors == null) {
					errors = new ABTArray();
				}
				errors.add((ABTError)new ABTErrorHub("ABTAttributeSet->extend", errorMessages.ERR_24, attr));
			} else {

				//add to my attrset
				if (!attr.isVirtual()) attr.setRowIndex(attrCount++);
				attr.setIndex(index++);
				attr.setRuleSet(parentRule);

				//add to my attrset
				add(attr);
				sortedNames.add(attr);
				bindDefault(attr);
			} 
		}

		nonVirtualCount = attrCount;
		CheckHandleCache();
		attr = null;

		if (errors != null)
			return new ABTErrorHub("ABTAttributeSet->extend", errorMessages.ERR_25, errors);
		else
			return null;
	}
 
	
	/**
	 * @return the added attribute, or an error if an attribute by that name already exists.
	 * @See ABTProperty::mergeProperty
	 */
	protected IABTValue addAttribute(ABTAttribute thisObj) {

		Object ret = addAttributeHelper(thisObj);
		
		if (ret instanceof ABTError)
			return (IABTValue)ret;
 
		// Defaults are bound only when the attribute was actually added.
		bindDefault(thisObj);
		
		return (IABTValue)ret;
	}

	
	private void mergeProperty(ABTAttribute prop1, ABTAttribute prop2) {
		if (prop1.isUseDefault()) {
			prop1.setDefaultValue(prop2.getDefaultValue());
		} 
		return;
	}
	
	/**
	 * Appends the attribute and returns it. If an attribute by this name already exists,
	 * the existing attribute takes the default value of thisObj if it uses defaults,
	 * and an ABTErrorHub is returned instead.
	 * This method should be private but isn't to allow protected API access.
	 * @See ABTProperty::mergeProperty 
	 * 
	 */
	protected IABTValue addAttributeHelper(ABTAttribute thisObj) {

		//check if obj is allowed to be added			
		int ix = sortedNames.indexOf(thisObj);
		// On a duplicate, the existing attribute may take thisObj's default value, and thisObj
		// itself is not added.
		if (ix >= 0) {

			mergeProperty((ABTAttribute)sortedNames.at(ix), thisObj); 
			return (IABTValue) new ABTErrorHub("ABTAttributeSet->extend", errorMessages.ERR_24, thisObj);
		} 
 
		thisObj.setRuleSet(parentRule);

		add(thisObj);

		// rowIndex is the position among non-virtual attributes only. It must be taken before
		// nonVirtualCount is incremented.
		if (!thisObj.isVirtual()) { 
			thisObj.setRowIndex(nonVirtualCount);
			nonVirtualCount++;
		} 
		// This runs after add, so size() - 1 is the new attribute's own position.
		thisObj.setIndex(size() - 1);
		sortedNames.add(thisObj);

		CheckHandleCache();
		return (IABTValue)thisObj;
	}
	
	/**
	 * Appends the attribute if no attribute by the same name exists.
	 * This method should be private but isn't to allow protected API access.
	 */
	protected ABTError updateAttribute(ABTAttribute thisObj) {

		//check if obj is allowed to be added			
		int ix = sortedNames.indexOf(thisObj);
		// An existing attribute of the same name is left unchanged. Null is returned in either
		// case.
		if (ix < 0) {
			thisObj.setRuleSet(parentRule);
			
			add(thisObj);
			
			if (!thisObj.isVirtual()) { 
				thisObj.setRowIndex(nonVirtualCount);
				nonVirtualCount++;
			} 
			thisObj.setIndex(size() - 1);
			sortedNames.add(thisObj);
			bindDefault(thisObj);  
		} 
		
		CheckHandleCache();
		return null;
	}
	
	
	public String getRuleName() {
		try {
			return parentRule.getName();
		} catch(Exception ex) {
			return null;
		}
	} 

 
	protected ABTRule getRule() {
		try {
			return parentRule;
		} catch(RuntimeException ex) {
			return null;
		}
	}

	/** 
	 * Cached name/index pair used for fast lookups by name.
	 */
	private static final class HandleCache {
		public final String m_str; 
		public final int    m_Indx;

		HandleCache(String str, int ndx) {
			m_str = str;
			m_Indx = ndx;
		}
	}

	/** transient, so these values are not serialized */
	private transient int        m_nCacheSize = 0;
	private transient HandleCache[] m_Cache = null;

	/**
	 * Must run after every change to sortedNames, because indexForName reads the cache first. The
	 * entries are in sorted order and pair each name with its array index. When the set is empty,
	 * m_nCacheSize is 0, so any old array is never read.
	 */
	private final void CheckHandleCache() {
		m_nCacheSize = sortedNames.size();

		if (m_nCacheSize > 0) {
			m_Cache = new HandleCache[m_nCacheSize];

			for(int i=0;i<m_nCacheSize;i++) {
				ABTAttribute a = (ABTAttribute)sortedNames.at(i);
	
				m_Cache[i] = new HandleCache(a.getName(),a.getIndex());
			}
		}
	}

    /**
     * Names are compared by reference, so only the same String instance hits lastRequest or the
     * cache. An equal but distinct string falls through to the sorted search. Returns -1 when the
     * name is absent.
     */
    public int indexForName(String name) {

		//search in HandleCache
		if (lastRequest != null && lastRequest == name)
			return lastIndex;

		int cnt = m_nCacheSize;
        for(int i=0;i<cnt;i++)
		{
			if (name == m_Cache[i].m_str) {
				lastRequest = name;
				return (lastIndex = m_Cache[i].m_Indx);
			}
		}

		//search in sortedArray
		int ix = sortedNames.indexOf(name);
		if (ix >= 0) {
			ABTAttribute attr = (ABTAttribute)sortedNames.at(ix);
			lastRequest = name;
			return (lastIndex = attr.getIndex());
		}

		return -1;
	}

	public int countProperties() {
		return size();
	}

	public int countNonVirtualProperties() {
		return nonVirtualCount;
	}

	public String nameForIndex(int index) {
		if (index >= 0 && index < size()) {
			// This also primes the last-request cache, so indexForName on the returned name
			// answers at once.
			return (lastRequest = at(lastIndex = index).getName());
		} 
		return null;
	}
	
	/**
	 * After this, size() is 0 and isEmpty() is true.
	 */
	protected void destroy() {
		
		lastRequest = null;
		lastIndex = 0;
		parentRule = null;
		parentRuleName = null;
		attributes = null;
		sortedNames = null;
		
		m_Cache = null;
	}
	
	/**
	 * Invoked by the garbage collector 
	 * when garbage collection determines 
	 * that there are no more references to the object. 
	 */
	public void finalize() {
		destroy();
	}

	
	public String dump(int indent, int level) {

		StringBuffer buf = new StringBuffer();

		if (level > 0)
			buf.append(this.getClass() + ":");

		int i = 0;
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			Object o = e.nextElement();
			if (o instanceof ABTAttribute)
				buf.append(ABTUtil.newLine(indent + 1) + i + ((ABTAttribute)o).dump(indent + 1, level));
			else if (o != null)
				buf.append(ABTUtil.newLine(indent + 1) + i + o.toString());
			else
				buf.append(ABTUtil.newLine(indent) + i + " - null");
			i++;
		}

		return buf.toString();
	}

	/**
	 * Returns a set of clones of the saveable attributes, each referencing
	 * the property of the same name in the named rule.
	 */
	public IABTAttributeSet saveableProperties(IABTObjectSpace os, IABTUserSession s, String ruleName) {

		// A set that already has a parent set is returned unchanged.
		if (parentSet != null)
			return this;

		ABTRule rule = (ABTRule)os.loadRule(ruleName);

		// The new set keeps this set's rule; only the reference properties come from the loaded
		// rule.
		ABTAttributeSet attrSet = new ABTAttributeSet(parentRule, this);

		Enumeration e = elements();
		while(e.hasMoreElements()) { 
			ABTAttribute attr = (ABTAttribute)e.nextElement();
			if (attr.isSaveable()) {
				ABTAttribute myAttr = (ABTAttribute)attr.clone();
				attrSet.addAttributeHelper(myAttr);
				myAttr.setReferenceProperty(rule.getProperty(s, myAttr.getName()));
			} 
		}

		return attrSet;
	}

	/**
	 * Methods on an object (like Evaluate) require that only certain subsets
	 * of attributes be used.
	 * @param names[] array of string names
	 * @param attrList list of attributes types, categories
	 * @returns a filtered attribute set
	 */
	public IABTAttributeSet obtainSubset(String names[], IABTExtendedAttributeList attrList) {

		ABTAttributeSet attrSet = null;

		ABTAttributeSet myAttrs = null;
		// Null or empty names selects all attributes. Names that are not found are ignored.
		if ((names == null) || (names.length == 0)) {
			myAttrs = (ABTAttributeSet)clone();
		} else {
			myAttrs = new ABTAttributeSet(parentRule);
			int len = names.length;
			for(int i = 0; i < len; i++) {
				int ix = sortedNames.indexOf(names[i]); 
				if (ix >= 0) {
					ABTAttribute attr = (ABTAttribute)sortedNames.at(ix);
					// Added only to the list, not to sortedNames. myAttrs is used here just to
					// enumerate.
					myAttrs.add(attr);
				} 
			}
		}

		attrSet = new ABTAttributeSet(parentRule, this);

        Enumeration e = myAttrs.elements();
		while(e.hasMoreElements()) {
			ABTAttribute attr = (ABTAttribute)e.nextElement(); 
			if ((attrList == null) || attr.match(attrList)) {
				ABTAttribute myAttr = (ABTAttribute)attr.clone();
				attrSet.addAttributeHelper(myAttr);
				// Each clone refers back to the attribute it was cloned from.
				myAttr.setReferenceProperty(attr);
			} 
		}

		names = null;
		attrList = null;
		return attrSet;
	}

	public Object clone() {
		
		// parentSet is not carried over; sortedNames and the handle cache are rebuilt for the new
		// array.
		ABTAttributeSet newAS = new ABTAttributeSet();
		
		//clone
		newAS.attributes = (ABTArray)attributes.clone();
		
		//fill the sortedNames array
		Enumeration e = newAS.elements();
		while (e.hasMoreElements())
			newAS.sortedNames.add((ABTAttribute)e.nextElement());

		newAS.nonVirtualCount = nonVirtualCount;
		newAS.parentRule = parentRule;
		newAS.parentRuleName = parentRuleName;

		newAS.CheckHandleCache();

		return newAS;
	} 

	public IABTValue eval() {
		return (IABTValue)clone();
	}

	public final Enumeration elements() {
		return attributes.elements();
	}

	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj == null) return false;
		return (compareTo(obj) == 0);
	}
	
	public int compareTo(Object obj) {

		if (obj == null) return 1;
		if (obj == this) return 0;

		ABTArray otherAttrs = null;

		if (obj instanceof ABTArray == false) {

			if (obj instanceof ABTAttributeSet == false)
				return super.compareTo(obj);
			//else 
			otherAttrs = ((ABTAttributeSet)obj).attributes;
		} else {
			otherAttrs = (ABTArray)obj;
		}

		return attributes.compareTo(otherAttrs);
	}

	public String toString() {
		return attributes.toString();
	}

	public void copy(ABTArray original) {
		attributes.copy(original);
	}

	public void copyTo(Object copiedTo[]) {
		attributes.copyTo(copiedTo);
	}

	public boolean isEmpty() {
		if (attributes == null) return true;
		return attributes.isEmpty();
	}

    public final int size() {
		if (attributes == null) return 0;
		return attributes.size();
	}
    public int maxSize() {
		if (attributes == null) return Integer.MAX_VALUE;
		return attributes.maxSize();
	}
    public int capacity() {
		return attributes.capacity();
	}

	public IABTAttribute back() {
		try {
			if (attributes == null)
				return null;
			return (IABTAttribute)attributes.back();
		} catch (Exception e) {
			return null;
		}
	}

	public IABTAttribute front() {
		try {
			if (attributes == null)
				return null;
			return (IABTAttribute)attributes.front();
		} catch (Exception e) {
			return null;
		}
	}

	public final IABTAttribute at(int i) {
		if (attributes == null || i < 0)
			return null;
		try {
			return (IABTAttribute)attributes.at(i);
		} catch (Exception e) {
			return null;
		}
	}

    /**
     * Failures are ignored silently.
     */
    public void put(int i, Object o) {
		try {
			attributes.put(i, o);
		} catch (Exception e) {
		}
	}

    public void clear() {
		if (attributes != null) {
			attributes.clear();
			// the name lookups and the row count go with the attributes
			sortedNames.clear();
			lastRequest = null;
			nonVirtualCount = 0;
			CheckHandleCache();
		}
	}

    public IABTAttribute remove(int i) {
		return (IABTAttribute)attributes.remove(i);
	}

	/**
	 * Returns null if the add fails.
	 */
	public IABTAttribute add(Object o) {
		try {
			return (IABTAttribute) (attributes.add(o));
		} catch (Exception e) {
			return null;
		}
	}

    public int remove(Object item) {
		return attributes.remove(item);	
	}	
	
	public int indexOf(Object o) {
		if (attributes == null) return -1;
		return attributes.indexOf(o);
	}
	
    public void setSize(int newSize) {
		attributes.setSize(newSize);
	}

	public boolean contains(Object o) {
		if (attributes == null) return false;
		return attributes.contains(o);
	}

	/**
	 * This also renumbers the lookup index of each index attribute, counting from 0 in set order.
	 */
	public ABTArray getIndices() {

		ABTArray retColl = new ABTArray();

		int i = 0;
		Enumeration e = elements();
		while(e.hasMoreElements()) {
			ABTAttribute attr = (ABTAttribute)e.nextElement(); 
			if (attr.isIndex()) {
				attr.setLookupIndex(i);
				i++;
				retColl.add(attr);
			} 
		} 

		return retColl;
	}
         
    /**
     * Written as the first byte of the stream; readCompressed reads it but does not check it.
     */
    private static final int CompressVersion = 1; 

    public boolean writeCompressed(IABTStreamer s, ObjectOutput os) {

		 try {
			//add 1byte version
			os.writeByte(CompressVersion);
			//add non-virtual count
			os.writeInt(nonVirtualCount);
			//list
			return attributes.writeCompressed(s, os); 
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Logs the failure and returns null on any read failure.
	 */
	public static Object readCompressed(IABTStreamer s, ObjectInput is) {
		try {

			//read version
			is.readByte();

			//read nonVirtualCount
			int nonVirtualCount = is.readInt();

			//read array
			return new ABTAttributeSet(nonVirtualCount, (ABTArray)ABTArray.readCompressed(s, is));
		} catch (Exception e) {
			ABTError.ConsoleDebugOut(e);
		}

		return null;
	}
}
