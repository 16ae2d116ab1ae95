package com.calrevex.xml;

import java.util.Vector;

/**
 * Stand-in for the outside XML processor's tree element, built on the JDK's SAX parser (see
 * {@link Lark}): the element name, its attributes in document order and its children.
 */
public class Element
{
	private final String type;
	private final Attribute[] attributes;
	final Vector<Object> children = new Vector<>();

	Element(String type, Attribute[] attributes)
	{
		this.type = type;
		this.attributes = attributes;
	}

	/** Returns the element name. */
	public String type()
	{
		return type;
	}

	/** Returns the children in document order: {@link Element}s mixed with text ({@link String}). */
	public Vector<Object> children()
	{
		return children;
	}

	/** Returns the element's own text, its text children joined; empty when there is none. */
	public String content()
	{
		StringBuilder text = new StringBuilder();
		for (Object child : children)
			if (child instanceof String)
				text.append((String)child);
		return text.toString();
	}

	/** Returns the attribute of the given name, or null when there is none. */
	public Attribute attribute(String name)
	{
		for (Attribute attribute : attributes)
			if (attribute.name.equals(name))
				return attribute;
		return null;
	}

	/** Returns all attributes in document order; empty when there are none. */
	public Attribute[] allAttributes()
	{
		return attributes;
	}
}
