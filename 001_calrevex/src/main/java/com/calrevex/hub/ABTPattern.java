package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTPropertyType;

import java.util.Enumeration;

/**
 * This class defines a pattern of properties to be applied to a property collection.
 * 
 */
public class ABTPattern extends ABTValue implements IABTPattern, errorMessages, IABTPropertyType {
	/**
	 * Holds the attribute subset chosen at construction. It is set only together with status
	 * becoming ESTABLISHED, so it is non-null whenever status is ESTABLISHED.
	 */
	private IABTAttributeSet _properties;
	private ABTRule _rule;
	private IABTObjectSpace _space;
	private IABTUserSession _session;

	/**
	 * Starts IDLE and moves to ESTABLISHED only when resolvePattern receives a non-null subset. Every
	 * accessor checks this first, so a pattern whose construction failed answers with an ABTError
	 * or -1 instead of throwing.
	 */
	private int status = IDLE;
	private ABTError _lastError = null;

	private final static int IDLE = 0;
	private final static int ESTABLISHED = 1;

	/**
	 * @param space
	 *            com.calrevex.hub.IABTObjectSpace
	 * @param session
	 *            com.calrevex.hub.IABTUserSession
	 * @param ruleName
	 *            java.lang.String
	 * @param names
	 *            java.lang.String[]
	 */
	public ABTPattern(IABTObjectSpace space, IABTUserSession session, String ruleName, String[] names) {
		// A rule that cannot be loaded does not throw. setBasic records ERR_47 in _lastError and
		// the pattern stays IDLE.
		if (!setBasic(space, session, ruleName))
			return;

		// Any exception while building the subset is stored as ERR_49 rather than propagated, so
		// callers have to check getLastError.
		try {
			_lastError = createPattern(_rule, names);
		} catch (Exception t) {
			_lastError = new ABTError(getClass(), "Class Constructor", ERR_49, t);
		}
	}

	/**
	 * @param space
	 *            com.calrevex.hub.IABTObjectSpace
	 * @param session
	 *            com.calrevex.hub.IABTUserSession
	 * @param ruleName
	 *            java.lang.String
	 * @param includes
	 *            com.calrevex.hub.IABTExtendedAttributeList
	 */
	public ABTPattern(IABTObjectSpace space, IABTUserSession session, String ruleName, IABTExtendedAttributeList includes) {
		if (!setBasic(space, session, ruleName))
			return;

		try {
			_lastError = createPattern(_rule, includes);
		} catch (Exception t) {
			_lastError = new ABTError(getClass(), "Class Constructor", ERR_49, t);
		}
	}

	/**
	 * @param space
	 *            com.calrevex.hub.IABTObjectSpace
	 * @param session
	 *            com.calrevex.hub.IABTUserSession
	 * @param ruleName
	 *            java.lang.String
	 * @param all
	 *            boolean
	 */
	public ABTPattern(IABTObjectSpace space, IABTUserSession session, String ruleName, boolean all) {
		if (!setBasic(space, session, ruleName))
			return;

		try {
			// Selects by criteria rather than by names, using a one-entry criteria list.
			IABTExtendedAttributeList allprop = new ABTExtendedAttributeList();
			allprop.add(1, ABTBoolean.True());
			_lastError = createPattern(_rule, allprop);
		} catch (Exception t) {
			_lastError = new ABTError(getClass(), "Class Constructor", ERR_49, t);
		}
	}

	/**
	 * @param space
	 *            com.calrevex.hub.IABTObjectSpace
	 * @param session
	 *            com.calrevex.hub.IABTUserSession
	 * @param ruleName
	 *            com.calrevex.core.ABTString
	 * @param names
	 *            com.calrevex.core.ABTArray
	 */
	public ABTPattern(IABTObjectSpace space, IABTUserSession session, ABTString ruleName, ABTArray names) {
		// stringValue is called outside the try, so a null ruleName throws out of the constructor
		// instead of being recorded.
		if (!setBasic(space, session, ruleName.stringValue()))
			return;

		try {
			// Each element is turned into a String with toString so this path can reuse the
			// String[] overload. A null names array is caught below as ERR_49.
			int len = names.size();
			String[] ns = new String[len];
			for (int i = 0; i < len; i++)
				ns[i] = names.at(i).toString();

			_lastError = createPattern(_rule, ns);
		} catch (Exception t) {
			_lastError = new ABTError(getClass(), "Class Constructor", ERR_49, t);
		}
	}

