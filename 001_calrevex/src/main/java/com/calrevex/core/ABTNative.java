package com.calrevex.core;

/**
 * A high-resolution counter for timing, in pure Java: it counts nanoseconds.
 */
public class ABTNative
{
	private ABTNative()
	{
	}

	/**
	 * @return the number of counter ticks per second
	 */
	public static long getFrequency()
	{
		return 1000000000L;
	}

	/**
	 * @return the counter, in ticks from an arbitrary origin
	 */
	public static long getTime()
	{
		return System.nanoTime();
	}
}
