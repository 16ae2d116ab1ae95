package com.calrevex.core;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Stands for a null reference in a compressed stream: it writes nothing after its type tag and
 * reads back as null.
 */
public class ABTNullElement extends ABTValue
{
	private static final long serialVersionUID = 1L;

	public ABTNullElement()
	{
	}

	/**
	 * Writes nothing: the type tag alone marks the null.
	 */
	public boolean writeCompressed(IABTStreamer streamer, ObjectOutput out)
	{
		return true;
	}

	/**
	 * @return null
	 */
	public static Object readCompressed(IABTStreamer streamer, ObjectInput in)
	{
		return null;
	}
}
