package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTComparator;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTListenerActions;
import com.calrevex.idl.IABTPropertyType;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A set of objects of one rule. The set held by an object set attribute has that object as its
 * owner: the owner's listeners hear of each add, remove and clear under that attribute, and the
 * set keeps its members sorted when the attribute's behaviour names an order (see ABTRule).
 * <p>
 * The members are the values of a row (see ABTRow), so that transactions cover them. A deleted
 * object stays in the row, so that a rollback of the delete brings it back, but the set does not
 * show it.
 */
public class ABTObjectSet extends ABTValue implements IABTObjectSet, IABTListenerActions, IABTPropertyType
{
	static final long serialVersionUID = 1L;

	private transient ABTObjectSpace space_;
	private transient ABTRule rule_;
	private ABTRow row_;
	private transient ABTObject owner_;
	private transient ABTAttribute ownerAttr_;
	/**
	 * The index of the member attribute that orders the set, or -1.
	 */
	private int orderIndex_ = -1;
	private ABTArray deletedIDs_ = new ABTArray();
	/**
	 * The members that are not deleted, as of the space's membership stamp viewStamp_; null when it
	 * must be worked out again.
	 */
	private transient ABTArray view_ = null;
	private transient int viewStamp_;

	ABTObjectSet(ABTObjectSpace space, ABTRule rule, ABTObject owner, ABTAttribute ownerAttr)
	{
		space_ = space;
		rule_ = rule;
		owner_ = owner;
		ownerAttr_ = ownerAttr;
		String order = owner == null ? null : owner.getRule().getOrder(ownerAttr.getName());
		if (order != null)
			orderIndex_ = rule.getProperties().indexForName(order);
		row_ = new ABTRow(null, orderIndex_ < 0 ? new ABTArray() : new ABTSortedArray(new ByValue(orderIndex_)));
	}

	public ABTRule getRule()
	{
		return rule_;
	}

	public String getObjectSetType()
	{
		return rule_.getName();
	}

	//--------------------------------------------------------------------------
	//  Reading
	//--------------------------------------------------------------------------

	public int size(IABTUserSession session)
	{
		return members().size();
	}

	public boolean isEmpty(IABTUserSession session)
	{
		return members().isEmpty();
	}

	public IABTValue at(IABTUserSession session, int index)
	{
		ABTArray members = members();
		if (index < 0 || index >= members.size())
			return new ABTErrorHub("ABTObjectSet.at", errorMessages.ERR_14, new Integer(index));
		return (IABTValue) members.at(index);
	}

	/**
	 * Enumerates the members as they are now; later changes to the set do not disturb it.
	 */
	public Enumeration elements(IABTUserSession session)
	{
		return ((ABTArray) members().clone()).elements();
	}

	public boolean contains(IABTUserSession session, IABTValue object)
	{
		return members().contains(object);
	}

	/**
	 * A deleted member is not shown, so this is true only for a member deleted since it was read.
	 */
	public boolean isDeleted(IABTUserSession session, int index)
	{
		IABTValue member = at(session, index);
		return member instanceof ABTObject && ((ABTObject) member).isDeleted(session);
	}

	public ABTSortOrderDefinition getSortOrder(IABTUserSession session)
	{
		return new ABTSortOrderDefinition(session, rule_);
	}

	public Enumeration getSortedElements(IABTUserSession session, ABTSortOrderDefinition order)
	{
		if (order == null)
			return elements(session);
		ABTSortedArray sorted = new ABTSortedArray(order);
		ABTArray members = members();
		for (int i = 0; i < members.size(); i++)
			sorted.add(members.at(i));
		return sorted.elements();
	}

	/**
	 * @param whereClause see ABTQueryEvaluator
	 * @return a new object set, with no owner, of the members that match; or an ABTError
	 */
	public IABTValue select(IABTUserSession session, String whereClause)
	{
		return new ABTQueryEvaluator(session, rule_, whereClause).select(elements(session));
	}

	public IABTValue getValues(IABTUserSession session, IABTAttributeSet fields, ABTHashtable hashtable, boolean includeVirtuals)
	{
		ABTArray members = members();
		ABTArray values = new ABTArray(members.size());
		for (int i = 0; i < members.size(); i++)
			values.add(((ABTObject) members.at(i)).getValues(session, fields, hashtable, includeVirtuals));
		return values;
	}

	/**
	 * Sets values.at(i) on the member i, in the order the members have at the call: setting the
	 * attribute that orders the set moves the members.
	 */
	public IABTValue setValues(IABTUserSession session, IABTAttributeSet fields, ABTArray values, ABTHashtable hashtable, boolean updateFlag)
	{
		ABTArray members = (ABTArray) members().clone();
		int count = Math.min(members.size(), values.size());
		for (int i = 0; i < count; i++)
		{
			IABTValue result = ((ABTObject) members.at(i)).setValues(session, fields, (ABTArray) values.at(i), hashtable, updateFlag);
			if (ABTError.isError(result))
				return result;
		}
		return null;
	}

