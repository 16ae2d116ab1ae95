package com.calrevex.core;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Writes and reads objects in the compressed stream form. A class takes part by declaring
 * <code>public static Object readCompressed(IABTStreamer, ObjectInput)</code> and
 * <code>public boolean writeCompressed(IABTStreamer, ObjectOutput)</code>.
 */
public interface IABTStreamer
{
	public boolean writeCompressed(ObjectOutput s, Object o);

	public Object readCompressed(ObjectInput s);
}
