package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTStack;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTListenerActions;
import com.calrevex.idl.IABTPropertyType;

import java.util.Enumeration;

/**
 * An object of the hub: a rule and a row of values, one per attribute of the rule (see ABTRow).
 * <p>
 * A value is read through the attribute's field rule (onGet) and set after the attribute's checks
 * (updatable, type, not-null, enumeration, min/max) and the field rule's isValid and onSet. Every
 * change is saved for the session's open transaction and announced to the object's listeners.
 * <p>
 * References: when an object attribute with an inverse (see ABTRule) is set, the object leaves the
 * inverse set of the object it referenced and joins the inverse set of the new one. Those sets
 * hear of each change of the object (notifyReferenceChildSet), so that an ordered set stays in
 * order, and lose the object when it is deleted.
 */
public class ABTObject extends ABTValue implements IABTObject, IABTDestroyableObject, IABTPropertyType, IABTListenerActions
{
	static final long serialVersionUID = 1L;

	private transient ABTObjectSpace space_;
	private transient ABTRule rule_;
	private ABTRow row_;
	/**
	 * The references added by addReference: entries {listener, instigator attribute, recipient
	 * attribute}.
	 */
	private transient ABTArray references_ = null;
	/**
	 * True while the values given at creation are set, so that the inverse sets announce ACT_ADDNEW.
	 */
	private transient boolean creating_ = false;

	ABTObject(ABTObjectSpace space)
	{
		space_ = space;
	}

	//--------------------------------------------------------------------------
	//  Creation
	//--------------------------------------------------------------------------

	public void instantiate(ABTRule rule, ABTRemoteID id, ABTRow data)
	{
		rule_ = rule;
		row_ = data;
		store(PROP_REMOTEIDINDEX, id);
	}

	/**
	 * Fires the field rules' onInitialize and sets the given values, as for a new object. Within a
	 * transaction, a rollback of the level leaves the object deleted.
	 * @return this object, or the ABTError of a value that was refused (the object is then deleted)
	 */
	IABTValue initialize(IABTUserSession session, ABTHashtable values)
	{
		store(PROP_DELETEDINDEX, ABTBoolean.True());
		row_.lock(session);
		store(PROP_DELETEDINDEX, ABTBoolean.False());

		IABTAttributeSet props = rule_.getProperties();
		for (int i = 0; i < props.size(); i++)
		{
			ABTAttribute attr = (ABTAttribute) props.at(i);
			store(i, attr.getFieldRule().onInitialize(session, this, attr, raw(i), null));
		}

		if (values == null)
			return this;
		creating_ = true;
		try
		{
			Enumeration keys = values.keys();
			while (keys.hasMoreElements())
			{
				Object key = keys.nextElement();
				IABTValue result = setValue(session, key.toString(), values.get(key), null);
				if (ABTError.isError(result))
				{
					store(PROP_DELETEDINDEX, ABTBoolean.True());
					space_.membershipChanged();
					Enumeration names = rule_.inverseNames();
					while (names.hasMoreElements())
					{
						ABTAttribute ref = attribute((String) names.nextElement());
						if (ref != null && raw(ref.getIndex()) instanceof ABTObject)
							followReference(session, ref, raw(ref.getIndex()), null);
					}
					return result;
				}
			}
		}
		finally
		{
			creating_ = false;
		}
		return this;
	}

	//--------------------------------------------------------------------------
	//  Identity
	//--------------------------------------------------------------------------

	public ABTRule getRule()
	{
		return rule_;
	}

	public String getObjectType()
	{
		return rule_.getName();
	}

	public IABTObjectSpace getObjectSpace()
	{
		return space_;
	}

	public ABTID getID()
	{
		return row_.getID();
	}

	public ABTRemoteID getRemoteID()
	{
		return (ABTRemoteID) raw(PROP_REMOTEIDINDEX);
	}

	public ABTRemoteID getRemoteID(IABTUserSession session)
	{
		return getRemoteID();
	}

	public IABTValue setRemoteID(IABTUserSession session, ABTRemoteID remoteID)
	{
		return setRemoteID(session, remoteID, getRemoteID(), true);
	}

