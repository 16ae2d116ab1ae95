/*
 * Carries an ABTError through SAX callbacks, using that error's message as the exception message.
 */
package com.calrevex.io.client.xmlfile;

import com.calrevex.core.ABTError;

import org.xml.sax.SAXException;

public class XMLSAXException extends SAXException 
{
private ABTError error_ = null;


public XMLSAXException(ABTError err)
{
  super(err.getMessage());
  
  error_ = err;
}

  
public ABTError getError()
{
return error_;
}

}
