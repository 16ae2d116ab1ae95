/*
 * Contract for an error record exposing its message, a localized message for an int locale, a
 * code, the package, component and method it names, a date and extra info.
 */
package com.calrevex.api.com;

public interface IABTErrorCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public String getMessage();
	public String getLocalizedMessage(int locale);
	public String getCode();
	public String getPackage();
	public String getComponent();
	public String getMethod();
	public ABTVariantCOM getDate();
	public ABTVariantCOM getInfo();
}
