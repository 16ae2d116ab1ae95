package com.calrevex.io.client.xmlfile.xmleventhandlers;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.errorMessages;
import com.calrevex.io.client.xmlfile.XMLSAXException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// This class is the default handler for all .xml parse operations. It determines from the first element whether the
// document is a workbench document or a project document, then passes invocations of the processing methods to an
// instance of the appropriate handler class which gets created.

public class ParserEventHandler extends BaseEventHandler
{
  private BaseEventHandler handler_ = null;

  public ParserEventHandler(IABTObjectSpace space)
  {
    super(space);
  }

  public IABTValue getParseResult()
  {
    if (handler_ != null)
      return handler_.getParseResult();
    else
      return null;
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    if (handler_ != null)
      handler_.characters(ch, start, length);
  }

  private void setHandler(String elementName) throws SAXException
  {
    // A workbench root selects the .owb handler. A project root selects the MSP handler. Once
    // chosen, the handler is never replaced, so project elements nested in a workbench stay with
    // the .owb handler.
    if (elementName.equals(WORKBENCH_ELEMENT) == true)
      handler_ = new OWBEventHandler(this.getSpace());
    else if (elementName.equals(PROJECT_ELEMENT) == true)
      handler_ = new MSPEventHandler(this.getSpace());
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
  {
    // Until a workbench or project element appears, each start element retries the choice.
    // Anything arriving before that is dropped.
    if (handler_ == null)
      setHandler(qName);

    // The element that picked the handler is forwarded to it as well.
    if (handler_ != null)
      handler_.startElement(uri, localName, qName, attributes);
  }

  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    if (handler_ != null)
      handler_.endElement(uri, localName, qName);
  }

  public void endDocument() throws SAXException
  {
    if (handler_ == null)
      throw new XMLSAXException(new ABTError(getClass(), "populate", errorMessages.ERR_FILE_DRIVER_TYPE, "neither a WORKBENCH_PROJECT nor a Project file"));
    handler_.endDocument();
  }
}