	/**
	 * @param oldID not used: the object knows its id
	 * @param sendUpdate whether the listeners hear of it
	 */
	public IABTValue setRemoteID(IABTUserSession session, ABTRemoteID remoteID, ABTRemoteID oldID, boolean sendUpdate)
	{
		if (remoteID == null)
			return new ABTErrorHub("ABTObject.setRemoteID", errorMessages.ERR_UNIQUEID_NULL, this);
		ABTObject other = space_.findByRemoteID(remoteID);
		if (other != null && other != this)
			return new ABTErrorHub("ABTObject.setRemoteID", errorMessages.ERR_DUPLICATE, remoteID);
		IABTValue err = lock(session);
		if (err != null)
			return err;
		IABTValue old = raw(PROP_REMOTEIDINDEX);
		setRemoteIDRaw(remoteID);
		if (sendUpdate)
			space_.fireChanged(session, this, ACT_SETVALUE, attribute(PROP_REMOTEIDINDEX), old, remoteID);
		return null;
	}

	public IABTValue setRemoteIDRaw(ABTRemoteID remoteID)
	{
		store(PROP_REMOTEIDINDEX, remoteID);
		space_.register(this);
		return null;
	}

	public IABTValue executeFunction(IABTUserSession session, String functionName, ABTHashtable parms)
	{
		return space_.executeFunction(session, rule_.getName(), functionName, parms);
	}

	public IABTAttributeSet getProperties()
	{
		return rule_.getProperties();
	}

	public IABTAttribute getProperty(IABTUserSession session, String name)
	{
		return attribute(name);
	}

	public IABTAttribute getProperty(IABTUserSession session, int index)
	{
		return attribute(index);
	}

	//--------------------------------------------------------------------------
	//  Property keys
	//--------------------------------------------------------------------------

	public IABTValue getPropertyKey(IABTUserSession session, String name, IABTValue key)
	{
		return propertyKey(session, attribute(name), key);
	}

	public IABTValue getPropertyKey(IABTUserSession session, int index, IABTValue key)
	{
		return propertyKey(session, attribute(index), key);
	}

	public IABTValue getPropertyKey(IABTUserSession session, String name, String key)
	{
		ABTAttribute attr = attribute(name);
		return attr == null ? noProperty("getPropertyKey", name) : attr.getFieldRule().onPropertyKey(session, this, attr, -1, attr.getPropertyKey(key));
	}

	public IABTValue getPropertyKey(IABTUserSession session, int index, String key)
	{
		ABTAttribute attr = attribute(index);
		return attr == null ? noProperty("getPropertyKey", Integer.toString(index)) : attr.getFieldRule().onPropertyKey(session, this, attr, -1, attr.getPropertyKey(key));
	}

	public IABTValue getPropertyKey(IABTUserSession session, String name, int key)
	{
		return propertyKey(session, attribute(name), new ABTInteger(key));
	}

	public IABTValue getPropertyKey(IABTUserSession session, int index, int key)
	{
		return propertyKey(session, attribute(index), new ABTInteger(key));
	}

	private IABTValue propertyKey(IABTUserSession session, ABTAttribute attr, IABTValue key)
	{
		if (attr == null)
			return noProperty("getPropertyKey", null);
		return attr.getFieldRule().onPropertyKey(session, this, attr, key.intValue(), attr.getPropertyKey(key));
	}

	//--------------------------------------------------------------------------
	//  Values
	//--------------------------------------------------------------------------

	public IABTValue getValue(IABTUserSession session, IABTAttribute property)
	{
		return getValue(session, property, null);
	}

	public IABTValue getValue(IABTUserSession session, int position)
	{
		return getValue(session, attribute(position), null);
	}

	public IABTValue getValue(IABTUserSession session, String property)
	{
		return getValue(session, property, null);
	}

	public IABTValue getValue(IABTUserSession session, int position, ABTHashtable attributes)
	{
		return getValue(session, attribute(position), attributes);
	}

	public IABTValue getValue(IABTUserSession session, String property, ABTHashtable attributes)
	{
		ABTAttribute attr = attribute(property);
		if (attr == null)
			return noProperty("getValue", property);
		return getValue(session, attr, attributes);
	}

	/**
	 * An object set attribute always gives a set, made empty on first use.
	 */
	public IABTValue getValue(IABTUserSession session, IABTAttribute property, ABTHashtable attributes)
	{
		ABTAttribute attr = resolve(property);
		if (attr == null)
			return noProperty("getValue", property == null ? null : property.getName());
		IABTValue value = attr.getType() == PROP_OBJECTSET ? getSet(attr) : raw(attr.getIndex());
		return attr.getFieldRule().onGet(session, this, attr, value, attributes);
	}

