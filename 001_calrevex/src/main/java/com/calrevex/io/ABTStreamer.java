/*
 * Writes values to an ObjectOutput and reads them back by tagging each one with an int, which is
 * that class's index in a fixed table of class names. The first constructor builds one shared
 * table of ClassReference entries. Each entry looks up its class's readCompressed and
 * writeCompressed methods by reflection, but only when first used. Writing finds the object's
 * class name, writes its index, then lets that class write its own body; reading takes the index
 * and hands off to that entry. Entry 0, unknown classes and any class without matching methods
 * fall back to plain Java serialization.
 */
package com.calrevex.io;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTNullElement;
import com.calrevex.core.IABTStreamer;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

public class ABTStreamer implements IABTStreamer, IABTValueTypeMap
{
	/**
	 * Each name's position is the tag written to the stream, so inserting or reordering names
	 * changes the meaning of data already written; every name is interned so that find can compare
	 * with ==.
	 */
	static final String[] supportedClasses =
		{
		"DEFAULT".intern(),
						"com.calrevex.core.ABTNullElement".intern(),
						"com.calrevex.core.ABTHashtable".intern(),
						"com.calrevex.core.ABTArray".intern(),
						"com.calrevex.core.ABTSortedArray".intern(),
						"com.calrevex.core.ABTBoolean".intern(),
						"com.calrevex.core.ABTDouble".intern(),
						"com.calrevex.core.ABTInteger".intern(),
						"com.calrevex.core.ABTDate".intern(),
						"com.calrevex.core.ABTEmpty".intern(),
						"com.calrevex.core.ABTKeyValuePair".intern(),				
						"com.calrevex.core.ABTRemoteID".intern(),					
						"com.calrevex.core.ABTShort".intern(),						
						"com.calrevex.core.ABTString".intern(),						
						"com.calrevex.core.ABTTime".intern(),						
						"com.calrevex.core.ABTUniqueID".intern(),					
						"com.calrevex.core.ABTBinaryTree".intern(),
						"com.calrevex.core.ABTSaveArray".intern(),
						"com.calrevex.core.ABTSequenceNode".intern(),
						"com.calrevex.core.ABTStack".intern(),

						"com.calrevex.hub.ABTProperty".intern(),
						"com.calrevex.hub.ABTExtendedPropertyList".intern(),
						"com.calrevex.hub.ABTPropertySet".intern(),
						"com.calrevex.hub.ABTID".intern(),
						"com.calrevex.hub.ABTObject".intern(),
						"com.calrevex.hub.ABTRowData".intern(),
						"com.calrevex.hub.ABTRowLookup".intern(),
						"com.calrevex.hub.ABTObjectSet".intern(),
						
						"com.calrevex.blob.ABTCalendar".intern(),					
						"com.calrevex.blob.ABTCurve".intern(),
						"com.calrevex.blob.ABTTimeScaleValues".intern(),
						"com.calrevex.blob.ABTSegmentList".intern(),
						"com.calrevex.blob.ABTShiftList".intern(),
						"com.calrevex.blob.ABTTimeScaleValues".intern(),
						"com.calrevex.hub.ABTFlatObject".intern(),
						"com.calrevex.hub.ABTDynamicValue".intern(),
						"com.calrevex.hub.ABTIDLookup".intern(),
						"com.calrevex.io.ABTMPPLookup".intern(),
						"com.calrevex.io.ABTObjectSetIDList".intern(),
						"com.calrevex.io.ABTRepoDataDictionary".intern(),
						"com.calrevex.io.ABTFieldEnums".intern(),					
						"com.calrevex.io.client.acafile.ABTIOACAID".intern(),		
						"com.calrevex.io.client.mppfile.ABTClientMppID".intern(),
						"com.calrevex.io.client.mppfile.ABTClientMppUniqueID".intern(),
						"com.calrevex.hub.ABTObjectSetIDs".intern(), 
						"com.calrevex.hub.ABTPattern".intern(),
						"com.calrevex.hub.ABTUserSession".intern(),
						"com.calrevex.hub.ABTTableRefClause".intern(),
						"com.calrevex.hub.ABTLogicalExpression".intern(),
						"com.calrevex.hub.ABTObjectModelVersion".intern(),			
						"com.calrevex.core.ABTCurrency".intern(),
						"com.calrevex.io.ABTRemoteIDRepository".intern(),
						"com.calrevex.io.client.ABTObjectSetIDList".intern(),
						
						"com.calrevex.hub.ABTAttribute".intern(),
						"com.calrevex.hub.ABTExtendedAttributeList".intern(),
						"com.calrevex.hub.ABTAttributeSet".intern(),
						
						"com.calrevex.core.ABTArrayEnumeration".intern(),
						"com.calrevex.core.ABTError".intern(),
						"com.calrevex.hub.ABTErrorHub".intern(),
						"com.calrevex.hub.ABTObjectSetSortedEnumerator".intern(),
						"com.calrevex.hub.ABTSortOrderDefinition".intern()
						};

