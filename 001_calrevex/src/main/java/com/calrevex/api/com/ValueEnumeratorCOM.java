package com.calrevex.api.com;

import com.calrevex.core.IABTValue;

import java.util.Enumeration;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Enumerates the elements of a wrapped collection as variants, with the IEnumVARIANT-style
 * Next, Skip, Reset and Clone. Reset and Clone start again from the first element.
 */
class ValueEnumeratorCOM extends ABTEnumeratorCOM
{
	private final Supplier<? extends Enumeration> source_;
	private final Function<Object, ABTVariantCOM> convert_;
	private Enumeration en_;

	/**
	 * @param source   gives a new enumeration of the elements on each call
	 * @param convert  turns an element into a variant
	 */
	ValueEnumeratorCOM(Supplier<? extends Enumeration> source, Function<Object, ABTVariantCOM> convert)
	{
		source_ = source;
		convert_ = convert;
		Reset();
	}

	/**
	 * Converts the elements with VariantMunger.ValueToVariant.
	 */
	ValueEnumeratorCOM(Supplier<? extends Enumeration> source)
	{
		this(source, element -> VariantMunger.ValueToVariant((IABTValue) element));
	}

	public boolean hasMoreElements()
	{
		return en_.hasMoreElements();
	}

	public ABTVariantCOM nextElement()
	{
		return convert_.apply(en_.nextElement());
	}

	/**
	 * Stops early at the end; n of zero or less skips nothing.
	 */
	public void Skip(int n)
	{
		while (n-- > 0 && en_.hasMoreElements())
			en_.nextElement();
	}

	public void Reset()
	{
		en_ = source_.get();
	}

	public ValueEnumeratorCOM Clone()
	{
		return new ValueEnumeratorCOM(source_, convert_);
	}

	/**
	 * pcFetched[0] is reset, then counts the entries written; fewer than cElements come back once
	 * the elements run out.
	 */
	public void Next(int cElements, ABTVariantCOM[] pElements, int[] pcFetched)
	{
		pcFetched[0] = 0;
		while (cElements-- > 0 && en_.hasMoreElements())
			pElements[pcFetched[0]++] = nextElement();
	}
}
