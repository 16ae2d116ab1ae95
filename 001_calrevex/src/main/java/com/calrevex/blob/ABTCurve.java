package com.calrevex.blob;

import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValue;

import java.util.Objects;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.DoubleBinaryOperator;
import java.util.function.DoublePredicate;
import java.util.function.DoubleUnaryOperator;

/**
 * A piecewise constant curve over time: segments that do not overlap, each with a rate per
 * working second of its calendar, and a default rate where no segment lies. Type 1 is a rate
 * curve (an availability, say); type 2 is a value curve, whose segments are set by the amount
 * they hold and store it as a rate over the working time of their calendar.
 * <p>
 * The seconds of a segment are the working seconds of its calendar, or the elapsed seconds if it
 * has none; the default counts per elapsed second. The amount of a curve over a time is its rate
 * times those seconds; its worktime is those seconds where its rate is not 0.
 */
public class ABTCurve extends ABTValue implements Cloneable
{
	private static final long serialVersionUID = 1L;

	private static final int RATECURVE = 1;
	private static final int VALUECURVE = 2;

	private static final DoubleBinaryOperator SUM = (a, b) -> a + b;
	private static final DoubleBinaryOperator DIFFERENCE = (a, b) -> a - b;
	private static final DoubleBinaryOperator PRODUCT = (a, b) -> a * b;
	private static final DoubleBinaryOperator QUOTIENT = (a, b) -> b == 0 ? 0 : a / b;

	private int type_;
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

	public void setDefault(double dflt)
	{
		default_ = dflt;
	}

	/**
	 * Makes the curve empty, of the given type and default.
	 */
	public void init(int type, double dflt)
	{
		type_ = type;
		default_ = dflt;
		segments_ = new Vector();
	}

