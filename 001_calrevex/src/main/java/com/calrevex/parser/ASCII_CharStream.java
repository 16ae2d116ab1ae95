/*
 * Reads single bytes from an InputStream as characters 0 to 255 into a circular buffer, recording
 * each one's line and column in parallel arrays. BeginToken marks where a token starts, and
 * readChar advances. backup steps back so that later readChar calls replay buffered bytes, and
 * GetImage or GetSuffix read text back out. FillBuff refills without overwriting the current
 * token, wrapping to the front or growing by 2048 when too little room is left.
 */
package com.calrevex.parser;

import java.io.IOException;
import java.io.InputStream;

public final class ASCII_CharStream
{
    public static final boolean staticFlag = false;
    /**
     * bufsize is the capacity; available is how far refills may write, and it stays at or below
     * tokenBegin once filling has wrapped.
     */
    int bufsize;
    int available;
    /**
     * tokenBegin indexes the token's first byte, or is -1 while BeginToken reads it; bufpos
     * indexes the last byte read.
     */
    int tokenBegin;
    public int bufpos = -1;
    private int bufline[];
    private int bufcolumn[];

    private int column = 0;
    private int line = 1;

    private boolean prevCharIsCR = false;
    private boolean prevCharIsLF = false;

    private InputStream inputStream;

    private byte[] buffer;
    /**
     * maxNextCharInd ends the bytes read so far; inBuf counts backed-up bytes that readChar will
     * replay.
     */
    private int maxNextCharInd = 0;
    private int inBuf = 0;

    /**
     * Grows every array by 2048 and moves the token to index 0, copying the tail at the end first
     * and then the wrapped head. Example: bufsize 4096, tokenBegin 4000, bufpos 50 copies 96 then
     * 50 bytes, leaving bufpos at 146.
     */
    private final void ExpandBuff(boolean wrapAround)
    {
    	byte[] newbuffer = new byte[bufsize + 2048];
    	int newbufline[] = new int[bufsize + 2048];
  	    int newbufcolumn[] = new int[bufsize + 2048];

        try
        {
            if(wrapAround)
            {
                System.arraycopy(buffer, tokenBegin, newbuffer, 0, bufsize - tokenBegin);
                System.arraycopy(buffer, 0, newbuffer,
                                                 bufsize - tokenBegin, bufpos);
                buffer = newbuffer;

                System.arraycopy(bufline, tokenBegin, newbufline, 0, bufsize - tokenBegin);
                System.arraycopy(bufline, 0, newbufline, bufsize - tokenBegin, bufpos);
                bufline = newbufline;

                System.arraycopy(bufcolumn, tokenBegin, newbufcolumn, 0, bufsize - tokenBegin);
                System.arraycopy(bufcolumn, 0, newbufcolumn, bufsize - tokenBegin, bufpos);
                bufcolumn = newbufcolumn;

                maxNextCharInd = (bufpos += (bufsize - tokenBegin));
            }
            else
            {
                System.arraycopy(buffer, tokenBegin, newbuffer, 0, bufsize - tokenBegin);
                buffer = newbuffer;

                System.arraycopy(bufline, tokenBegin, newbufline, 0, bufsize - tokenBegin);
                bufline = newbufline;

                System.arraycopy(bufcolumn, tokenBegin, newbufcolumn, 0, bufsize - tokenBegin);
                bufcolumn = newbufcolumn;

                maxNextCharInd = (bufpos -= tokenBegin);
            }
        }
        catch (Throwable t)
        {
            throw new Error(t.getMessage());
        }

        bufsize += 2048;
        available = bufsize;
        tokenBegin = 0;
    }

    private final void FillBuff() throws IOException
    {
        if (maxNextCharInd == available)
        {
            if (available == bufsize)
            {
                // At the buffer's end, a token starting past 2048 leaves room in front, so filling
                // wraps to 0 and stops at tokenBegin. tokenBegin -1 means there is no token to
                // keep.
                if (tokenBegin > 2048)
                {
                    maxNextCharInd = 0;
                    bufpos = maxNextCharInd;
                    available = tokenBegin;
                }
                else if (tokenBegin < 0)
                	maxNextCharInd = bufpos = 0;
                else
                	ExpandBuff(false);
            }
            else if (available > tokenBegin)
            	available = bufsize;
            else if ((tokenBegin - available) < 2048)
            	ExpandBuff(true);
            else
            	available = tokenBegin;
        }

        try
        {
            int i;
            if ((i = inputStream.read(buffer, maxNextCharInd,
                                                    available - maxNextCharInd)) == -1)
            {
                // End of input closes the stream and is reported as an IOException.
                inputStream.close();
                throw new IOException();
            }
            else
                maxNextCharInd += i;
            return;
        }
        catch(IOException e)
        {
            // Undoes readChar's increment; backup(0) turns a bufpos of -1 into bufsize - 1, and a
            // token begun here starts at that position.
            --bufpos;
            backup(0);
            if (tokenBegin == -1)
            	tokenBegin = bufpos;
		    throw e;
        }
    }

    public final char BeginToken() throws IOException
    {
        // -1 tells FillBuff that no earlier bytes need keeping.
        tokenBegin = -1;
        char c = readChar();
        tokenBegin = bufpos;
        return c;
    }

    /**
     * A newline's own position stays on the line it ends; the line rises on the next character,
     * only once for CR LF.
     */
    private final void UpdateLineColumn(char c)
    {
        column++;

        if (prevCharIsLF)
        {
            prevCharIsLF = false;
            column = 1;
            line += 1;
        }
        else if (prevCharIsCR)
        {
            prevCharIsCR = false;
            if (c == '\n')
           	    prevCharIsLF = true;
            else
            {
            	column = 1;
            	line += 1;
            }
        }

        switch (c)
        {
            case '\r' :
               	prevCharIsCR = true;
            break;
            case '\n' :
		       	prevCharIsLF = true;
            break;
            case '\t' :
            	// A tab moves to the next multiple of 8: column 3 before the tab becomes 4, then
            	// 3, then 3 + 5 = 8.
            	column--;
	      	    column += (8 - (column & 07));
            break;
            default : break;
        }

        bufline[bufpos] = line;
        bufcolumn[bufpos] = column;
    }

