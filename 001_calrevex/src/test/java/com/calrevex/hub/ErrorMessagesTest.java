package com.calrevex.hub;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

import com.calrevex.core.ABTError;

/**
 * A hub code read through ABTError in English, from the base bundle, and in German.
 */
public class ErrorMessagesTest
{
	@Test
	public void hubCodeInEnglishAndGerman()
	{
		ABTError error = new ABTError("ABTAttribute", "getPropertyKey", errorMessages.ERR_23, null);
		assertEquals("Key not found", error.getLocalizedMessage(Locale.ENGLISH));
		assertEquals("Schlüssel nicht gefunden", error.getLocalizedMessage(Locale.GERMAN));
	}
}
