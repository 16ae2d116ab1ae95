package com.calrevex.core;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * A currency: its symbols, how its amounts are written and its exchange rate. The format and
 * negative codes follow the Windows locale settings for currency: format 0 to 3 puts the symbol
 * before or after the number, with or without a space ("$1.1", "1.1$", "$ 1.1", "1.1 $"), and
 * negative 0 to 15 picks one of the sixteen forms of a negative amount, from "($1.1)" to
 * "(1.1 $)". The number itself is written with the default locale's separators.
 */
public class ABTCurrency extends ABTValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * The forms of a positive and of a negative amount, by code: S stands for the symbol and N
	 * for the number.
	 */
	private static final String[] POSITIVE = { "SN", "NS", "S N", "N S" };
	private static final String[] NEGATIVE = { "(SN)", "-SN", "S-N", "SN-", "(NS)", "-NS", "N-S", "NS-", "-N S", "-S N",
		"N S-", "S N-", "S -N", "N- S", "(S N)", "(N S)" };

	private String intlSymbol_;
	private String symbol_;
	private short format_;
	private short digits_;
	private short negative_;
	private double rate_;

	/**
	 * @param intlSymbol  the ISO 4217 code, e.g. "EUR"
	 * @param symbol      the local symbol, e.g. "€"
	 * @param format      the place of the symbol in a positive amount, 0 to 3
	 * @param digits      the number of decimals
	 * @param negative    the form of a negative amount, 0 to 15
	 * @param rate        the units of this currency one unit of the base currency buys
	 */
	public ABTCurrency(String intlSymbol, String symbol, short format, short digits, short negative, double rate)
	{
		intlSymbol_ = intlSymbol;
		symbol_ = symbol;
		format_ = format;
		digits_ = digits;
		negative_ = negative;
		rate_ = rate;
	}

	public String getIntlSymbol()
	{
		return intlSymbol_;
	}

	public String getSymbol()
	{
		return symbol_;
	}

	public short getFormat()
	{
		return format_;
	}

	public short getDigits()
	{
		return digits_;
	}

	public short getNegative()
	{
		return negative_;
	}

	public double getRate()
	{
		return rate_;
	}

	/**
	 * Writes an amount in this currency.
	 *
	 * @param value  the amount, in the currency unit
	 * @param unit   the currency of value, converted into this one by the rates; null if value
	 *               is already in this currency
	 */
	public String format(double value, ABTCurrency unit)
	{
		double amount = unit == null ? value : value / unit.rate_ * rate_;
		String number = numberFormat().format(Math.abs(amount));
		String form = amount < 0 ? NEGATIVE[negative_] : POSITIVE[format_];
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < form.length(); i++)
		{
			char c = form.charAt(i);
			if (c == 'S')
				s.append(symbol_);
			else if (c == 'N')
				s.append(number);
			else
				s.append(c);
		}
		return s.toString();
	}

	/**
	 * Reads an amount written in this currency, as format writes it: a minus sign or
	 * parentheses make it negative.
	 *
	 * @param unit  the currency to give the amount in, converted from this one by the rates;
	 *              null to give it in this currency
	 * @throws NumberFormatException  if no number is found
	 */
	public double parse(String text, ABTCurrency unit)
	{
		boolean negative = text.indexOf('-') >= 0 || text.indexOf('(') >= 0;
		String number = text.replace(symbol_, "").replace("-", "").replace("(", "").replace(")", "").trim();
		double amount;
		try
		{
			amount = numberFormat().parse(number).doubleValue();
		}
		catch (ParseException e)
		{
			throw new NumberFormatException("Not an amount: " + text);
		}
		if (negative)
			amount = -amount;
		return unit == null ? amount : amount / rate_ * unit.rate_;
	}

	private DecimalFormat numberFormat()
	{
		DecimalFormat f = new DecimalFormat("#,##0");
		f.setMinimumFractionDigits(digits_);
		f.setMaximumFractionDigits(digits_);
		return f;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ABTCurrency))
			return false;
		ABTCurrency c = (ABTCurrency) obj;
		return String.valueOf(intlSymbol_).equals(String.valueOf(c.intlSymbol_))
			&& String.valueOf(symbol_).equals(String.valueOf(c.symbol_)) && format_ == c.format_
			&& digits_ == c.digits_ && negative_ == c.negative_ && Double.compare(rate_, c.rate_) == 0;
	}

	public int hashCode()
	{
		return String.valueOf(intlSymbol_).hashCode() ^ Double.hashCode(rate_);
	}

	/**
	 * @return the ISO code
	 */
	public String toString()
	{
		return intlSymbol_;
	}
}
