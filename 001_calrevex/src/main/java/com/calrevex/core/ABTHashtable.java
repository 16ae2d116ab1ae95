package com.calrevex.core;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A table of values by value keys; keys are matched by equals. putItemByString(s, v) stores v
 * under new ABTString(s), so keys() yields that ABTString and get(new ABTString(s)) finds v.
 * Null values are kept.
 */
public class ABTHashtable extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private HashMap table_ = new HashMap();

	public ABTHashtable()
	{
	}

	/**
	 * @return the value stored under key, or null
	 */
	public IABTValue get(Object key)
	{
		return (IABTValue) table_.get(key);
	}

	public IABTValue getItemByKey(IABTValue key)
	{
		return get(key);
	}

	public IABTValue getItemByString(String key)
	{
		return get(new ABTString(key));
	}

	/**
	 * @return the value that was stored under key before, or null
	 */
	public IABTValue put(IABTValue key, IABTValue value)
	{
		return (IABTValue) table_.put(key, value);
	}

	/**
	 * Stores the value under new ABTString(key).
	 * @return the value that was stored under key before, or null
	 */
	public IABTValue putItemByString(String key, IABTValue value)
	{
		return put(new ABTString(key), value);
	}

	public Enumeration keys()
	{
		return Collections.enumeration(table_.keySet());
	}

	public Enumeration elements()
	{
		return Collections.enumeration(table_.values());
	}

	public int size()
	{
		return table_.size();
	}

	public void clear()
	{
		table_.clear();
	}

	public String toString()
	{
		return table_.toString();
	}

	/**
	 * Writes the keys and values, each key followed by its value, as the elements of an ABTArray.
	 */
	public boolean writeCompressed(IABTStreamer streamer, ObjectOutput out)
	{
		ABTArray pairs = new ABTArray(2 * table_.size());
		for (Iterator i = table_.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			pairs.add(e.getKey());
			pairs.add(e.getValue());
		}
		return pairs.writeCompressed(streamer, out);
	}

	/**
	 * Reads what writeCompressed wrote.
	 * @return a new ABTHashtable, or null if reading fails
	 */
	public static Object readCompressed(IABTStreamer streamer, ObjectInput in)
	{
		ABTArray pairs = (ABTArray) ABTArray.readCompressed(streamer, in);
		if (pairs == null)
			return null;
		ABTHashtable result = new ABTHashtable();
		for (int i = 0; i < pairs.size(); i += 2)
			result.table_.put(pairs.at(i), pairs.at(i + 1));
		return result;
	}

	/**
	 * @return a new table with the same elements; the elements are not copied
	 */
	public Object clone()
	{
		ABTHashtable copy = (ABTHashtable) super.clone();
		copy.table_ = (HashMap) table_.clone();
		return copy;
	}
}
