/*
 * Presents an ABTException's start, finish and shift list to COM callers. The exception is held
 * both by the base wrapper and in _except, and the getters read only _except.
 */
package com.calrevex.api.com;

import com.calrevex.blob.ABTException;

public class ABTExceptionCOM extends ABTBaseJavaCOM implements IABTExceptionCOM
{
	ABTException _except;

	public ABTExceptionCOM() { this(null); }
	public ABTExceptionCOM(ABTException sh) { super(sh); _except=sh; }
	/**
	 * Replacing the object must also reset _except; otherwise the getters would keep reading the
	 * old exception.
	 */
	public void setObject(Object m) { super.setObject(m);  _except = (ABTException)m; }

	public ABTVariantCOM getStart() { return VariantMunger.ValueToVariant(_except.getStart());  }
	public ABTVariantCOM getFinish() { return VariantMunger.ValueToVariant(_except.getFinish());  }
	public IABTShiftListCOM getShifts() { return new ABTShiftListCOM( _except.getShifts() ); 	}

	public short getClassID() { return ClassIdABTException; }
}