	/**
	 * @return ABTError*/
	public ABTError getLastError() {
		return _lastError;
	}

	/**
	 * @param space
	 *            com.calrevex.hub.IABTObjectSpace
	 * @param session
	 *            com.calrevex.hub.IABTUserSession
	 * @param ruleName
	 *            java.lang.String
	 * @return boolean*/
	private boolean setBasic(IABTObjectSpace space, IABTUserSession session, String ruleName) {
		// Space and session are stored before the rule load, so they are kept even when loading
		// fails.
		_space = space;
		_session = session;

		try {
			// A null space or a failed load ends in the catch, which records ERR_47 and returns
			// false so no pattern is built.
			_rule = (ABTRule) _space.loadRule(ruleName);
		} catch (Exception t) {
			_lastError = new ABTError(getClass(), "setBasic", ERR_47, t);
			return false;
		}

		return true;
	}

	/**
	 * @param rule
	 *            com.calrevex.hub.ABTRule
	 * @param names
	 *            java.lang.String[]
	 * @return ABTError
	 */
	private ABTError createPattern(ABTRule rule, String[] names) {
		// Only one of names or criteria is passed to obtainSubset; the other argument is null.
		return resolvePattern(rule.getProperties().obtainSubset(names, null));
	}

	/**
	 * @param rule
	 *            com.calrevex.hub.ABTRule
	 * @param criteria
	 *            com.calrevex.hub.IABTExtendedAttributeList
	 * @return ABTError
	 */
	private ABTError createPattern(ABTRule rule, IABTExtendedAttributeList criteria) {
		return resolvePattern(rule.getProperties().obtainSubset(null, criteria));
	}

	/**
	 * @param propertySet
	 *            com.calrevex.hub.IABTAttributeSet
	 * @return ABTError*/
	private ABTError resolvePattern(IABTAttributeSet propertySet) {
		// A null subset leaves status IDLE and _properties unchanged, and an ERR_18 error is
		// returned instead of thrown.
		if (propertySet != null) {
			_properties = propertySet;
			status = ESTABLISHED;
		} else
			return new ABTError(getClass(), "resolvePattern", ERR_18, "propertySet is null");

		return null;
	}

	/**
	 * @return IABTValue*/
	public IABTValue getNames() {
		if (status != ESTABLISHED)
			return new ABTError(getClass(), "getNames", ERR_4, "pattern not established correctly");

		// Names come out in the enumeration order of the stored subset.
		ABTArray ret = new ABTArray();
		Enumeration en = _properties.elements();
		while (en.hasMoreElements())
			ret.add(new ABTString(((IABTAttribute) en.nextElement()).getName()));
		return ret;
	}

	/**
	 * This method returns the position of an property with the specified name within the pattern.
	 * It can be used to locate properties whose values have been specified Pattern's getValue
	 * function to find a particular value in the result array.
	 * 
	 * @param name
	 *            java.lang.String
	 * @return int
	 */
	public int getIndex(String name) {
		// -1 means the pattern is not established or the name is not in it.
		if (status != ESTABLISHED)
			return -1;

		int ret = -1; 
		int x = _properties.indexForName(name);
		if (x >= 0)
			return (x);
		return (ret);
	}

	/**
	 * @param item
	 *            com.calrevex.hub.IABTObject
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @return IABTValue*/
	public IABTValue getValue(IABTObject item, ABTHashtable equates) {
		// The shorter overloads pass null for equates and false for forceCalc, so both defaults
		// must be accepted further down.
		return getValue(item, equates, false);
	}

	/**
	 * @param item
	 *            com.calrevex.hub.IABTObject
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue*/
	public IABTValue getValue(IABTObject item, boolean forceCalc) {
		return getValue(item, null, forceCalc);
	}

	/**
	 * @param item
	 *            com.calrevex.hub.IABTObject
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue*/
	public IABTValue getValue(IABTObject item, ABTHashtable equates, boolean forceCalc) {
		if (status != ESTABLISHED)
			return new ABTError(getClass(), "getValue", ERR_4, "pattern not established correctly");

		// The session given at construction is passed on every read and write.
		return item.getValues(_session, _properties, equates, forceCalc);
	}

