package com.calrevex.xml;

import java.io.IOException;
import java.util.ArrayDeque;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the outside XML processor, built on the JDK's SAX parser. It parses a document
 * into a tree of {@link Element}s and returns the root element.
 */
public class Lark
{
	/** Does nothing: the whole tree is always built, as every caller asks. */
	public void buildTree(boolean on)
	{
	}

	/** Does nothing: text is always kept as {@link String} children, as every caller asks. */
	public void saveText(boolean on)
	{
	}

	/** Parses a document, ignoring the handler; returns the root element, or null on failure. */
	public Element readXML(Handler handler, XmlInputStream input)
	{
		try
		{
			TreeBuilder builder = new TreeBuilder();
			SAXParserFactory.newInstance().newSAXParser().parse(input.in, builder);
			return builder.root;
		}
		catch (SAXException | IOException | ParserConfigurationException e)
		{
			return null;
		}
	}

	/** The SAX handler that builds the element tree; adjacent text becomes one item. */
	private static class TreeBuilder extends DefaultHandler
	{
		Element root;
		private final ArrayDeque<Element> open = new ArrayDeque<>();
		private final StringBuilder text = new StringBuilder();

		public void startElement(String uri, String localName, String qName, Attributes atts)
		{
			flushText();
			Attribute[] attributes = new Attribute[atts.getLength()];
			for (int i = 0; i < attributes.length; i++)
				attributes[i] = new Attribute(atts.getQName(i), atts.getValue(i));
			Element element = new Element(qName, attributes);
			if (root == null)
				root = element;
			else
				open.peek().children.addElement(element);
			open.push(element);
		}

		public void endElement(String uri, String localName, String qName)
		{
			flushText();
			open.pop();
		}

		public void characters(char[] ch, int start, int length)
		{
			text.append(ch, start, length);
		}

		private void flushText()
		{
			if (text.length() > 0)
				open.peek().children.addElement(text.toString());
			text.setLength(0);
		}
	}
}
