package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTListenerActions;
import com.calrevex.idl.IABTPropertyType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The object space: the rules, the objects and their sessions.
 * <p>
 * The rules come from the rule base, a zip file that the client names with
 * setRuleBaseZipFileName. Its entry ObjectModel.xml is read once through ABTObjectModelRepository,
 * and each rule is built from it on first use (loadRule). Without a rule base a rule lookup gives
 * an ABTError.
 * <p>
 * Each object is registered by its local id, by its remote id and under its rule. The listeners
 * are kept here, by object and attribute index.
 */
public class ABTObjectSpace extends ABTValue implements IABTObjectSpace, IABTListenerActions, IABTPropertyType
{
	static final long serialVersionUID = 1L;

	/**
	 * The zip entry that holds the rules.
	 */
	public static final String RULE_ENTRY = "ObjectModel.xml";

	private String ruleBaseZipFileName_ = null;
	private String ruleFileLocation_ = null;
	private Locale locale_ = Locale.getDefault();
	private transient ABTObjectModelRepository repository_ = null;
	private Hashtable rules_ = new Hashtable();
	/**
	 * Objects by Integer local id, by ABTRemoteID, and ABTArrays of objects by rule name. A remote
	 * id that an object gave up stays registered until it is taken again; findByRemoteID checks.
	 */
	private Hashtable byLocalID_ = new Hashtable();
	private Hashtable byRemoteID_ = new Hashtable();
	private Hashtable byRule_ = new Hashtable();
	private int lastLocalID_ = 0;
	/**
	 * Changes whenever an object may have been deleted or brought back, so that the object sets know
	 * to look at their members again.
	 */
	private int membershipStamp_ = 0;
	/**
	 * Entries {session, Integer type, listener, object, Integer attribute index}.
	 */
	private transient ABTArray listeners_ = new ABTArray();

