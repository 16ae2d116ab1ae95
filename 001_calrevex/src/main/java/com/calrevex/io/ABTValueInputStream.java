/*
 * Reads values that each start with a type byte and a second, ignored byte, and turns each into
 * the matching ABT wrapper type. Arrays and tables hold a count followed by nested values, each
 * with its own two-byte header, so readValue calls itself for them. BINARY and unknown types are
 * read with Java's readObject.
 */
package com.calrevex.io;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.IABTValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;

/**
 * ObjectInputStream wrapper that uses IABTValueTypeMap as the type
 * mapping
 */
public class ABTValueInputStream extends java.io.ObjectInputStream implements IABTValueTypeMap
{
	/**
	 * Creates a ABTValueInputStream on the specified InputStream.
	 */
	public ABTValueInputStream(InputStream in)
		throws StreamCorruptedException, IOException
	{
		super(in);
	}

	/**
	 * Needs to wrapper the object types with the corresponding IABT object
	 */
	public Object readValue() throws IOException, ClassNotFoundException
	{
		byte classType;		
		Object obj = null;
		ABTArray ar = null;
		int sz;
		Object value, key;
		
		classType = readByte();
		// The second header byte must still be read so the stream stays lined up with the value
		// that follows.
		readByte(); // classreference is not relevant here

		switch (classType)
		{			
			case INT:
				obj = new ABTInteger(readInt());
				break;
				
			case DOUBLE:
				obj = new ABTDouble(readDouble());
				break;
				
			case TEXT:
				obj = new ABTString(readUTF());
				break;
				
			case BINARY:
				obj = readObject();
				break;
				
			case DATE:
				obj = new ABTDate(readInt());
				break;
								
			case TIME:
				obj = new ABTTime(readDouble());
				break;
				
			case BOOLEAN:
				if (readBoolean())
					obj = ABTBoolean.True();
				else
					obj = ABTBoolean.False();
				break;
				
			case REMOTEID:
				obj = new ABTRemoteID(readUTF());
				break;
				
			case ARRAY:
			case SORTEDARRAY:
				// A count of zero or less gives an empty collection.
				sz = readInt();

				if (classType == ARRAY)
					ar = new ABTArray();
				else if (classType == SORTEDARRAY)
					ar = new ABTSortedArray();

				for (int i = 0; i < sz; i++)
				{
					ar.add(readValue());
				}

				obj = ar;
				break;
				
			case HASHTABLE:
			case ABTHASHTABLE:
				sz = readInt();
			
				// HASHTABLE builds a java.util.Hashtable that takes any keys, while the
				// ABTHASHTABLE branch casts each key and value to IABTValue, so a nested plain
				// STRING or BINARY entry there throws ClassCastException.
				if (classType == HASHTABLE)
					obj = new java.util.Hashtable(50, 1);
				else
					obj = new ABTHashtable();
				
				for (int i = 0; i < sz; i++)
				{
					key = readValue();
					value = readValue();
					
					if (classType == HASHTABLE)
						((java.util.Hashtable)obj).put(key, value);
					else if (classType == ABTHASHTABLE)
						((ABTHashtable)obj).put((IABTValue)key, (IABTValue)value);
				}
				break;
				
			// STRING returns a plain java String, whereas TEXT wraps the same UTF form in an
			// ABTString.
			case STRING:
				obj = readUTF();
				break;
				
			case SHORT:
				obj = new ABTShort(readShort());
				break;
				
			case EMPTY:
				obj = ABTEmpty.getEmpty();
				break;
				
			case UNIQUEID:
				obj = new ABTUniqueID(readUTF());
				break;
				
			default:
				obj = readObject();
				break;
		}

		return obj;
	}
}