	/**
	 * @param items
	 *            com.calrevex.hub.IABTObjectSet
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @return IABTValue*/
	public IABTValue getValue(IABTObjectSet items, ABTHashtable equates) {
		return getValue(items, equates, false);
	}

	/**
	 * @param items
	 *            com.calrevex.hub.IABTObjectSet
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue*/
	public IABTValue getValue(IABTObjectSet items, boolean forceCalc) {
		return getValue(items, null, forceCalc);
	}

	/**
	 * @param items
	 *            com.calrevex.hub.IABTObjectSet
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue*/
	public IABTValue getValue(IABTObjectSet items, ABTHashtable equates, boolean forceCalc) {
		if (status != ESTABLISHED)
			return new ABTError(getClass(), "getValue", ERR_4, "pattern not established correctly");

		return items.getValues(_session, _properties, equates, forceCalc);
	}

	/**
	 * @param item
	 *            com.calrevex.hub.IABTObject
	 * @param newValues
	 *            com.calrevex.core.ABTArray
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @return IABTValue
	 */
	public IABTValue setValue(IABTObject item, ABTArray newValues, ABTHashtable equates) {
		return setValue(item, newValues, equates, false);
	}

	/**
	 * @param item
	 *            com.calrevex.hub.IABTObject
	 * @param newValues
	 *            com.calrevex.core.ABTArray
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue
	 */
	public IABTValue setValue(IABTObject item, ABTArray newValues, boolean forceCalc) {
		return setValue(item, newValues, null, forceCalc);
	}

	/**
	 * @param item
	 *            com.calrevex.hub.IABTObject
	 * @param newValues
	 *            com.calrevex.core.ABTArray
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue
	 */
	public IABTValue setValue(IABTObject item, ABTArray newValues, ABTHashtable equates, boolean forceCalc) {
		if (status != ESTABLISHED)
			return new ABTError(getClass(), "getValue", ERR_4, "pattern not established correctly");

		return item.setValues(_session, _properties, newValues, equates, forceCalc);
	}

	/**
	 * @param items
	 *            com.calrevex.hub.IABTObjectSet
	 * @param newValues
	 *            com.calrevex.core.ABTArray
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @return IABTValue
	 */
	public IABTValue setValue(IABTObjectSet items, ABTArray newValues, ABTHashtable equates) {
		return setValue(items, newValues, equates, false);
	}

	/**
	 * @param items
	 *            com.calrevex.hub.IABTObjectSet
	 * @param newValues
	 *            com.calrevex.core.ABTArray
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue
	 */
	public IABTValue setValue(IABTObjectSet items, ABTArray newValues, boolean forceCalc) {
		return setValue(items, newValues, null, forceCalc);
	}

	/**
	 * @param items
	 *            com.calrevex.hub.IABTObjectSet
	 * @param newValues
	 *            com.calrevex.core.ABTArray
	 * @param equates
	 *            com.calrevex.core.ABTHashtable
	 * @param forceCalc
	 *            boolean
	 * @return IABTValue
	 */
	public IABTValue setValue(IABTObjectSet items, ABTArray newValues, ABTHashtable equates, boolean forceCalc) {
		if (status != ESTABLISHED)
			return new ABTError(getClass(), "getValue", ERR_4, "pattern not established correctly");

		return items.setValues(_session, _properties, newValues, equates, forceCalc);
	}

	/**
	 * 
	 * @see		com.calrevex.core.ABTValue
	 * @see		com.calrevex.hub.ABTPattern 
	 */
	/* package */class IABTAttributeLookup extends ABTValue {
		IABTAttribute _property;
		int _index;

		IABTAttributeLookup(IABTAttribute property, int index) {
		}

		/**
		 * @param o
		 *            java.lang.Object
		 * @return int
		 */
		public int compareTo(Object o) {
			// Two lookups compare by their wrapped properties; any other object is handed to the
			// property's own compareTo as it is.
			if (o instanceof IABTAttributeLookup)
				return _property.compareTo(((IABTAttributeLookup) o)._property);
			return _property.compareTo(o);
		}
	}
}