	public IABTValue setValue(IABTUserSession session, IABTAttribute property, IABTValue value)
	{
		return setValue(session, property, value, null);
	}

	public IABTValue setValue(IABTUserSession session, int index, IABTValue value)
	{
		return setValue(session, index, value, null);
	}

	public IABTValue setValue(IABTUserSession session, String property, IABTValue value)
	{
		return setValue(session, property, value, null);
	}

	public IABTValue setValue(IABTUserSession session, int index, IABTValue value, ABTHashtable attributes)
	{
		ABTAttribute attr = attribute(index);
		if (attr == null)
			return noProperty("setValue", Integer.toString(index));
		return setValue(session, attr, value, attributes);
	}

	public IABTValue setValue(IABTUserSession session, String property, IABTValue value, ABTHashtable attributes)
	{
		ABTAttribute attr = attribute(property);
		if (attr == null)
			return noProperty("setValue", property);
		return setValue(session, attr, value, attributes);
	}

	/**
	 * A value that can't take the attribute's type is dropped, and the old value stays; with the
	 * type enforced it is refused (as by ABTAttribute.setDefaultValue).
	 * @return null, or the ABTError of the check or rule that refused the value
	 */
	public IABTValue setValue(IABTUserSession session, IABTAttribute property, IABTValue value, ABTHashtable attributes)
	{
		ABTAttribute attr = resolve(property);
		if (attr == null)
			return noProperty("setValue", property == null ? null : property.getName());
		if (!attr.isUpdatable())
			return new ABTErrorHub("ABTObject.setValue", errorMessages.ERR_42, attr.getName());
		if (attr.getIndex() == PROP_REMOTEIDINDEX)
			return setRemoteID(session, ABTValue.isNull(value) ? null : value instanceof ABTRemoteID ? (ABTRemoteID) value : new ABTRemoteID(value.stringValue()));

		if (ABTValue.isNull(value))
		{
			if (attr.isEnforceNotNull())
				return new ABTErrorHub("ABTObject.setValue", errorMessages.ERR_43, attr.getName());
		}
		else
		{
			IABTValue coerced = attr.coerceType(value);
			if (ABTError.isError(coerced))
				return attr.isEnforceType() || !attr.isScalar() ? new ABTErrorHub("ABTObject.setValue", errorMessages.ERR_45, attr.getName()) : null;
			value = coerced;
			ABTError err = attr.isEnforceEnum() ? attr.rangeCheck(value) : null;
			if (err == null && attr.isEnforceMinMax())
				err = attr.minMaxCheck(value);
			if (err != null)
				return err;
		}

		ABTFieldRule fieldRule = attr.getFieldRule();
		IABTValue result = fieldRule.isValid(session, this, value, attributes);
		if (ABTError.isError(result))
			return result;
		IABTValue old = raw(attr.getIndex());
		value = fieldRule.onSet(session, this, attr, old, value, attributes);
		if (ABTError.isError(value))
			return value;

		result = lock(session);
		if (result != null)
			return result;
		store(attr.getIndex(), value);

		if (attr.getType() == PROP_OBJECT && old != value)
		{
			result = followReference(session, attr, old, value);
			if (result != null)
				return result;
		}
		tellReferences(session, attr, value, old);
		space_.fireChanged(session, this, ACT_SETVALUE, attr, old, value);
		return null;
	}

	/**
	 * Keeps the inverse sets in step with a changed object attribute.
	 */
	private IABTValue followReference(IABTUserSession session, ABTAttribute attr, IABTValue old, IABTValue value)
	{
		String inverse = rule_.getInverse(attr.getName());
		if (inverse == null)
			return null;
		boolean inTrans = session.getTransactionLevel() > 0;
		ABTError err = null;
		if (old instanceof ABTObject)
			err = ((ABTObject) old).notifyReferenceRemove(session, ((ABTObject) old).attribute(inverse), this, this, inTrans);
		if (err == null && value instanceof ABTObject)
			err = ((ABTObject) value).notifyReferenceAdd(session, ((ABTObject) value).attribute(inverse), this, this, inTrans, false);
		return err;
	}

