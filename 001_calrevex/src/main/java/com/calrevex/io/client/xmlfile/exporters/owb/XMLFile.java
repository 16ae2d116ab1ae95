/*
 * Writes an indented XML document to the file this object names, as UTF-8 text under a fixed
 * WORKBENCH_PROJECT root. The calls must come in a set order. open creates the writer that every
 * other method uses, and beginDocument writes the header and the root. Each element is started
 * with beginElement and given attributes with writeAttribute. It is then either ended at once with
 * endElement(), or opened with closeElement, given children between beginChildren and endChildren,
 * and ended with endElement(name). The indent level, the attribute line length and the
 * first-attribute flag are state carried from call to call, and endDocument flushes and closes the
 * writer.
 */
package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.io.ABTLockableFile;
import com.calrevex.io.errorMessages;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Facilitates Writing Of Simple XML. It may not be functional for other XML
 * applications.
 */
public class XMLFile extends ABTLockableFile
{
    /**
     * Indents are cut as prefixes of this run of spaces, so indentLevel_ times INDENT_PER_LEVEL
     * must never exceed its length.
     */
    private static final String INDENT = 
        "                                                                                                                                                                                                                                                                                                            ";
    
    private static final String XML_HEADER         = "<?xml version=\"1.0\"?>";
    private static final String DOC_ELEMENT        = "WORKBENCH_PROJECT";
    private static final int    INDENT_PER_LEVEL   = 2;
    /**
     * Once the attributes written on one line add up to more than this estimate, the next
     * attribute starts a new line.
     */
    private static final int    MAX_LINE_LENGTH    = 80;
    
    /**
     * Line ends follow the platform running the export rather than a fixed character.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    
    String             fileName_              = null;
    OutputStreamWriter out_                   = null;
    int                indentLevel_           = 0;
    int                lineLength_            = 0;
    /**
     * True right after an element opens, so its first attribute moves to a new line below the
     * element name.
     */
    boolean            firstAttribute         = false;
    /**
     * Set per element by the two-argument beginElement; while true, every attribute stays on the
     * tag's line, and both endElement variants clear it.
     */
    boolean            forceSingleLineAttribute_ = false;
    
    
    /**
     * Constructor
     */
    public XMLFile(String    fileName)
    {
        super(fileName,true,false);
        fileName_ = fileName;
    }
    
    /**
     * Opens File For Output
     */
    public void open(IABTHashTable  params) throws ABTException
    {
        try
        {
            // The object itself is the file being opened. The writer uses UTF-8, which is what
            // the header implies since it declares no encoding.
            FileOutputStream    fos = new FileOutputStream(this);
            out_ = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
        }
        catch (FileNotFoundException e)
        {
            throw new ABTException(new ABTError(this.getClass(),
                                      "open",
                                      errorMessages.ERR_FAIL_FILE_OPEN,
                                      "The file" + fileName_ + " can " +
                                      "not be opened."));
        }
    }
    
    /**
     * Begins XML Document
     */
    public void beginDocument() throws Throwable
    {
        out_.write(XML_HEADER);
        out_.write(NEWLINE);
        out_.write("<");
        out_.write(DOC_ELEMENT);
        out_.write(">");
        out_.write(NEWLINE);
        // The root counts as one level, so top-level elements are indented by two spaces.
        indentLevel_++;
    }
    
    /**
     * Ends XML Document
     */
    public void endDocument() throws Throwable
    {
        out_.write("</");
        out_.write(DOC_ELEMENT);
        out_.write(">");
        out_.flush();
        out_.close();
    }
    
    /**
     * Begins An XML Element
     */
    public void beginElement(String  name,boolean  singleLineAttr) throws Throwable
    {
        forceSingleLineAttribute_ = singleLineAttr;
        
        beginElement(name);
    }
    
    /**
     * Begins An XML Element
     */
    public void beginElement(String  name) throws Throwable
    {
        firstAttribute = true;
        
        // No newline is written here because the preceding call has already ended the previous
        // line, so the tag starts directly at the indent.
        out_.write(INDENT, 0, indentLevel_ * INDENT_PER_LEVEL);
        out_.write("<");
        out_.write(name);
    }
    
    /**
     * Ends An XML Element
     */
    public void endElement(String  name) throws Throwable
    {
        forceSingleLineAttribute_ = false;
        
        firstAttribute = true;
        
        out_.write(INDENT, 0, indentLevel_ * INDENT_PER_LEVEL);
        out_.write("</");
        out_.write(name);
        out_.write(">");
        out_.write(NEWLINE);
    }
    
