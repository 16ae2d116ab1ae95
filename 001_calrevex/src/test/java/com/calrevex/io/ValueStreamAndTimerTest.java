/*
 * Checks two things. First, ABTValueOutputStream and ABTValueInputStream must carry each kind of
 * value in the list, read back in write order with the same class. Second, ABTTimer must count
 * runs of a named entry and print its per-entry and summary reports to the console set on
 * ABTError.
 */
package com.calrevex.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import org.junit.Test;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTCurrency;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTStack;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTUniqueID;

/**
 * The typed value wire streams, and the named timers.
 */
public class ValueStreamAndTimerTest
{
	@Test
	public void valueStreamsRoundTripEachType() throws Exception
	{
		ABTCurve curve = new ABTCurve(1);
		curve.addSegment(new ABTTime(2450000.0), new ABTTime(2450002.0), 4.0, null);
		Hashtable<Object, Object> plain = new Hashtable<Object, Object>();
		plain.put(new ABTString("p"), new ABTDouble(2.5));
		ABTHashtable table = new ABTHashtable();
		table.put(new ABTString("k"), new ABTArray());
		ABTSortedArray sorted = new ABTSortedArray();
		sorted.add(new ABTInteger(3));
		sorted.add(new ABTInteger(1));
		ABTArray array = new ABTArray();
		array.add(new ABTString("a"));
		array.add(table);
		ABTStack stack = new ABTStack();
		stack.push(new ABTString("top"));
		// Besides the ABT types, the list holds a plain String and a java.util.Hashtable, and the
		// containers nest other values (an array in a table, a table in an array).
		Object[] values = { new ABTString("text"), new ABTInteger(7), new ABTDouble(1.5), ABTBoolean.True(), curve, new ABTCalendar(),
				new ABTCurrency("EUR", "E", (short) 1, (short) 2, (short) 0, 1.1), "plain", new ABTDate(2450000),
				new ABTTime(2450000.25), ABTEmpty.getEmpty(), plain, table, sorted, array, stack, new ABTRemoteID("r1"),
				new ABTShort((short) 4), new ABTUniqueID("u1") };

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ABTValueOutputStream out = new ABTValueOutputStream(bytes);
		for (Object v : values)
			out.writeValue(v);
		out.close();
		ABTValueInputStream in = new ABTValueInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		for (Object v : values)
		{
			Object read = in.readValue();
			assertEquals(v.getClass(), read.getClass());
			// The stack is compared by its top element and the other containers by their toString
			// text; every remaining value must be equal by equals.
			if (v instanceof ABTStack)
				assertEquals(stack.peek(), ((ABTStack) read).peek());
			else if (v instanceof ABTArray || v instanceof ABTHashtable || v instanceof Hashtable)
				assertEquals(v.toString(), read.toString());
			else
				assertEquals(v, read);
		}
	}

	@Test
	public void timerReportsNamedEntries()
	{
		ABTTimer timer = new ABTTimer();
		// The timer starts from no entries, so the counts checked below come only from these
		// calls.
		timer.clearEntries();
		timer.start("load");
		// The second start runs while "load" is already open; the expected Count of 2 after three
		// starts shows that this nested pair adds no separate run.
		timer.start("load");
		timer.stop("load");
		timer.stop("load");
		timer.start("load");
		timer.stop("load");
		timer.start("save");
		timer.stop("save");

		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// The console is redirected to a byte buffer to capture both reports, and the finally
		// block clears it even if a report throws.
		ABTError.setConsole(console);
		try
		{
			timer.report("load");
			timer.reportSummaryOnly();
		}
		finally
		{
			ABTError.setConsole(null);
		}
		String text = console.toString();
		// The per-entry report for "load" must give the count and an average time.
		assertTrue(text, text.matches("(?s)load: .*Count        : 2\\n.*Average time : .*"));
		assertTrue(text, text.matches("(?s).*Reporting on all timer entries.*save: \\n  Total time .*"));
		// The summary part, after "Reporting", lists entries such as "save" with their total time
		// but has no Count line.
		assertFalse(text, text.substring(text.indexOf("Reporting")).contains("Count"));
	}
}
