/*
 * Contract for a locale chosen by int LCID through init and read back with getLCID, which formats
 * and parses currency amounts as text.
 */
package com.calrevex.api.com;

public interface IABTLocaleCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public int getLCID();
	public String formatCurrency(double value);
	public double parseCurrency(String value);
	public void init(int LCID);
}
