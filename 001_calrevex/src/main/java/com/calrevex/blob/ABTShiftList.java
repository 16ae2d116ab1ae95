package com.calrevex.blob;

import com.calrevex.core.ABTValue;

import java.util.Vector;

/**
 * The shifts of one day, ordered by start. Shifts that overlap or touch are joined into one, so
 * two lists that give the same working time are equal. An empty list is a non-working day.
 */
public class ABTShiftList extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * The standard working day, 08:00-12:00 and 13:00-17:00 (8 hours). A calendar stores a copy
	 * of any list it is given, so a change to a calendar's day leaves this list as it is.
	 */
	public static final ABTShiftList WORK = new ABTShiftList(new int[] {28800, 43200, 46800, 61200});

	/**
	 * The non-working day: no shifts.
	 */
	public static final ABTShiftList HOLIDAY = new ABTShiftList(new int[0]);

	/**
	 * The shifts, ordered by start, none overlapping or touching another.
	 */
	private Vector shifts_ = new Vector();

	public ABTShiftList()
	{
		super();
	}

	/**
	 * Makes a list from start and finish pairs.
	 */
	private ABTShiftList(int[] times)
	{
		for (int i = 0; i < times.length; i += 2)
			setShift(times[i], times[i + 1]);
	}

	/**
	 * Makes an editable copy; a null list gives an empty one.
	 */
	ABTShiftList(ABTShiftList other)
	{
		if (other != null)
			shifts_.addAll(other.shifts_);
	}

	/**
	 * Adds a shift from start to finish; the times are as in ABTShift.
	 */
	public void setShift(int start, int finish)
	{
		add(new ABTShift(start, finish));
	}

	/**
	 * Adds a shift to the day, joining it with the shifts it overlaps or touches. A shift that
	 * does not finish after it starts adds no time and is dropped.
	 */
	public void add(ABTShift shift)
	{
		int start = shift.getStart();
		int finish = shift.getFinish();
		if (finish <= start)
			return;
		Vector kept = new Vector();
		int at = 0;
		for (int i = 0; i < shifts_.size(); i++)
		{
			ABTShift s = at(i);
			if (s.getFinish() < start)
			{
				kept.addElement(s);
				at++;
			}
			else if (s.getStart() > finish)
				kept.addElement(s);
			else
			{
				start = Math.min(start, s.getStart());
				finish = Math.max(finish, s.getFinish());
			}
		}
		kept.insertElementAt(new ABTShift(start, finish), at);
		shifts_ = kept;
	}

	public int size()
	{
		return shifts_.size();
	}

	/**
	 * Same as size().
	 */
	public int getSize()
	{
		return shifts_.size();
	}

	/**
	 * @param i  from 0, in order of start
	 */
	public ABTShift at(int i)
	{
		return (ABTShift) shifts_.elementAt(i);
	}

	public int getStart(int i)
	{
		return at(i).getStart();
	}

	public int getFinish(int i)
	{
		return at(i).getFinish();
	}

	/**
	 * @return the working seconds of the day
	 */
	public int getDuration()
	{
		return getDuration(0, ABTShift.DAY);
	}

	/**
	 * @return the working seconds between two times of the day
	 */
	int getDuration(int from, int to)
	{
		int sum = 0;
		for (int i = 0; i < shifts_.size(); i++)
			sum += Math.max(0, Math.min(to, getFinish(i)) - Math.max(from, getStart(i)));
		return sum;
	}

	/**
	 * @param step  1 to look at the time just after time, -1 at the time just before it
	 * @return true if a shift holds that time
	 */
	boolean works(int time, int step)
	{
		for (int i = 0; i < shifts_.size(); i++)
			if (step > 0 ? getStart(i) <= time && time < getFinish(i) : getStart(i) < time && time <= getFinish(i))
				return true;
		return false;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTShiftList && ((ABTShiftList) obj).shifts_.equals(shifts_);
	}

	public int hashCode()
	{
		return shifts_.hashCode();
	}
}
