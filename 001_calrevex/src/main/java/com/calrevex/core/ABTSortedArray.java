package com.calrevex.core;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * An array kept in order by a comparator, or by the elements' own compareTo when it has none.
 * add inserts in order and indexOf searches by the same order, so a key only needs to compare
 * equal to an element (an attribute can be found by its name). put replaces in place and does
 * not re-sort.
 */
public class ABTSortedArray extends ABTArray
{
	private static final long serialVersionUID = 1L;

	private ABTComparator comparator_;

	public ABTSortedArray()
	{
		this(null);
	}

	/**
	 * @param comparator  the order; null for the natural order of the elements
	 */
	public ABTSortedArray(ABTComparator comparator)
	{
		comparator_ = comparator;
	}

	private int compare(Object a, Object b)
	{
		return comparator_ == null ? compareElements(a, b) : comparator_.compare(a, b);
	}

	/**
	 * Inserts the element after those that compare equal to it.
	 * @return the element added
	 */
	public Object add(Object o)
	{
		int low = 0;
		int high = size();
		while (low < high)
		{
			int mid = (low + high) >>> 1;
			if (compare(at(mid), o) <= 0)
				low = mid + 1;
			else
				high = mid;
		}
		data_.insertElementAt(o, low);
		return o;
	}

	/**
	 * @param key  an element, or anything the order compares with the elements
	 * @return the index of an element that compares equal to key, or -1
	 */
	public int indexOf(Object key)
	{
		int low = 0;
		int high = size() - 1;
		while (low <= high)
		{
			int mid = (low + high) >>> 1;
			int c = compare(at(mid), key);
			if (c < 0)
				low = mid + 1;
			else if (c > 0)
				high = mid - 1;
			else
				return mid;
		}
		return -1;
	}

	/**
	 * Writes the comparator as a serialized object (null if it is not Serializable), then the
	 * elements as ABTArray does.
	 */
	public boolean writeCompressed(IABTStreamer streamer, ObjectOutput out)
	{
		try
		{
			out.writeObject(comparator_ instanceof Serializable ? comparator_ : null);
		} catch (Exception e)
		{
			ABTError.ConsoleDebugOut(e);
			return false;
		}
		return super.writeCompressed(streamer, out);
	}

	/**
	 * Reads what writeCompressed wrote.
	 * @return a new ABTSortedArray, or null if reading fails
	 */
	public static Object readCompressed(IABTStreamer streamer, ObjectInput in)
	{
		ABTComparator comparator;
		try
		{
			comparator = (ABTComparator) in.readObject();
		} catch (Exception e)
		{
			ABTError.ConsoleDebugOut(e);
			return null;
		}
		return readElements(streamer, in, new ABTSortedArray(comparator));
	}
}
