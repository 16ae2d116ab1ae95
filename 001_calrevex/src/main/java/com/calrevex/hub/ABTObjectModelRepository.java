/*
 * Keeps an in-memory model of per-class, per-rule property metadata as nested Hashtables: class
 * name, then rule name, then a rule table holding a "Properties" map from property name to
 * PropertyData, a "PropertyOrder" Vector of names in the order they were added, and an optional
 * "Behaviour" string. The model is filled from rule XML, from locale XML or from a live ABTRule,
 * is pushed back onto ABTRule objects by the update methods, and is written out again as rule XML,
 * locale XML or an HTML table. Static tables translate numeric extended-property keys and type
 * codes to their constant names and back. Static helpers convert typed values to and from text in
 * US-locale formats, so the XML written can be read again. PropertyData carries one property's
 * caption, type and references, plus an extended attribute list that holds its flags, bounds and
 * defaults.
 */
package com.calrevex.hub;

import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTPropertyType;
import com.calrevex.xml.Element;
import com.calrevex.xml.Handler;
import com.calrevex.xml.Lark;
import com.calrevex.xml.XmlInputStream;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * Implementing IABTPropertyType puts its PROP_ constants in scope unqualified, and the nested
 * PropertyData relies on that for every extended-property key it reads or writes.
 */
public class ABTObjectModelRepository implements IABTPropertyType
{
	/**
	 * Outer map keyed by object class name; each value is a Hashtable keyed by rule name whose
	 * values are the rule tables named by the three constants below. Entries are created lazily by
	 * setProperty and setObjectBehaviour and are exposed live through getObjectModelTable.
	 */
	private Hashtable objectModel_			= new Hashtable();
	/**
	 * These names are both the keys used inside each rule table and the XML element names that the
	 * loaders match and toString writes, so renaming one changes the file format.
	 */
	private static final String RULE_PROPERTIES		= "Properties".intern();
	private static final String RULE_PROPERTY_ORDER = "PropertyOrder".intern();
	private static final String RULE_BEHAVIOUR		= "Behaviour".intern();

	/**
	 * Maps each numeric extended-property key to its constant name. toExtendedXML writes these
	 * names so rule XML is readable, and keyTableField reverses the mapping on load, so the two
	 * tables must list the same pairs.
	 */
	public static Hashtable keyTable				= new Hashtable();
	/**
	 * Maps numeric type codes to names for toRuleString. typeTableField holds the reverse with
	 * plain Integer values because PropertyData.setType takes an Integer, whereas keyTableField
	 * values are ABTInteger and are cast as such in createExtendedPropertyList.
	 */
	public static Hashtable typeTable				= new Hashtable();
	/**
	 * Maps a type name to a value class name. PROP_LONG shares the integer class with PROP_INT,
	 * and PROP_TIMESTAMP shares the date class with PROP_DATE. PROP_UNKNOWN, PROP_ARRAY,
	 * PROP_HASH, PROP_ID and PROP_LOCALE have no entry, so looking them up yields null.
	 */
	public static Hashtable classTypes				= new Hashtable();
	public static Hashtable keyTableField			= new Hashtable();
	public static Hashtable typeTableField			= new Hashtable();