	/**
	 * Tells of a set value: the inverse sets that hold this object, then the listeners added by
	 * addReference on that attribute.
	 */
	private void tellReferences(IABTUserSession session, ABTAttribute attr, IABTValue value, IABTValue old)
	{
		boolean inTrans = session.getTransactionLevel() > 0;
		Enumeration names = rule_.inverseNames();
		while (names.hasMoreElements())
		{
			ABTAttribute ref = attribute((String) names.nextElement());
			if (ref == null || ref == attr || !(raw(ref.getIndex()) instanceof ABTObject))
				continue;
			ABTObject target = (ABTObject) raw(ref.getIndex());
			target.notifyReferenceChildSet(session, target.attribute(rule_.getInverse(ref.getName())), this, this, attr, value, old, inTrans);
		}
		if (references_ == null)
			return;
		for (int i = 0; i < references_.size(); i++)
		{
			Object[] entry = (Object[]) references_.at(i);
			if (entry[1] == attr)
				((IABTReferenceListener) entry[0]).notifyReferenceSet(session, (IABTAttribute) entry[2], this, attr, value, old, inTrans);
		}
	}

	public IABTValue isEmpty(IABTUserSession session, IABTAttribute property)
	{
		IABTValue value = getValue(session, property, null);
		if (ABTError.isError(value))
			return value;
		return ABTValue.isNull(value) ? ABTBoolean.True() : ABTBoolean.False();
	}

	public IABTValue isEmpty(IABTUserSession session, String name)
	{
		ABTAttribute attr = attribute(name);
		return attr == null ? noProperty("isEmpty", name) : isEmpty(session, attr);
	}

	/**
	 * @param fields the names (String or ABTString) of the values to get
	 * @return an ABTArray of the values, in the order of the names
	 */
	public IABTValue getValues(IABTUserSession session, ABTArray fields)
	{
		ABTArray values = new ABTArray(fields.size());
		for (int i = 0; i < fields.size(); i++)
			values.add(getValue(session, fields.at(i).toString(), null));
		return values;
	}

	/**
	 * Sets each value under its name (a String or ABTString key), and stops at the first refusal.
	 */
	public IABTValue setValues(IABTUserSession session, ABTHashtable values)
	{
		Enumeration keys = values.keys();
		while (keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			IABTValue result = setValue(session, key.toString(), values.get(key), null);
			if (ABTError.isError(result))
				return result;
		}
		return null;
	}

	public IABTValue getValues(IABTUserSession session, IABTAttributeSet fields, ABTHashtable hashtable)
	{
		return getValues(session, fields, hashtable, true);
	}

	/**
	 * @return an ABTArray with the value of each attribute of fields, in its order; a virtual
	 * attribute gives null unless includeVirtuals
	 */
	public IABTValue getValues(IABTUserSession session, IABTAttributeSet fields, ABTHashtable hashtable, boolean includeVirtuals)
	{
		ABTArray values = new ABTArray(fields.size());
		for (int i = 0; i < fields.size(); i++)
		{
			IABTAttribute attr = fields.at(i);
			values.add(attr == null || (attr.isVirtual() && !includeVirtuals) ? null : getValue(session, attr, hashtable));
		}
		return values;
	}

	public IABTValue setValues(IABTUserSession session, IABTAttributeSet fields, ABTArray values, ABTHashtable attributes, boolean updateFlag)
	{
		return setValues(session, fields, values, attributes, updateFlag, false);
	}

	/**
	 * Sets values.at(i) on each attribute fields.at(i). Attributes that cannot be updated are passed
	 * over, and virtual ones too unless updateFlag.
	 * @param omCheckFlag whether an attribute unknown to this object's rule is an error; otherwise
	 * it is passed over
	 * @return null, or the first refusal
	 */
	public IABTValue setValues(IABTUserSession session, IABTAttributeSet fields, ABTArray values, ABTHashtable attributes, boolean updateFlag, boolean omCheckFlag)
	{
		int count = Math.min(fields.size(), values.size());
		for (int i = 0; i < count; i++)
		{
			ABTAttribute attr = resolve(fields.at(i));
			if (attr == null)
			{
				if (omCheckFlag && fields.at(i) != null)
					return noProperty("setValues", fields.at(i).getName());
				continue;
			}
			if (!attr.isUpdatable() || (attr.isVirtual() && !updateFlag))
				continue;
			IABTValue result = setValue(session, attr, (IABTValue) values.at(i), attributes);
			if (ABTError.isError(result))
				return result;
		}
		return null;
	}

	//--------------------------------------------------------------------------
	//  Life
	//--------------------------------------------------------------------------

	public boolean isDeleted(IABTUserSession session)
	{
		IABTValue deleted = raw(PROP_DELETEDINDEX);
		return deleted != null && deleted.booleanValue();
	}

