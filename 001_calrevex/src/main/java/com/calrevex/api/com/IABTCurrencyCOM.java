/*
 * Contract for a currency: format and parse convert between double amounts and text relative to
 * another currency unit. The getters expose its symbols, the short codes from getFormat, getDigits
 * and getNegative, and its rate.
 */
package com.calrevex.api.com;

public interface IABTCurrencyCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public String format(double value, IABTCurrencyCOM unit);
	public double parse(String str, IABTCurrencyCOM unit);
	public String getIntlSymbol();
	public String getSymbol();
	public short getFormat();
	public short getDigits();
	public short getNegative();
	public double getRate();
}
