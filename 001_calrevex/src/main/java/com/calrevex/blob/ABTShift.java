package com.calrevex.blob;

import com.calrevex.core.ABTValue;

/**
 * One working period of a day, from start to finish in seconds since midnight. A shift does not
 * change once made.
 */
public class ABTShift extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * The seconds in a day: the midnight that ends it.
	 */
	static final int DAY = 86400;

	private final int start_;
	private final int finish_;

	/**
	 * @param start   seconds since midnight
	 * @param finish  seconds since midnight; 0 stands for the midnight that ends the day, as in a
	 *                shift read from 22:00 to 00:00
	 */
	public ABTShift(int start, int finish)
	{
		start_ = start;
		finish_ = finish == 0 ? DAY : finish;
	}

	public int getStart()
	{
		return start_;
	}

	public int getFinish()
	{
		return finish_;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTShift && ((ABTShift) obj).start_ == start_ && ((ABTShift) obj).finish_ == finish_;
	}

	public int hashCode()
	{
		return start_ * 31 + finish_;
	}
}
