package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTAttribute;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTListener;
import com.calrevex.idl.IABTProperty;

/**
 * Lets a client's idl listener listen to hub objects: the hub calls this adapter, which marshals
 * the sender, the property and both values out through the session of the wrapper that
 * registered it and hands them to the client's listener.
 * <p>
 * Two adapters of the same client listener are equal and compare as 0, so a listener is removed
 * through a new adapter of it.
 */
class ABTListenerLocal extends ABTSessionObject implements com.calrevex.hub.IABTListener {
	private static final long serialVersionUID = 1L;

	protected ABTListenerLocal(ABTSessionObject owner, IABTListener listener) {
		super(owner, listener);
	}
	private IABTListener listener() {
		return (IABTListener) getObject();
	}
	/**
	 * The session of the change is not passed on: the values come out in the listener's own
	 * session. A property that cannot be marshalled out reaches the listener as null.
	 */
	public void hasChanged(IABTUserSession session, IABTValue sender, int type, IABTAttribute attribute,
			IABTValue oldValue, IABTValue newValue) {
		IABTValue prop = attribute == null ? null : ValueMunger.MarshalOut(this, attribute);
		listener().hasChanged(ValueMunger.MarshalOut(this, sender), type,
				prop instanceof IABTProperty ? (IABTProperty) prop : null,
				ValueMunger.MarshalOut(this, oldValue), ValueMunger.MarshalOut(this, newValue));
	}
	/**
	 * @return 0 for an adapter of the same client listener, else a fixed order by identity
	 */
	public int compareTo(Object other) {
		if (equals(other))
			return 0;
		int mine = System.identityHashCode(getObject());
		int theirs = other instanceof ABTListenerLocal ? System.identityHashCode(((ABTListenerLocal) other).getObject())
				: System.identityHashCode(other);
		return mine < theirs ? -1 : 1;
	}
}