	//--------------------------------------------------------------------------
	//  Changes
	//--------------------------------------------------------------------------

	/**
	 * Adds an object of the set's rule that is not a member yet. When the owner's attribute has an
	 * inverse object attribute on the member rule, the object is set to refer to the owner, which
	 * adds it.
	 */
	public IABTValue add(IABTUserSession session, IABTValue object)
	{
		if (!(object instanceof ABTObject) || !((ABTObject) object).getObjectType().equals(rule_.getName()))
			return new ABTErrorHub("ABTObjectSet.add", errorMessages.ERR_20, object);
		String inverse = inverse(session);
		if (inverse != null && !row_.getDataArray().contains(object))
			return ((ABTObject) object).setValue(session, inverse, owner_);
		if (owner_ != null)
		{
			ABTError err = ownerAttr_.getFieldRule().notifyReferenceAdd(session, owner_, ownerAttr_, this, object, false, session.getTransactionLevel() > 0);
			if (err != null)
				return err;
		}
		return addMember(session, (ABTObject) object, ACT_ADD);
	}

	/**
	 * Removes a member; with an inverse object attribute, by clearing the member's reference to the
	 * owner.
	 */
	public IABTValue remove(IABTUserSession session, IABTValue object)
	{
		if (!contains(session, object))
			return new ABTErrorHub("ABTObjectSet.remove", errorMessages.ERR_3, object);
		String inverse = inverse(session);
		if (inverse != null)
			return ((ABTObject) object).setValue(session, inverse, null);
		if (owner_ != null)
		{
			ABTError err = ownerAttr_.getFieldRule().notifyReferenceRemove(session, owner_, ownerAttr_, this, object, session.getTransactionLevel() > 0);
			if (err != null)
				return err;
		}
		return removeMember(session, object);
	}

	/**
	 * Empties the set. When the owner's attribute has an inverse object attribute on the member
	 * rule, each member is first removed as remove does, by clearing its reference to the owner;
	 * otherwise the row is emptied at once, with no per-member rule check or remove notice.
	 */
	public IABTValue clear(IABTUserSession session)
	{
		ABTArray members = inverse(session) == null ? new ABTArray() : (ABTArray) members().clone();
		for (int i = 0; i < members.size(); i++)
		{
			IABTValue result = remove(session, (IABTValue) members.at(i));
			if (ABTError.isError(result))
				return result;
		}
		if (!row_.lock(session))
			return new ABTErrorHub("ABTObjectSet.clear", errorMessages.ERR_10, this);
		row_.getDataArray().clear();
		view_ = null;
		fire(session, ACT_CLEAR, null, null);
		return null;
	}

	/**
	 * Creates an object of the set's rule and adds it. When the owner's attribute has an inverse
	 * object attribute on the member rule, the new object refers to the owner, which adds it.
	 */
	public IABTValue addNew(IABTUserSession session)
	{
		ABTHashtable values = null;
		String inverse = inverse(session);
		if (inverse != null)
		{
			values = new ABTHashtable();
			values.putItemByString(inverse, owner_);
		}
		IABTValue object = space_.createObject(session, rule_.getName(), (ABTRemoteID) null, values);
		if (ABTError.isError(object) || row_.getDataArray().contains(object))
			return object;
		ABTError err = addMember(session, (ABTObject) object, ACT_ADDNEW);
		return err == null ? object : err;
	}

	public IABTValue removeAt(IABTUserSession session, int index)
	{
		IABTValue member = at(session, index);
		return ABTError.isError(member) ? member : remove(session, member);
	}

	/**
	 * Sets the values of the table on each member, and stops at the first refusal. The members are
	 * those at the call, as for setValues with fields.
	 */
	public IABTValue setValues(IABTUserSession session, ABTHashtable values)
	{
		ABTArray members = (ABTArray) members().clone();
		for (int i = 0; i < members.size(); i++)
		{
			IABTValue result = ((ABTObject) members.at(i)).setValues(session, values);
			if (ABTError.isError(result))
				return result;
		}
		return null;
	}

	/**
	 * Adds without the rule checks; the owner's listeners hear the given action.
	 */
	ABTError addMember(IABTUserSession session, ABTObject object, int action)
	{
		ABTArray data = row_.getDataArray();
		if (data.contains(object))
			return new ABTErrorHub("ABTObjectSet.add", errorMessages.ERR_48, object);
		if (!row_.lock(session))
			return new ABTErrorHub("ABTObjectSet.add", errorMessages.ERR_10, this);
		data.add(object);
		view_ = null;
		fire(session, action, null, object);
		return null;
	}