	static {
		// Key numbers loaded from XML are stored under these values, while PropertyData's getters
		// read the IABTPropertyType constants. A flag read from a file is therefore seen by its
		// getter only when the number here equals the interface constant of the same name.
		keyTable.put(new ABTInteger(0),  "PROP_KVISIBLE");
		keyTable.put(new ABTInteger(1),  "PROP_KVIRTUAL");
		keyTable.put(new ABTInteger(2),  "PROP_KUPDATABLE");
		keyTable.put(new ABTInteger(3),  "PROP_KTRANSIENT");
		keyTable.put(new ABTInteger(4),  "PROP_KDEFAULTVALUE");
		keyTable.put(new ABTInteger(5),  "PROP_KMIN");
		keyTable.put(new ABTInteger(6),  "PROP_KMAX");
		keyTable.put(new ABTInteger(7),  "PROP_KPOSSIBLEVALUES");
		keyTable.put(new ABTInteger(8),  "PROP_KINTERNALUSE");
		keyTable.put(new ABTInteger(9),  "PROP_KEDITABLE");
		keyTable.put(new ABTInteger(10), "PROP_KAPPLICATIONSPECIFIC");
		keyTable.put(new ABTInteger(11), "PROP_EXTTYPE_PM");
		keyTable.put(new ABTInteger(12), "PROP_EXTTYPE_DATE");
		keyTable.put(new ABTInteger(13), "PROP_EXTTYPE_MONEY");
		keyTable.put(new ABTInteger(14), "PROP_EXTTYPE_PERCENT");
		keyTable.put(new ABTInteger(15), "PROP_EXTTYPE_MEMO");
		keyTable.put(new ABTInteger(16), "PROP_EXTTYPE_RESUNIT");
		keyTable.put(new ABTInteger(17), "PROP_EXTTYPE_RESAVAILUNIT");
		keyTable.put(new ABTInteger(18), "PROP_KMAXLEN");
		keyTable.put(new ABTInteger(19), "PROP_KENFORCETYPE");
		keyTable.put(new ABTInteger(20), "PROP_KENFORCENOTNULL");
		keyTable.put(new ABTInteger(21), "PROP_EXTTYPE_CALENDAR");
		keyTable.put(new ABTInteger(22), "PROP_KHIDDEN");
		keyTable.put(new ABTInteger(23), "PROP_KUSEDEFAULT");
		keyTable.put(new ABTInteger(24), "PROP_KENFORCEENUM");
		keyTable.put(new ABTInteger(25), "PROP_KENFORCEMINMAX");
		keyTable.put(new ABTInteger(26), "PROP_KDECIMALPLACES");
		keyTable.put(new ABTInteger(27), "PROP_KTOTALLABLE");
		keyTable.put(new ABTInteger(28), "PROP_KBINDDEFAULT");

		typeTable.put(new ABTInteger(0),  "PROP_INT");
		typeTable.put(new ABTInteger(1),  "PROP_STRING");
		typeTable.put(new ABTInteger(2),  "PROP_OBJECT");
		typeTable.put(new ABTInteger(3),  "PROP_OBJECTSET");
		typeTable.put(new ABTInteger(4),  "PROP_LONG");
		typeTable.put(new ABTInteger(5),  "PROP_BOOLEAN");
		typeTable.put(new ABTInteger(6),  "PROP_DOUBLE");
		typeTable.put(new ABTInteger(7),  "PROP_DATE");
		typeTable.put(new ABTInteger(8),  "PROP_TIME");
		typeTable.put(new ABTInteger(9),  "PROP_TIMESTAMP");
		typeTable.put(new ABTInteger(10), "PROP_BLOB");
		typeTable.put(new ABTInteger(11), "PROP_SHORT");
		typeTable.put(new ABTInteger(12), "PROP_UNKNOWN");
		typeTable.put(new ABTInteger(13), "PROP_ARRAY");
		typeTable.put(new ABTInteger(14), "PROP_HASH");
		typeTable.put(new ABTInteger(15), "PROP_ID");
		typeTable.put(new ABTInteger(16), "PROP_LOCALE");

		// Reverse of keyTable, used on load to turn a key name such as PROP_KMAX back into 6. A
		// name missing here makes the lookup return null, and the load then fails with a
		// NullPointerException on intValue().
		keyTableField.put ("PROP_KVISIBLE",					new ABTInteger(0));
		keyTableField.put ("PROP_KVIRTUAL",					new ABTInteger(1));
		keyTableField.put ("PROP_KUPDATABLE",				new ABTInteger(2));
		keyTableField.put ("PROP_KTRANSIENT",				new ABTInteger(3));
		keyTableField.put ("PROP_KDEFAULTVALUE",			new ABTInteger(4));
		keyTableField.put ("PROP_KMIN",						new ABTInteger(5));
		keyTableField.put ("PROP_KMAX",						new ABTInteger(6));
		keyTableField.put ("PROP_KPOSSIBLEVALUES",			new ABTInteger(7));
		keyTableField.put ("PROP_KINTERNALUSE",				new ABTInteger(8));
		keyTableField.put ("PROP_KEDITABLE",				new ABTInteger(9));
		keyTableField.put ("PROP_KAPPLICATIONSPECIFIC",		new ABTInteger(10));
		keyTableField.put ("PROP_EXTTYPE_PM",				new ABTInteger(11));
		keyTableField.put ("PROP_EXTTYPE_DATE",				new ABTInteger(12));
		keyTableField.put ("PROP_EXTTYPE_MONEY",			new ABTInteger(13));
		keyTableField.put ("PROP_EXTTYPE_PERCENT",			new ABTInteger(14));
		keyTableField.put ("PROP_EXTTYPE_MEMO",				new ABTInteger(15));
		keyTableField.put ("PROP_EXTTYPE_RESUNIT",			new ABTInteger(16));
		keyTableField.put ("PROP_EXTTYPE_RESAVAILUNIT",		new ABTInteger(17));
		keyTableField.put ("PROP_KMAXLEN",					new ABTInteger(18));
		keyTableField.put ("PROP_KENFORCETYPE",				new ABTInteger(19));
		keyTableField.put ("PROP_KENFORCENOTNULL",			new ABTInteger(20));
		keyTableField.put ("PROP_EXTTYPE_CALENDAR",			new ABTInteger(21));
		keyTableField.put ("PROP_KHIDDEN",					new ABTInteger(22));
		keyTableField.put ("PROP_KUSEDEFAULT",				new ABTInteger(23));
		keyTableField.put ("PROP_KENFORCEENUM",				new ABTInteger(24));
		keyTableField.put ("PROP_KENFORCEMINMAX",			new ABTInteger(25));
		keyTableField.put ("PROP_KDECIMALPLACES",			new ABTInteger(26));
		keyTableField.put ("PROP_KTOTALLABLE",				new ABTInteger(27));
		keyTableField.put ("PROP_KBINDDEFAULT",				new ABTInteger(28));

		// Reverse of typeTable. loadRuleRepository passes the looked-up Integer straight to
		// setType, so an unrecognised type name stores a null type.
		typeTableField.put("PROP_INT",						new Integer(0));
		typeTableField.put("PROP_STRING",					new Integer(1));
		typeTableField.put("PROP_OBJECT",					new Integer(2));
		typeTableField.put("PROP_OBJECTSET",				new Integer(3));
		typeTableField.put("PROP_LONG",						new Integer(4));
		typeTableField.put("PROP_BOOLEAN",					new Integer(5));
		typeTableField.put("PROP_DOUBLE",					new Integer(6));
		typeTableField.put("PROP_DATE",						new Integer(7));
		typeTableField.put("PROP_TIME",						new Integer(8));
		typeTableField.put("PROP_TIMESTAMP",				new Integer(9));
		typeTableField.put("PROP_BLOB",						new Integer(10));
		typeTableField.put("PROP_SHORT",					new Integer(11));
		typeTableField.put("PROP_UNKNOWN",					new Integer(12));
		typeTableField.put("PROP_ARRAY",					new Integer(13));
		typeTableField.put("PROP_HASH",						new Integer(14));
		typeTableField.put("PROP_ID",						new Integer(15));
		typeTableField.put("PROP_LOCALE",					new Integer(16));

		classTypes.put(new String("PROP_INT"), new String("com.calrevex.core.ABTInteger"));
		classTypes.put(new String("PROP_STRING"), new String("com.calrevex.core.ABTString"));
		classTypes.put(new String("PROP_OBJECT"), new String("com.calrevex.hub.ABTObject"));
		classTypes.put(new String("PROP_OBJECTSET"), new String("com.calrevex.hub.IABTObjectSet"));
		classTypes.put(new String("PROP_LONG"), new String("com.calrevex.core.ABTInteger"));
		classTypes.put(new String("PROP_BOOLEAN"), new String("com.calrevex.core.ABTBoolean"));
		classTypes.put(new String("PROP_DOUBLE"), new String("com.calrevex.core.ABTDouble"));
		classTypes.put(new String("PROP_DATE"), new String("com.calrevex.core.ABTDate"));
		classTypes.put(new String("PROP_TIME"), new String("com.calrevex.core.ABTTime"));
		classTypes.put(new String("PROP_BLOB"), new String("com.calrevex.blob.ABTCurve"));
		classTypes.put(new String("PROP_SHORT"), new String("com.calrevex.core.ABTShort"));
		classTypes.put(new String("PROP_TIMESTAMP"), new String("com.calrevex.core.ABTDate"));
	}
	/**
	 * Shared US-locale parsers used only by stringToValue; valueToString builds fresh formatters
	 * on each call instead. In the US locale a comma groups thousands and a dot marks decimals, so
	 * "1,234.5" parses as 1234.5.
	 */
	private static NumberFormat nf_ =
    			 NumberFormat.getInstance(Locale.US);
	private static DateFormat tf_ =
    			DateFormat.getDateTimeInstance(
    						DateFormat.SHORT, DateFormat.SHORT, Locale.US);
	private static DateFormat df_ =
    			DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);

	/**
	 * Null counts as false, so a flag whose key is absent from the extended list reads as false in
	 * every PropertyData flag getter.
	 */
	private static boolean valueToBoolean(IABTValue value)
	{
		if (value == null)
			return false;
		else
			return value.booleanValue();
	}

	/**
	 * Chooses the format by the value's exact runtime class name, so a subclass of a listed class
	 * falls through to stringValue() at the end. The result is the text that stringToValue parses
	 * back when rule XML is reloaded. Null gives an empty string, which stringToValue turns back
	 * into null. A curve becomes its type and default joined by one space: type 2 with default 0.5
	 * gives "2 0.5", which stringToValue splits at that space.
	 */
	public static String valueToString(IABTValue value)
	{
		if (value == null)
			return new String("");
		else if (value.getClass().getName().equals("com.calrevex.core.ABTBoolean"))
			return value.stringValue();
		else if (value.getClass().getName().equals("com.calrevex.core.ABTString"))
			return value.stringValue();
		else if (value.getClass().getName().equals("com.calrevex.blob.ABTCurve"))
			return new String (
				((ABTCurve)value).getType() + " " +
				((ABTCurve)value).getDefault());
		else if (value.getClass().getName().equals("com.calrevex.core.ABTDouble"))
		{
			// Doubles strictly between -9000 and 9000 use US grouping with up to 15 fraction
			// digits, so 1234.5 becomes "1,234.5". Larger magnitudes use Double.toString, so
			// 12345.0 stays "12345.0" with no separator.
			if ((value.doubleValue() < 9000) && (value.doubleValue() > -9000))
			{
				NumberFormat nf = NumberFormat.getInstance(Locale.US);
				nf.setMaximumFractionDigits(15);
				return nf.format(value.doubleValue());
			}
			else
			{
				return Double.toString(value.doubleValue());
			}
		}
		else if (value.getClass().getName().equals("com.calrevex.core.ABTInteger"))
		{
			// Integers are grouped, so 12345 is written "12,345"; the nf_ parser in stringToValue
			// accepts the grouping and reads it back as 12345.
			NumberFormat nf = NumberFormat.getInstance(Locale.US);
			return nf.format(value.intValue());
		}
		else if (value.getClass().getName().equals("com.calrevex.core.ABTShort"))
		{
			NumberFormat nf = NumberFormat.getInstance(Locale.US);
			return nf.format(value.shortValue());
		}
		else if (value.getClass().getName().equals("com.calrevex.core.ABTTime"))
		{
			// Times use the US short date-and-time style and dates the short date style, the same
			// styles tf_ and df_ parse. The short styles carry no seconds, so a round trip keeps a
			// time only to the minute.
			DateFormat tdf = DateFormat.getDateTimeInstance(
				DateFormat.SHORT, DateFormat.SHORT, Locale.US);
			return tdf.format(value.timeValue().toDate());
		}
		else if (value.getClass().getName().equals("com.calrevex.core.ABTDate"))
		{
			DateFormat tdf = DateFormat.getDateInstance(
				DateFormat.SHORT, Locale.US);
			return tdf.format(value.dateValue(false).toDate(0));
		}

		// Any class not matched above falls back to its own stringValue().
		return value.stringValue();
	}

	/**
	 * Turns XML text back into a typed value of the named class. Empty text returns null before
	 * the class is even checked. For the numeric, time and date classes a parse failure is
	 * swallowed, and control drops out of the if chain to the ABTException at the end. A bad
	 * number and an unsupported class therefore fail the same way.
	 */
	private static IABTValue stringToValue(String valueClass, String valueString)
		throws ABTException
	{
		if (valueString.length() == 0)
			return null;
		// Only the exact text "true" gives true; "True", "1" or any other text gives false.
		if (valueClass.equals("com.calrevex.core.ABTBoolean"))
			return valueString.equals("true")?ABTBoolean.True():ABTBoolean.False();
		else if (valueClass.equals("com.calrevex.core.ABTString"))
			return ABTString.valueOf(valueString);
		else if (valueClass.equals("com.calrevex.core.ABTInteger"))
		{
			// NumberFormat.parse reads the longest valid prefix, so "12abc" yields 12; only text
			// with no leading number fails.
			try { return new ABTInteger(nf_.parse(valueString).intValue()); }
			catch (Exception ex) {}
		}

		else if (valueClass.equals("com.calrevex.core.ABTShort"))
		{
			// The parsed number is narrowed to 16 bits, so "70,000" yields 4464 (70000 - 65536).
			try { return new ABTShort(nf_.parse(valueString).shortValue()); }
			catch (Exception ex) {}
		}
		else if (valueClass.equals("com.calrevex.core.ABTTime"))
		{
			try {  return new ABTTime(tf_.parse(valueString)); }
			catch (Exception ex) {}
		}
		else if (valueClass.equals("com.calrevex.core.ABTDate"))
		{
			try { return new ABTDate(df_.parse(valueString),false); }
			catch (Exception ex) {}
		}
		else if (valueClass.equals("com.calrevex.core.ABTDouble"))
		{
			try {
				// This raises the fraction-digit limit on the shared nf_ and leaves it raised for
				// every later call.
				nf_.setMaximumFractionDigits(20);
				return new ABTDouble(nf_.parse(valueString).doubleValue());
			}
			catch (Exception ex) {}

		}
		else if (valueClass.equals("com.calrevex.blob.ABTCurve"))
		{
			// Splits at the first space: the part before is the curve type, parsed as an int, and
			// the rest is the default, parsed as a double. Text with no space gives an index of
			// -1, and substring then throws StringIndexOutOfBoundsException rather than
			// ABTException. Malformed numbers throw NumberFormatException.
			int separatorIndex = valueString.indexOf(" ");
			String type = valueString.substring(0,separatorIndex);
			String def = valueString.substring(separatorIndex+1, valueString.length());
			return new ABTCurve(new Integer(type).intValue(), new Double(def).doubleValue());
		}
		throw new ABTException(
			"Data specified in XML not supported : type = " +
			valueClass + " : value = \"" + valueString + "\".");
	}

	/**
	 * Builds a PropertyData's extended list from the child elements of one PropertyData element,
	 * in the form toExtendedXML writes. Returns null when there is no child element at all, and
	 * loadRuleRepository replaces that null with an empty list.
	 */
	private static IABTExtendedAttributeList createExtendedPropertyList(Element element)
		throws Exception
	{
		IABTExtendedAttributeList ext = new ABTExtendedAttributeList();
		boolean isLeaf = true;

		Vector elementChildren = element.children();

		for (int i = 0; i < elementChildren.size(); i++) {
			if (elementChildren.elementAt( i ) instanceof Element) {
				isLeaf = false;
				break;
			}
		}
		if (isLeaf)
			return null;
		if (elementChildren.size() == 0)
			return null;

		for (int i = 0; i < elementChildren.size(); i++)
		{
			Object child = elementChildren.elementAt(i);
			if (child instanceof Element)
			{
				Element currElement = (Element)child;
				// Attributes are read by position, not by name. The first is the key constant
				// name, translated to its number through keyTableField. When present, the second
				// and third are the value class and value text, the order toExtendedXML writes
				// them in.
				int key = ((ABTInteger)keyTableField.get(
					currElement.allAttributes()[0].value())).intValue();
				IABTValue value;
				// An element carrying only its key is a group whose children form a nested list,
				// such as the possible-values list, and createEnumList parses it. If the group has
				// no children, the key maps to null.
				if (currElement.allAttributes().length > 1)
				{
					String valueClass = currElement.allAttributes()[1].value();
					String valueString = currElement.allAttributes()[2].value();

					// An empty class attribute stores the key with a null value, which is how
					// toExtendedXML writes a null entry, so the key survives a round trip.
					value = valueClass.length() == 0 ? null : stringToValue(valueClass, valueString);
				}
				else
					value = createEnumList(currElement);
				ext.add(key, value);
			}
		}
		return ext;
	}

	/**
	 * Parses a flat list whose child elements name their attributes key, valueClass and
	 * valueString, with the key written as decimal text rather than a constant name. It reads both
	 * the nested groups of rule XML and the per-property lists of locale XML. Returns null when
	 * there are no child elements.
	 */
	private static IABTExtendedAttributeList createEnumList(Element element)
		throws Exception
	{
		IABTExtendedAttributeList ext = new ABTExtendedAttributeList();
		boolean isLeaf = true;

		Vector elementChildren = element.children();

		for (int i = 0; i < elementChildren.size(); i++) {
			if (elementChildren.elementAt( i ) instanceof Element) {
				isLeaf = false;
				break;
			}
		}
		if (isLeaf)
			return null;
		if (elementChildren.size() == 0)
			return null;

		for (int i = 0; i < elementChildren.size(); i++)
		{
			Object child = elementChildren.elementAt(i);
			if (child instanceof Element)
			{
				Element currElement = (Element)child;
				// new Integer needs plain decimal digits here; text such as "1,000" or a constant
				// name throws NumberFormatException.
				int key = (new Integer(currElement.attribute("key").value())).intValue();
				String valueClass = currElement.attribute("valueClass").value();
				String valueString = currElement.attribute("valueString").value();
				IABTValue value = valueClass.length() == 0 ? null : stringToValue(valueClass, valueString);
				ext.add(key, value);
			}
		}
		return ext;
	}

	/**
	 * Returns the live table, so changes made through it change this repository directly.
	 */
	public Hashtable getObjectModelTable()
	{
		return objectModel_;
	}

	/**
	 * Walks the class, rule and Properties levels and returns null as soon as one is missing. A
	 * null result therefore means either no such property or no such class or rule.
	 */
	public PropertyData getProperty(String objClass,
									String ruleName,
									String propertyName)
	{
		Hashtable objHash = (Hashtable)objectModel_.get(objClass);
		if (objHash == null)
			return null;
		Hashtable ruleHash = (Hashtable)objHash.get(ruleName);
		if (ruleHash == null)
			return null;
		Hashtable propHash = (Hashtable)ruleHash.get(RULE_PROPERTIES);
		if (propHash == null)
			return null;
		return (PropertyData)propHash.get(propertyName);
	}

	public void removeProperty(String objClass,
									String ruleName,
									String propertyName)
	{
		Hashtable objHash = (Hashtable)objectModel_.get(objClass);
		if (objHash == null)
			return;
		Hashtable ruleHash = (Hashtable)objHash.get(ruleName);
		if (ruleHash == null)
			return;
		Hashtable propHash = (Hashtable)ruleHash.get(RULE_PROPERTIES);
		if (propHash == null)
			return;
		propHash.remove(propertyName);
		// The name is also dropped from PropertyOrder, so ordered output and updateRuleProperties
		// stop visiting it.
		Vector propVect = (Vector) ruleHash.get(RULE_PROPERTY_ORDER);
		if (propVect == null)
			return;
		// Enumeration gives no index, so i counts positions alongside it. Returning right after
		// removeElementAt means the enumeration is never advanced over the changed Vector. Only
		// the first matching name is removed, so a name added twice leaves one copy.
		int i = 0;
		for (Enumeration vectEnum = propVect.elements();
			 vectEnum.hasMoreElements(); i++)
		{
			if (((String)vectEnum.nextElement()).equals(propertyName))
			{
				propVect.removeElementAt(i);
				return;
			}
		}
	}


	/**
	 * Drops a rule's whole table, including its properties, order and behaviour. The class entry
	 * stays even when it becomes empty. Both loaders call this before reading a rule, so a reload
	 * replaces that rule.
	 */
	public void removeRuleObject(String objClass,
									String ruleName)
	{
		Hashtable objHash = (Hashtable)objectModel_.get(objClass);
		if (objHash == null)
			return;
		objHash.remove(ruleName);
	}

	/**
	 * Returns the live property map keyed by name; its enumeration order is Hashtable order, not
	 * the PropertyOrder sequence.
	 */
	public Hashtable getPropertyTable(String objClass,
									String ruleName)
	{
		Hashtable objHash = (Hashtable)objectModel_.get(objClass);
		if (objHash == null)
			return null;
		Hashtable ruleHash = (Hashtable)objHash.get(ruleName);
		if (ruleHash == null)
			return null;
		return (Hashtable)ruleHash.get(RULE_PROPERTIES);
	}

	public String getObjectBehaviour(String objClass,
									String ruleName)
	{
		Hashtable objHash = (Hashtable)objectModel_.get(objClass);
		if (objHash == null)
			return null;
		Hashtable ruleHash = (Hashtable)objHash.get(ruleName);
		if (ruleHash == null)
			return null;
		return (String)ruleHash.get(RULE_BEHAVIOUR);
	}

	/**
	 * Creates the class, rule, Properties and PropertyOrder levels as needed, so for entries made
	 * here Properties and PropertyOrder always exist together. The map key is propertyData's own
	 * name.
	 */
	public void setProperty(String objClass,
							String ruleName,
							String propertyName,
							PropertyData propertyData)
	{
		Hashtable objHash = (Hashtable)objectModel_.get(objClass);
		if (objHash == null)
		{
			objHash = new Hashtable();
			objectModel_.put(objClass, objHash);
		}

		Hashtable ruleHash = (Hashtable)objHash.get(ruleName);
		if (ruleHash == null)
		{
			ruleHash = new Hashtable();
			objHash.put(ruleName, ruleHash);
		}

		Hashtable propHash = (Hashtable)ruleHash.get(RULE_PROPERTIES);
		if (propHash == null)
		{
			propHash = new Hashtable();
			ruleHash.put(RULE_PROPERTIES, propHash);
		}
		Vector propVect = (Vector) ruleHash.get(RULE_PROPERTY_ORDER);
		if (propVect == null)
		{
			propVect = new Vector();
			ruleHash.put(RULE_PROPERTY_ORDER, propVect);
		}


		// The name is appended on every call without checking for an earlier copy. Storing the
		// same name twice keeps only the second PropertyData in the map but lists the name twice
		// in PropertyOrder, so ordered walks visit it twice.
		propVect.addElement(propertyData.getName());

		propHash.put(propertyData.getName(), propertyData);
	}

	/**
	 * Creates the class and rule levels as needed and replaces any earlier behaviour text for that
	 * rule.
	 */
	public void setObjectBehaviour(String objClass,
									String ruleName,
									String objectBehaviour)
	{
		Hashtable objHash = (Hashtable)objectModel_.get(objClass);
		if (objHash == null)
		{
			objHash = new Hashtable();
			objectModel_.put(objClass, objHash);
		}

		Hashtable ruleHash = (Hashtable)objHash.get(ruleName);
		if (ruleHash == null)
		{
			ruleHash = new Hashtable();
			objHash.put(ruleName, ruleHash);
		}

		ruleHash.put(RULE_BEHAVIOUR, objectBehaviour);
	}


	/**
	 * Copies locale data onto a rule's existing attributes. The class is the text after the last
	 * '.' of the rule path, so a path a.b.Task gives Task, and a path with no dot is used whole.
	 * Returns false when no data is loaded for that class and rule. Otherwise it returns true,
	 * even if no attribute matched.
	 */
	public boolean updateLocaleProperties(ABTRule rule)
	{
		String path = rule.getPath();

		String objName = path.substring(path.lastIndexOf('.') + 1, path.length());

		if (!objectModel_.containsKey(objName))
			return false;

		Hashtable objectsAndRules = (Hashtable)objectModel_.get(objName);
		if (!objectsAndRules.containsKey(rule.getName()))
			return false;

		Hashtable ruleHash = (Hashtable)objectsAndRules.get(rule.getName());
		ruleHash = (Hashtable)ruleHash.get(RULE_PROPERTIES);

		// Iterates the rule's own attributes, so attributes without locale data are left untouched
		// and locale entries with no matching attribute are ignored.
		for (Enumeration i = rule.getProperties().elements(); i.hasMoreElements();)
		{
			IABTAttribute attr = (IABTAttribute)i.nextElement();

			if (ruleHash.containsKey(attr.getName()))
			{
				PropertyData pd = (PropertyData)ruleHash.get(attr.getName());

				// The caption is always overwritten. The default value and the possible-values
				// list are set only when the locale entry has them. The entry's whole list, as
				// built by createEnumList, becomes the attribute's PROP_KPOSSIBLEVALUES value.
				attr.setCaption(pd.getCaption());
				if (pd.getDefaultLocaleValue() != null)
					attr.setDefaultValue(pd.getDefaultLocaleValue());
				if (pd.getExtendedProperties() != null)
					attr.setPropertyKey(
						IABTPropertyType.PROP_KPOSSIBLEVALUES,
						pd.getExtendedProperties());
			}
		}
		return true;
	}

	/**
	 * Creates attributes on the rule from the stored PropertyData. Returns false when nothing is
	 * loaded for the rule's class (the text after the last '.' of its path) or for its name.
	 */
	public boolean updateRuleProperties(ABTRule rule)
	{
		String path = rule.getPath();

		String objName = path.substring(path.lastIndexOf('.') + 1, path.length());

		if (!objectModel_.containsKey(objName))
			return false;

		Hashtable objectsAndRules = (Hashtable)objectModel_.get(objName);
		if (!objectsAndRules.containsKey(rule.getName()))
			return false;

		Hashtable ruleHash = (Hashtable)objectsAndRules.get(rule.getName());
		Vector propVect = (Vector)ruleHash.get(RULE_PROPERTY_ORDER);
		ruleHash = (Hashtable)ruleHash.get(RULE_PROPERTIES);

		// Properties are added in PropertyOrder, the order of the rule XML.
		for (Enumeration i = propVect.elements(); i.hasMoreElements();)
		{
			PropertyData pd = (PropertyData)ruleHash.get(i.nextElement());

			// The virtual, visible, updatable and transient arguments are read from pd's extended
			// list through valueToBoolean, so a flag missing from the list is passed as false.
			IABTValue ret = rule.addProperty(
				pd.getName(),
				pd.getCaption(),
				pd.getType(),
				pd.getVirtual(),
				pd.getVisible(),
				pd.getUpdatable(),
				pd.getTransient(),
				pd.getReferenceType(),
				pd.getFieldRuleName(),
				pd.getDefaultValue());

			// addProperty reports failure by returning an error value instead of throwing, and
			// such properties are skipped. On success the full extended list is attached, carrying
			// keys beyond the arguments above, and a unique index is built when uniqueIndex is
			// true.
			if (!ABTError.isError(ret))
			{
				ABTAttribute attr = (ABTAttribute)ret;
				attr.setExtendedProperties(pd.getExtendedProperties());
				if (pd.getUniqueIndex())
					attr.makeIndex();
			}
		}
		return true;
	}

	/**
	 * Reads rule XML shaped as a root, then one element per class named by the class, then one per
	 * rule named by the rule. Each rule element holds a Behaviour element with text and a
	 * Properties element of PropertyData elements. Text nodes between elements are skipped at
	 * every level. A null parse result is reported as an exception.
	 */
	public void loadRuleRepository(InputStream xmlStream)
		throws Exception
	{
		Handler handler = new Handler();
		Lark lark = new Lark();

		XmlInputStream inputReader = new XmlInputStream( xmlStream );
		lark.buildTree( true );
		lark.saveText( true );
		Element rootElement = lark.readXML( handler, inputReader );


		if (rootElement == null)
			throw new Exception("XML Parsing Error.");

		Vector rootChildren = rootElement.children();

		for (int i = 0; i < rootChildren.size(); i++)
		{
			if (rootChildren.elementAt(i) instanceof Element)
			{
				Element classElement = (Element)rootChildren.elementAt(i);
				String objClass = classElement.type();

				Vector classChildren = classElement.children();

				for (int j = 0; j < classChildren.size(); j++)
				{
					if (classChildren.elementAt(j) instanceof Element)
					{
						Element ruleElement =
							(Element)classChildren.elementAt(j);
						String ruleName = ruleElement.type();

						// Clearing first makes a rule in the file replace the stored one instead
						// of merging with it; other rules and classes are kept. If the file
						// repeats a rule element, only the last copy remains.
						removeRuleObject(objClass, ruleName);

						Vector ruleChildren = ruleElement.children();

						for (int k = 0; k < ruleChildren.size(); k++)
						{
							if (ruleChildren.elementAt(k) instanceof Element)
							{
								// Note: Rule Behaviour section.
								if (((Element)ruleChildren.elementAt(k)).type().equals(RULE_BEHAVIOUR))
									setObjectBehaviour(objClass, ruleName, ((Element)ruleChildren.elementAt(k)).content());

								if (((Element)ruleChildren.elementAt(k)).type().equals(RULE_PROPERTIES))
								{
									Vector ruleBranch = ((Element)ruleChildren.elementAt(k)).children();
									PropertyData pd = null;

									for (int x = 0; x < ruleBranch.size(); x++)
									{
										Object child = ruleBranch.elementAt(x);
										if (child instanceof Element)
										{
											Element currElement = (Element)child;
											pd = new PropertyData(currElement.attribute("name").value());
											pd.setCaption(currElement.attribute("caption").value());
											// The type attribute holds a constant name such as
											// PROP_STRING, which is turned into its code through
											// typeTableField.
											pd.setType((Integer)typeTableField.get(currElement.attribute("type").value()));
											pd.setReferenceType(currElement.attribute("referenceType").value());
											pd.setFieldRuleName(currElement.attribute("fieldRuleName").value());
											// A missing uniqueIndex attribute means false, and
											// only the exact text "true" means true, matching the
											// Boolean text toRuleString writes.
											pd.setUniqueIndex(
												currElement.attribute("uniqueIndex") == null ?
												Boolean.FALSE :
												((currElement.attribute("uniqueIndex").value().equals("true") ?
												Boolean.TRUE : Boolean.FALSE)));

											// toRuleString writes a null reference type or field
											// rule name as an empty attribute, so empty text is
											// turned back into null here to restore the stored
											// value.
											if (pd.getReferenceType().equals(""))
												pd.setReferenceType(null);
											if (pd.getFieldRuleName().equals(""))
												pd.setFieldRuleName(null);
											// The list read from XML replaces the constructor
											// defaults entirely, so a flag absent from the file
											// reads as false. An element with no child elements
											// gives an empty list.
											IABTExtendedAttributeList ext = createExtendedPropertyList(currElement);
											pd.setExtendedProperties(ext == null ? new ABTExtendedAttributeList() : ext);
											// A missing behaviour attribute is stored as an empty
											// string, never null, so toRuleString can always
											// escape it.
											pd.setBehaviour(currElement.attribute("behaviour") == null ? new String("") : currElement.attribute("behaviour").value());

											setProperty(objClass, ruleName,
												pd.getName(), pd);
										} // end of Element ifstatement
									} // end of x loop
								} // end RULE_PROPERTIES if statement
							} // end of Element if statement
						} // end of k loop
					} // end of Element if statement
				} // end of j loop
			} // end of Element if statement
		} // end of i loop
	}

	/**
	 * Reads locale XML in the same class, rule and Properties layout. For each property it keeps
	 * only the name, the caption, the optional default text and the flat list from createEnumList.
	 * Behaviour elements and any other rule children are ignored. The type stays at its default
	 * code 12.
	 */
	public void loadLocaleRepository(InputStream xmlStream)
		throws Exception
	{
		Handler handler = new Handler();
		Lark lark = new Lark();

		XmlInputStream inputReader = new XmlInputStream( xmlStream );
		lark.buildTree( true );
		lark.saveText( true );
		Element rootElement = lark.readXML( handler, inputReader );


		if (rootElement == null)
			throw new Exception("XML Parsing Error.");

		Vector rootChildren = rootElement.children();

		for (int i = 0; i < rootChildren.size(); i++)
		{
			if (rootChildren.elementAt(i) instanceof Element)
			{
				Element classElement = (Element)rootChildren.elementAt(i);
				String objClass = classElement.type();

				Vector classChildren = classElement.children();

				for (int j = 0; j < classChildren.size(); j++)
				{
					if (classChildren.elementAt(j) instanceof Element)
					{
						Element ruleElement =
							(Element)classChildren.elementAt(j);
						String ruleName = ruleElement.type();

						// This clears the same objectModel_ that rule data lives in. Loading
						// locale data for a class and rule that this repository already holds as
						// rule data therefore replaces that rule data.
						removeRuleObject(objClass, ruleName);

						Vector ruleChildren = ruleElement.children();

						for (int k = 0; k < ruleChildren.size(); k++)
						{
							if (ruleChildren.elementAt(k) instanceof Element) {
								if (((Element)ruleChildren.elementAt(k)).type().equals(RULE_PROPERTIES))
								{
									Vector ruleBranch = ((Element)ruleChildren.elementAt(k)).children();
									PropertyData pd = null;

									for (int l = 0; l < ruleBranch.size(); l++)
									{
										Object child = ruleBranch.elementAt(l);
										if (child instanceof Element)
										{
											Element currElement = (Element)child;
											pd = new PropertyData(currElement.attribute("name").value());
											pd.setCaption(currElement.attribute("caption").value());
											// The default is always stored as an ABTString,
											// whatever type the property has in rule data; without
											// the attribute no default is set.
											if (currElement.attribute("defaultValueString") != null)
											{
												String defaultValueString =
													currElement.attribute("defaultValueString").value();
												pd.setDefaultLocaleValue(new ABTString(defaultValueString));
											}
											// The list may be null when the element has no
											// children; updateLocaleProperties then leaves the
											// attribute's possible values unchanged.
											pd.setExtendedProperties(createEnumList(currElement));
											setProperty(objClass, ruleName,
												pd.getName(), pd);
										} // end of Element ifstatement
									} // end of l loop
								} // end RULE_PROPERTIES if statement
							} // end of Element if statement
						} // end of k loop
					} // end of Element if statement
				} // end of j loop
			} // end of Element if statement
		} // end of i loop
	}

	/**
	 * Captures a live rule's attributes into the repository under the class named after the last
	 * '.' of its path. Existing entries are not cleared first, so running it twice for the same
	 * rule lists each name twice in PropertyOrder.
	 */
	public void loadRepository(ABTRule r)
		throws Exception
	{
		String ruleName = r.getName();
		String path = r.getPath();

		String objClass = path.substring(
				path.lastIndexOf('.') + 1, path.length());

		ABTAttribute attr;
		PropertyData pd;

		for (Enumeration i = r.getProperties().elements(); i.hasMoreElements();)
		{
			attr = (ABTAttribute)i.nextElement();
			pd = new PropertyData(attr.getName());
			pd.setCaption(attr.getCaption());
			pd.setType(new Integer(attr.getType()));
			pd.setReferenceType(
				attr.getReferenceType() == null ?
				null : attr.getReferenceType().getName());
			pd.setUniqueIndex(new Boolean(attr.isIndex()));
			// The field rule is recorded by simple class name, so a.b.CustomRule becomes
			// CustomRule, and as null when it is exactly ABTDefaultFieldRule. Class.forName throws
			// ClassNotFoundException if that class cannot be loaded, which is one reason the
			// method declares Exception.
			String fullClassName = attr.getFieldRule().getClass().getName();
			String truncClassName = fullClassName.substring(
				fullClassName.lastIndexOf('.') + 1,fullClassName.length());
			pd.setFieldRuleName(attr.getFieldRule().getClass().equals(
				Class.forName("com.calrevex.hub.ABTDefaultFieldRule")) ? null :
				truncClassName);
			// The attribute's default value goes into the locale default, not the
			// PROP_KDEFAULTVALUE entry, while the extended list is stored as the attribute returns
			// it.
			pd.setDefaultLocaleValue(attr.getDefaultValue());
			pd.setExtendedProperties(attr.getExtendedProperties());
			setProperty(objClass, ruleName, pd.getName(), pd);
    	}
	}

	/**
	 * Renders every property of every class and rule as one row of an HTML table. Classes and
	 * rules come in Hashtable order, properties in PropertyOrder order, and a rule with no
	 * PropertyOrder is skipped.
	 */
	public String toHTML()
	{
		String buff = "<HTML>" +
					"<TABLE BORDER=1 WIDTH=80%>" +
					"<THEAD>" +
					"</THEAD>" +
					"<TR>" +
					"<TH>Property</TH>" +
					"<TH>Virtual</TH>" +
					"<TH>Updateable</TH>" +
					"<TH>Hidden</TH>" +
					"<TH>Editable</TH>" +
					"<TH>Transient</TH>" +
					"<TH>Visible</TH>" +
					"<TH>InternalUse</TH>" +
					"<TH>ApplicationSpecific</TH>" +
					"<TH>ExtendedTypePM</TH>" +
					"<TH>ExtendedTypeDate</TH>" +
					"<TH>ExtendedTypeMoney</TH>" +
					"<TH>ExtendedTypePercent</TH>" +
					"<TH>ExtendedTypeMemo</TH>" +
					"<TH>ExtendedTypeResUnitAvail</TH>" +
					"<TH>ExtendedTypeResourceUnit</TH>" +
					"<TH>EnforceType</TH>" +
					"<TH>EnforceNotNull</TH>" +
					"<TH>ExternalTypeCalendar</TH>" +
					"<TH>Use Default</TH>" +
					"<TH>Enforce Enum</TH>" +
					"<TH>Enforce MinMax</TH>" +
					"<TH>Totallable</TH>" +
					"<TH>Decimal Places</TH>" +
					"<TH>Min</TH>" +
					"<TH>Max</TH>" +
					"<TH>Max Length</TH>" +
					"<TH>Default Value</TH>" +
					"</TR>" +
					"<TBODY>";
		for (Enumeration i = objectModel_.keys(); i.hasMoreElements();)
		{
			String keyClass = (String)i.nextElement();
			Hashtable objHash = (Hashtable)objectModel_.get(keyClass);

			for (Enumeration j = objHash.keys(); j.hasMoreElements();)
			{
				String keyRule = (String)j.nextElement();
				Hashtable ruleHash = (Hashtable)objHash.get(keyRule);
				Hashtable propHash = (Hashtable)ruleHash.get(RULE_PROPERTIES);

				Vector propVect = (Vector)ruleHash.get(RULE_PROPERTY_ORDER);
				if (propVect == null)
					continue;
				for (Enumeration k = propVect.elements(); k.hasMoreElements();)
				{
					// Rows are labelled rule.property without the class name, so the same rule and
					// property names under two classes give rows that look alike.
					PropertyData dp = (PropertyData)propHash.get((String)k.nextElement());
					// Cells must stay in the same order as the header cells above. Flag cells show
					// true or false, with an absent flag shown as false.
					buff +=	"<TR>" +
							"<TD>" + keyRule + "." + dp.getName() + "</TD>" +
							"<TD>" + new Boolean(dp.getVirtual()) + "</TD>" +
							"<TD>" + new Boolean(dp.getUpdatable()) + "</TD>" +
							"<TD>" + new Boolean(dp.getHidden()) + "</TD>" +
							"<TD>" + new Boolean(dp.getEditable()) + "</TD>" +
							"<TD>" + new Boolean(dp.getTransient()) + "</TD>" +
							"<TD>" + new Boolean(dp.getVisible()) + "</TD>" +
							"<TD>" + new Boolean(dp.getInternalUse()) + "</TD>" +
							"<TD>" + new Boolean(dp.getApplicationSpecific()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypePM()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypeDate()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypeMoney()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypePercent()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypeMemo()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypeResUnitAvail()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypeResourceUnit()) + "</TD>" +
							"<TD>" + new Boolean(dp.getEnforceType()) + "</TD>" +
							"<TD>" + new Boolean(dp.getEnforceNotNull()) + "</TD>" +
							"<TD>" + new Boolean(dp.getExternalTypeCalendar()) + "</TD>" +
							"<TD>" + new Boolean(dp.getUseDefault()) + "</TD>" +
							"<TD>" + new Boolean(dp.getEnforceEnum()) + "</TD>" +
							"<TD>" + new Boolean(dp.getEnforceMinMax()) + "</TD>" +
							"<TD>" + new Boolean(dp.getTotallable()) + "</TD>" +
							"<TD>" + (dp.getDecimalPlaces() == null ? " " : dp.getDecimalPlaces()) + "</TD>" +
							"<TD>" + (dp.getMin() == null ? " " : dp.getMin()) + "</TD>" +
							"<TD>" + (dp.getMax() == null ? " " : dp.getMax())  + "</TD>" +
							"<TD>" + (dp.getMaxlen() == null ? " " : dp.getMaxlen()) + "</TD>" +
							"<TD>" + (dp.getDefaultValue() == null ? " " : valueToString(dp.getDefaultValue())) + "</TD>" +
							"</TR>";
				}
			}
		}
		buff += "</TABLE></HTML>";
		return buff;
	}

	/**
	 * These public entry points filter to one class and rule and let the caller choose the
	 * property order. toRuleString and toLocaleString below write everything in Hashtable order.
	 */
	public String toXML(String obj, String rule, boolean orderedByPosition)
	{
		return toString(false, obj, rule, orderedByPosition);
	}

	public String toLocaleXML(String obj, String rule, boolean orderedByPosition)
	{
		return toString(true, obj, rule, orderedByPosition);
	}

	protected String toRuleString()
	{
		return toString(false, null, null, false);
	}

	protected String toLocaleString()
	{
		return toString(true, null, null, false);
	}

	/**
	 * Writes XML for the whole model or for one class and rule; a null obj or rule matches every
	 * key. Classes and rules appear in Hashtable order. Properties follow PropertyOrder when
	 * orderedByPosition is true and Hashtable key order otherwise. doLocale picks each property's
	 * locale form over its rule form, and the behaviour text is written in both forms.
	 */
	private String toString(boolean doLocale, String obj, String rule, boolean orderedByPosition)
	{
		String buff = "<?xml version=\"1.0\"?>\r\n<ObjectModel>\r\n";
		for (Enumeration i = objectModel_.keys(); i.hasMoreElements();)
		{
			String keyClass = (String)i.nextElement();

			if (obj == null || obj.equals(keyClass))
			{
				buff += "\t<" + keyClass + ">\r\n";
				Hashtable objHash = (Hashtable)objectModel_.get(keyClass);

				for (Enumeration j = objHash.keys(); j.hasMoreElements();)
				{
					String keyRule = (String)j.nextElement();

					if (rule == null || rule.equals(keyRule))
					{
						buff += "\t\t<" + keyRule + ">\r\n";
						Hashtable ruleHash = (Hashtable)objHash.get(keyRule);

						String behaviour = (String)ruleHash.get(RULE_BEHAVIOUR);
						if (behaviour != null)
							buff += "\t\t\t<" + RULE_BEHAVIOUR + ">" + PropertyData.escapeXml(behaviour) + "</" + RULE_BEHAVIOUR +  ">\r\n";

						buff += "\t\t\t<" + RULE_PROPERTIES + ">\r\n";
						Hashtable propHash = (Hashtable)ruleHash.get(RULE_PROPERTIES);

						Vector propVect = (Vector)ruleHash.get(RULE_PROPERTY_ORDER);

						// A rule table with no Properties map, such as one holding only a
						// behaviour, yields an empty enumeration, so an empty Properties element
						// is still written. Ordered output uses PropertyOrder, which setProperty
						// always creates alongside the map.
						Enumeration iter = (propHash == null) ? new Vector().elements() : (orderedByPosition)?propVect.elements():propHash.keys();
						for (Enumeration k = iter; k.hasMoreElements();)
						{
							PropertyData dp = (PropertyData)propHash.get((String)k.nextElement());
							buff += (doLocale ? dp.toLocaleString() : dp.toRuleString()) + "\r\n";
						}

						buff += "\t\t\t</" + RULE_PROPERTIES + ">\r\n";
						buff += "\t\t</" + keyRule + ">\r\n";
					}
				}
				buff += "\t</" + keyClass + ">\r\n";
			}
		}
		buff += "</ObjectModel>\r\n";
		return buff;
	}


	/**
	 * Metadata for one property. Fields other than the extended list are plain values. Flags,
	 * bounds and the default live in extendedProperties_, keyed by the IABTPropertyType constants,
	 * and the getters and setters below are shortcuts into that list.
	 */
	public static class PropertyData
	{
		private String name_ = "";
		private String caption_ = "";
		/**
		 * Code 12 is PROP_UNKNOWN in typeTable, the type a PropertyData keeps until setType is
		 * called.
		 */
		private Integer type_ = new Integer(12);
		private String referenceType_ = null;
		private String fieldRuleName_ = null;
		private Boolean uniqueIndex_ = new Boolean(false);
		private IABTExtendedAttributeList extendedProperties_
				= new ABTExtendedAttributeList();
		/**
		 * Default value taken from locale data or from a live rule attribute. It is separate from
		 * the PROP_KDEFAULTVALUE entry that getDefaultValue returns.
		 */
		private IABTValue defaultLocaleValue_ = null;
		private String behaviour_ = "";

		public String getName()
		{
			return name_;
		}

		public String getCaption()
		{
			return caption_;
		}

		public Integer getType()
		{
			return type_;
		}

		public String getReferenceType()
		{
			return referenceType_;
		}

		public String getFieldRuleName()
		{
			return fieldRuleName_;
		}

		public Boolean getUniqueIndex()
		{
			return uniqueIndex_;
		}

		public IABTExtendedAttributeList getExtendedProperties()
		{
			return extendedProperties_;
		}

		public IABTValue getDefaultLocaleValue()
		{
			return defaultLocaleValue_;
		}

		public String getBehaviour()
		{
			return behaviour_;
		}

	// -----------------------------------------------------------------------
	/* ExtendedProperty shortcuts */
		public IABTValue getDefaultValue()
		{
			// Returns null both when the key is absent and when it is present with a null value.
			return extendedProperties_.get(PROP_KDEFAULTVALUE);
		}

		public boolean getTransient()
		{
			// As with every flag getter below, an absent key reads as false, so the constructor's
			// defaults matter: visible, updatable and editable read true until the list is
			// replaced.
			return valueToBoolean(extendedProperties_.get(PROP_KTRANSIENT));
		}

		public boolean getUpdatable()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KUPDATABLE));
		}

		public boolean getVirtual()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KVIRTUAL));
		}

		public boolean getVisible()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KVISIBLE));
		}

		public boolean getInternalUse()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KINTERNALUSE));
		}

		public boolean getEditable()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KEDITABLE));
		}

		public boolean getApplicationSpecific()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KAPPLICATIONSPECIFIC));
		}

		public boolean getExternalTypePM()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_PM));
		}

		public boolean getExternalTypeDate()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_DATE));
		}

		public boolean getExternalTypeMoney()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_MONEY));
		}

		public boolean getExternalTypePercent()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_PERCENT));
		}

		public boolean getExternalTypeMemo()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_MEMO));
		}

		public boolean getExternalTypeResUnitAvail()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_RESAVAILUNIT));
		}

		public boolean getExternalTypeResourceUnit()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_RESUNIT));
		}

		public boolean getEnforceType()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KENFORCETYPE));
		}

		public boolean getEnforceNotNull()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KENFORCENOTNULL));
		}

		public boolean getExternalTypeCalendar()
		{
			return valueToBoolean(extendedProperties_.get(PROP_EXTTYPE_CALENDAR));
		}
		public boolean getHidden()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KHIDDEN));
		}
		public boolean getUseDefault()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KUSEDEFAULT));
		}
		public boolean getEnforceEnum()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KENFORCEENUM));
		}
		public boolean getEnforceMinMax()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KENFORCEMINMAX));
		}
		public boolean getTotallable()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KTOTALLABLE));
		}
		public boolean getBindDefault()
		{
			return valueToBoolean(extendedProperties_.get(PROP_KBINDDEFAULT));
		}
		/**
		 * Returns the value as text through valueToString, so an absent key gives an empty string
		 * and 1500 gives "1,500".
		 */
		public String getDecimalPlaces()
		{
			return valueToString(extendedProperties_.get(PROP_KDECIMALPLACES));
		}

		public String getMin()
		{
			return valueToString(extendedProperties_.get(PROP_KMIN));
		}

		public String getMax()
		{
			return valueToString(extendedProperties_.get(PROP_KMAX));
		}

		public String getMaxlen()
		{
			return valueToString(extendedProperties_.get(PROP_KMAXLEN));
		}

		/**
		 * Casts the stored value, so a non-list value under PROP_KPOSSIBLEVALUES throws
		 * ClassCastException; an absent key returns null.
		 */
		public IABTExtendedAttributeList getPossibleValues()
		{
			return (IABTExtendedAttributeList)extendedProperties_.get(PROP_KPOSSIBLEVALUES);
		}
	// -----------------------------------------------------------------------
		public void setName(String value)
		{
			// new String(value) throws NullPointerException on null. The result is interned, so
			// equal names share one instance.
			name_ = new String(value).intern();
		}

		public void setCaption(String value)
		{
			caption_ = new String(value).intern();
		}

		public void setType(Integer value)
		{
			type_ = value;
		}

		public void setReferenceType(String value)
		{
			// Unlike setName and setCaption, null is accepted and kept as null.
			referenceType_ = (value == null) ? null : new String(value).intern();
		}

		public void setFieldRuleName(String value)
		{
			fieldRuleName_ = (value == null) ? null : new String(value).intern();
		}

		public void setUniqueIndex(Boolean value)
		{
			uniqueIndex_ = value;
		}

		public void setExtendedProperties(IABTExtendedAttributeList value)
		{
			// Replaces the list outright, discarding the constructor's defaults, and keeps a
			// reference to the given list.
			extendedProperties_ = value;
		}

		public void setBehaviour(String value)
		{
			behaviour_ = value;
		}

		public void setDefaultLocaleValue(IABTValue value)
		{
			// An empty or null default is ignored while none is stored, but once a default exists
			// a later null clears it.
			if (defaultLocaleValue_ == null && (value == null || value.equals("")))
				return;
			defaultLocaleValue_ = value;
		}

	// -----------------------------------------------------------------------
	/* ExtendedProperty Setters */
		public void setDefaultValue(String valueClass, String valueString)
			throws Exception
		{
			// A null class stores the key with a null value. With a class, an existing entry is
			// always overwritten, so empty text stores null there; without an entry, empty text
			// adds nothing.
			if (valueClass == null)
			{
				extendedProperties_.add(
					PROP_KDEFAULTVALUE, null);
				return;
			}
			if (extendedProperties_.containsKey(PROP_KDEFAULTVALUE))
				extendedProperties_.add(
					PROP_KDEFAULTVALUE,
					stringToValue(valueClass, valueString));
			else if (!valueString.equals(""))
				extendedProperties_.add(
					PROP_KDEFAULTVALUE,
					stringToValue(valueClass, valueString));
		}

		public void setTransient(boolean value)
			throws Exception
		{
			// An existing entry is overwritten with either value. When the key is absent only true
			// is added, since an absent key already reads as false. The value goes through
			// stringToValue as the text "true" or "false", giving ABTBoolean.True() or
			// ABTBoolean.False(). The other boolean setters below follow the same pattern for
			// their own keys.
			if (extendedProperties_.containsKey(PROP_KTRANSIENT))
			{
				extendedProperties_.add(
					PROP_KTRANSIENT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KTRANSIENT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setUpdatable(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KUPDATABLE))
			{
				extendedProperties_.add(
					PROP_KUPDATABLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KUPDATABLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setVirtual(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KVIRTUAL))
			{
				extendedProperties_.add(
					PROP_KVIRTUAL,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KVIRTUAL,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		/**
		 * Visible is one of the keys the constructor sets, so on a fresh PropertyData this setter
		 * always takes the overwrite branch, and false is stored rather than skipped.
		 */
		public void setVisible(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KVISIBLE))
			{
				extendedProperties_.add(
					PROP_KVISIBLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KVISIBLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setInternalUse(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KINTERNALUSE))
			{
				extendedProperties_.add(
					PROP_KINTERNALUSE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KINTERNALUSE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setEditable(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KEDITABLE))
			{
				extendedProperties_.add(
					PROP_KEDITABLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KEDITABLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setApplicationSpecific(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KAPPLICATIONSPECIFIC))
			{
				extendedProperties_.add(
					PROP_KAPPLICATIONSPECIFIC,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KAPPLICATIONSPECIFIC,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypePM(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_PM))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_PM,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_PM,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypeDate(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_DATE))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_DATE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_DATE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypeMoney(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_MONEY))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_MONEY,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_MONEY,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypePercent(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_PERCENT))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_PERCENT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_PERCENT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypeMemo(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_MEMO))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_MEMO,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_MEMO,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypeResAvailUnit(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_RESAVAILUNIT))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_RESAVAILUNIT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_RESAVAILUNIT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypeResUnit(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_RESUNIT))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_RESUNIT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_RESUNIT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setEnforceType(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KENFORCETYPE))
			{
				extendedProperties_.add(
					PROP_KENFORCETYPE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KENFORCETYPE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setEnforceNotNull(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KENFORCENOTNULL))
			{
				extendedProperties_.add(
					PROP_KENFORCENOTNULL,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KENFORCENOTNULL,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setExternalTypeCalendar(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_EXTTYPE_CALENDAR))
			{
				extendedProperties_.add(
					PROP_EXTTYPE_CALENDAR,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_EXTTYPE_CALENDAR,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		/**
		 * Hidden is also set by the constructor, so on a fresh PropertyData false here overwrites
		 * the entry rather than being skipped.
		 */
		public void setHidden(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KHIDDEN))
			{
				extendedProperties_.add(
					PROP_KHIDDEN,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KHIDDEN,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setUseDefault(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KUSEDEFAULT))
			{
				extendedProperties_.add(
					PROP_KUSEDEFAULT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KUSEDEFAULT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setEnforceEnum(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KENFORCEENUM))
			{
				extendedProperties_.add(
					PROP_KENFORCEENUM,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KENFORCEENUM,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setEnforceMinMax(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KENFORCEMINMAX))
			{
				extendedProperties_.add(
					PROP_KENFORCEMINMAX,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KENFORCEMINMAX,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setTotallable(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KTOTALLABLE))
			{
				extendedProperties_.add(
					PROP_KTOTALLABLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KTOTALLABLE,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}

		public void setBindDefault(boolean value)
			throws Exception
		{
			if (extendedProperties_.containsKey(PROP_KBINDDEFAULT))
			{
				extendedProperties_.add(
					PROP_KBINDDEFAULT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
			else if (value)
			{
				extendedProperties_.add(
					PROP_KBINDDEFAULT,
					stringToValue("com.calrevex.core.ABTBoolean",
						new Boolean(value).toString()));
			}
		}


		public void setDecimalPlaces(String strValue)
			throws Exception
		{
			// Empty text removes the entry. Other text is parsed as an integer through
			// stringToValue, so "2" stores 2 and "abc" throws ABTException. A null argument throws
			// NullPointerException.
			if (strValue.equals(""))
				extendedProperties_.remove(new ABTInteger(PROP_KDECIMALPLACES));
			else
				extendedProperties_.add(
					PROP_KDECIMALPLACES,
					stringToValue("com.calrevex.core.ABTInteger", strValue));
		}

		public void setMin(String valueClass, String valueString)
			throws Exception
		{
			// A null class leaves the minimum unchanged. An existing entry is always overwritten,
			// with empty text storing null. Without an entry, empty text removes nothing, and
			// other text adds a value of the given class, so bounds may be dates or doubles as
			// well as integers.
			if (valueClass == null)
				return;

			if (extendedProperties_.containsKey(PROP_KMIN))
				extendedProperties_.add(
					PROP_KMIN,
					stringToValue(valueClass, valueString));
			else if (!valueString.equals(""))
				extendedProperties_.add(
					PROP_KMIN,
					stringToValue(valueClass, valueString));
			else if (valueString.equals(""))
				extendedProperties_.remove(new ABTInteger(PROP_KMIN));
		}

		public void setMax(String valueClass, String valueString)
			throws Exception
		{
			// Same rules as setMin, applied to the maximum.
			if (valueClass == null)
				return;

			if (extendedProperties_.containsKey(PROP_KMAX))
				extendedProperties_.add(
					PROP_KMAX,
					stringToValue(valueClass, valueString));
			else if (!valueString.equals(""))
				extendedProperties_.add(
					PROP_KMAX,
					stringToValue(valueClass, valueString));
			else if (valueString.equals(""))
				extendedProperties_.remove(new ABTInteger(PROP_KMAX));
		}

		public void setMaxLen(String value)
			throws Exception
		{
			// Same empty-text-removes rule as setDecimalPlaces, with the length parsed as an
			// integer.
			if (value.equals(""))
				extendedProperties_.remove(new ABTInteger(PROP_KMAXLEN));
			else
				extendedProperties_.add(
					PROP_KMAXLEN,
					stringToValue("com.calrevex.core.ABTInteger", value));
		}

		public void setPossibleValues(IABTExtendedAttributeList value)
			throws Exception
		{
			// Null removes the list. Otherwise the given list is stored as one value under
			// PROP_KPOSSIBLEVALUES, which toExtendedXML writes as a nested group.
			if (value == null)
				extendedProperties_.remove(new ABTInteger(PROP_KPOSSIBLEVALUES));
			else
				extendedProperties_.add(PROP_KPOSSIBLEVALUES, value);
		}

	// -----------------------------------------------------------------------

		public PropertyData(String name)
		{
			// The name is stored as given, without the interning setName applies. Six flags get
			// explicit defaults, and every other flag is absent and so reads false.
			name_ = name;

			// Initialize with defaults
			extendedProperties_.add(
				PROP_KVISIBLE,
				ABTBoolean.True());
			extendedProperties_.add(
				PROP_KHIDDEN,
				ABTBoolean.False());
			extendedProperties_.add(
				PROP_KUPDATABLE,
				ABTBoolean.True());
			extendedProperties_.add(
				PROP_KTRANSIENT,
				ABTBoolean.False());
			extendedProperties_.add(
				PROP_KVIRTUAL,
				ABTBoolean.False());
			extendedProperties_.add(
				PROP_KEDITABLE,
				ABTBoolean.True());
		}

		public String toRuleString()
		{
			// Writes the element that loadRuleRepository reads. Name, caption and behaviour are
			// escaped, the type code is written as its typeTable name, null references become
			// empty attributes, and uniqueIndex prints as true or false.
			String buff = new String("\t\t\t\t<PropertyData name=\"" + escapeXml(name_) +
				"\" caption=\"" + escapeXml(caption_) +
				"\" type=\"" + typeTable.get(new ABTInteger(type_.intValue())) +
				"\" referenceType=\"" + (referenceType_ == null ? "" : referenceType_) +
				"\" fieldRuleName=\"" + (fieldRuleName_ == null ? "" : fieldRuleName_) +
				"\" uniqueIndex=\"" + uniqueIndex_ + "\"\r\n" +
				"\t\t\t\t behaviour=\"" + escapeXml(behaviour_) + "\"" + ">\r\n");

			// The list is null only if setExtendedProperties was given null; in that case no
			// extended entries are written.
			buff += (extendedProperties_ == null ? "" : toExtendedXML(extendedProperties_));

			buff	+=	"\t\t\t\t</PropertyData>";
			return buff;
		}

		/**
		 * Top-level keys are written as constant names via keyTable and read back through
		 * keyTableField. A value that is itself a list becomes a group element carrying only the
		 * key, with one child per entry giving the numeric key, value class and value text, the
		 * form createEnumList reads. Null values get an empty class and text, which the loaders
		 * turn back into null.
		 */
		private String toExtendedXML(IABTValue ext)
		{
			String buff = "";

			for (Enumeration i = ((IABTExtendedAttributeList)ext).keys(); i.hasMoreElements();)
			{
				ABTInteger key = (ABTInteger)i.nextElement();
				IABTValue value = ((IABTExtendedAttributeList)ext).get(key);
				if (value instanceof IABTExtendedAttributeList)
				{
					buff += "\t\t\t\t\t\t" + "<ExtendedPropertyData" + " key=\"" + keyTable.get(key) + "\"" + ">\r\n";
					for (Enumeration j = ((IABTExtendedAttributeList)value).keys(); j.hasMoreElements();)
					{
						ABTInteger subKey = (ABTInteger)j.nextElement();
						IABTValue subValue = ((IABTExtendedAttributeList)value).get(subKey);
						buff += "\t\t\t\t\t\t\t\t" + "<ExtendedPropertyData" +
							" key=\"" + subKey + "\"" +
							" valueClass=\"" +
							(subValue == null ? "" : subValue.getClass().getName()) +
							"\" valueString=\"" +
							(subValue == null ? "" : escapeXml(valueToString(subValue))) +
							"\"" + "/>\r\n";
					}
					buff += "\t\t\t\t\t\t</ExtendedPropertyData>\r\n";
				}
				else
					buff += "\t\t\t\t\t\t" + "<ExtendedPropertyData" +
						" key=\"" + keyTable.get(key) + "\"" +
						" valueClass=\"" +
						(value == null ? "" : value.getClass().getName()) +
						"\" valueString=\"" +
						(value == null ? "" : escapeXml(valueToString(value))) +
						"\"" + "/>\r\n";
			}
			return buff;
		}

		/**
		 * Escapes the four characters that matter inside double-quoted attributes and text, so
		 * a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Apostrophes pass through and null is returned
		 * unchanged. The outer class also calls it for behaviour text.
		 */
		private static String escapeXml(String s)
		{
			if (s == null)
				return s;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < s.length(); i++)
			{
				char c = s.charAt(i);
				if (c == '&') sb.append("&amp;");
				else if (c == '<') sb.append("&lt;");
				else if (c == '>') sb.append("&gt;");
				else if (c == '"') sb.append("&quot;");
				else sb.append(c);
			}
			return sb.toString();
		}

		/**
		 * Writes the locale form that loadLocaleRepository reads: the name, the caption, the
		 * default text only when the locale default is an ABTString, and the extended list as a
		 * flat list.
		 */
		public String toLocaleString()
		{
			IABTValue value = getDefaultLocaleValue();
			String buff = new String("\t\t\t\t<PropertyData name=\"" + escapeXml(name_) +
				"\" caption=\"" + escapeXml(caption_) +
				((value != null && value instanceof ABTString)?
					("\" defaultValueString=\"" + escapeXml(value.stringValue())):"") +
				"\">\r\n");
			buff += (extendedProperties_ == null ? "" : toLocaleExtendedXML(extendedProperties_));

			buff	+=	"\t\t\t\t</PropertyData>";
			return buff;
		}

		/**
		 * Every entry is written flat with its numeric key rather than a constant name, the form
		 * createEnumList reads back.
		 */
		private String toLocaleExtendedXML(IABTValue ext)
		{
			String buff = "";
			for (Enumeration i = ((IABTExtendedAttributeList)ext).keys(); i.hasMoreElements();)
			{
				ABTInteger key = (ABTInteger)i.nextElement();
				IABTValue value = ((IABTExtendedAttributeList)ext).get(key);
				buff += "\t\t\t\t\t\t\t\t" + "<ExtendedPropertyData" +
					" key=\"" + key + "\"" +
					" valueClass=\"" +
					(value == null ? "" : value.getClass().getName()) +
					"\" valueString=\"" +
					(value == null ? "" : escapeXml(valueToString(value))) +
					"\"" + "/>\r\n";
			}
			return buff;
		}
	}
}