	/**
	 * Marks the object deleted. It leaves the inverse sets that hold it, the objects of its own
	 * inverse sets drop their reference to it, and its listeners hear ACT_DELETE and are dropped.
	 */
	public IABTValue delete(IABTUserSession session)
	{
		if (isDeleted(session))
			return null;
		IABTValue err = lock(session);
		if (err != null)
			return err;
		store(PROP_DELETEDINDEX, ABTBoolean.True());
		space_.membershipChanged();

		boolean inTrans = session.getTransactionLevel() > 0;
		Enumeration names = rule_.inverseNames();
		while (names.hasMoreElements())
		{
			ABTAttribute attr = attribute((String) names.nextElement());
			if (attr == null)
				continue;
			String inverse = rule_.getInverse(attr.getName());
			IABTValue value = raw(attr.getIndex());
			if (value instanceof ABTObject)
			{
				ABTObject target = (ABTObject) value;
				target.notifyReferenceRemove(session, target.attribute(inverse), this, this, inTrans);
			}
			else if (value instanceof ABTObjectSet)
			{
				ABTArray members = (ABTArray) ((ABTObjectSet) value).getDataArray().clone();
				for (int i = 0; i < members.size(); i++)
				{
					ABTObject member = (ABTObject) members.at(i);
					member.notifyReferenceDelete(session, member.attribute(inverse), this, inTrans);
				}
			}
		}
		if (references_ != null)
		{
			for (int i = 0; i < references_.size(); i++)
			{
				Object[] entry = (Object[]) references_.at(i);
				((IABTReferenceListener) entry[0]).notifyReferenceDelete(session, (IABTAttribute) entry[2], this, inTrans);
			}
		}
		space_.fireChanged(session, this, ACT_DELETE, null, null, null);
		space_.removeListenedTo(this);
		return null;
	}

	/**
	 * Takes back a delete: the object returns to the inverse sets of the objects it references.
	 */
	public void undelete(IABTUserSession session, ABTHashtable hashtable)
	{
		if (!isDeleted(session) || lock(session) != null)
			return;
		store(PROP_DELETEDINDEX, ABTBoolean.False());
		space_.membershipChanged();
		Enumeration names = rule_.inverseNames();
		while (names.hasMoreElements())
		{
			ABTAttribute attr = attribute((String) names.nextElement());
			if (attr != null && raw(attr.getIndex()) instanceof ABTObject)
				followReference(session, attr, null, raw(attr.getIndex()));
		}
	}

	/**
	 * Drops the object's listeners and references and its values; the object is of no more use.
	 */
	public void destroy()
	{
		space_.removeListenedTo(this);
		references_ = null;
		row_.cleanup();
	}

	//--------------------------------------------------------------------------
	//  Listeners
	//--------------------------------------------------------------------------

	/**
	 * @param attributeIndex the attribute listened to, or -1 for all of them
	 */
	public void addListener(IABTUserSession session, int type, IABTListener listener, int attributeIndex)
	{
		space_.addListener(session, type, listener, this, attributeIndex);
	}

	/**
	 * @param attributeName the attribute listened to, or null for all of them
	 */
	public void addListener(IABTUserSession session, int type, IABTListener listener, String attributeName)
	{
		int index = attributeName == null ? -1 : rule_.getProperties().indexForName(attributeName);
		if (attributeName == null || index >= 0)
			space_.addListener(session, type, listener, this, index);
	}

	/**
	 * @param order the attribute index the listener was added with
	 */
	public void removeListener(IABTUserSession session, IABTListener listener, int order)
	{
		space_.removeListener(session, listener, this, order);
	}

	public void removeListeners(IABTUserSession session, IABTListener listener)
	{
		space_.removeListeners(listener, this);
	}

	//--------------------------------------------------------------------------
	//  References
	//--------------------------------------------------------------------------

	/**
	 * After this, the recipient hears notifyReferenceSet when the instigator property of this
	 * object is set, and notifyReferenceDelete when this object is deleted.
	 */
	public void addReference(IABTUserSession session, IABTReferenceListener recipient, IABTAttribute instigatorProperty, IABTAttribute recipientProperty)
	{
		if (references_ == null)
			references_ = new ABTArray();
		references_.add(new Object[] {recipient, resolve(instigatorProperty), recipientProperty});
	}

