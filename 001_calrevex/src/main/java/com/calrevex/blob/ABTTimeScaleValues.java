package com.calrevex.blob;

import com.calrevex.core.ABTValue;

import java.util.Arrays;

/**
 * The values of a curve over a series of time intervals, as one array.
 */
public class ABTTimeScaleValues extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private final double[] values_;

	public ABTTimeScaleValues(double[] values)
	{
		values_ = values.clone();
	}

	/**
	 * @return a copy of the values, one per interval
	 */
	public double[] getArray()
	{
		return values_.clone();
	}

	public boolean equals(Object obj)
	{
		return obj instanceof ABTTimeScaleValues && Arrays.equals(((ABTTimeScaleValues) obj).values_, values_);
	}

	public int hashCode()
	{
		return Arrays.hashCode(values_);
	}
}
