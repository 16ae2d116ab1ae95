package com.calrevex.blob;

import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValue;

import java.util.Objects;
import java.util.TreeSet;
import java.util.Vector;

/**
 * A piecewise constant curve over time: segments that do not overlap, each with a rate per
 * working second of its calendar, and a default rate where no segment lies. Type 1 is a rate
 * curve (an availability, say); type 2 is a value curve, whose segments are set by the amount
 * they hold and store it as a rate over the working time of their calendar.
 */
public class ABTCurve extends ABTValue implements Cloneable
{
	private static final long serialVersionUID = 1L;

	private static final int VALUECURVE = 2;

	private final int type_;
	private double default_;

	/**
	 * The ABTSegments, ordered by start, none overlapping another. Adjacent segments with the
	 * same rate and calendar are joined.
	 */
	private Vector segments_ = new Vector();

	public ABTCurve(int type)
	{
		this(type, 0.0);
	}

	/**
	 * @param type  1 for a rate curve, 2 for a value curve
	 * @param dflt  the rate where no segment lies
	 */
	public ABTCurve(int type, double dflt)
	{
		type_ = type;
		default_ = dflt;
	}

	public int getType()
	{
		return type_;
	}

	public double getDefault()
	{
		return default_;
	}

	/**
	 * @return a list of the segments in order; changing it does not change the curve
	 */
	public ABTSegmentList getSegments()
	{
		return new ABTSegmentList(segments_);
	}

	/**
	 * @return the start of the first segment, or null if there is none
	 */
	public ABTTime getStart()
	{
		return segments_.isEmpty() ? null : segment(0).getStart();
	}

	/**
	 * @return the finish of the last segment, or null if there is none
	 */
	public ABTTime getFinish()
	{
		return segments_.isEmpty() ? null : segment(segments_.size() - 1).getFinish();
	}

	/**
	 * @return the rate of the segment that holds time, else the default
	 */
	public double getRate(ABTTime time)
	{
		return rateOf(segmentAt(time));
	}

	/**
	 * Replaces the curve from start up to finish with one segment. For a rate curve value is its
	 * rate. For a value curve value is an amount, spread evenly over the working time of
	 * calendar in the range; over the elapsed time if calendar is null or has no working time
	 * there, and the segment then has no calendar. An empty range changes nothing.
	 */
	public void setSegment(ABTTime start, ABTTime finish, double value, ABTCalendar calendar)
	{
		if (start.compareTo(finish) >= 0)
			return;
		double rate = value;
		if (type_ == VALUECURVE)
		{
			double seconds = ABTSegment.seconds(start, finish, calendar);
			if (seconds == 0)
			{
				calendar = null;
				seconds = ABTSegment.seconds(start, finish, null);
			}
			rate = value / seconds;
		}
		Vector kept = new Vector();
		for (int i = 0; i < segments_.size(); i++)
		{
			keep(kept, segment(i), null, start);
			keep(kept, segment(i), finish, null);
		}
		int at = 0;
		while (at < kept.size() && ((ABTSegment) kept.elementAt(at)).getStart().compareTo(start) < 0)
			at++;
		kept.insertElementAt(new ABTSegment(start, finish, rate, calendar), at);
		segments_ = kept;
		join();
	}

	/**
	 * Cuts the segments to the range from start up to finish, dropping those outside it; a null
	 * bound leaves that side open. The default stays.
	 */
	public void clipSegment(ABTTime start, ABTTime finish)
	{
		Vector kept = new Vector();
		for (int i = 0; i < segments_.size(); i++)
			keep(kept, segment(i), start, finish);
		segments_ = kept;
	}

	/**
	 * Multiplies every rate, the default's too, by factor.
	 */
	public void scaleRate(double factor)
	{
		for (int i = 0; i < segments_.size(); i++)
		{
			ABTSegment s = segment(i);
			segments_.setElementAt(new ABTSegment(s.getStart(), s.getFinish(), s.getRate() * factor, s.getCalendar()), i);
		}
		default_ *= factor;
		join();
	}

