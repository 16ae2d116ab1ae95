/*
 * Serializes values onto an ObjectOutputStream in a tagged format. writeValue picks a branch by
 * the runtime type of its argument and writes a one-byte type code from IABTValueTypeMap, then a
 * version byte, then the payload. Scalars go out as primitive writes and a few types go through
 * Java serialization. Hashtables and arrays write an element count, then call writeValue again for
 * each element, so nested containers are written depth first and a reader must consume the bytes
 * in that same order.
 */
package com.calrevex.io;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTCurrency;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTStack;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.IABTValue;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.Enumeration;

/**
 * Specialized object output stream for ObjectServer.
 */

public class ABTValueOutputStream extends ObjectOutputStream implements IABTValueTypeMap {

/**
 * The ObjectOutputStream constructor writes the serialization stream header to the given stream at
 * once, so a matching reader has to be an ObjectInputStream over the same bytes.
 */
public ABTValueOutputStream(OutputStream stream) throws StreamCorruptedException, IOException, ClassNotFoundException {
	super(stream);
	}

/**
 * Method for writing common ABT value types to OutputStream, using ABT ObjectServer protocol.
 * Each value is written as a type code, a protocol version byte, then the payload.
 */

public void writeValue(Object valueObj) throws IOException, ClassNotFoundException {
	// Tests run top to bottom and the first match wins, so an object passing more than one test is
	// written by the earlier branch, and reordering branches changes the output for such types.
	// Every writing branch uses INT, whose value is 1, as the version byte.
	if (valueObj instanceof ABTString) {	
			writeByte(TEXT);
			writeByte(INT);    // protocol Version
			// writeUTF emits a two-byte length and then modified UTF-8, and it fails with
			// UTFDataFormatException for text over 65535 encoded bytes.
			writeUTF(((ABTString) valueObj).stringValue());
	}
	else if (valueObj instanceof ABTInteger) {
			writeByte(INT);
			writeByte(INT);    // protocol Version
			writeInt(((ABTInteger) valueObj).intValue());
		}
	else if (valueObj instanceof ABTDouble) {
			writeByte(DOUBLE);
			writeByte(INT);
			writeDouble(((ABTDouble) valueObj).doubleValue());
		}
	else if (valueObj instanceof ABTBoolean) {
			writeByte(BOOLEAN);
			writeByte(INT);
			writeBoolean(((ABTBoolean) valueObj).booleanValue());
		}

	else if ((valueObj instanceof ABTCurve)   || (valueObj instanceof ABTCalendar) 
		|| (valueObj instanceof ABTCurrency)) {
			writeByte(BINARY);
			writeByte(INT);
			writeObject(valueObj);
		}
	else if (valueObj instanceof String) 	{
			writeByte(STRING);
			writeByte(INT);
			writeUTF(valueObj.toString());
	}
	else if (valueObj instanceof ABTDate) {
			writeByte(DATE);
			writeByte(INT);
			writeInt(((ABTDate) valueObj).getJulian());
	}
	else if (valueObj instanceof ABTTime) {
			writeByte(TIME);
			writeByte(INT);
			// Unlike DATE, which writes its Julian value as a four-byte int, TIME writes it as an
			// eight-byte double.
			writeDouble(((ABTTime) valueObj).getJulian());
	}
	else if (valueObj instanceof ABTEmpty) {
			writeByte(EMPTY);
			writeByte(INT);
	}
	else if (valueObj instanceof java.util.Hashtable) {
			writeByte(HASHTABLE);
			writeByte(INT);
			java.util.Hashtable ht = (java.util.Hashtable) valueObj;
			// The count comes before the pairs, and the pairs follow in enumeration order, not
			// sorted. For a plain java.util.Hashtable mapping String "a" to String "b", the bytes
			// are 10, 1, the int 1, then 12, 1, UTF "a", then 12, 1, UTF "b".
			writeInt(ht.size());
			Object key;
			for(Enumeration keys = ht.keys();keys.hasMoreElements();) {
				key = keys.nextElement();
				Object value = ht.get(key);
				// If a key or value matches no branch, the IOException arrives after the header,
				// the count and any earlier pairs are already written, leaving a partial value in
				// the stream.
				writeValue(key);	// write hashtable keys
				writeValue(value);  // write hashtable values
			}
	}
	else if (valueObj instanceof com.calrevex.core.ABTHashtable) {
			writeByte(ABTHASHTABLE);
			writeByte(INT);
			ABTHashtable ht = (ABTHashtable) valueObj;
			writeInt(ht.size());
			IABTValue key;
			for(Enumeration keys = ht.keys();keys.hasMoreElements();) {
				key = (IABTValue) keys.nextElement();
				IABTValue value = ht.get(key);
				writeValue(key);	// write hashtable keys
				writeValue(value);  // write hashtable values
			}
	}
	else if (valueObj instanceof com.calrevex.core.ABTSortedArray) {
			writeByte(SORTEDARRAY);
			writeByte(INT);
			ABTSortedArray array = (ABTSortedArray) valueObj;
			writeInt(array.size());
			for(int i=0; i<array.size(); i++) {
				writeValue(array.at(i));
			}
	}
	
	else if (valueObj instanceof ABTArray) {
			ABTArray array = (ABTArray) valueObj;
			writeByte(ARRAY);
			writeByte(INT);
			writeInt(array.size());
			for(int i=0; i<array.size(); i++) {
				writeValue(array.at(i));
			}
	}
	else if (valueObj instanceof ABTStack) {
			writeByte(STACK);
			writeByte(INT);
			writeObject(valueObj);
	}
	
	else if (valueObj instanceof ABTRemoteID) {
			writeByte(REMOTEID);
			writeByte(INT);
			writeUTF(((ABTRemoteID) valueObj).toString());
	}


	else if (valueObj instanceof ABTShort) {
			writeByte(SHORT);
			writeByte(INT);
			// writeShort keeps only the low 16 bits of the int returned by intValue.
			writeShort(((ABTShort) valueObj).intValue());
	}
	
	else if (valueObj instanceof ABTUniqueID) {
			writeByte(UNIQUEID);
			writeByte(INT);
			writeUTF(valueObj.toString());
	}
	
	else {
			// No bytes are written here; the value is rejected with an IOException. A null
			// argument also lands here, because no instanceof test matches null, and getClass()
			// then throws NullPointerException.
			throw new IOException("value = "+ valueObj.getClass().getName() +" and we don't know how to write that!");
	}
	}
}
