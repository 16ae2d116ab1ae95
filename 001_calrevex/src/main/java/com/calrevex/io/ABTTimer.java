package com.calrevex.io;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTNative;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;

import java.text.NumberFormat;
import java.util.Enumeration;

/**
 * ABTTimer provides a centralized place to start/stop timer counters
 * so that repetitive timing operations can be performed without having
 * to keep track of unique variables for each different test scenario.
 * ABTTimer uses the operating system's hi performance counter timer,
 * so start and stop commands should be as fast as possible. However,
 * ABTTimer does keep track of timing statistics on each timer entry.
 *
 */
public class ABTTimer
{
	private static ABTHashtable timerHash_ = null;
	private static double 		secondsPerTick_ = 0;
	private static boolean		useJavaTimer_ = false;

	private static final int	SUMMARY_ONLY = 1;
	private static final int	ALL_VALUES = 2;

	/**
	 * ABTTimer constructor.
	 */
	public ABTTimer()
	{
		super();

		if (timerHash_ == null)
		{
			timerHash_ = new ABTHashtable();

			try
			{
				long freq = ABTNative.getFrequency();
				secondsPerTick_ = 1;
				secondsPerTick_ /= freq;				
			}
			catch (Throwable tt)
			{
				useJavaTimer_ = true;
			}
		}
	}

	private TimerEntry getTimerEntry(String entry)
	{
		TimerEntry te = null;

		synchronized (timerHash_)
		{
			te = (TimerEntry)timerHash_.getItemByString(entry);

			if (te == null)
			{
				te = new TimerEntry();

				timerHash_.putItemByString(entry, te);
			}
		}

		return te;
	}

	/**
	 * ABTTimer.start() starts an entry in the timer hash.
	 *
	 * @param entry A string that uniquely identifies the entry.
	 */
	public void start(String entry)
	{
		if (entry == null || entry.length() == 0)
			return;

		synchronized (timerHash_)
		{
			TimerEntry te = getTimerEntry(entry);

			if (te.depth_ == 0)
			{				
				if (useJavaTimer_)
					te.startTime_ = System.currentTimeMillis();
				else
					te.startTime_ = ABTNative.getTime();
			}

			te.depth_++;					
		}	
	}

	/**
	 * ABTTimer.stop() stops an entry in the timer hash.
	 *
	 * @param entry A string that uniquely identifies the entry.
	 */
	public void stop(String entry)
	{	
		if (entry == null || entry.length() == 0)
			return;

		synchronized (timerHash_)
		{
			TimerEntry te = getTimerEntry(entry);

			te.depth_--;

			if (te.depth_ == 0)
			{
				if (useJavaTimer_)
					te.stopTime_ = System.currentTimeMillis();
				else
					te.stopTime_ = ABTNative.getTime();

				te.duration_ = te.stopTime_ - te.startTime_;

				te.totalTime_ += te.duration_;

				if (te.duration_ < te.shortestTime_)
				{
					te.shortestTime_ = te.duration_;
				}
				
				if (te.duration_ > te.longestTime_)
				{
					te.longestTime_ =  te.duration_;
				}

				te.count_++;
			}

			if (te.depth_ < 0)
				te.depth_ = 0;
		}
	}

	/**
	 * ABTTimer.report() prints out all the timer
	 * data (total time, shortest time, longest time, count) for all
	 * entries that have been timed.
	 */
	public void report()
	{
		enumerateTimerEntries(ABTTimer.ALL_VALUES);
	}

	/**
	 * ABTTimer.report() prints out the timer
	 * data (total time, shortest time, longest time, count) for the
	 * requested entry.
	 * 
	 * @param entry A string that uniquely identifies the entry.
	 */
	public void report(String entry)
	{
		reportOnEntry(entry, ABTTimer.ALL_VALUES);
	}

	/**
	 * ABTTimer.reportSummaryOnly() prints out the summary
	 * information for the timer entries. In this case, that information consists
	 * of the name of the entry, and the total time used by that entry.
	 */
	public void reportSummaryOnly()
	{
		enumerateTimerEntries(ABTTimer.SUMMARY_ONLY);
	}

