package com.calrevex.api;

import com.calrevex.core.ABTValue;
import com.calrevex.hub.IABTObjectSpace;
import com.calrevex.hub.IABTUserSession;

/**
 * The base of every local API wrapper. It holds the wrapped hub value, the user session the
 * wrapper works in and the hub object space that session belongs to. A wrapper made from another
 * one takes over its session and space, so every value handed out by an object space works in
 * that space's session.
 * <p>
 * The class is Serializable so that values such as local ids can be written to files. The
 * session and space are transient: a wrapper read back has none until setUserSession gives it
 * one.
 */
public class ABTSessionObject extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private Object object_;
	private transient IABTUserSession session_;
	private transient IABTObjectSpace space_;

	/**
	 * This must stay the only constructor with two arguments: subclasses call super(null,null).
	 * @param parent  the wrapper whose session and hub space are taken over; may be null
	 * @param wrapped  the hub value this wrapper stands for; may be null
	 */
	public ABTSessionObject(ABTSessionObject parent, Object wrapped)
	{
		object_ = wrapped;
		setUserSession(parent);
	}

	/**
	 * @return the wrapped hub value
	 */
	public Object getObject()
	{
		return object_;
	}

	public void setObject(Object wrapped)
	{
		object_ = wrapped;
	}

	/**
	 * @return the session this wrapper works in, or null before a session is started
	 */
	public IABTUserSession getUserSession()
	{
		return session_;
	}

	/**
	 * @return the hub object space of this wrapper's session
	 */
	public IABTObjectSpace getHubObjectSpace()
	{
		return space_;
	}

	/**
	 * Takes over the session and the hub space of another wrapper; a null source changes nothing.
	 */
	public void setUserSession(ABTSessionObject source)
	{
		if (source != null)
			setUserSession(source.space_, source.session_);
	}

	/**
	 * Sets the hub space and the session directly, as an object space does when it starts or
	 * ends a session.
	 */
	protected void setUserSession(IABTObjectSpace space, IABTUserSession session)
	{
		space_ = space;
		session_ = session;
	}

	public boolean hasSession()
	{
		return session_ != null;
	}

	/**
	 * Two wrappers are equal when they wrap equal hub values; a wrapper of nothing equals only
	 * itself.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof ABTSessionObject) || object_ == null)
			return false;
		return object_.equals(((ABTSessionObject) obj).object_);
	}

	public int hashCode()
	{
		return object_ == null ? System.identityHashCode(this) : object_.hashCode();
	}
}