	/**
	 * Shared by every instance and filled once, by the first constructor, while holding the
	 * nullElement lock.
	 */
	static ClassReference[] contents = null;

	/**
	 * Counts the entries actually created; find searches only below this bound.
	 */
	static int		contentLenght = 0;
	/**
	 * Used both as the object written in place of null and as the lock that guards lazy setup of
	 * the table and of each entry.
	 */
	static ABTNullElement nullElement = new ABTNullElement();
	/**
	 * Reflection argument arrays of the form {streamer, stream}: slot 0 is set in the constructor
	 * and slot 1 is replaced on every call, so an instance works with one stream at a time.
	 */
	Object	[] argsIn = { null, null };
	Object	[] argsOut = { null, null };


	/**
	 * Constructor for ABTStreamer.
	 */
	public ABTStreamer()
	{
		super();

		synchronized (nullElement)
		{
			if (contents == null)
			{
				contents = new ClassReference[ABTStreamer.supportedClasses.length];
				try
				{	
					// These three classes make up the parameter lists the target methods must
					// declare: (IABTStreamer, ObjectOutput) for writing and (IABTStreamer,
					// ObjectInput) for reading.
					Class c = Class.forName("com.calrevex.core.IABTStreamer");
					Class c1 = Class.forName("java.io.ObjectOutput");
					Class c2 = Class.forName("java.io.ObjectInput");

					for (int i = 0; i<ABTStreamer.supportedClasses.length; i++)
					{
						// Index i becomes the entry's type tag.
						contents[i] = new ClassReference(supportedClasses[i], i, c, c1, c2);
						contentLenght++;
					}
				} catch (Exception exc)
				{
					// If a lookup fails before the loop, the table stays allocated with null slots
					// and contentLenght at zero, and later instances do not try again because
					// contents is no longer null.
					exc.printStackTrace();
				}
			}

			argsIn[0] = this;
			argsOut[0] = this;
		}
	}

	/**
	 * Returns the entry whose name is the same interned string, starting at index 1 so DEFAULT
	 * never matches a real class; an unknown class gets entry 0 and is written with tag 0 through
	 * writeObject.
	 */
	public ClassReference find(String clName)
	{
		// don't ever put the DEFAULT on our list.
		for (int i = 1; i < contentLenght; i++)
		{
			if (ABTStreamer.supportedClasses[i] == clName)
				return contents[i];
		}
		System.out.println("Couldn't find Streamer implementation for " + clName);
		return contents[0];
	}


	/**
	 * @see com.calrevex.core.IABTStreamer#writeCompressed(ObjectOutput, Object)
	 */
	public boolean writeCompressed(ObjectOutput s, Object a)
	{
		return writeCompressed(s, a, null);
	}

