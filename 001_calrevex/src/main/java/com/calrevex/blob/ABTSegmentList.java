package com.calrevex.blob;

import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of segments, indexed from 0. A curve hands out its segments in one, in order of start;
 * changing the list does not change the curve.
 */
public class ABTSegmentList extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private Vector segments_;

	/**
	 * Makes a list of a copy of segments.
	 */
	ABTSegmentList(Vector segments)
	{
		segments_ = new Vector(segments);
	}

	public int size()
	{
		return segments_.size();
	}

	public ABTSegment getSegment(int i)
	{
		return (ABTSegment) segments_.elementAt(i);
	}

	/**
	 * Same as getSegment(i).
	 */
	public ABTSegment at(int i)
	{
		return getSegment(i);
	}

	/**
	 * @return the ABTSegments in order
	 */
	public Enumeration elements()
	{
		return segments_.elements();
	}

	/**
	 * Appends a segment.
	 *
	 * @throws ClassCastException if the value is not an ABTSegment
	 */
	public void add(IABTValue segment)
	{
		segments_.addElement((ABTSegment) segment);
	}
}
