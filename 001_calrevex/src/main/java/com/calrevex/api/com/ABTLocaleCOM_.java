/*
 * Declares the locale COM interface and the base wrapper operations as native methods, so each
 * call is implemented in native code. Being abstract, the class cannot be instantiated directly.
 */
package com.calrevex.api.com;

public abstract class ABTLocaleCOM_ implements com.calrevex.api.com.IABTLocaleCOM, IBaseJava
{
	public native String ToString();
	public native int getHashCode();
	public native boolean EqualTo(Object o);

	public native Object getClassInfo();

	public native Object getObject();
	public native void setObject(Object object);

	public native boolean isABTError();
	public native boolean isABTEmpty();

    public native int getLCID();
    public native String formatCurrency(double amount);
    public native double parseCurrency(String amount);
    public native void init(int lcid);
}
