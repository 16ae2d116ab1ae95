/*
 * Exposes an ABTError's code, origin, date, messages and extra info to COM callers, converting
 * values into ABTVariantCOM. Every getter reads the error through er(), which fetches it from the
 * base wrapper the first time and caches it in _er.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTValue;

import java.util.Locale;

public class ABTErrorCOM extends ABTBaseJavaCOM implements IABTErrorCOM
{
	private ABTError _er;
	/**
	 * The no-argument form builds a blank error held only in _er, so er() returns it without ever
	 * consulting the base wrapper.
	 */
	public ABTErrorCOM() { _er = new ABTError("","",new ABTErrorCode("",""),null);  }
	public ABTErrorCOM(ABTError er) { super(er);  }
	private ABTError er() { if (_er == null) { _er = (ABTError) getObject(); } return _er; }

	public String getCode() { return er().getErrorCode().toString(); }
	public String getPackage() { return er().getPackage(); }
	public String getComponent() { return er().getComponent(); }
	public String getMethod() { return er().getMethod(); }
	public ABTVariantCOM getDate() { return (new ABTVariantCOM(er().getDate())); }
	public  String getMessage() { return er().getMessage(); }
	public String getLocalizedMessage(int lcid) {
		// The message is resolved in the JVM default locale.
		java.util.Locale locale = java.util.Locale.getDefault();
		return er().getLocalizedMessage(locale);
	}

	/**
	 * Null info gives an empty variant, a core value goes through VariantMunger, and any other
	 * object is passed as its toString text.
	 */
	public ABTVariantCOM getInfo()
	{
		Object o = er().getInfo();
		if ( o == null)  return new ABTVariantCOM(); 
		if (o instanceof IABTValue) {
			return VariantMunger.ValueToVariant((IABTValue)o);
		}
		return new ABTVariantCOM(o.toString());
	}

	public short getClassID() { return ClassIdABTError; }
}
