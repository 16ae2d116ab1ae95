/*
 * Exercises the core collections (ABTArray, ABTSortedArray and ABTHashtable) through their public
 * methods, then sends a mixed ABTArray through ABTStreamer's compressed write and read over Java
 * object streams and checks each element that comes back. Each test builds its own objects, so no
 * state passes between them.
 */
package com.calrevex.core;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

import org.junit.Test;

import com.calrevex.io.ABTStreamer;

/**
 * The collections, and their compressed stream form through the io streamer.
 */
public class ABTArrayTest
{
	/** Orders ABTStrings, and finds them by a plain String key. */
	static class ByText implements ABTComparator, java.io.Serializable
	{
		/**
		 * Compares the toString texts, so an ABTString element and a plain String key both order
		 * by their characters; this is what lets indexOf("fig") find the ABTString "fig" below.
		 */
		public int compare(Object a, Object b)
		{
			return a.toString().compareTo(b.toString());
		}
	}

	@Test
	public void arrayKeepsOrderAndEnds()
	{
		ABTArray a = new ABTArray();
		a.add("b");
		a.add("c");
		// pushFront puts "a" ahead of the two added items, so the order is a, b, c and front and
		// back can be checked against both ends.
		a.pushFront("a");
		assertEquals("a", a.front());
		assertEquals("c", a.back());
		assertEquals(1, a.indexOf("b"));
		assertEquals(-1, a.indexOf("z"));
		// The clone is taken before popFront, and the test expects it still to hold 3 items after
		// the pop.
		ABTArray copy = (ABTArray) a.clone();
		assertEquals("a", a.popFront());
		assertEquals(2, a.size());
		assertEquals(3, copy.size());
		// setSize grows the array from 2 to 4, and the new slot at index 3 is expected to read as
		// null.
		a.setSize(4);
		assertNull(a.at(3));
	}

	@Test
	public void sortedArrayInsertsInOrderAndFindsByStringKey()
	{
		// Items are added out of order; the comparator places them apple, fig, pear, so fig is
		// expected at index 1.
		ABTSortedArray s = new ABTSortedArray(new ByText());
		s.add(new ABTString("pear"));
		s.add(new ABTString("apple"));
		s.add(new ABTString("fig"));
		assertEquals("apple", s.at(0).toString());
		assertEquals("pear", s.at(2).toString());
		assertEquals(1, s.indexOf("fig"));
		assertEquals(-1, s.indexOf("kiwi"));

		// With no comparator given, ABTIntegers are expected to order by value, so 2 comes before
		// 10.
		ABTSortedArray natural = new ABTSortedArray();
		natural.add(new ABTInteger(10));
		natural.add(new ABTInteger(2));
		assertEquals(2, ((ABTInteger) natural.front()).intValue());
	}

	@Test
	public void hashtableStringAndABTStringKeysAgree()
	{
		ABTHashtable h = new ABTHashtable();
		// The entry is stored under a plain String, yet the get with an equal ABTString must find
		// it; the enumeration below expects only ABTString keys, two in all.
		h.putItemByString("Progress", new ABTInteger(5));
		assertEquals(new ABTInteger(5), h.get(new ABTString("Progress")));
		h.put(new ABTString("Name"), new ABTString("x"));
		assertEquals(new ABTString("x"), h.getItemByString("Name"));
		int n = 0;
		for (Enumeration e = h.keys(); e.hasMoreElements(); n++)
			assertTrue(e.nextElement() instanceof ABTString);
		assertEquals(2, n);
	}

	@Test
	public void compressedStreamRoundTrip() throws Exception
	{
		ABTHashtable h = new ABTHashtable();
		h.putItemByString("id", new ABTRemoteID("R1"));
		ABTSortedArray sorted = new ABTSortedArray(new ByText());
		sorted.add(new ABTString("b"));
		sorted.add(new ABTString("a"));
		ABTArray a = new ABTArray();
		a.add(new ABTString("text"));
		a.add(new ABTInteger(7));
		// The mix covers a string, an integer, a null, a hashtable, a sorted array with its custom
		// comparator, and a time, so each type's stream form is tested.
		a.add(null);
		a.add(h);
		a.add(sorted);
		a.add(new ABTTime(2451974.5));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		assertTrue(new ABTStreamer().writeCompressed(out, a));
		// Closing the object stream flushes its buffered data before the bytes are read back.
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		ABTArray back = (ABTArray) new ABTStreamer().readCompressed(in);

		assertEquals(6, back.size());
		assertEquals(new ABTString("text"), back.at(0));
		assertEquals(new ABTInteger(7), back.at(1));
		assertNull(back.at(2));
		assertEquals(new ABTRemoteID("R1"), ((ABTHashtable) back.at(3)).getItemByString("id"));
		ABTSortedArray sortedBack = (ABTSortedArray) back.at(4);
		// "aa" can only land at index 1, between a and b, if the read-back array still orders by
		// the comparator.
		sortedBack.add(new ABTString("aa"));
		assertEquals("aa", sortedBack.at(1).toString());
		assertEquals(new ABTTime(2451974.5), back.at(5));
	}
}
