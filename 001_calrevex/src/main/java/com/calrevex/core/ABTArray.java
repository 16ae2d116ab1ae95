package com.calrevex.core;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A growable list of objects, indexed from 0. Elements may be any object, null included.
 */
public class ABTArray extends ABTValue implements Cloneable
{
	private static final long serialVersionUID = 1L;

	/** The elements; ABTSortedArray inserts into it directly. */
	Vector data_;

	public ABTArray()
	{
		data_ = new Vector();
	}

	public ABTArray(int capacity)
	{
		data_ = new Vector(capacity);
	}

	/**
	 * Appends an element.
	 * @return the element added
	 */
	public Object add(Object o)
	{
		data_.addElement(o);
		return o;
	}

	public Object at(int index)
	{
		return data_.elementAt(index);
	}

	/**
	 * Replaces the element at an existing index.
	 */
	public void put(int index, Object o)
	{
		data_.setElementAt(o, index);
	}

	/**
	 * Inserts an element at index 0.
	 */
	public void pushFront(Object o)
	{
		data_.insertElementAt(o, 0);
	}

	/**
	 * Removes the first element.
	 * @return the element removed
	 */
	public Object popFront()
	{
		return data_.remove(0);
	}

	/**
	 * @return the first element
	 */
	public Object front()
	{
		return data_.firstElement();
	}

	/**
	 * @return the last element
	 */
	public Object back()
	{
		return data_.lastElement();
	}

	public int size()
	{
		return data_.size();
	}

	public boolean isEmpty()
	{
		return data_.isEmpty();
	}

	public void clear()
	{
		data_.removeAllElements();
	}

	/**
	 * Cuts the array to the given size, or pads it with nulls.
	 */
	public void setSize(int size)
	{
		data_.setSize(size);
	}

	public int capacity()
	{
		return data_.capacity();
	}

	public int maxSize()
	{
		return Integer.MAX_VALUE;
	}

	/**
	 * @return the index of the first element equal to o, or -1
	 */
	public int indexOf(Object o)
	{
		return data_.indexOf(o);
	}

	public boolean contains(Object o)
	{
		return data_.contains(o);
	}

	/**
	 * Removes the element at an index.
	 * @return the element removed
	 */
	public Object remove(int index)
	{
		return data_.remove(index);
	}

	/**
	 * Removes every element equal to o.
	 * @return the number of elements removed
	 */
	public int remove(Object o)
	{
		int count = 0;
		while (data_.removeElement(o))
			count++;
		return count;
	}

	public Enumeration elements()
	{
		return data_.elements();
	}

	/**
	 * Replaces the contents with the elements of another array.
	 */
	public void copy(ABTArray source)
	{
		if (source == this)
			return;
		data_.removeAllElements();
		data_.addAll(source.data_);
	}

	/**
	 * Copies the elements into an array that is at least as long as this one.
	 */
	public void copyTo(Object[] target)
	{
		data_.copyInto(target);
	}

	/**
	 * @return a copy of the same class holding the same elements; the elements are not copied
	 */
	public Object clone()
	{
		ABTArray copy = (ABTArray) super.clone();
		copy.data_ = (Vector) data_.clone();
		return copy;
	}

	/**
	 * Another array is compared element by element, then by size; anything else as ABTValue does.
	 */
	public int compareTo(Object obj)
	{
		if (!(obj instanceof ABTArray))
			return super.compareTo(obj);
		ABTArray other = (ABTArray) obj;
		int n = Math.min(size(), other.size());
		for (int i = 0; i < n; i++)
		{
			int c = compareElements(at(i), other.at(i));
			if (c != 0)
				return c;
		}
		return size() - other.size();
	}

	/**
	 * The natural order of elements: null first, then the elements' own compareTo; objects that
	 * have none are ordered by their text.
	 */
	static int compareElements(Object a, Object b)
	{
		if (a == b)
			return 0;
		if (a == null)
			return -1;
		if (b == null)
			return 1;
		if (a instanceof IABTValue)
			return ((IABTValue) a).compareTo(b);
		if (a instanceof ABTComparable)
			return ((ABTComparable) a).compareTo(b);
		if (b instanceof IABTValue)
			return -((IABTValue) b).compareTo(a);
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return a.toString().compareTo(b.toString());
	}

	public String toString()
	{
		return data_.toString();
	}

	/**
	 * Writes the size, then every element through the streamer.
	 */
	public boolean writeCompressed(IABTStreamer streamer, ObjectOutput out)
	{
		try
		{
			out.writeInt(size());
			for (int i = 0; i < size(); i++)
				streamer.writeCompressed(out, at(i));
			return true;
		} catch (Exception e)
		{
			ABTError.ConsoleDebugOut(e);
			return false;
		}
	}

	/**
	 * Reads what writeCompressed wrote.
	 * @return a new ABTArray, or null if reading fails
	 */
	public static Object readCompressed(IABTStreamer streamer, ObjectInput in)
	{
		return readElements(streamer, in, new ABTArray());
	}

	/**
	 * Reads the size and the elements that writeCompressed wrote, adding them to an empty array.
	 * @return the array, or null if reading fails
	 */
	static ABTArray readElements(IABTStreamer streamer, ObjectInput in, ABTArray array)
	{
		try
		{
			int size = in.readInt();
			for (int i = 0; i < size; i++)
				array.add(streamer.readCompressed(in));
			return array;
		} catch (Exception e)
		{
			ABTError.ConsoleDebugOut(e);
			return null;
		}
	}
}