	/**
	 * Makes this curve a copy of curve.
	 */
	public void setCurve(ABTCurve curve)
	{
		type_ = curve.type_;
		default_ = curve.default_;
		segments_ = (Vector) curve.segments_.clone();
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

	public boolean isTimeDefined(ABTTime time)
	{
		return segmentAt(time) != null;
	}

	/**
	 * @return true if segments cover the range from start up to finish without a gap
	 */
	public boolean isRangeDefined(ABTTime start, ABTTime finish)
	{
		ABTTime at = start;
		for (int i = 0; i < segments_.size() && at.compareTo(finish) < 0; i++)
			if (segment(i).getStart().compareTo(at) <= 0)
				at = ABTTime.max(at, segment(i).getFinish());
		return at.compareTo(finish) >= 0;
	}

	/**
	 * @return true if every rate, the default's too, is 0
	 */
	public boolean isZero()
	{
		for (int i = 0; i < segments_.size(); i++)
			if (segment(i).getRate() != 0)
				return false;
		return default_ == 0;
	}

	/**
	 * @return the amount of the segments, the sum of their getSum; the default, which stands for
	 *         all time outside them, does not count
	 */
	public double getSum()
	{
		double sum = 0;
		for (int i = 0; i < segments_.size(); i++)
			sum += segment(i).getSum();
		return sum;
	}

	/**
	 * @return the amount of the curve from start up to finish, negative if finish is before start
	 */
	public double getRangeSum(ABTTime start, ABTTime finish)
	{
		return measure(start, finish, true);
	}

	/**
	 * @return the worktime from start up to finish in seconds, negative if finish is before start
	 */
	public long diffWorktime(ABTTime start, ABTTime finish)
	{
		return Math.round(measure(start, finish, false));
	}

	/**
	 * @return the amount (amount true) or the worktime of the curve from start up to finish
	 */
	private double measure(ABTTime start, ABTTime finish, boolean amount)
	{
		if (finish.compareTo(start) < 0)
			return -measure(finish, start, amount);
		double sum = 0;
		for (Object piece : pieces(start, finish))
			sum += density((ABTSegment) piece, amount) * seconds((ABTSegment) piece);
		return sum;
	}

	/**
	 * @return the amount (the rate) or the worktime (1 where the rate is not 0) per second of the
	 *         piece
	 */
	private static double density(ABTSegment piece, boolean amount)
	{
		return amount ? piece.getRate() : piece.getRate() != 0 ? 1 : 0;
	}

	private static double seconds(ABTSegment piece)
	{
		return ABTSegment.seconds(piece.getStart(), piece.getFinish(), piece.getCalendar());
	}

	/**
	 * @return the curve from start up to finish as segments in order: its own, cut to the range,
	 *         and where none lies one at the default rate without a calendar
	 */
	private Vector pieces(ABTTime start, ABTTime finish)
	{
		Vector pieces = new Vector();
		ABTTime at = start;
		for (int i = 0; i < segments_.size() && at.compareTo(finish) < 0; i++)
		{
			ABTSegment s = segment(i);
			if (s.getFinish().compareTo(at) <= 0)
				continue;
			if (s.getStart().compareTo(at) > 0)
			{
				ABTTime to = ABTTime.min(s.getStart(), finish);
				pieces.addElement(new ABTSegment(at, to, default_, null));
				at = to;
			}
			keep(pieces, s, at, finish);
			at = ABTTime.max(at, ABTTime.min(s.getFinish(), finish));
		}
		if (at.compareTo(finish) < 0)
			pieces.addElement(new ABTSegment(at, finish, default_, null));
		return pieces;
	}

	/**
	 * @return true if the rate is below level everywhere from start up to finish
	 */
	public boolean lessThan(ABTTime start, ABTTime finish, double level)
	{
		return all(start, finish, rate -> rate < level);
	}

	/**
	 * @return true if the rate is above level everywhere from start up to finish
	 */
	public boolean greaterThan(ABTTime start, ABTTime finish, double level)
	{
		return all(start, finish, rate -> rate > level);
	}

	private boolean all(ABTTime start, ABTTime finish, DoublePredicate test)
	{
		for (Object piece : pieces(start, finish))
			if (!test.test(((ABTSegment) piece).getRate()))
				return false;
		return true;
	}

	/**
	 * @param seconds  worktime; negative to go back
	 * @return the time at which that much worktime of the curve has passed since time, or null
	 *         if the curve has too little
	 */
	public ABTTime addWorktime(ABTTime time, double seconds)
	{
		return walk(time, seconds, false);
	}

	/**
	 * @param amount  negative to go back
	 * @return the time at which the curve, from time on, adds up to amount (with an availability
	 *         curve and an amount of work: when the work is done); null if it never does
	 */
	public ABTTime addUniform(ABTTime time, double amount)
	{
		return walk(time, amount, true);
	}

	/**
	 * Goes through the curve from time until the amount or the worktime reaches count; only
	 * pieces that add to it count.
	 */
	private ABTTime walk(ABTTime time, double count, boolean amount)
	{
		if (count == 0)
			return time;
		boolean back = count < 0;
		double left = Math.abs(count);
		Vector pieces = back ? pieces(ABTTime.MIN_VALUE, time) : pieces(time, ABTTime.MAX_VALUE);
		for (int k = 0; k < pieces.size(); k++)
		{
			ABTSegment piece = (ABTSegment) pieces.elementAt(back ? pieces.size() - 1 - k : k);
			double density = density(piece, amount);
			if (density <= 0)
				continue;
			double have = density * seconds(piece);
			if (left <= have)
			{
				long move = Math.round(left / density);
				return ABTSegment.move(back ? piece.getFinish() : piece.getStart(), back ? -move : move, piece.getCalendar());
			}
			left -= have;
		}
		return null;
	}

	/**
	 * @return the first time the curve works, or null if it never does
	 */
	public ABTTime getFirstWorktime()
	{
		return worktimeBound(false);
	}

	/**
	 * @return the time the curve last works up to, or null if it never works
	 */
	public ABTTime getLastWorktime()
	{
		return worktimeBound(true);
	}

	private ABTTime worktimeBound(boolean last)
	{
		Vector pieces = pieces(ABTTime.MIN_VALUE, ABTTime.MAX_VALUE);
		for (int k = 0; k < pieces.size(); k++)
		{
			ABTSegment piece = (ABTSegment) pieces.elementAt(last ? pieces.size() - 1 - k : k);
			ABTCalendar cal = piece.getCalendar();
			if (density(piece, false) * seconds(piece) == 0)
				continue;
			if (cal == null)
				return last ? piece.getFinish() : piece.getStart();
			return last ? cal.prevWorktime(piece.getFinish()) : cal.nextWorktime(piece.getStart());
		}
		return null;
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
		resetSegment(start, finish);
		int at = 0;
		while (at < segments_.size() && segment(at).getStart().compareTo(start) < 0)
			at++;
		segments_.insertElementAt(new ABTSegment(start, finish, rate, calendar), at);
		join();
	}

	/**
	 * Drops the curve from start up to finish, so that the default holds there.
	 */
	public void resetSegment(ABTTime start, ABTTime finish)
	{
		if (start.compareTo(finish) >= 0)
			return;
		Vector kept = new Vector();
		for (int i = 0; i < segments_.size(); i++)
		{
			keep(kept, segment(i), null, start);
			keep(kept, segment(i), finish, null);
		}
		segments_ = kept;
	}

	/**
	 * Adds to the curve from start up to finish: value is a rate, or for a value curve an amount,
	 * as in setSegment.
	 */
	public void addSegment(ABTTime start, ABTTime finish, double value, ABTCalendar calendar)
	{
		combine(range(type_, start, finish, value, calendar, 0), SUM);
	}

	/**
	 * Multiplies the rates from start up to finish by factor.
	 */
	public void scaleSegment(ABTTime start, ABTTime finish, double factor, ABTCalendar calendar)
	{
		combine(range(RATECURVE, start, finish, factor, calendar, 1), PRODUCT);
	}

	/**
	 * Divides the rates from start up to finish by divisor; by 0 gives 0.
	 */
	public void divideSegment(ABTTime start, ABTTime finish, double divisor, ABTCalendar calendar)
	{
		combine(range(RATECURVE, start, finish, divisor, calendar, 1), QUOTIENT);
	}

	/**
	 * Raises the rates from start up to finish to level where they are lower.
	 */
	public void floor(ABTTime start, ABTTime finish, double level)
	{
		combine(range(RATECURVE, start, finish, level, null, Double.NEGATIVE_INFINITY), Math::max);
	}

	/**
	 * Lowers the rates from start up to finish to level where they are higher.
	 */
	public void ceil(ABTTime start, ABTTime finish, double level)
	{
		combine(range(RATECURVE, start, finish, level, null, Double.POSITIVE_INFINITY), Math::min);
	}

	/**
	 * @param identity  the default, a rate that the operation it is used with leaves any rate as
	 *                  it is with
	 * @return a curve of one segment, set as setSegment does
	 */
	private static ABTCurve range(int type, ABTTime start, ABTTime finish, double value, ABTCalendar calendar,
		double identity)
	{
		ABTCurve range = new ABTCurve(type, identity);
		range.setSegment(start, finish, value, calendar);
		return range;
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
		mapRates(rate -> rate * factor);
	}

	/**
	 * Adds to every rate, the default's too.
	 */
	public void addRate(double value)
	{
		mapRates(rate -> rate + value);
	}

	/**
	 * Divides every rate, the default's too, by divisor; by 0 gives 0.
	 */
	public void divideRate(double divisor)
	{
		mapRates(rate -> QUOTIENT.applyAsDouble(rate, divisor));
	}

	/**
	 * Sets every rate, the default's too, that is nearer 0 than epsilon to 0.
	 */
	public void filterCurve(double epsilon)
	{
		mapRates(rate -> Math.abs(rate) < epsilon ? 0 : rate);
	}

	private void mapRates(DoubleUnaryOperator f)
	{
		for (int i = 0; i < segments_.size(); i++)
		{
			ABTSegment s = segment(i);
			segments_.setElementAt(new ABTSegment(s.getStart(), s.getFinish(), f.applyAsDouble(s.getRate()), s.getCalendar()), i);
		}
		default_ = f.applyAsDouble(default_);
		join();
	}

	/**
	 * Adds the rate of curve at every time to this curve.
	 */
	public void addCurve(ABTCurve curve)
	{
		combine(curve, SUM);
	}

	/**
	 * Subtracts the rate of curve at every time from this curve.
	 */
	public void subCurve(ABTCurve curve)
	{
		combine(curve, DIFFERENCE);
	}

	/**
	 * Multiplies this curve at every time by the rate of curve at that time.
	 */
	public void scaleCurve(ABTCurve curve)
	{
		combine(curve, PRODUCT);
	}

	/**
	 * Divides this curve at every time by the rate of curve at that time; where that rate is 0
	 * the result is 0.
	 */
	public void divideCurve(ABTCurve curve)
	{
		combine(curve, QUOTIENT);
	}

	/**
	 * Takes at every time the higher of the two rates.
	 */
	public void floorCurve(ABTCurve curve)
	{
		combine(curve, Math::max);
	}

	/**
	 * Takes at every time the lower of the two rates.
	 */
	public void ceilCurve(ABTCurve curve)
	{
		combine(curve, Math::min);
	}

	/**
	 * Moves every segment by units working seconds of calendar (elapsed seconds if it is null);
	 * negative units move back. The rates move with the segments. A bound at ABTTime.MIN_VALUE or
	 * MAX_VALUE stays, as does one that the calendar has too little working time to move.
	 */
	public void shift(ABTCalendar calendar, long units)
	{
		Vector moved = new Vector();
		for (int i = 0; i < segments_.size(); i++)
		{
			ABTSegment s = segment(i);
			ABTTime from = shifted(s.getStart(), calendar, units);
			ABTTime to = shifted(s.getFinish(), calendar, units);
			if (from.compareTo(to) < 0)
				moved.addElement(new ABTSegment(from, to, s.getRate(), s.getCalendar()));
		}
		segments_ = moved;
		join();
	}

	private static ABTTime shifted(ABTTime time, ABTCalendar calendar, long units)
	{
		if (time.equals(ABTTime.MIN_VALUE) || time.equals(ABTTime.MAX_VALUE))
			return time;
		ABTTime moved = ABTSegment.move(time, units, calendar);
		return moved == null ? time : moved;
	}

	/**
	 * Treats this curve as a capacity, met by a demand of rate per working second of calendar
	 * from start up to finish.
	 *
	 * @return a new rate curve of what the demand gets: the lower of the two rates from start up
	 *         to finish, 0 elsewhere
	 */
	public ABTCurve water(ABTTime start, ABTTime finish, double rate, ABTCalendar calendar)
	{
		ABTCurve flow = new ABTCurve(RATECURVE);
		flow.setSegment(start, finish, rate, calendar);
		flow.ceilCurve(this);
		flow.clipSegment(start, finish);
		flow.default_ = 0;
		return flow;
	}

	/**
	 * @return the amount of the curve over each interval from one of the times to the next, as
	 *         getRangeSum gives it
	 */
	public ABTTimeScaleValues getValues(ABTTime[] times)
	{
		double[] values = new double[Math.max(0, times.length - 1)];
		for (int i = 0; i < values.length; i++)
			values[i] = getRangeSum(times[i], times[i + 1]);
		return new ABTTimeScaleValues(values);
	}

	/**
	 * Combines the rates of the two curves over each interval between their segment bounds. A
	 * piece keeps this curve's calendar, or the other's where this curve has no segment.
	 */
	private void combine(ABTCurve other, DoubleBinaryOperator op)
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
				pieces.addElement(new ABTSegment(from, to, op.applyAsDouble(rateOf(mine), other.rateOf(theirs)),
					mine != null ? mine.getCalendar() : theirs.getCalendar()));
			from = to;
		}
		default_ = op.applyAsDouble(default_, other.default_);
		segments_ = pieces;
		join();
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