	/**
	 * The hint argument is not used.
	 */
	public boolean writeCompressed(ObjectOutput s, Object a, String hint)
	{
		if (s == null)
			return false;

		Object obj = null;

		if (a == null)
		{
			// null has no class to look up, so it is sent as the shared ABTNullElement under tag
			// 1.
			obj = ABTStreamer.nullElement;
			ClassReference cr = contents[1]; // ABTNullElement
			argsOut[1] = s;
			return cr.writeCompressed(obj, argsOut);
		} else
		{
			// intern() is needed because find compares names by reference, not with equals.
			ClassReference cr = find(a.getClass().getName().intern());

			argsOut[1] = s;
			return cr.writeCompressed(a, argsOut);
		}
	}



	/**
	 * @see com.calrevex.core.IABTStreamer#readCompressed(ObjectInput)
	 */
	public Object readCompressed(ObjectInput s)
	{
		return readCompressed(s, null);
	}

	public Object readCompressed(ObjectInput s, String hint)
	{
		try
		{
			// The tag read here must be an index the writer used; an index outside the table
			// throws and lands in the catch, which gives null.
			int	idx = s.readInt();
			argsIn[1] = s;
			Object ret = (contents[idx]).readCompressed(null, argsIn);
			return ret;

		} catch (Exception e)
		{
			ABTError.ConsoleDebugOut("WARNING ONLY");
			ABTError.ConsoleDebugOut(e);
		}
		// Every failure ends in null, so a caller cannot tell a failed read from a null result.
		return null;
	}

	/**
	 * Holds one table slot: the class name, its tag and the methods found by reflection, which are
	 * loaded at most once.
	 */
	class ClassReference
	{
		String _name;
		Method _readCompressed = null;
		Method _writeCompressed = null;
		Class[] _readers = new Class[2];
		Class[] _writers = new Class[2];
		boolean _loaded = false;
		int _type = -1;


		ClassReference(String name, int type, Class aClass, Class aW, Class aR)
		{
			_name = name;
			_type = type;
			_readers[0] = aClass;
			_writers[0] = aClass;
			_readers[1] = aR;
			_writers[1] = aW;
			// Tag 0 is DEFAULT rather than a real class, so it is marked loaded with no methods
			// and always uses Java serialization.
			if (type == 0)
			{
				_loaded = true;
			}

		}

		int getType()
		{
			return _type;
		}

		/**
		 * If the class or either method is missing, both methods are cleared together and _loaded
		 * is still set, so that class keeps using writeObject and readObject and is never looked
		 * up again.
		 */
		void load()
		{
			synchronized (ABTStreamer.nullElement)
			{
				try
				{
					Class c = Class.forName(_name);
					_readCompressed = c.getMethod("readCompressed", _readers);
					_writeCompressed = c.getMethod("writeCompressed", _writers);


				} catch (Exception e)
				{
					e.printStackTrace();
					_readCompressed = null;
					_writeCompressed = null;
				}
				_loaded = true;
			}
		}

		boolean writeCompressed(Object it, Object[] ref)
		{
			try
			{
				if (_loaded == false)
					load();

				ObjectOutput s = (ObjectOutput) ref[1];

				// The tag goes out before the body so the reader can pick the entry; if the body
				// then fails, false is returned with the tag already written.
				s.writeInt(_type);

				if (_writeCompressed != null)
				{
					// Invoked on the object itself with (streamer, stream), so writeCompressed
					// must be a public instance method.
					_writeCompressed.invoke(it, ref);
				} else
					s.writeObject(it);
				return true;
			} catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("Exception in write " + e);
				return false;
			}
		}

		Object readCompressed(Object donotuse, Object[] ref)
		{

			try
			{
				if (_loaded == false)
					load();

				// The receiver passed is null, so the class's readCompressed must be static; an
				// instance method would throw here, and this returns null.
				if (_readCompressed != null)
					return _readCompressed.invoke(donotuse, ref);
				else
					return ((ObjectInput) ref[1]).readObject();
			} catch (Exception e)
			{
				e.printStackTrace();
				ABTError.ConsoleDebugOut(e);
			}
			return null;
		}
	}

}