	public void removeReference(IABTUserSession session, IABTReferenceListener recipient, IABTAttribute recipientProperty)
	{
		for (int i = references_ == null ? -1 : references_.size() - 1; i >= 0; i--)
		{
			Object[] entry = (Object[]) references_.at(i);
			if (entry[0] == recipient && entry[2] == recipientProperty)
				references_.remove(i);
		}
	}

	public void removeReference(IABTUserSession session, IABTReferenceListener recipient)
	{
		for (int i = references_ == null ? -1 : references_.size() - 1; i >= 0; i--)
		{
			if (((Object[]) references_.at(i))[0] == recipient)
				references_.remove(i);
		}
	}

	/**
	 * Adds the instigator to the recipient set (ACT_ADDNEW while the instigator is being created).
	 */
	public ABTError notifyReferenceAdd(IABTUserSession session, IABTAttribute recipient, IABTReferenceSource instigator, IABTValue value, boolean updateFlag, boolean constraintFlag)
	{
		ABTAttribute attr = resolve(recipient);
		ABTObjectSet set = attr == null ? null : getSet(attr);
		if (set == null || !(value instanceof ABTObject))
			return null;
		boolean isNew = instigator instanceof ABTObject && ((ABTObject) instigator).creating_;
		ABTError err = attr.getFieldRule().notifyReferenceAdd(session, this, attr, set, value, isNew, updateFlag);
		if (err != null)
			return err;
		return set.addMember(session, (ABTObject) value, isNew ? ACT_ADDNEW : ACT_ADD);
	}

	/**
	 * Removes the value from the recipient set.
	 */
	public ABTError notifyReferenceRemove(IABTUserSession session, IABTAttribute recipient, IABTReferenceSource instigator, IABTValue value, boolean updateFlag)
	{
		ABTAttribute attr = resolve(recipient);
		ABTObjectSet set = attr == null ? null : getSet(attr);
		if (set == null)
			return null;
		ABTError err = attr.getFieldRule().notifyReferenceRemove(session, this, attr, set, value, updateFlag);
		if (err != null)
			return err;
		return set.removeMember(session, value);
	}

	/**
	 * The instigator was deleted: a recipient object attribute that holds it is cleared, and a
	 * recipient set drops it.
	 */
	public ABTError notifyReferenceDelete(IABTUserSession session, IABTAttribute recipient, IABTReferenceSource instigator, boolean updateFlag)
	{
		ABTAttribute attr = resolve(recipient);
		if (attr == null || !(instigator instanceof ABTObject))
			return null;
		ABTError err = attr.getFieldRule().notifyReferenceDelete(session, this, attr, (ABTObject) instigator, updateFlag);
		if (err != null)
			return err;
		if (attr.getType() == PROP_OBJECTSET)
			return getSet(attr) == null ? null : getSet(attr).removeMember(session, (ABTObject) instigator);
		if (raw(attr.getIndex()) != instigator || lock(session) != null)
			return null;
		store(attr.getIndex(), null);
		space_.fireChanged(session, this, ACT_SETVALUE, attr, (ABTObject) instigator, null);
		return null;
	}

	public ABTError notifyReferenceClear(IABTUserSession session, IABTAttribute recipient, IABTReferenceSource instigator, boolean updateFlag)
	{
		ABTAttribute attr = resolve(recipient);
		ABTObjectSet set = attr == null ? null : getSet(attr);
		if (set == null)
			return null;
		ABTError err = attr.getFieldRule().notifyReferenceClear(session, this, attr, set, updateFlag);
		if (err != null)
			return err;
		return (ABTError) set.clear(session);
	}

	/**
	 * A member of the recipient set changed: an ordered set puts it back in order.
	 */
	public ABTError notifyReferenceChildSet(IABTUserSession session, IABTAttribute recipient, IABTReferenceSource instigator, IABTObject instance, IABTAttribute property, IABTValue value, IABTValue oldValue, boolean updateFlag)
	{
		ABTAttribute attr = resolve(recipient);
		IABTValue set = attr == null ? null : raw(attr.getIndex());
		if (!(set instanceof ABTObjectSet))
			return null;
		ABTError err = attr.getFieldRule().notifyReferenceChildSet(session, this, attr, (ABTObjectSet) set, instance, property, oldValue, value, updateFlag);
		if (err != null)
			return err;
		return ((ABTObjectSet) set).memberChanged(session, (ABTObject) instance, property);
	}