	/**
	 * Multiplies this curve at every time by the rate of curve at that time.
	 */
	public void scaleCurve(ABTCurve curve)
	{
		combine(curve, false);
	}

	/**
	 * Divides this curve at every time by the rate of curve at that time; where that rate is 0
	 * the result is 0.
	 */
	public void divideCurve(ABTCurve curve)
	{
		combine(curve, true);
	}

	/**
	 * Combines the rates of the two curves over each interval between their segment bounds. A
	 * piece keeps this curve's calendar, or the other's where this curve has no segment.
	 */
	private void combine(ABTCurve other, boolean divide)
	{
		TreeSet<ABTTime> bounds = new TreeSet<ABTTime>((a, b) -> a.compareTo(b));
		addBounds(bounds);
		other.addBounds(bounds);
		Vector pieces = new Vector();
		ABTTime from = null;
		for (ABTTime to : bounds)
		{
			ABTSegment mine = from == null ? null : segmentAt(from);
			ABTSegment theirs = from == null ? null : other.segmentAt(from);
			if (mine != null || theirs != null)
				pieces.addElement(new ABTSegment(from, to, apply(rateOf(mine), other.rateOf(theirs), divide),
					mine != null ? mine.getCalendar() : theirs.getCalendar()));
			from = to;
		}
		default_ = apply(default_, other.default_, divide);
		segments_ = pieces;
		join();
	}

	private static double apply(double a, double b, boolean divide)
	{
		if (!divide)
			return a * b;
		return b == 0 ? 0 : a / b;
	}

	private void addBounds(TreeSet<ABTTime> bounds)
	{
		for (int i = 0; i < segments_.size(); i++)
		{
			bounds.add(segment(i).getStart());
			bounds.add(segment(i).getFinish());
		}
	}

	/**
	 * Adds to kept the part of s from start up to finish, if there is any; a null bound is open.
	 */
	private static void keep(Vector kept, ABTSegment s, ABTTime start, ABTTime finish)
	{
		ABTTime from = start == null ? s.getStart() : ABTTime.max(s.getStart(), start);
		ABTTime to = finish == null ? s.getFinish() : ABTTime.min(s.getFinish(), finish);
		if (from.compareTo(to) < 0)
			kept.addElement(new ABTSegment(from, to, s.getRate(), s.getCalendar()));
	}

	/**
	 * Joins each segment to the next where they meet with the same rate and calendar.
	 */
	private void join()
	{
		for (int i = segments_.size() - 1; i > 0; i--)
		{
			ABTSegment a = segment(i - 1);
			ABTSegment b = segment(i);
			if (a.getFinish().equals(b.getStart()) && Double.compare(a.getRate(), b.getRate()) == 0
				&& Objects.equals(a.getCalendar(), b.getCalendar()))
			{
				segments_.setElementAt(new ABTSegment(a.getStart(), b.getFinish(), a.getRate(), a.getCalendar()), i - 1);
				segments_.removeElementAt(i);
			}
		}
	}

	/**
	 * @return the segment that holds time, or null
	 */
	private ABTSegment segmentAt(ABTTime time)
	{
		for (int i = 0; i < segments_.size(); i++)
			if (segment(i).getStart().compareTo(time) <= 0 && time.compareTo(segment(i).getFinish()) < 0)
				return segment(i);
		return null;
	}

	private double rateOf(ABTSegment s)
	{
		return s == null ? default_ : s.getRate();
	}

	private ABTSegment segment(int i)
	{
		return (ABTSegment) segments_.elementAt(i);
	}

	/**
	 * @return a copy with its own segment list; segments are shared, as they do not change, and
	 *         so are their calendars
	 */
	public Object clone()
	{
		ABTCurve copy = (ABTCurve) super.clone();
		copy.segments_ = (Vector) segments_.clone();
		return copy;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTCurve))
			return false;
		ABTCurve other = (ABTCurve) obj;
		return other.type_ == type_ && Double.compare(other.default_, default_) == 0 && other.segments_.equals(segments_);
	}

	public int hashCode()
	{
		return segments_.hashCode() * 31 + type_;
	}
}