    public final char readChar() throws IOException
    {
        char retval;

        if (inBuf > 0)
        {
            // Replayed bytes already have their line and column recorded, so none is updated.
            --inBuf;

           	retval = (char) (((int) buffer[(bufpos == bufsize - 1) ? (bufpos = 0) : ++bufpos]) & 0xff);
            return retval;
        }

        if(++bufpos >= maxNextCharInd)
        	FillBuff();

        retval = (char)(((int)buffer[bufpos]) & 0xff);

        UpdateLineColumn(retval);

        return(retval);
    }

    /**
     * getColumn and getLine report the last byte read, as the getEnd methods do; the getBegin
     * methods report the token's first byte.
     */
    public final int getColumn()
    {
        return bufcolumn[bufpos];
    }

    public final int getLine()
    {
        return bufline[bufpos];
    }

    public final int getEndColumn()
    {
        return bufcolumn[bufpos];
    }

    public final int getEndLine()
    {
        return bufline[bufpos];
    }

    public final int getBeginColumn()
    {
        return bufcolumn[tokenBegin];
    }

    public final int getBeginLine()
    {
        return bufline[tokenBegin];
    }

    /**
     * Example: bufpos 1 backed up by 3 in a 4096 buffer gives 4094.
     */
    public final void backup(int amount)
    {
        inBuf += amount;
        if ((bufpos -= amount) < 0)
        	bufpos += bufsize;
    }

    public ASCII_CharStream(InputStream stream, int startline, int startcolumn, int buffersize)
    {
        inputStream = stream;
        line = startline;
        // One below the start because UpdateLineColumn increments before recording.
        column = startcolumn - 1;
        bufsize = buffersize;
        available = bufsize;
        buffer = new byte[bufsize];
        bufline = new int[bufsize];
        bufcolumn = new int[bufsize];
    }

    public ASCII_CharStream(InputStream stream, int startline, int startcolumn)
    {
    	this(stream, startline, startcolumn, 4096);
    }

    public void ReInit(InputStream stream, int startline, int startcolumn, int buffersize)
    {
        inputStream = stream;
        line = startline;
        column = startcolumn - 1;

        // Arrays are reused when the size matches, but all positions are reset.
        if (buffer == null || buffersize != buffer.length)
        {
            bufsize = buffersize;
            available = bufsize;
            buffer = new byte[bufsize];
            bufline = new int[bufsize];
            bufcolumn = new int[bufsize];
        }
        prevCharIsLF = prevCharIsCR = false;
        maxNextCharInd = tokenBegin = inBuf = 0;
        bufpos = -1;
    }

    public void ReInit(InputStream stream, int startline, int startcolumn)
    {
        ReInit(stream, startline, startcolumn, 4096);
    }

    /**
     * A wrapped token is joined from the buffer's end and its start.
     */
    public final String GetImage()
    {
        if (bufpos >= tokenBegin)
            return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
        else
            return new String(buffer, tokenBegin, bufsize - tokenBegin) +
                                new String(buffer, 0, bufpos + 1);
    }

    public final byte[] GetSuffix(int len)
    {
        byte[] ret = new byte[len];

        // Wrapped example: bufpos 2, len 5, bufsize 4096 takes 2 bytes from index 4094, then 3
        // from index 0.
        if ((bufpos + 1) >= len)
            System.arraycopy(buffer, bufpos - len + 1, ret, 0, len);
        else
        {
            System.arraycopy(buffer, bufsize - (len - bufpos - 1), ret, 0,
                                                            len - bufpos - 1);
            System.arraycopy(buffer, 0, ret, len - bufpos - 1, bufpos + 1);
        }

        return ret;
    }

    /**
     * Reading again needs ReInit, which allocates new arrays when buffer is null.
     */
    public void Done()
    {
        buffer = null;
        bufline = null;
        bufcolumn = null;
    }

    /**
     * Renumbers the token and any backed-up bytes to start at newLine and newCol. While the old
     * line stays the same, columns keep their original spacing, and each later line change adds
     * one to newLine. The stream's line and column then continue from the last renumbered byte.
     */
    public void adjustBeginLineColumn(int newLine, int newCol)
    {
        int start = tokenBegin;
        int len;

        if (bufpos >= tokenBegin)
        {
            // Backed-up bytes are counted too, since they follow bufpos in the buffer.
            len = bufpos - tokenBegin + inBuf + 1;
        }
        else
        {
            len = bufsize - tokenBegin + bufpos + 1 + inBuf;
        }

        int i = 0, j = 0, k = 0;
        int nextColDiff = 0, columnDiff = 0;

        while (i < len && bufline[j = start % bufsize] == bufline[k = ++start % bufsize])
        {
            bufline[j] = newLine;
            nextColDiff = columnDiff + bufcolumn[k] - bufcolumn[j];
            bufcolumn[j] = newCol + columnDiff;
            columnDiff = nextColDiff;
            i++;
        }

        if (i < len)
        {
            bufline[j] = newLine++;
            bufcolumn[j] = newCol + columnDiff;

            while (i++ < len)
            {
                if (bufline[j = start % bufsize] != bufline[++start % bufsize])
                    bufline[j] = newLine++;
                else
                    bufline[j] = newLine;
            }
        }

        line = bufline[j];
        column = bufcolumn[j];
    }

}
