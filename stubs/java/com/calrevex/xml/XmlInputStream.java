package com.calrevex.xml;

import java.io.InputStream;

/** Stand-in for the outside XML processor's input stream, built on the JDK's SAX parser. */
public class XmlInputStream
{
	final InputStream in;

	/** Wraps a stream of XML bytes. */
	public XmlInputStream(InputStream in)
	{
		this.in = in;
	}
}
