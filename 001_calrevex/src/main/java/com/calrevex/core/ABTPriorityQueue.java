package com.calrevex.core;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * A priority queue: top and pop give the greatest element, and equal elements come out in the
 * order they were pushed. Elements are ordered by their natural order (see ABTArray), or, after
 * setComparator, by the value of a named property, read through the element's public getter
 * (property "objectType" is read by getObjectType(), or by isObjectType() for a boolean). An
 * element without the getter counts as a null value, and nulls come last.
 */
public class ABTPriorityQueue extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/** The elements in ascending order, so the top is the last one. */
	private Vector data_ = new Vector();
	private String property_;

	public ABTPriorityQueue()
	{
	}

	/**
	 * Orders the queue by a property of its elements, and re-orders what it holds.
	 * @param propertyName  the property; null or "" for the natural order
	 * @return null, or an ABTError (and no change) if a queued element has no such property
	 */
	public IABTValue setComparator(String propertyName)
	{
		String property = propertyName == null || propertyName.length() == 0 ? null : propertyName;
		if (property != null)
		{
			for (int i = 0; i < data_.size(); i++)
			{
				Object o = data_.elementAt(i);
				if (o != null && getter(o, property) == null)
					return new ABTError(getClass(), "setComparator", "No property " + property + " in "
						+ o.getClass().getName(), propertyName);
			}
		}
		property_ = property;
		Vector old = data_;
		data_ = new Vector(old.size());
		for (int i = 0; i < old.size(); i++)
			push(old.elementAt(i));
		return null;
	}

	/**
	 * Queues an element after the elements equal to it.
	 */
	public void push(Object o)
	{
		Object key = key(o);
		int low = 0;
		int high = data_.size();
		while (low < high)
		{
			int mid = (low + high) >>> 1;
			if (ABTArray.compareElements(key(data_.elementAt(mid)), key) < 0)
				low = mid + 1;
			else
				high = mid;
		}
		data_.insertElementAt(o, low);
	}

	/**
	 * @return the greatest element, left in the queue, or null if the queue is empty
	 */
	public Object top()
	{
		return data_.isEmpty() ? null : data_.lastElement();
	}

	/**
	 * Removes the greatest element.
	 * @return the element removed, or null if the queue is empty
	 */
	public Object pop()
	{
		return data_.isEmpty() ? null : data_.remove(data_.size() - 1);
	}

	public boolean isEmpty()
	{
		return data_.isEmpty();
	}

	public int size()
	{
		return data_.size();
	}

	public void clear()
	{
		data_.clear();
	}

	/**
	 * @return what the element is ordered by: itself, or the value of the property
	 */
	private Object key(Object o)
	{
		if (property_ == null || o == null)
			return o;
		Method m = getter(o, property_);
		if (m == null)
			return null;
		try
		{
			return m.invoke(o, (Object[]) null);
		} catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * @return the public no-argument getter of the property, or null
	 */
	private static Method getter(Object o, String property)
	{
		String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		try
		{
			return o.getClass().getMethod("get" + name, (Class[]) null);
		} catch (NoSuchMethodException e)
		{
		}
		try
		{
			return o.getClass().getMethod("is" + name, (Class[]) null);
		} catch (NoSuchMethodException e)
		{
			return null;
		}
	}
}
