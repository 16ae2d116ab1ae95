package com.calrevex.blob;

import com.calrevex.core.ABTValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The exception periods of a calendar, ordered by start; no two cover the same day.
 */
public class ABTExceptionList extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * The ABTExceptions, ordered by start. ABTCalendar.optimize replaces it.
	 */
	Vector list_ = new Vector();

	/**
	 * @return the ABTExceptions in order of start
	 */
	public Enumeration elements()
	{
		return list_.elements();
	}

	/**
	 * @return the exception that covers the Julian day, or null
	 */
	ABTException find(int julian)
	{
		for (int i = 0; i < list_.size(); i++)
		{
			ABTException ex = (ABTException) list_.elementAt(i);
			if (ex.getStart().getJulian() <= julian && julian <= ex.getFinish().getJulian())
				return ex;
		}
		return null;
	}

	/**
	 * Puts an exception with a copy of shifts over the days start to finish, both included.
	 * Exceptions over those days are dropped, or cut back to the days outside them.
	 */
	void put(int start, int finish, ABTShiftList shifts)
	{
		int at = remove(start, finish);
		list_.insertElementAt(new ABTException(start, finish, new ABTShiftList(shifts)), at);
	}

	/**
	 * Drops the exceptions over the days start to finish, both included, or cuts them back to the
	 * days outside them.
	 *
	 * @return the index where an exception over those days belongs
	 */
	int remove(int start, int finish)
	{
		Vector kept = new Vector();
		int at = 0;
		for (int i = 0; i < list_.size(); i++)
		{
			ABTException ex = (ABTException) list_.elementAt(i);
			int s = ex.getStart().getJulian();
			int f = ex.getFinish().getJulian();
			if (s < start)
			{
				kept.addElement(f < start ? ex : new ABTException(s, start - 1, new ABTShiftList(ex.getShifts())));
				at++;
			}
			if (f > finish)
				kept.addElement(s > finish ? ex : new ABTException(finish + 1, f, new ABTShiftList(ex.getShifts())));
		}
		list_ = kept;
		return at;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTExceptionList && ((ABTExceptionList) obj).list_.equals(list_);
	}

	public int hashCode()
	{
		return list_.hashCode();
	}
}
