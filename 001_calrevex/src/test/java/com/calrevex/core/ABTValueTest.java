/*
 * Checks the typed core values: how they convert to and from text and numbers, how they compare
 * and hash by value, and how they behave as hashtable keys. It also checks that error texts are
 * looked up by the error code's package and locale, with fallbacks when no text is found, and that
 * ABTTime and ABTDate convert to and from java.util.Date. A last test sends debug output to a byte
 * stream through the static console setting and resets it afterwards.
 */
package com.calrevex.core;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

import org.junit.Test;

/**
 * Typed values, errors with their texts, dates and the debug output.
 */
public class ABTValueTest
{
	@Test
	public void valuesConvertAndCompareByValue() throws Exception
	{
		assertEquals(42, new ABTString("42").intValue());
		// The ABTInteger argument sets the number of decimals: 2.5 with 2 becomes "2.50".
		assertEquals("2.50", new ABTDouble(2.5).stringValue(new ABTInteger(2)));
		assertEquals(7, ABTInteger.valueOf("7").intValue());
		assertTrue(ABTBoolean.valueOf("TRUE").booleanValue());
		assertSame(ABTBoolean.class, ABTBoolean.True().getClass());

		// Fresh but equal instances must find the stored entries, so equals and hashCode have to
		// work by value, not by identity.
		Hashtable table = new Hashtable();
		table.put(new ABTInteger(3), "three");
		table.put(new ABTString("a"), "A");
		assertEquals("three", table.get(new ABTInteger(3)));
		assertEquals("A", table.get(new ABTString("a")));

		// The comparison works across types: integer 2 against double 10 compares as numbers and
		// comes out below.
		assertTrue(new ABTInteger(2).compareTo(new ABTDouble(10)) < 0);
		assertTrue(new ABTString("b").compareTo(new ABTString("a")) > 0);
		// The text is wrapped in single quotes and its inner quote is doubled: it's becomes
		// 'it''s'.
		assertEquals("'it''s'", ABTString.normalizeQuotes("it's"));

		assertTrue(ABTValue.isEmpty(ABTEmpty.getEmpty()));
		assertTrue(ABTValue.isNull(null));
		assertFalse(ABTValue.isNull(new ABTString("")));
		assertTrue(ABTError.isError(new ABTError(getClass(), "m", "failed", null)));
		assertFalse(ABTError.isError(new ABTString("x")));
	}

	@Test(expected = java.text.ParseException.class)
	public void aNumberThatCannotBeParsedIsRefused() throws Exception
	{
		ABTInteger.valueOf("seven");
	}

	@Test
	public void errorTextComesFromTheBundleOfTheCodesPackage()
	{
		// The code comes from the com.calrevex.io messages, and that package's resource bundle
		// supplies the English and German texts.
		ABTErrorCode code = com.calrevex.io.errorMessages.IO_ERR_OBJECTSET_NOT_FOUND;
		ABTError error = new ABTError(String.class, "find", code, null);
		assertEquals("Object set not found", error.getLocalizedMessage(Locale.ENGLISH));
		assertEquals("Objektsatz nicht gefunden", error.getLocalizedMessage(Locale.GERMAN));
		assertEquals(code, error.getErrorCode());

		// The code names a package with no bundle, so the message falls back to the code's name.
		ABTError missing = new ABTError("HUB", "m", new ABTErrorCode("com.calrevex.nowhere", "ERR_NONE", 0), null);
		assertEquals("ERR_NONE", missing.getMessage());

		// With an empty code string the given text becomes the message; the ABTException wraps
		// this same error object and reports its message.
		ABTError plain = new ABTError(getClass(), "export", "", "disk full");
		assertEquals("disk full", plain.getMessage());
		ABTException e = new ABTException(plain);
		assertSame(plain, e.getError());
		assertEquals("disk full", e.getMessage());
	}

	@Test
	public void datesAndTimesConvertToAndFromJavaDates()
	{
		// The time of day 13:30:15 is expected as 13 × 3600 + 30 × 60 + 15 = 48615 seconds.
		GregorianCalendar cal = new GregorianCalendar(2001, Calendar.MARCH, 5, 13, 30, 15);
		ABTTime time = new ABTTime(cal.getTime());
		assertEquals(13 * 3600 + 30 * 60 + 15, time.getTimeOfDay());
		assertEquals(cal.getTime(), time.toDate());
		assertEquals(time.getJulian(), new ABTTime(time.getJulian()).getJulian(), 1e-9);
		assertEquals(time.getTimeOfDay() + 60, time.add(60).getTimeOfDay());

		ABTDate day = new ABTDate(cal.getTime(), false);
		assertEquals(2451974, day.getJulian());
		assertEquals(day.getJulian() + 1, day.add(1).getJulian());
		GregorianCalendar back = new GregorianCalendar();
		// toDate(3600) places the date one hour after midnight, so the hour reads 1 and the day of
		// the month stays 5.
		back.setTime(day.toDate(3600));
		assertEquals(5, back.get(Calendar.DAY_OF_MONTH));
		assertEquals(1, back.get(Calendar.HOUR_OF_DAY));
		assertEquals(day, time.dateValue(true));

		// The static form takes a Julian day number and seconds; only the 8 hours are checked
		// here.
		back.setTime(ABTDate.toDate(0, 8 * 3600));
		assertEquals(8, back.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void debugOutputGoesToTheConsoleStream()
	{
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// The console is reset to null in the finally block even if a debug call throws, so the
		// redirect doesn't outlast this test.
		ABTError.setConsole(console);
		try
		{
			ABTError.debugOut("hello console");
			// The text is expected to hold the exception's class and message, as in a printed
			// stack trace.
			ABTError.ConsoleDebugOut(new IllegalStateException("trace me"));
		} finally
		{
			ABTError.setConsole(null);
		}
		String text = console.toString();
		assertTrue(text.contains("hello console"));
		assertTrue(text.contains("IllegalStateException: trace me"));
	}
}
