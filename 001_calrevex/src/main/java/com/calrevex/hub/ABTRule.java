package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTPropertyType;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The rule of one object type, such as "pm.Task": its attributes, the default values of a new
 * object, its functions and the reference behaviour of its attributes. ABTObjectSpace.loadRule
 * builds it from the rule base.
 * <p>
 * Every rule starts with ABTDeleted (index 0) and ABTRemoteID (index 1). An attribute's behaviour
 * text "inverse=X" names the attribute of the referenced type that follows it, and "order=Y" names
 * the member attribute by which an object set attribute keeps its members sorted. The rule's own
 * behaviour text "function=C" names an ABTFunction class C that the rule offers.
 */
public class ABTRule extends ABTValue implements IABTPropertyType
{
	static final long serialVersionUID = 1L;

	private String name_;
	private transient ABTObjectSpace space_;
	private ABTAttributeSet properties_;
	/**
	 * The values of a new object, by attribute index.
	 */
	private ABTArray defaultRow_ = new ABTArray();
	private Hashtable functions_ = new Hashtable();
	private Hashtable inverses_ = new Hashtable();
	private Hashtable orders_ = new Hashtable();

	ABTRule(ABTObjectSpace space, String name)
	{
		name_ = name;
		space_ = space;
		properties_ = new ABTAttributeSet(this);

		addProperty(PROP_DELETED, PROP_DELETED, new Integer(PROP_BOOLEAN), false, true, false, false, null, null, ABTBoolean.False());
		addProperty(PROP_REMOTEID, PROP_REMOTEID, new Integer(PROP_ID), false, true, true, false, null, null, null);
	}

	public String getName()
	{
		return name_;
	}

	/**
	 * The path is the rule name; its last segment names the class element of the rule XML.
	 */
	public String getPath()
	{
		return name_;
	}

	public IABTObjectSpace getObjectSpace()
	{
		return space_;
	}

	public IABTAttributeSet getProperties()
	{
		return properties_;
	}

	/**
	 * @return the attribute of that name, or null
	 */
	public IABTAttribute getProperty(IABTUserSession session, String name)
	{
		return properties_.at(properties_.indexForName(name));
	}

	/**
	 * Adds an attribute.
	 * @param type the PROP_ type code; null when the rule data named an unknown type
	 * @return the new ABTAttribute, or an ABTError (for instance when the name is taken)
	 */
	public IABTValue addProperty(String name, String caption, Integer type, boolean isVirtual, boolean isVisible, boolean isUpdatable, boolean isTransient, String referenceType, String fieldRuleName, IABTValue defaultValue)
	{
		if (type == null)
			return new ABTErrorHub("ABTRule.addProperty", errorMessages.ERR_27, name_ + "." + name);

		ABTAttribute attr = new ABTAttribute(name, caption, type.intValue());
		attr.setVirtual(isVirtual);
		attr.setVisible(isVisible);
		attr.setUpdatable(isUpdatable);
		attr.setTransient(isTransient);

		if (type.intValue() == PROP_OBJECT || type.intValue() == PROP_OBJECTSET)
		{
			Object ref = referenceType == null ? null : space_.loadRule(referenceType);
			if (!(ref instanceof ABTRule))
				return new ABTErrorHub("ABTRule.addProperty", errorMessages.ERR_28, name_ + "." + name + " -> " + referenceType);
			attr.setReferenceType(referenceType, (ABTRule) ref);
		}

		ABTFieldRule fieldRule = ABTDefaultFieldRule.getDefaultFieldRule();
		if (fieldRuleName != null)
		{
			try
			{
				fieldRule = (ABTFieldRule) Class.forName(fieldRuleName).getDeclaredConstructor().newInstance();
				fieldRule.space_ = space_;
			}
			catch (Exception e)
			{
				return new ABTErrorHub("ABTRule.addProperty", errorMessages.ERR_29, e);
			}
		}
		attr.setFieldRule(fieldRuleName, fieldRule);
		attr.setDefaultValue(defaultValue);

		// The set binds the default into the default row once the attribute has its index.
		return properties_.addAttribute(attr);
	}

	/**
	 * Puts the attribute's default into the values of a new object, when the attribute binds it.
	 */
	void bindDefault(ABTAttribute attr)
	{
		if (attr.getIndex() < 0 || !attr.bindDefault())
			return;
		if (defaultRow_.size() <= attr.getIndex())
			defaultRow_.setSize(attr.getIndex() + 1);
		defaultRow_.put(attr.getIndex(), attr.getDefaultValue());
	}

	/**
	 * @return a new array of the values of a new object, one per attribute
	 */
	ABTArray newRow()
	{
		ABTArray row = (ABTArray) defaultRow_.clone();
		row.setSize(properties_.size());
		return row;
	}

	/**
	 * Reads an attribute's behaviour text: "inverse=X", "order=Y", or both separated by ';'.
	 */
	void setBehaviour(String attrName, String behaviour)
	{
		StringTokenizer parts = new StringTokenizer(behaviour, ";");
		while (parts.hasMoreTokens())
		{
			String part = parts.nextToken().trim();
			int eq = part.indexOf('=');
			if (eq < 0)
				continue;
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 1).trim();
			if (key.equals("inverse"))
				inverses_.put(attrName, value);
			else if (key.equals("order"))
				orders_.put(attrName, value);
		}
	}

	/**
	 * @return the name of the attribute of the referenced type that follows this attribute, or null
	 */
	String getInverse(String attrName)
	{
		return (String) inverses_.get(attrName);
	}

	/**
	 * @return the name of the member attribute that orders this object set attribute, or null
	 */
	String getOrder(String attrName)
	{
		return (String) orders_.get(attrName);
	}

	/**
	 * @return the names of the attributes that have an inverse
	 */
	Enumeration inverseNames()
	{
		return inverses_.keys();
	}

	/**
	 * Reads the rule's behaviour text: "function=C" items separated by ';', each the class name of
	 * an ABTFunction. A class that cannot be made is reported on the console and left out.
	 */
	void addFunctions(String behaviour)
	{
		StringTokenizer parts = new StringTokenizer(behaviour == null ? "" : behaviour, ";");
		while (parts.hasMoreTokens())
		{
			String part = parts.nextToken().trim();
			if (!part.startsWith("function="))
				continue;
			try
			{
				ABTFunction function = (ABTFunction) Class.forName(part.substring(9).trim()).getDeclaredConstructor().newInstance();
				functions_.put(function.getName(), function);
			}
			catch (Exception e)
			{
				ABTError.ConsoleDebugOut("Rule " + name_ + ": cannot make the function " + part);
				ABTError.ConsoleDebugOut(e);
			}
		}
	}

	/**
	 * @return the function of that name, or null
	 */
	ABTFunction getFunction(String name)
	{
		return (ABTFunction) functions_.get(name);
	}

	public String toString()
	{
		return "ABTRule " + name_;
	}
}
