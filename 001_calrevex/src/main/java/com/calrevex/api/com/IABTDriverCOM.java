/*
 * Contract for a driver with open, populate, save, execute and close operations; each takes an
 * IABTHashTableCOM of parameters or pairs and answers with an ABTVariantCOM.
 */
package com.calrevex.api.com;

public interface IABTDriverCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public ABTVariantCOM open(IABTHashTableCOM params);
	public ABTVariantCOM populate(IABTHashTableCOM pairs);
	public ABTVariantCOM save(IABTHashTableCOM pairs);
	public ABTVariantCOM execute(IABTHashTableCOM params);
	public ABTVariantCOM close(IABTHashTableCOM params);
}
