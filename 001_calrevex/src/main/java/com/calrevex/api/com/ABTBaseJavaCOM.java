package com.calrevex.api.com;

import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;

import java.util.Objects;

/**
 * The base of the COM wrappers: it holds the wrapped object and answers the IBaseJava members
 * from it. A subclass adds the members of its own interface and returns its own class id.
 */
public abstract class ABTBaseJavaCOM implements IBaseJava
{
	private Object _obj;

	public ABTBaseJavaCOM()
	{
		this(null);
	}

	public ABTBaseJavaCOM(Object obj)
	{
		_obj = obj;
	}

	public Object getObject()
	{
		return _obj;
	}

	public void setObject(Object obj)
	{
		_obj = obj;
	}

	/**
	 * @return the text of the wrapped object; "null" when it wraps nothing
	 */
	public String ToString()
	{
		return String.valueOf(_obj);
	}

	public int getHashCode()
	{
		return Objects.hashCode(_obj);
	}

	/**
	 * Compares the wrapped objects; obj may be a wrapper or the object itself.
	 */
	public boolean EqualTo(Object obj)
	{
		if (obj instanceof IBaseJava)
			obj = ((IBaseJava) obj).getObject();
		return Objects.equals(_obj, obj);
	}

	/**
	 * @return the class name of the wrapped object, or null when it wraps nothing
	 */
	public Object getClassInfo()
	{
		return _obj == null ? null : _obj.getClass().getName();
	}

	public boolean isABTError()
	{
		return _obj instanceof ABTError;
	}

	public boolean isABTEmpty()
	{
		return _obj instanceof ABTEmpty;
	}

	public short getClassID()
	{
		return ClassIdABTBaseJava;
	}

	/**
	 * @return the object a wrapper argument wraps, or null for a null argument
	 */
	static Object unwrap(IBaseJava wrapper)
	{
		return wrapper == null ? null : wrapper.getObject();
	}
}
