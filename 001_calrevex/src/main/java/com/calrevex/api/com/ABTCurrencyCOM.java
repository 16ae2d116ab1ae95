/*
 * Adapts an ABTCurrency to IABTCurrencyCOM by forwarding each call to the currency held by the
 * base class, which is cast and cached on first use. Currency arguments that arrive as COM
 * wrappers are unwrapped to their ABTCurrency before forwarding.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTCurrency;

public class ABTCurrencyCOM extends ABTBaseJavaCOM implements IABTCurrencyCOM
{
	public ABTCurrencyCOM ()
	{
		this (null);
	}

	public ABTCurrencyCOM (ABTCurrency object)
	{
		super (object);
	}

	private ABTCurrency rcurrencyValue;

	/**
	 * Reads getObject() whenever the cache is null, so a null wrapped object is fetched again on
	 * every call. A wrapped object that is not an ABTCurrency throws ClassCastException here.
	 */
	private ABTCurrency rcurrency ()
	{
		if (rcurrencyValue == null)
		{
			rcurrencyValue = (ABTCurrency)getObject ();
		}
		return rcurrencyValue;
	}

	public String format (double value, IABTCurrencyCOM thousandsSym)
	{
		ABTCurrency v;
		// A null second currency is passed on as null, because calling getObject() on it would
		// throw NullPointerException.
		if (thousandsSym == null)
		{
			v = null;
		}
		else
		{
			v = (ABTCurrency)thousandsSym.getObject ();
		}
		return rcurrency ().format (value, v);
	}

	public double parse (String string, IABTCurrencyCOM thousandsSym)
	{
		ABTCurrency v;
		if (thousandsSym == null)
		{
			v = null;
		}
		else
		{
			v = (ABTCurrency)thousandsSym.getObject ();
		}
		return rcurrency ().parse (string, v);
	}

	public String getIntlSymbol ()
	{
		return rcurrency ().getIntlSymbol ();
	}

	public String getSymbol ()
	{
		return rcurrency ().getSymbol ();
	}

	public short getFormat ()
	{
		return rcurrency ().getFormat ();
	}

	public short getDigits ()
	{
		return rcurrency ().getDigits ();
	}

	public short getNegative ()
	{
		return rcurrency ().getNegative ();
	}

	public double getRate ()
	{
		return rcurrency ().getRate ();
	}

	public short getClassID ()
	{
		return ClassIdABTCurrency;
	}
}