	public ABTError notifyReferenceSet(IABTUserSession session, IABTAttribute recipient, IABTReferenceSource instigator, IABTAttribute property, IABTValue value, IABTValue oldValue, boolean updateFlag)
	{
		ABTAttribute attr = resolve(recipient);
		if (attr == null)
			return null;
		return attr.getFieldRule().notifyReferenceSet(session, this, attr, instigator instanceof IABTObject ? (IABTObject) instigator : null, property, oldValue, value, updateFlag);
	}

	/**
	 * Clears an object attribute (through setValue) or empties an object set attribute.
	 */
	public IABTValue notifyAndDeleteReferences(IABTUserSession session, IABTAttribute otherPredicate)
	{
		ABTAttribute attr = resolve(otherPredicate);
		if (attr == null)
			return noProperty("notifyAndDeleteReferences", otherPredicate == null ? null : otherPredicate.getName());
		if (attr.getType() == PROP_OBJECTSET)
			return getSet(attr).clear(session);
		return setValue(session, attr, null, null);
	}

	/**
	 * @return the first member of the set attribute whose unique index attribute (see
	 * IABTAttribute.isIndex) holds the value, or null
	 */
	public IABTValue findUniqueInSet(IABTUserSession session, String property, IABTValue value)
	{
		IABTValue set = getValue(session, property, null);
		if (!(set instanceof ABTObjectSet))
			return ABTError.isError(set) ? set : new ABTErrorHub("ABTObject.findUniqueInSet", errorMessages.ERR_38, property);
		Enumeration members = ((ABTObjectSet) set).elements(session);
		while (members.hasMoreElements())
		{
			ABTObject member = (ABTObject) members.nextElement();
			IABTAttributeSet props = member.getProperties();
			for (int i = 0; i < props.size(); i++)
			{
				if (props.at(i).isIndex() && value != null && value.compareTo(member.raw(i)) == 0)
					return member;
			}
		}
		return null;
	}

	//--------------------------------------------------------------------------
	//  Data
	//--------------------------------------------------------------------------

	public ABTArray getDataArray()
	{
		return row_.getDataArray();
	}

	public void setDataArray(ABTArray dataArray)
	{
		row_.setDataArray(dataArray);
	}

	/**
	 * @return a new array of the values, one for each attribute of the rule (an attribute added after
	 * the object was made gives null), with copies of the tables, arrays and stacks among them; the
	 * other values are shared
	 */
	public ABTArray clone(IABTUserSession session)
	{
		ABTArray row = (ABTArray) getDataArray().clone();
		if (row.size() < rule_.getProperties().size())
			row.setSize(rule_.getProperties().size());
		for (int i = 0; i < row.size(); i++)
		{
			if (row.at(i) instanceof ABTHashtable || row.at(i) instanceof ABTArray || row.at(i) instanceof ABTStack)
				row.put(i, ((ABTValue) row.at(i)).clone());
		}
		return row;
	}

	public ABTArray getRowClone(IABTUserSession session)
	{
		return clone(session);
	}

	public IABTValue setRowValue(IABTUserSession session, IABTAttribute attribute, IABTValue id, IABTValue value)
	{
		return setRowValue(session, attribute, id, value, true);
	}

	/**
	 * Sets the entry under id in the row list that the attribute holds: an ABTArray, where id is
	 * the index, or an ABTHashtable, where id is the key (a table is made on first use, an array
	 * for a PROP_ARRAY attribute). The list is replaced by a changed copy, so that a rollback
	 * brings back the old one.
	 * @param notifyFlag whether the listeners hear ACT_SETVALUE
	 * @return null or an ABTError
	 */
	public IABTValue setRowValue(IABTUserSession session, IABTAttribute attribute, IABTValue id, IABTValue value, boolean notifyFlag)
	{
		ABTAttribute attr = resolve(attribute);
		if (attr == null)
			return noProperty("setRowValue", attribute == null ? null : attribute.getName());
		if (!attr.isUpdatable())
			return new ABTErrorHub("ABTObject.setRowValue", errorMessages.ERR_42, attr.getName());
		IABTValue old = raw(attr.getIndex());
		IABTValue list;
		if (old instanceof ABTArray || (old == null && attr.getType() == PROP_ARRAY))
		{
			if (id == null || id.intValue() < 0)
				return new ABTErrorHub("ABTObject.setRowValue", errorMessages.ERR_14, id);
			ABTArray array = old == null ? new ABTArray() : (ABTArray) ((ABTArray) old).clone();
			if (array.size() <= id.intValue())
				array.setSize(id.intValue() + 1);
			array.put(id.intValue(), value);
			list = array;
		}
		else if (old == null || old instanceof ABTHashtable)
		{
			ABTHashtable table = old == null ? new ABTHashtable() : (ABTHashtable) ((ABTHashtable) old).clone();
			table.put(id, value);
			list = table;
		}
		else
			return new ABTErrorHub("ABTObject.setRowValue", errorMessages.ERR_45, attr.getName());
		IABTValue err = lock(session);
		if (err != null)
			return err;
		store(attr.getIndex(), list);
		if (notifyFlag)
			space_.fireChanged(session, this, ACT_SETVALUE, attr, old, list);
		return null;
	}

