package com.calrevex.blob;

import com.calrevex.core.ABTValue;

/**
 * The values of a curve over a series of time intervals, as one array.
 */
public class ABTTimeScaleValues extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private final double[] values_;

	public ABTTimeScaleValues(double[] values)
	{
		values_ = values;
	}

	/**
	 * @return the values, one per interval
	 */
	public double[] getArray()
	{
		return values_;
	}
}
