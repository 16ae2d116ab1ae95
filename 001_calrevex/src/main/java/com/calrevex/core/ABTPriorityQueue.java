package com.calrevex.core;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A priority queue: top and pop give the greatest element, and equal elements come out in the
 * order they were pushed. Elements are ordered by their natural order (see ABTArray), or, after
 * setComparator, by a comparator.
 */
public class ABTPriorityQueue extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/** The elements in ascending order, so the top is the last one. */
	private Vector data_ = new Vector();
	private ABTComparator comparator_;

	public ABTPriorityQueue()
	{
	}

	/**
	 * Orders the queue by the comparator, and re-orders what it holds.
	 * @param comparator  null for the natural order
	 */
	public void setComparator(ABTComparator comparator)
	{
		comparator_ = comparator;
		Vector old = data_;
		data_ = new Vector(old.size());
		for (int i = old.size() - 1; i >= 0; i--)
			push(old.elementAt(i));
	}

	/**
	 * Queues an element after the elements equal to it.
	 */
	public void push(Object o)
	{
		int low = 0;
		int high = data_.size();
		while (low < high)
		{
			int mid = (low + high) >>> 1;
			Object other = data_.elementAt(mid);
			if ((comparator_ == null ? ABTArray.compareElements(other, o) : comparator_.compare(other, o)) < 0)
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
	 * @return the elements, from the least to the greatest
	 */
	public Enumeration elements()
	{
		return data_.elements();
	}
}
