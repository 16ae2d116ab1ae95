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
		readByte(); // classreference is not relevant here

		switch (classType)
		{			
			case 1:
				obj = new ABTInteger(readInt());
				break;
				
			case 2:
				obj = new ABTDouble(readDouble());
				break;
				
			case 3:
				obj = new ABTString(readUTF());
				break;
				
			case 4:
				obj = readObject();
				break;
				
			case 5:
				obj = new ABTDate(readInt());
				break;
								
			case 6:
				obj = new ABTTime(readDouble());
				break;
				
			case 7:
				if (readBoolean())
					obj = ABTBoolean.True();
				else
					obj = ABTBoolean.False();
				break;
				
			case 8:
				obj = new ABTRemoteID(readUTF());
				break;
				
			case 9:
			case 15:
				sz = readInt();

				if (classType == 9)
					ar = new ABTArray();
				else if (classType == 15)
					ar = new ABTSortedArray();

				for (int i = 0; i < sz; i++)
				{
					ar.add(readValue());
				}

				obj = ar;
				break;
				
			case 10:
			case 16:
				sz = readInt();
			
				if (classType == 10)
					obj = new java.util.Hashtable(50, 1);
				else
					obj = new ABTHashtable();
				
				for (int i = 0; i < sz; i++)
				{
					key = readValue();
					value = readValue();
					
					if (classType == 10)
						((java.util.Hashtable)obj).put(key, value);
					else if (classType == 16)
						((ABTHashtable)obj).put((IABTValue)key, (IABTValue)value);
				}
				break;
				
			case 12:
				obj = readUTF();
				break;
				
			case 13:
				obj = new ABTShort(readShort());
				break;
				
			case 14:
				obj = ABTEmpty.getEmpty();
				break;
				
			case 17:
				obj = new ABTUniqueID(readUTF());
				break;
				
			default:
				obj = readObject();
				break;
		}

		return obj;
	}
}
