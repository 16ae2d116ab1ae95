package com.calrevex.core;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * A locale named by its Windows locale id (LCID), for formatting and reading amounts of money.
 */
public class ABTLocale
{
	/**
	 * The known LCIDs and their language tags, pair by pair.
	 */
	private static final int[] LCIDS = { 0x0409, 0x0809, 0x0c09, 0x1009, 0x0407, 0x0807, 0x0c07, 0x040c, 0x080c, 0x0c0c,
		0x100c, 0x0410, 0x0c0a, 0x0413, 0x0416, 0x0816, 0x0411, 0x0412, 0x0804, 0x0404 };
	private static final String[] TAGS = { "en-US", "en-GB", "en-AU", "en-CA", "de-DE", "de-CH", "de-AT", "fr-FR", "fr-BE",
		"fr-CA", "fr-CH", "it-IT", "es-ES", "nl-NL", "pt-BR", "pt-PT", "ja-JP", "ko-KR", "zh-CN", "zh-TW" };

	private int lcid_;
	private Locale locale_;

	protected ABTLocale(int lcid, Locale locale)
	{
		lcid_ = lcid;
		locale_ = locale;
	}

	/**
	 * @throws IllegalArgumentException  if the LCID is not known
	 */
	public static ABTLocale getInstance(int lcid)
	{
		for (int i = 0; i < LCIDS.length; i++)
			if (LCIDS[i] == lcid)
				return new ABTLocale(lcid, Locale.forLanguageTag(TAGS[i]));
		throw new IllegalArgumentException("Unknown LCID: " + lcid);
	}

	public int getLCID()
	{
		return lcid_;
	}

	/**
	 * @return the amount in the currency form of the locale, e.g. "$1,234.50" for en-US
	 */
	public String formatCurrency(double amount)
	{
		return NumberFormat.getCurrencyInstance(locale_).format(amount);
	}

	/**
	 * Reads an amount in the form formatCurrency writes.
	 *
	 * @throws NumberFormatException  if the text is not in that form
	 */
	public double parseCurrency(String amount)
	{
		try
		{
			return NumberFormat.getCurrencyInstance(locale_).parse(amount).doubleValue();
		}
		catch (ParseException e)
		{
			throw new NumberFormatException("Not an amount: " + amount);
		}
	}

	public String toString()
	{
		return locale_.toLanguageTag();
	}
}