    /**
     * Ends An XML Element
     */
    public void endElement() throws Throwable
    {
        forceSingleLineAttribute_ = false;
        
        // Used instead of closeElement when the element has no children, giving a self-closing tag
        // such as <TEAM ID="7"/>.
        out_.write("/>");
        out_.write(NEWLINE);
    }
    
    /**
     * Closes An XML Element
     */
    public void closeElement() throws Throwable
    {
        out_.write(">");
        out_.write(NEWLINE);
    }
    
    
     public void writeAttribute(String name, String value) throws Throwable
     {
         int strLen = value == null ? 0 : value.length();

         // Null and empty values write nothing, not even the name, and leave firstAttribute
         // unchanged, so the next attribute still takes the new line.
         if (value != null && strLen > 0)
         {
             // For example, at indent level 1, beginElement("TEAM") then writeAttribute("ID", "7")
             // gives "  <TEAM" followed by a new line "    ID="7"", so the attribute sits one
             // level deeper than its element.
             if ((!forceSingleLineAttribute_) && (firstAttribute || lineLength_ > MAX_LINE_LENGTH))
             {
                 out_.write(NEWLINE);
                 out_.write(INDENT, 0, indentLevel_ * INDENT_PER_LEVEL);
                 out_.write(INDENT, 0, INDENT_PER_LEVEL);
                 lineLength_ = 0;
                 firstAttribute = false;
             }
             else
             {
                 out_.write(" ");
             }

             out_.write(name);
             out_.write("=\"");
             
             
             out_.write(getXMLString(value));
             out_.write("\"");

             // Counts the separator, the equals sign and the two quotes as 4, plus the name and
             // the unescaped value lengths; ID="7" adds 4 + 2 + 1 = 7.
             lineLength_ += (4 + name.length() + strLen);
         }
     }
    
    
    
    /**
     * Begins a collection (short cut method)
     */
    public void beginCollection(String name) throws Throwable
    {
        // Unlike beginElement, this writes a complete start tag with no attributes and raises the
        // indent for its contents; pair it with endCollection.
        out_.write(INDENT, 0, indentLevel_ * INDENT_PER_LEVEL);
        out_.write("<");
        out_.write(name);
        out_.write(">");
        out_.write(NEWLINE);
        
        beginChildren();
    }
    
    
    /**
     * Ends a collection (short cut method)
     */
    public void endCollection(String name) throws Throwable
    {
        // The level drops before the closing tag is written, so the tag lines up with its start
        // tag.
        endChildren();
        
        out_.write(INDENT, 0, indentLevel_ * INDENT_PER_LEVEL);
        out_.write("</");
        out_.write(name);
        out_.write(">");
        out_.write(NEWLINE);
    }
    
    /**
     * Indicates The Children Of The Current Element Are About To Be Written
     * This Indents Next Line By One Level
     */
    public void beginChildren() throws Throwable
    {
        // Each call must be matched by endChildren before the parent's endElement(name), or the
        // closing tag and everything after it are misaligned.
        indentLevel_++;
    }
    
    /**
     * Indicates The Children Of The Current Element Have Been Written
     * This Unindents Next Line By One Level
     */
    public void endChildren() throws Throwable
    {
        indentLevel_--;
    }

    /**
     * Given A Java String, Translate it Into An XML String Where: <,>,",',&,
     * Line Feed And Carriage Return Are Appropriately Escaped.
     */
    String getXMLString (String sOrig)
    {
        // Each character is handled alone, so text that already holds entities is escaped again;
        // "&lt;" becomes "&amp;lt;".
        StringBuffer buf = new StringBuffer();

        for (int iAt = 0; iAt < sOrig.length(); iAt++)
        {
            char c = sOrig.charAt(iAt);

            switch (c)
            {
            case '>':

                buf.append("&gt;");
                break;

            case '<':

                buf.append("&lt;");
                break;

            case '&':

                buf.append("&amp;");
                break;

            case '\'':

                buf.append("&apos;");
                break;

            case '"':

                buf.append("&quot;");
                break;

            // Line breaks become character references so that XML parsers keep them in attribute
            // values instead of turning them into spaces.
            case '\n':

                buf.append("&#xA;");
                break;
            
            case '\r':
                
                buf.append("&#xD;");
                break;

            default:

                buf.append(c);
            }
        }

        return (buf.toString());
    }
}
