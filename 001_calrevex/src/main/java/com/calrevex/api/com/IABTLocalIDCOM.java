/*
 * Contract for a local object id: an int local value and a remote id set from an IABTRemoteIDCOM
 * and read back as a variant. It also offers equality and ordering against other local ids and a
 * unique string.
 */
package com.calrevex.api.com;

public interface IABTLocalIDCOM extends IBaseJava
{
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public ABTVariantCOM setRemote(IABTRemoteIDCOM id);
	public int getLocal();
	public ABTVariantCOM getRemote();
	public boolean equals(IABTLocalIDCOM id);
	public int compareTo(IABTLocalIDCOM id);
	public String getUniqueId();
}
