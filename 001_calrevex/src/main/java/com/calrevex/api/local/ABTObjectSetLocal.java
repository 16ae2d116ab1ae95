package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTSortOrderDefinition;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPropertySet;
import com.calrevex.idl.IABTSortOrderDefinition;

import java.util.Enumeration;

/**
 * Wraps a hub object set for API callers. Each call goes to the hub set in this wrapper's
 * session; its members come out as ABTObjectLocal wrappers.
 */
class ABTObjectSetLocal extends ABTSessionObject implements IABTObjectSet, errorMessages {
	private static final long serialVersionUID = 1L;

	private com.calrevex.hub.IABTObjectSet _set;

	protected ABTObjectSetLocal(ABTSessionObject session, com.calrevex.hub.IABTObjectSet set) {
		super(session, set);
		_set = set;
	}
	private com.calrevex.hub.IABTObjectSet set() {
		return _set;
	}
	private IABTUserSession S() {
		return getUserSession();
	}
	private IABTValue out(Object hubValue) {
		return ValueMunger.MarshalOut(this, hubValue);
	}
	private ABTError exception(String method, Throwable x) {
		return new ABTError(getClass(), method, ERR_EXCEPTION, x);
	}

	public IABTObjectSpace getObjectSpace() {
		return new ABTObjectSpaceLocal(this);
	}

	////////// Members
	public IABTEnumerator getElements() {
		return new ABTEnumeratorLocal(this, set().elements(S()));
	}
	/**
	 * @param subsortIdx  a definition from getSortOrder, with the sort properties added to it
	 */
	public IABTEnumerator getSortedElements(IABTSortOrderDefinition subsortIdx) {
		ABTSortOrderDefinition order = subsortIdx == null ? null
				: (ABTSortOrderDefinition) ((ABTSessionObject) subsortIdx).getObject();
		return new ABTEnumeratorLocal(this, set().getSortedElements(S(), order));
	}
	/**
	 * @return a new, empty sort order on the member rule: add(property, ascending) fills it
	 */
	public IABTSortOrderDefinition getSortOrder() {
		ABTSortOrderDefinition order = set().getSortOrder(S());
		return order == null ? null : new ABTSortOrderDefinitionLocal(this, order);
	}
	public IABTArray getDeletedData() {
		ABTArray deleted = set().getDeletedData(S());
		return deleted == null ? null : new ABTArrayLocal(this, deleted);
	}
	public IABTValue at(int index) {
		try {
			return out(set().at(S(), index));
		} catch (Exception x) {
			return exception("at", x);
		}
	}
	/**
	 * @return the first member, or null for an empty set
	 */
	public IABTValue getFront() {
		return isEmpty() ? null : at(0);
	}
	/**
	 * @return the last member, or null for an empty set
	 */
	public IABTValue getBack() {
		return isEmpty() ? null : at(size() - 1);
	}
	public int size() {
		return set().size(S());
	}
	public boolean isEmpty() {
		return set().isEmpty(S());
	}
	public boolean checkIndex(int index) {
		return index >= 0 && index < size();
	}
	public boolean isDeleted(int index) {
		return set().isDeleted(S(), index);
	}
	public boolean contains(IABTObject obj) {
		return set().contains(S(), ABTObjectLocal.toHub(obj));
	}
	public IABTValue add(IABTObject obj) {
		try {
			return out(set().add(S(), ABTObjectLocal.toHub(obj)));
		} catch (Exception x) {
			return exception("add", x);
		}
	}
	/**
	 * Creates a new object of the member rule and adds it.
	 */
	public IABTValue addNew() {
		try {
			return out(set().addNew(S()));
		} catch (Exception x) {
			return exception("addNew", x);
		}
	}
	public IABTValue remove(IABTObject obj) {
		try {
			return out(set().remove(S(), ABTObjectLocal.toHub(obj)));
		} catch (Exception x) {
			return exception("remove", x);
		}
	}
	public IABTValue removeAt(int index) {
		try {
			return out(set().removeAt(S(), index));
		} catch (Exception x) {
			return exception("removeAt", x);
		}
	}
	public void clear() {
		set().clear(S());
	}
	/**
	 * @param propertyName  a where clause over the members
	 * @return the object set of the members that match it
	 */
	public IABTValue select(String propertyName) {
		try {
			return out(set().select(S(), propertyName));
		} catch (Exception x) {
			return exception("select", x);
		}
	}

	////////// Properties and values
	public IABTPropertySet getProperties() {
		IABTValue ps = out(getHubObjectSpace().getProperties(set()));
		return ps instanceof IABTPropertySet ? (IABTPropertySet) ps : null;
	}
	public String getObjectType() {
		return set().getObjectSetType();
	}
	/**
	 * @return an array of the members, in set order
	 */
	public IABTValue toValue() {
		ABTArray members = new ABTArray();
		for (Enumeration e = set().elements(S()); e.hasMoreElements(); )
			members.add(e.nextElement());
		return out(members);
	}
	public IABTValue setValues(IABTHashTable ht) {
		try {
			return out(set().setValues(S(), ABTHashTable.toCore(this, ht)));
		} catch (Exception x) {
			return exception("setValues", x);
		}
	}
	public IABTValue setValues(IABTPropertySet ps, IABTArray propnames, IABTHashTable ht, boolean zeroNumerics) {
		try {
			return out(set().setValues(S(), ABTPropertySetLocal.toHub(ps), ABTObjectLocal.array(propnames),
					ABTHashTable.toCore(this, ht), zeroNumerics));
		} catch (Exception x) {
			return exception("setValues", x);
		}
	}
	public IABTValue getValues(IABTPropertySet ps, IABTHashTable matchcriteria, boolean openEnded) {
		try {
			return out(set().getValues(S(), ABTPropertySetLocal.toHub(ps), ABTHashTable.toCore(this, matchcriteria),
					openEnded));
		} catch (Exception x) {
			return exception("getValues", x);
		}
	}
}
