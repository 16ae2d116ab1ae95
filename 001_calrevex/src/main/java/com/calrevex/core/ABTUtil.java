package com.calrevex.core;

/**
 * Text helpers for debug output.
 */
public class ABTUtil
{
	private ABTUtil()
	{
	}

	/**
	 * @return a line break followed by indent tabs
	 */
	public static String newLine(int indent)
	{
		StringBuffer buf = new StringBuffer("\n");
		for (int i = 0; i < indent; i++)
			buf.append('\t');
		return buf.toString();
	}
}