	/**
	 * ABTTimer.reportSummaryOnly() prints out the summary
	 * information for the timer entries. In this case, that information consists
	 * of the name of the entry, and the total time used by that entry.
	 * 
	 * @param entry A string that uniquely identifies the entry.
	 */
	public void reportSummaryOnly(String entry)
	{
		reportOnEntry(entry, ABTTimer.SUMMARY_ONLY);
	}

	/**
	 * ABTTimer.clearEntries() flushes out all of the entries
	 * in the timer hash.
	 */
	public void clearEntries()
	{
		synchronized (timerHash_)
		{
			timerHash_.clear();
		}
	}

	/**
	 * ABTTimer.clearEntry() flushes out an entry
	 * in the timer hash.
	 * 
	 * @param entry A string that uniquely identifies the entry.
	 */
	public void clearEntry(String entry)
	{
		synchronized (timerHash_)
		{
			TimerEntry te = getTimerEntry(entry);

			if (te != null && te.depth_ == 0)
			{
				te.startTime_ = 0;
				te.stopTime_ = 0;
				te.duration_ = 0;
				te.totalTime_ = 0;
				te.count_ = 0;
				te.shortestTime_ = Long.MAX_VALUE;
				te.longestTime_ = 0;
				te.depth_ = 0;
			}
		}
	}

	private void reportOnEntry(String entry, int reportStyle)
	{
		synchronized (timerHash_)
		{
			TimerEntry te = getTimerEntry(entry);

			if (te != null)
			{
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(3);
	
				ABTError.ConsoleDebugOut(entry + ": ");

				if (useJavaTimer_)
				{
					ABTError.ConsoleDebugOut("  Total time   : " + te.totalTime_ + " ms");

					if (reportStyle == ABTTimer.ALL_VALUES)
					{
						ABTError.ConsoleDebugOut("  Count        : " + te.count_);
						ABTError.ConsoleDebugOut("  Shortest time: " + te.shortestTime_ + " ms");
						ABTError.ConsoleDebugOut("  Longest time : " + te.longestTime_ + " ms");
	
						double average = (double)te.totalTime_ / te.count_;
						ABTError.ConsoleDebugOut("  Average time : " + average + " ms");
					}
				}
				else
				{
					double temp = te.totalTime_;
					temp *= secondsPerTick_;
					temp *= 1000.0;
					ABTError.ConsoleDebugOut("  Total time   : " + nf.format(temp) + " ms");

					if (reportStyle == ABTTimer.ALL_VALUES)
					{
						ABTError.ConsoleDebugOut("  Count        : " + te.count_);	
						temp = te.shortestTime_;
						temp *= secondsPerTick_;				
						temp *= 1000.0;	
						ABTError.ConsoleDebugOut("  Shortest time: " + nf.format(temp) + " ms");
						temp = te.longestTime_;
						temp *= secondsPerTick_;
						temp *= 1000.0;
						ABTError.ConsoleDebugOut("  Longest time : " + nf.format(temp) + " ms");
	
						temp = (double)te.totalTime_ / te.count_;
						temp *= secondsPerTick_;
						temp *= 1000.0;				
						ABTError.ConsoleDebugOut("  Average time : " + nf.format(temp) + " ms");
					}
				}
			}
		}
	}

	private void enumerateTimerEntries(int reportStyle)
	{
		synchronized(timerHash_)
		{
			Enumeration e = timerHash_.keys();
			boolean first = true;
		
			while (e.hasMoreElements())
			{
				if (first)
				{
					first = false;
					ABTError.ConsoleDebugOut("Reporting on all timer entries...");
				}

				String key = ((ABTString)e.nextElement()).toString();	
				reportOnEntry(key, reportStyle);
			}
		}
	}

	public class TimerEntry extends ABTValue
	{
		public long		startTime_ = 0;
		public long		stopTime_ = 0;
		public long		duration_ = 0;
		public long		totalTime_ = 0;
		public long		count_ = 0;
		public long		shortestTime_ = Long.MAX_VALUE;
		public long		longestTime_ = 0;
		public long		depth_ = 0;
	}	
}