	/**
	 * @return the row list that the attribute holds (see setRowValue)
	 */
	public IABTValue getRowValue(IABTUserSession session, IABTAttribute attributeSet)
	{
		return getValue(session, attributeSet, null);
	}

	/**
	 * Deletes this object, whose row it is (see delete).
	 */
	public IABTValue deleteRow(IABTUserSession session)
	{
		return delete(session);
	}

	/**
	 * Puts the set of each object set attribute that has no owner, as ABTFlatObject rebuilds it,
	 * into a set held by this object.
	 */
	void adoptSets()
	{
		IABTAttributeSet props = rule_.getProperties();
		for (int i = 0; i < props.size(); i++)
		{
			IABTValue value = raw(i);
			if (props.at(i).getType() == PROP_OBJECTSET && value instanceof ABTObjectSet && !((ABTObjectSet) value).hasOwner())
				store(i, ((ABTObjectSet) value).copyFor(this, (ABTAttribute) props.at(i)));
		}
	}

	//--------------------------------------------------------------------------
	//  Value
	//--------------------------------------------------------------------------

	public boolean booleanValue()
	{
		return true;
	}

	/**
	 * Objects order by their local ids.
	 */
	public int compareTo(Object obj)
	{
		if (obj instanceof ABTObject)
			return getID().compareTo(((ABTObject) obj).getID());
		return super.compareTo(obj);
	}

	public String toString()
	{
		return getObjectType() + " " + getRemoteID();
	}

	//--------------------------------------------------------------------------
	//  Helpers
	//--------------------------------------------------------------------------

	/**
	 * @return the stored value at an attribute index, or null
	 */
	IABTValue raw(int index)
	{
		ABTArray data = getDataArray();
		if (data == null || index < 0 || index >= data.size())
			return null;
		return (IABTValue) data.at(index);
	}

	private void store(int index, IABTValue value)
	{
		ABTArray data = getDataArray();
		if (data.size() <= index)
			data.setSize(Math.max(index + 1, rule_.getProperties().size()));
		data.put(index, value);
	}

	private IABTValue lock(IABTUserSession session)
	{
		if (row_.lock(session))
			return null;
		return new ABTErrorHub("ABTObject.lock", errorMessages.ERR_10, this);
	}

	ABTAttribute attribute(String name)
	{
		IABTAttributeSet props = rule_.getProperties();
		return name == null ? null : (ABTAttribute) props.at(props.indexForName(name));
	}

	private ABTAttribute attribute(int index)
	{
		return (ABTAttribute) rule_.getProperties().at(index);
	}

	/**
	 * @return the attribute of this object's rule that the given one stands for (an attribute of a
	 * pattern's subset stands for the rule's attribute of the same name), or null
	 */
	private ABTAttribute resolve(IABTAttribute attr)
	{
		if (attr == null)
			return null;
		if (rule_.getProperties().at(attr.getIndex()) == attr)
			return (ABTAttribute) attr;
		return attribute(attr.getName());
	}

	/**
	 * @return the set held by an object set attribute, made empty on first use; null when the
	 * attribute holds something else
	 */
	private ABTObjectSet getSet(ABTAttribute attr)
	{
		if (attr.getType() != PROP_OBJECTSET)
			return null;
		IABTValue value = raw(attr.getIndex());
		if (value == null)
		{
			value = new ABTObjectSet(space_, attr.getReferenceType(), this, attr);
			store(attr.getIndex(), value);
		}
		return value instanceof ABTObjectSet ? (ABTObjectSet) value : null;
	}

	private IABTValue noProperty(String method, String name)
	{
		return new ABTErrorHub("ABTObject." + method, errorMessages.ERR_33, getObjectType() + "." + name);
	}
}
