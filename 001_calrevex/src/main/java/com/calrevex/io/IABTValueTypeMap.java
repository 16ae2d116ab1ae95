/*
 * Integer type codes that ABTValueOutputStream writes as the first byte of each value.
 */
package com.calrevex.io;

/**
 * Type codes for the ABTValue types written to and read from value streams.
 */
public interface IABTValueTypeMap {
	/**
	 * Codes go out through writeByte, which keeps only the low eight bits, so they must stay
	 * distinct and within 0 to 255. INT also serves as the version byte, so its value 1 appears in
	 * every written value.
	 */
	public static final int UNKNOWN = 0;
	public static final int INT = 1;
	public static final int DOUBLE = 2;
	public static final int TEXT = 3;
	public static final int BINARY = 4;
	public static final int DATE = 5;
	public static final int TIME = 6;
	public static final int BOOLEAN = 7;
	public static final int REMOTEID = 8;
	public static final int ARRAY = 9;
	public static final int HASHTABLE = 10;
	public static final int DATASET = 11;
	public static final int STRING = 12;
	public static final int SHORT = 13;
	public static final int EMPTY = 14;
	public static final int SORTEDARRAY = 15;
	public static final int ABTHASHTABLE = 16;
	public static final int UNIQUEID = 17;
	public static final int STACK = 18;
	public static final int NULL = 19;
	public static final int OBJECT = 20;
	public static final int HUB = 21;
}
