package com.calrevex.io.client.xmlfile;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.io.client.ABTFileDriver;
import com.calrevex.io.client.pmwfile.IABTIOPMWFileConstants;
import com.calrevex.io.client.pmwclipboard.errorMessages;
import com.calrevex.io.client.xmlfile.exporters.owb.ProjectExporter;
import com.calrevex.io.client.xmlfile.exporters.owb.XMLFile;
import com.calrevex.io.client.xmlfile.xmleventhandlers.ParserEventHandler;

import java.io.File;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class XMLFileDriver extends ABTFileDriver implements IABTIOPMWFileConstants, IABTPMRuleConstants, XMLConstants {
    /**
     * Populates the object space from the file which must be specified in the hashtable.
     * 
     * @param objectSpace IABTObjectSpace passed to the parser event handler
     * @param parameters IABTHashTable containing parameters
     * 
     * @return IABTValue for completion status
     */
    public IABTValue populate(IABTObjectSpace objectSpace, IABTHashTable parameters) {
        IABTValue completionStatus = null;

        SAXParserFactory factory = SAXParserFactory.newInstance();

        factory.setValidating(true);
        factory.setNamespaceAware(false);

        try {
            ParserEventHandler handler = new ParserEventHandler(objectSpace);

            SAXParser saxParser = factory.newSAXParser();

            File xmlFile = new File(getSourceFileName(parameters));

            saxParser.parse(xmlFile, handler);

            completionStatus = handler.getParseResult();
        } catch (ABTException e) {
            ABTError.debugOut(e);

            completionStatus = e.getError();

            if (completionStatus == null) {
                completionStatus = new ABTError(this.getClass(), MOD_POPULATE, errorMessages.ERR_ERROR_OCCURRED, e);
            }
        } catch (XMLSAXException e) {
            // Raised during parsing with the error already wrapped
            ABTError.debugOut(e.getError());

            completionStatus = e.getError();
        } catch (Exception e) {
            ABTError.debugOut(e);

            completionStatus = new ABTError(this.getClass(), "populate", e.getMessage(), null);
        }

        return completionStatus;
    }


    /**
     * Saves the file specified in the hashtable to disk.
     * 
     * @param values	Hashtable containing required save & miscellaneous parameters
     * 
     * @return IABTValue for completion status
     */
    public IABTValue save(IABTObjectSpace objectSpace, IABTHashTable values) {
        XMLFile xmlFile = new XMLFile(getStringValue(values, KEY_DESTINATIONNAME));

        // Open the file
        try {
            xmlFile.open(values);
        } catch (ABTException e) {
            // This means the file could not be created
            return e.getError();
        }

        IABTValue completionStatus;
        // Do export
        try {
            ProjectExporter exporter = new ProjectExporter(objectSpace, xmlFile);

            IABTObject object = (IABTObject) values.getItemByString(KEY_SOURCE);

            if (object == null) {
                return null;
            }

            completionStatus = exporter.export(object);
        } catch (Throwable e) {
            completionStatus = new ABTError(this.getClass(), "save", "", e.toString());
        }

        return completionStatus;
    }


    /**
     * Returns the string stored in the Hashtable according to key 
     */
    protected String getStringValue(IABTHashTable parameters, String key) {
        IABTValue name = parameters.getItemByString(key);

        if (name instanceof ABTString) {
            return ((ABTString) name).stringValue();
        } else {
            return (String) (Object) name;
        }
    }
}
