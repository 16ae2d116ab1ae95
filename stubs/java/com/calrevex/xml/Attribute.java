package com.calrevex.xml;

/** Stand-in for the outside XML processor's attribute, built on the JDK's SAX parser. */
public class Attribute
{
	final String name;
	private final String value;

	Attribute(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	/** Returns the value, with entities already resolved. */
	public String value()
	{
		return value;
	}
}
