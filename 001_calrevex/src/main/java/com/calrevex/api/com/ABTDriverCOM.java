/*
 * Adapts an IABTDriver to IABTDriverCOM. Each of open, populate, execute, save and close unwraps
 * its IABTHashTableCOM argument to the underlying IABTHashTable and calls the same-named driver
 * method. It then converts the return value to an ABTVariantCOM through
 * VariantMunger.ValueToVariant. The driver comes from the base class's getObject() and is cast and
 * cached on first use.
 */
package com.calrevex.api.com;

import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTHashTable;

public class ABTDriverCOM extends ABTBaseJavaCOM implements IABTDriverCOM
{
	public ABTDriverCOM()
	{
		super();
	}

	public ABTDriverCOM(IABTDriver tvalue)
	{
		super(tvalue);
	}

	private IABTDriver rdriverValue;

	/**
	 * A wrapped object that is not an IABTDriver throws ClassCastException on the first call here,
	 * and a null one is fetched again on every call.
	 */
	private IABTDriver rdriver()
	{
		if (rdriverValue == null)
		{
			rdriverValue = (IABTDriver) getObject();
		}
		return rdriverValue;
	}

	/**
	 * Only open declares ABTInterfaceFailExceptionCOM. A null parameters table is passed to the
	 * driver as null instead of being unwrapped.
	 */
	public ABTVariantCOM open(IABTHashTableCOM parameters) throws ABTInterfaceFailExceptionCOM
	{
		IABTHashTable v;
		if (parameters == null)
		{
			v = null;
		}
		else
		{
			v = (IABTHashTable) parameters.getObject();
		}
		return VariantMunger.ValueToVariant(rdriver().open(v));
	}

	public ABTVariantCOM populate(IABTHashTableCOM parameters)
	{
		IABTHashTable v;
		if (parameters == null)
		{
			v = null;
		}
		else
		{
			v = (IABTHashTable) parameters.getObject();
		}
		return VariantMunger.ValueToVariant(rdriver().populate(v));
	}

	public ABTVariantCOM execute(IABTHashTableCOM parameters)
	{
		IABTHashTable v;
		if (parameters == null)
		{
			v = null;
		}
		else
		{
			v = (IABTHashTable) parameters.getObject();
		}
		return VariantMunger.ValueToVariant(rdriver().execute(v));
	}

	public ABTVariantCOM save(IABTHashTableCOM parameters)
	{
		IABTHashTable v;
		if (parameters == null)
		{
			v = null;
		}
		else
		{
			v = (IABTHashTable) parameters.getObject();
		}
		return VariantMunger.ValueToVariant(rdriver().save(v));
	}

	public ABTVariantCOM close(IABTHashTableCOM parameters)
	{
		IABTHashTable v;
		if (parameters == null)
		{
			v = null;
		}
		else
		{
			v = (IABTHashTable) parameters.getObject();
		}
		return VariantMunger.ValueToVariant(rdriver().close(v));
	}

	public short getClassID()
	{
		return ClassIdABTDriver;
	}
}