	public ABTObjectSpace()
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		listeners_ = new ABTArray();
	}

	//--------------------------------------------------------------------------
	//  Rule base
	//--------------------------------------------------------------------------

	public String getRuleBaseZipFileName()
	{
		return ruleBaseZipFileName_;
	}

	public void setRuleBaseZipFileName(String name)
	{
		ruleBaseZipFileName_ = name;
		repository_ = null;
	}

	/**
	 * @return the rule base zip file name, or null while none is named
	 */
	public String getRulebase()
	{
		return ruleBaseZipFileName_;
	}

	public String getRuleFileLocation()
	{
		return ruleFileLocation_;
	}

	public ABTError setRuleFileLocation(String name)
	{
		ruleFileLocation_ = name;
		return null;
	}

	public ABTError setLocale(Locale locale)
	{
		locale_ = locale;
		return null;
	}

	public Locale getLocale()
	{
		return locale_;
	}

	/**
	 * @return the repository read from the rule base, or an ABTError
	 */
	private Object repository()
	{
		if (repository_ != null)
			return repository_;
		if (ruleBaseZipFileName_ == null)
			return new ABTErrorHub("ABTObjectSpace.loadRule", errorMessages.ERR_47, "No rule base named");
		ZipFile zip = null;
		try
		{
			zip = new ZipFile(ruleBaseZipFileName_);
			ZipEntry entry = zip.getEntry(RULE_ENTRY);
			if (entry == null)
				return new ABTErrorHub("ABTObjectSpace.loadRule", errorMessages.ERR_47, ruleBaseZipFileName_ + " has no " + RULE_ENTRY);
			ABTObjectModelRepository repository = new ABTObjectModelRepository();
			repository.loadRuleRepository(zip.getInputStream(entry));
			repository_ = repository;
			return repository_;
		}
		catch (Exception e)
		{
			return new ABTErrorHub("ABTObjectSpace.loadRule", errorMessages.ERR_47, e);
		}
		finally
		{
			try
			{
				if (zip != null)
					zip.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * @return the names of the rules in the rule base; none without one
	 */
	private Vector ruleNames()
	{
		Vector names = new Vector();
		Object repository = repository();
		if (!(repository instanceof ABTObjectModelRepository))
			return names;
		Hashtable classes = ((ABTObjectModelRepository) repository).getObjectModelTable();
		for (Enumeration c = classes.elements(); c.hasMoreElements();)
		{
			for (Enumeration r = ((Hashtable) c.nextElement()).keys(); r.hasMoreElements();)
				names.addElement(r.nextElement());
		}
		return names;
	}

	/**
	 * @return the ABTRule of that name, built from the rule base on first use, or an ABTError
	 */
	public Object loadRule(String name)
	{
		ABTRule rule = name == null ? null : (ABTRule) rules_.get(name);
		if (rule != null)
			return rule;
		Object repository = repository();
		if (!(repository instanceof ABTObjectModelRepository))
			return repository;
		ABTObjectModelRepository repo = (ABTObjectModelRepository) repository;
		String objClass = name == null ? null : name.substring(name.lastIndexOf('.') + 1);
		Hashtable properties = name == null ? null : repo.getPropertyTable(objClass, name);
		if (properties == null)
			return new ABTErrorHub("ABTObjectSpace.loadRule", errorMessages.ERR_47, name);

		// Registered before its attributes are added, so that rules which refer to each other find
		// it.
		rule = new ABTRule(this, name);
		rules_.put(name, rule);
		repo.updateRuleProperties(rule);
		for (Enumeration e = properties.elements(); e.hasMoreElements();)
		{
			ABTObjectModelRepository.PropertyData data = (ABTObjectModelRepository.PropertyData) e.nextElement();
			if (data.getBehaviour() != null && data.getBehaviour().length() > 0)
				rule.setBehaviour(data.getName(), data.getBehaviour());
		}
		rule.addFunctions(repo.getObjectBehaviour(objClass, name));
		return rule;
	}

	/**
	 * @return the rules loaded so far, by name
	 */
	public Hashtable getRules()
	{
		return rules_;
	}

	/**
	 * @return the names of the rules of the rule base not loaded yet, each under itself as ABTString
	 */
	public ABTHashtable unloadedList()
	{
		ABTHashtable list = new ABTHashtable();
		Vector names = ruleNames();
		for (int i = 0; i < names.size(); i++)
		{
			if (!rules_.containsKey(names.elementAt(i)))
				list.putItemByString((String) names.elementAt(i), new ABTString((String) names.elementAt(i)));
		}
		return list;
	}

	/**
	 * Loads every rule of the rule base.
	 * @return the attribute set of each rule under its name as ABTString
	 */
	public ABTHashtable getObjectModel()
	{
		Vector names = ruleNames();
		for (int i = 0; i < names.size(); i++)
			loadRule((String) names.elementAt(i));
		// In name order, so that equal models enumerate alike (see ABTObjectModelVersion).
		ABTSortedArray sorted = new ABTSortedArray();
		for (Enumeration e = rules_.keys(); e.hasMoreElements();)
			sorted.add(e.nextElement());
		ABTHashtable model = new ABTHashtable();
		for (int i = 0; i < sorted.size(); i++)
			model.putItemByString((String) sorted.at(i), ((ABTRule) rules_.get(sorted.at(i))).getProperties());
		return model;
	}

	/**
	 * Merges an object model (as getObjectModel gives it, also one read from a stream) into this
	 * space: a rule this space cannot load is made, and an attribute that a rule lacks, by name, is
	 * added at its end. Nothing present changes or moves.
	 * @return null, or the ABTError of an attribute that could not be added
	 */
	public ABTError updateObjectModel(ABTHashtable dataModel)
	{
		if (dataModel == null)
			return null;
		// Every rule first, so that the references among the new attributes find their rules.
		for (Enumeration e = dataModel.keys(); e.hasMoreElements();)
		{
			String name = e.nextElement().toString();
			if (!(loadRule(name) instanceof ABTRule))
				rules_.put(name, new ABTRule(this, name));
		}
		for (Enumeration e = dataModel.keys(); e.hasMoreElements();)
		{
			String name = e.nextElement().toString();
			ABTRule rule = (ABTRule) rules_.get(name);
			Enumeration attrs = ((IABTAttributeSet) dataModel.getItemByString(name)).elements();
			while (attrs.hasMoreElements())
			{
				ABTAttribute from = (ABTAttribute) attrs.nextElement();
				if (from == null || rule.getProperties().indexForName(from.getName()) >= 0)
					continue;
				// The flags are read from the extended list: those cached in an attribute read
				// from a stream are not set.
				IABTExtendedAttributeList ext = from.getExtendedProperties();
				IABTValue attr = rule.addProperty(from.getName(), from.getCaption(), new Integer(from.getType()), flag(ext, PROP_KVIRTUAL), flag(ext, PROP_KVISIBLE), flag(ext, PROP_KUPDATABLE), flag(ext, PROP_KTRANSIENT), from.getReferenceName(), from.getFieldRuleName(), null);
				if (ABTError.isError(attr))
					return (ABTError) attr;
				((ABTAttribute) attr).setExtendedProperties(ext);
				if (from.isIndex())
					((ABTAttribute) attr).makeIndex();
			}
		}
		return null;
	}

	private static boolean flag(IABTExtendedAttributeList ext, int key)
	{
		IABTValue value = ext == null ? null : ext.get(key);
		return value != null && value.booleanValue();
	}

	/**
	 * Writes the object model, as ABTObjectModelRepository gives it for all the rules, into the
	 * rule file location: "rule" (also null) as ObjectModel.xml, "locale" as
	 * ObjectModel_&lt;language&gt;.xml with the captions, defaults and possible values, "html" as
	 * ObjectModel.html. ABTDeleted and ABTRemoteID, which every rule has, are left out.
	 */
	public ABTError saveDataModel(String format)
	{
		String kind = format == null ? "rule" : format.toLowerCase();
		if (ruleFileLocation_ == null || !(kind.equals("rule") || kind.equals("locale") || kind.equals("html")))
			return new ABTErrorHub("ABTObjectSpace.saveDataModel", errorMessages.ERR_ERROR_SAVING_RULE, ruleFileLocation_ == null ? "No rule file location" : format);
		Object source = repository();
		ABTObjectModelRepository repo = new ABTObjectModelRepository();
		getObjectModel();
		try
		{
			for (Enumeration e = rules_.elements(); e.hasMoreElements();)
			{
				ABTRule rule = (ABTRule) e.nextElement();
				String name = rule.getName();
				String objClass = name.substring(name.lastIndexOf('.') + 1);
				repo.loadRepository(rule);
				repo.removeProperty(objClass, name, PROP_DELETED);
				repo.removeProperty(objClass, name, PROP_REMOTEID);
				// The behaviour texts, which the rule keeps only as read, come from the rule base.
				ABTObjectModelRepository from = source instanceof ABTObjectModelRepository ? (ABTObjectModelRepository) source : null;
				if (from != null && from.getObjectBehaviour(objClass, name) != null)
					repo.setObjectBehaviour(objClass, name, from.getObjectBehaviour(objClass, name));
				for (Enumeration p = rule.getProperties().elements(); p.hasMoreElements();)
				{
					ABTAttribute attr = (ABTAttribute) p.nextElement();
					ABTObjectModelRepository.PropertyData data = repo.getProperty(objClass, name, attr.getName());
					ABTObjectModelRepository.PropertyData was = from == null ? null : from.getProperty(objClass, name, attr.getName());
					if (data != null && was != null)
						data.setBehaviour(was.getBehaviour());
					// The repository keeps only the simple class name; the rule base needs the one it named.
					if (data != null)
						data.setFieldRuleName(attr.getFieldRuleName());
					// The locale form lists the possible values as the extended properties.
					if (data != null && kind.equals("locale"))
						data.setExtendedProperties((IABTExtendedAttributeList) attr.getPropertyKey(PROP_KPOSSIBLEVALUES));
				}
			}
			String file = kind.equals("html") ? "ObjectModel.html" : kind.equals("locale") ? "ObjectModel_" + locale_.getLanguage() + ".xml" : RULE_ENTRY;
			String text = kind.equals("html") ? repo.toHTML() : kind.equals("locale") ? repo.toLocaleXML(null, null, true) : repo.toXML(null, null, true);
			Writer out = new OutputStreamWriter(new FileOutputStream(new File(ruleFileLocation_, file)), "UTF-8");
			try
			{
				out.write(text);
			}
			finally
			{
				out.close();
			}
			return null;
		}
		catch (Exception e)
		{
			return new ABTErrorHub("ABTObjectSpace.saveDataModel", errorMessages.ERR_ERROR_SAVING_RULE, e);
		}
	}

	public IABTValue getObjectModelVersion()
	{
		return new ABTObjectModelVersion(this);
	}

	public boolean isSameObjectModelVersion(Object version)
	{
		return version instanceof ABTObjectModelVersion && getObjectModelVersion().compareTo(version) == 0;
	}

	public boolean isSimilarObjectModelVersion(Object version)
	{
		return version instanceof ABTObjectModelVersion && ((ABTObjectModelVersion) getObjectModelVersion()).similarTo((ABTObjectModelVersion) version);
	}

	public IABTAttributeSet getProperties(IABTObject object)
	{
		return object.getProperties();
	}

	public IABTAttributeSet getProperties(IABTObjectSet set)
	{
		return getProperties(set.getObjectSetType());
	}

	/**
	 * @return the attributes of the rule, or null when it cannot be loaded
	 */
	public IABTAttributeSet getProperties(String ruleName)
	{
		Object rule = loadRule(ruleName);
		return rule instanceof ABTRule ? ((ABTRule) rule).getProperties() : null;
	}

	/**
	 * Adds an attribute to a rule.
	 * @param saveToDatabase false makes the attribute transient
	 * @param fieldValue not used
	 */
	public ABTError addProperty(String ruleName, String attributeName, String referenceName, int attributeType, boolean saveToDatabase, boolean isIndex, boolean isVisible, boolean isUpdatable, String fieldRuleName, String fieldValue, IABTValue defaultValue)
	{
		Object rule = loadRule(ruleName);
		if (!(rule instanceof ABTRule))
			return (ABTError) rule;
		IABTValue attr = ((ABTRule) rule).addProperty(attributeName, attributeName, new Integer(attributeType), false, isVisible, isUpdatable, !saveToDatabase, referenceName, fieldRuleName, defaultValue);
		if (ABTError.isError(attr))
			return (ABTError) attr;
		if (isIndex)
			((ABTAttribute) attr).makeIndex();
		return null;
	}

	/**
	 * Runs a function of a rule (see ABTRule).
	 */
	public IABTValue executeFunction(IABTUserSession session, String ruleName, String functionName, ABTHashtable parms)
	{
		Object rule = loadRule(ruleName);
		if (!(rule instanceof ABTRule))
			return (IABTValue) rule;
		ABTFunction function = ((ABTRule) rule).getFunction(functionName);
		if (function == null)
			return new ABTErrorHub("ABTObjectSpace.executeFunction", errorMessages.ERR_4, ruleName + "." + functionName);
		return function.execute(session, parms);
	}

	//--------------------------------------------------------------------------
	//  Sessions
	//--------------------------------------------------------------------------

	/**
	 * @param args not used
	 */
	public IABTUserSession startSession(ABTHashtable args)
	{
		return new ABTUserSession(this);
	}

	/**
	 * Rolls back the session's open transactions and drops its listeners.
	 */
	public void endSession(IABTUserSession session)
	{
		session.rollbackAll();
		for (int i = listeners_.size() - 1; i >= 0; i--)
		{
			if (((Object[]) listeners_.at(i))[0] == session)
				listeners_.remove(i);
		}
	}

	//--------------------------------------------------------------------------
	//  Objects
	//--------------------------------------------------------------------------

	public ABTID createNewABTID()
	{
		return new ABTID(this, ++lastLocalID_);
	}

	/**
	 * @param fieldName not used
	 * @param notify not used: listeners of the objects whose inverse sets take the new object hear
	 * ACT_ADDNEW
	 */
	public IABTValue createObject(IABTUserSession session, String ruleName, String fieldName, ABTHashtable fieldValues, boolean notify)
	{
		return createObject(session, ruleName, (ABTRemoteID) null, fieldValues);
	}

	/**
	 * @param dirtiesIt not used
	 */
	public IABTValue createObject(IABTUserSession session, String ruleName, ABTRemoteID remoteID, ABTHashtable fieldValues, boolean dirtiesIt)
	{
		return createObject(session, ruleName, remoteID, fieldValues);
	}

	/**
	 * Makes an object with the rule's default values, a new local id and the given remote id (a new
	 * unique one when null), fires the field rules' onInitialize, then sets the given values by name.
	 * @return the object, or an ABTError (ERR_DUPLICATE when the remote id is taken)
	 */
	public IABTValue createObject(IABTUserSession session, String ruleName, ABTRemoteID remoteID, ABTHashtable fieldValues)
	{
		IABTValue obj = newObject(ruleName, remoteID, null);
		if (!(obj instanceof ABTObject))
			return obj;
		IABTValue result = ((ABTObject) obj).initialize(session, fieldValues);
		if (ABTError.isError(result))
			unregister((ABTObject) obj);
		return result;
	}

	/**
	 * Makes an object from raw values, by attribute index, with no rules firing.
	 * @param fieldValues the values; null for the rule's defaults
	 */
	public IABTValue createObjectDirty(IABTUserSession session, String ruleName, ABTRemoteID remoteID, ABTArray fieldValues)
	{
		return newObject(ruleName, remoteID, fieldValues);
	}

	private IABTValue newObject(String ruleName, ABTRemoteID remoteID, ABTArray values)
	{
		Object rule = loadRule(ruleName);
		if (!(rule instanceof ABTRule))
			return (IABTValue) rule;
		if (remoteID != null && findByRemoteID(remoteID) != null)
			return new ABTErrorHub("ABTObjectSpace.createObject", errorMessages.ERR_DUPLICATE, remoteID);

		ABTObject obj = new ABTObject(this);
		obj.instantiate((ABTRule) rule, remoteID == null ? new ABTRemoteID(UUID.randomUUID().toString()) : remoteID, new ABTRow(createNewABTID(), values == null ? ((ABTRule) rule).newRow() : values));
		byLocalID_.put(new Integer(obj.getID().getLocal()), obj);
		register(obj);
		ABTArray objects = (ABTArray) byRule_.get(ruleName);
		if (objects == null)
			byRule_.put(ruleName, objects = new ABTArray());
		objects.add(obj);
		return obj;
	}

	/**
	 * Registers the object under its remote id.
	 */
	void register(ABTObject obj)
	{
		if (obj.getRemoteID() != null)
			byRemoteID_.put(obj.getRemoteID(), obj);
	}

	/**
	 * Drops a refused object from the space, so that its remote id is free again.
	 */
	private void unregister(ABTObject obj)
	{
		byLocalID_.remove(new Integer(obj.getID().getLocal()));
		if (findByRemoteID(obj.getRemoteID()) == obj)
			byRemoteID_.remove(obj.getRemoteID());
		((ABTArray) byRule_.get(obj.getObjectType())).remove(obj);
	}

	/**
	 * @return the object, deleted or not, that holds the remote id, or null
	 */
	ABTObject findByRemoteID(ABTRemoteID remoteID)
	{
		ABTObject obj = (ABTObject) byRemoteID_.get(remoteID);
		return obj != null && remoteID.equals(obj.getRemoteID()) ? obj : null;
	}

	/**
	 * @return the object, deleted or not, that has the local id, or null
	 */
	ABTObject objectFor(ABTID id)
	{
		return (ABTObject) byLocalID_.get(new Integer(id.getLocal()));
	}

	/**
	 * @return a new object set of the rule, with no owner
	 */
	public IABTValue createObjectSet(IABTUserSession session, String ruleName)
	{
		Object rule = loadRule(ruleName);
		if (!(rule instanceof ABTRule))
			return (IABTValue) rule;
		return new ABTObjectSet(this, (ABTRule) rule, null, null);
	}

	/**
	 * @return a new object set of the objects of the rule that are not deleted
	 */
	public IABTValue getObjects(IABTUserSession session, String ruleName)
	{
		IABTValue set = createObjectSet(session, ruleName);
		ABTArray objects = (ABTArray) byRule_.get(ruleName);
		for (int i = 0; objects != null && set instanceof ABTObjectSet && i < objects.size(); i++)
		{
			if (!((ABTObject) objects.at(i)).isDeleted(session))
				((ABTObjectSet) set).getDataArray().add(objects.at(i));
		}
		return set;
	}

	public IABTValue findObject(IABTUserSession session, String ruleName, ABTID key)
	{
		return key == null ? null : live(objectFor(key), ruleName);
	}

	public IABTValue findObject(IABTUserSession session, String ruleName, int key)
	{
		return live((ABTObject) byLocalID_.get(new Integer(key)), ruleName);
	}

	public IABTValue findObject(IABTUserSession session, String ruleName, ABTRemoteID key)
	{
		return key == null ? null : live(findByRemoteID(key), ruleName);
	}

	/**
	 * @return the object when it is not deleted and is of the rule (of any rule when null)
	 */
	private IABTValue live(ABTObject obj, String ruleName)
	{
		if (obj == null || obj.isDeleted(null) || (ruleName != null && !ruleName.equals(obj.getObjectType())))
			return null;
		return obj;
	}

	/**
	 * @param fieldValue a where clause (see ABTQueryEvaluator), e.g. "ExternalID = 'T1'"
	 * @return a new object set of the objects of the rule that match, or an ABTError (ERR_16 when
	 * the clause does not parse)
	 */
	public IABTValue findObject(IABTUserSession session, String ruleName, String fieldValue)
	{
		IABTValue all = getObjects(session, ruleName);
		if (!(all instanceof ABTObjectSet))
			return all;
		return new ABTQueryEvaluator(session, ((ABTObjectSet) all).getRule(), fieldValue).select(((ABTObjectSet) all).elements(session));
	}

	/**
	 * @return an object set of the objects of the rule whose attribute holds a value equal to the
	 * given one, as the attribute converts it
	 */
	public IABTValue findObject(IABTUserSession session, String ruleName, String fieldName, IABTValue value)
	{
		IABTAttributeSet props = getProperties(ruleName);
		return findObject(session, ruleName, props == null ? -1 : props.indexForName(fieldName), value);
	}

	public IABTValue findObject(IABTUserSession session, String ruleName, ABTString fieldName, IABTValue value)
	{
		return findObject(session, ruleName, fieldName == null ? null : fieldName.stringValue(), value);
	}

	public IABTValue findObject(IABTUserSession session, String ruleName, int fieldIndex, IABTValue value)
	{
		IABTValue all = getObjects(session, ruleName);
		if (!(all instanceof ABTObjectSet))
			return all;
		IABTAttributeSet props = getProperties(ruleName);
		if (props.at(fieldIndex) == null)
			return new ABTErrorHub("ABTObjectSpace.findObject", errorMessages.ERR_33, ruleName + "." + fieldIndex);
		IABTValue coerced = ABTValue.isNull(value) ? value : props.at(fieldIndex).coerceType(value);
		if (!ABTError.isError(coerced))
			value = coerced;
		ABTArray objects = ((ABTObjectSet) all).getDataArray();
		for (int i = objects.size() - 1; i >= 0; i--)
		{
			IABTValue v = ((ABTObject) objects.at(i)).getValue(session, fieldIndex);
			if (ABTValue.isNull(v) ? !ABTValue.isNull(value) : v.compareTo(value) != 0)
				objects.remove(i);
		}
		return all;
	}

	//--------------------------------------------------------------------------
	//  Listeners
	//--------------------------------------------------------------------------

	/**
	 * @param type an ACT_ action, or ACT_ANYTHING
	 * @param attributeIndex the attribute listened to, or -1 for all of them
	 */
	public void addListener(IABTUserSession session, int type, IABTListener listener, IABTObject object, int attributeIndex)
	{
		listeners_.add(new Object[] {session, new Integer(type), listener, object, new Integer(attributeIndex)});
	}

	/**
	 * Drops the listener from the object and attribute index, for every action type.
	 */
	public void removeListener(IABTUserSession session, IABTListener listener, IABTObject object, int attributeIndex)
	{
		dropListeners(object, listener, new Integer(attributeIndex));
	}

	/**
	 * Drops the listener from every attribute of the object.
	 */
	void removeListeners(IABTListener listener, IABTObject object)
	{
		dropListeners(object, listener, null);
	}

	public void removeListenedTo(IABTObject object)
	{
		dropListeners(object, null, null);
	}

	/**
	 * Drops the object's listener entries of the listener (of any when null) and the attribute
	 * index (of any when null).
	 */
	private void dropListeners(IABTObject object, IABTListener listener, Integer attributeIndex)
	{
		for (int i = listeners_.size() - 1; i >= 0; i--)
		{
			Object[] entry = (Object[]) listeners_.at(i);
			if (entry[3] == object && (listener == null || listener == entry[2] || listener.compareTo(entry[2]) == 0)
				&& (attributeIndex == null || attributeIndex.equals(entry[4])))
				listeners_.remove(i);
		}
	}

	/**
	 * Tells the listeners of the object of a change. A listener of one attribute hears the changes
	 * of that attribute and the events of the whole object (ACT_DELETE).
	 */
	void fireChanged(IABTUserSession session, IABTObject sender, int type, IABTAttribute attr, IABTValue oldValue, IABTValue newValue)
	{
		if (listeners_.isEmpty())
			return;
		int index = attr == null ? -1 : attr.getIndex();
		ABTArray entries = (ABTArray) listeners_.clone();
		for (int i = 0; i < entries.size(); i++)
		{
			Object[] entry = (Object[]) entries.at(i);
			int listenType = ((Integer) entry[1]).intValue();
			int listenIndex = ((Integer) entry[4]).intValue();
			if (entry[3] != sender || (listenType != ACT_ANYTHING && listenType != type) || (listenIndex >= 0 && index >= 0 && listenIndex != index))
				continue;
			((IABTListener) entry[2]).hasChanged(session, sender, type, attr, oldValue, newValue);
		}
	}

	int getMembershipStamp()
	{
		return membershipStamp_;
	}

	/**
	 * An object was deleted or brought back (also by a rollback).
	 */
	void membershipChanged()
	{
		membershipStamp_++;
	}

	//--------------------------------------------------------------------------
	//  Flat objects
	//--------------------------------------------------------------------------

	/**
	 * @return the object and all it reaches, flat, with this space's object model
	 */
	public IABTValue getFlatObject(IABTUserSession session, IABTObject object)
	{
		return new ABTFlatObject(session, object, true);
	}

	/**
	 * Rebuilds a flat object's objects in this space, after merging its object model (see
	 * updateObjectModel). Their remote ids must be new to this space. The object sets come back
	 * held by their objects, as made here.
	 * @return the rebuilt top object, or an ABTError
	 */
	public IABTValue setFlatObject(IABTUserSession session, ABTFlatObject flatObject)
	{
		int last = lastLocalID_;
		IABTValue result = flatObject.resurrectObject(this, session);
		for (int id = last + 1; id <= lastLocalID_; id++)
		{
			ABTObject obj = (ABTObject) byLocalID_.get(new Integer(id));
			if (obj == null)
				continue;
			if (!ABTError.isError(result))
			{
				obj.adoptSets();
				continue;
			}
			// A failed rebuild leaves none of its objects behind.
			unregister(obj);
		}
		membershipChanged();
		return result;
	}

	//--------------------------------------------------------------------------
	//  Other
	//--------------------------------------------------------------------------

	/**
	 * Destroys the parameter's object (see ABTFunctionDestroy) on a daemon thread.
	 */
	public void addDestroyThread(final ABTFunctionParameter param)
	{
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				new ABTFunctionDestroy().execute(param);
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	public String toString()
	{
		return "ABTObjectSpace " + ruleBaseZipFileName_;
	}
}
