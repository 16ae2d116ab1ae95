package com.calrevex.api.com;

import com.calrevex.blob.ABTException;
import com.calrevex.blob.ABTExceptionList;
import com.calrevex.core.ABTError;
import com.calrevex.hub.errorMessages;

import java.util.Collections;

/**
 * A COM representation of a calendar's <code>ABTExceptionList</code>, as
 * ABTCalendarCOM.getExceptions gives it. Exceptions come as ABTExceptionCOM, in variants tagged
 * ClassIdABTException.
 */
public class ABTExceptionListCOM extends ABTBaseJavaCOM implements IABTExceptionListCOM
{
	public ABTExceptionListCOM(ABTExceptionList list)
	{
		super(list);
	}

	private ABTExceptionList list()
	{
		return (ABTExceptionList) getObject();
	}

	private ABTException exception(int index)
	{
		return (ABTException) Collections.list(list().elements()).get(index);
	}

	private static ABTVariantCOM variant(Object exception)
	{
		return new ABTVariantCOM(ClassIdABTException, new ABTExceptionCOM((ABTException) exception));
	}

	public ABTVariantCOM getItem(int index)
	{
		return at(index);
	}

	public int getCount()
	{
		return size();
	}

	public ABTVariantCOM at(int index)
	{
		return variant(exception(index));
	}

	public int size()
	{
		return Collections.list(list().elements()).size();
	}

	public IABTEnumeratorCOM getElements()
	{
		return new ValueEnumeratorCOM(() -> list().elements(), ABTExceptionListCOM::variant);
	}

	public IABTExceptionCOM getException(int index)
	{
		return new ABTExceptionCOM(exception(index));
	}

	/**
	 * Exceptions come into being through the calendar (ABTCalendarCOM.setShifts), so the list
	 * adds none.
	 *
	 * @return an ABTErrorCOM variant, ERR_METHOD_NOT_SUPPORTED
	 */
	public ABTVariantCOM add(ABTVariantCOM key)
	{
		return VariantMunger.ValueToVariant(new ABTError(getClass(), "add", errorMessages.ERR_METHOD_NOT_SUPPORTED,
			"use the calendar's setShifts"));
	}

	public short getClassID()
	{
		return ClassIdABTExceptionList;
	}
}