	ABTError removeMember(IABTUserSession session, IABTValue object)
	{
		if (!row_.getDataArray().contains(object))
			return new ABTErrorHub("ABTObjectSet.remove", errorMessages.ERR_3, object);
		if (!row_.lock(session))
			return new ABTErrorHub("ABTObjectSet.remove", errorMessages.ERR_10, this);
		row_.getDataArray().remove(object);
		view_ = null;
		fire(session, ACT_REMOVE, object, null);
		return null;
	}

	/**
	 * A member's attribute changed: when it is the attribute that orders the set, the member moves
	 * to its new place.
	 */
	ABTError memberChanged(IABTUserSession session, ABTObject member, IABTAttribute attr)
	{
		if (orderIndex_ < 0 || attr.getIndex() != orderIndex_ || !row_.getDataArray().contains(member))
			return null;
		if (!row_.lock(session))
			return new ABTErrorHub("ABTObjectSet.memberChanged", errorMessages.ERR_10, this);
		row_.getDataArray().remove(member);
		row_.getDataArray().add(member);
		view_ = null;
		return null;
	}

	/**
	 * @return the name of the object attribute on the member rule that is the inverse of the
	 * owner's attribute, or null
	 */
	private String inverse(IABTUserSession session)
	{
		String inverse = owner_ == null ? null : owner_.getRule().getInverse(ownerAttr_.getName());
		IABTAttribute back = inverse == null ? null : rule_.getProperty(session, inverse);
		return back != null && back.getType() == PROP_OBJECT ? inverse : null;
	}

	private void fire(IABTUserSession session, int action, IABTValue oldValue, IABTValue newValue)
	{
		if (owner_ != null)
			space_.fireChanged(session, owner_, action, ownerAttr_, oldValue, newValue);
	}

	//--------------------------------------------------------------------------
	//  Data
	//--------------------------------------------------------------------------

	/**
	 * @return all the members, the deleted ones included
	 */
	public ABTArray getDataArray()
	{
		return row_.getDataArray();
	}

	public void setDataArray(ABTArray data)
	{
		row_.setDataArray(data);
		view_ = null;
	}

	/**
	 * @return the remote ids of the deleted members, after those given to setDeletedIDs
	 */
	public ABTArray getDeletedData(IABTUserSession session)
	{
		ABTArray ids = (ABTArray) deletedIDs_.clone();
		ABTArray data = row_.getDataArray();
		for (int i = 0; i < data.size(); i++)
		{
			if (((ABTObject) data.at(i)).isDeleted(null))
				ids.add(((ABTObject) data.at(i)).getRemoteID());
		}
		return ids;
	}

	public void setDeletedIDs(IABTUserSession session, ABTArray ids)
	{
		deletedIDs_ = ids == null ? new ABTArray() : ids;
	}

	/**
	 * @return a set held by the owner's attribute, with the members and deleted ids of this one
	 */
	ABTObjectSet copyFor(ABTObject owner, ABTAttribute ownerAttr)
	{
		ABTObjectSet set = new ABTObjectSet(space_, rule_, owner, ownerAttr);
		ABTArray data = row_.getDataArray();
		for (int i = 0; i < data.size(); i++)
			set.row_.getDataArray().add(data.at(i));
		set.deletedIDs_ = deletedIDs_;
		return set;
	}

	boolean hasOwner()
	{
		return owner_ != null;
	}

	/**
	 * @return the members that are not deleted
	 */
	private ABTArray members()
	{
		if (view_ != null && viewStamp_ == space_.getMembershipStamp())
			return view_;
		ABTArray data = row_.getDataArray();
		view_ = data;
		for (int i = 0; i < data.size(); i++)
		{
			if (((ABTObject) data.at(i)).isDeleted(null))
			{
				view_ = new ABTArray(data.size());
				for (int j = 0; j < data.size(); j++)
				{
					if (!((ABTObject) data.at(j)).isDeleted(null))
						view_.add(data.at(j));
				}
				break;
			}
		}
		viewStamp_ = space_.getMembershipStamp();
		return view_;
	}

	public String toString()
	{
		return "ABTObjectSet of " + rule_.getName() + " " + row_.getDataArray();
	}

	/**
	 * Orders objects by the value of one attribute, an empty value first.
	 */
	private static class ByValue implements ABTComparator, Serializable
	{
		static final long serialVersionUID = 1L;

		private int index_;

		ByValue(int index)
		{
			index_ = index;
		}

		public int compare(Object a, Object b)
		{
			IABTValue va = ((ABTObject) a).raw(index_);
			IABTValue vb = ((ABTObject) b).raw(index_);
			if (ABTValue.isNull(va))
				return ABTValue.isNull(vb) ? 0 : -1;
			if (ABTValue.isNull(vb))
				return 1;
			return va.compareTo(vb);
		}
	}
}
