/*
 * Wraps one value or typed array with a short type code so numbers, strings, booleans, dates and
 * objects travel through one type. Constructors and put methods set the code and the value
 * together. Each typed getter checks the code and, when it does not match, returns 0, false or
 * null without converting. Dates from Date or ABTTime are kept as the julian double that ABTTime
 * computes.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTTime;

import java.util.Date;

// Type codes held in m_vType: 1 empty, 2 short, 3 int, 5 double, 7 date (julian value),
// 8 string, 11 boolean, 13 object; 0x200 added to a base code marks an array of that type.
public class ABTVariantCOM
{
	private short m_vType = 1;
	private Object m_object = null;

public ABTVariantCOM()
{
	m_vType = 1;
	m_object = null;
}
/**
 * A null argument gives the empty variant, code 1, not an object variant holding null.
 */
public ABTVariantCOM(Object object)
{
	if (object == null)
	{
		m_vType = 1;
		m_object = null;		
	}
	else
	{
		m_vType = 13;
		m_object = object;
	}
}
public ABTVariantCOM(short i)
{
	m_vType = 2;
	m_object = new Short(i);
}
public ABTVariantCOM(int l)
{
	m_vType = 3;
	m_object = new Integer(l);
}
public ABTVariantCOM(double d)
{
	m_vType = 5;
	m_object = new Double(d);
}
public ABTVariantCOM(String s)
{
	putString(s);
}
public ABTVariantCOM(boolean b)
{
	putBoolean(b);
}
public ABTVariantCOM(Date s)
{
	ABTTime t = new ABTTime(s);
	m_vType = 7;
	m_object = new Double(t.getJulian());
}
public ABTVariantCOM(ABTTime t)
{
	m_vType = 7;
	m_object = new Double(t.getJulian());
}
/**
 * Only code 7 is honoured; with any other vt the variant stays empty, e.g. (5, 2.5) gives getvt()
 * 1 and getDouble() 0.
 */
public ABTVariantCOM(short vt, double d)
{
	if (vt == 7)
		putDate(d);
}
public ABTVariantCOM(short vt, Object object)
{
	m_vType = vt;
	m_object = object;
}
/**
 * Tags the result 519 for either 7 or 519; any other vt leaves the variant empty and drops the
 * array.
 */
public ABTVariantCOM(short vt, double[] aDouble)
{
	if (vt == 7 || vt == 519)
	{
		m_vType = 519;
		m_object = aDouble;
	}
}
public ABTVariantCOM(int[] aInt)
{
	m_vType = 515;
	m_object = aInt;
}
public ABTVariantCOM(String[] aString)
{
	m_vType = 520;
	m_object = aString;
}
public ABTVariantCOM(short[] aShort)
{
	m_vType = 514;
	m_object = aShort;
}
public ABTVariantCOM(boolean[] aBool)
{
	m_vType = 523;
	m_object = aBool;
}
public ABTVariantCOM(double[] aDouble)
{
	m_vType = 517;
	m_object = aDouble;
}
/**
 * The array flag is OR-ed onto the given code, so vt 8 becomes 520 (0x208); the elements are not
 * checked against that code.
 */
public ABTVariantCOM(short vt, Object[] aObject)
{
	m_vType = vt;
	m_vType |= 0x200;
	m_object = aObject;
}
/**
 * The copy shares m_object, so an array held by one variant is the same array in the other.
 */
public Object clone()
{
	ABTVariantCOM vNew = new ABTVariantCOM();
	
	vNew.m_vType = m_vType;
	vNew.m_object = m_object;

	return vNew;
}

public short getvt()
{
	return m_vType;
}
public short getShort()
{
	return m_vType == 2 ? ((Short)m_object).shortValue() : 0;
}
public short[] getShortArray()
{
	return m_vType == 514 ? (short[])m_object : null;
}
public int getInt()
{
	return m_vType == 3 ? ((Integer)m_object).intValue() : 0;
}
public int[] getIntArray()
{
	return m_vType == 515 ? (int[])m_object : null;
}
/**
 * Also accepts code 7, so a date variant yields its julian number here just as getDate does.
 */
public double getDouble()
{
	return m_vType == 5 || m_vType == 7 ? ((Double)m_object).doubleValue() : 0;
}
public double[] getDoubleArray()
{
	return m_vType == 517 ? (double[])m_object : null;
}
public String getString()
{
	return m_vType == 8 ? (String)m_object : null;
}
public String[] getStringArray()
{
	return m_vType == 520 ? (String[])m_object : null;
}
public boolean getBoolean()
{
	return m_vType == 11 ? ((Boolean)m_object).booleanValue() : false;
}
public boolean[] getBooleanArray()
{
	return m_vType == 523 ? (boolean[])m_object : null;
}
public double getDate()
{
	return m_vType == 7 ? ((Double)m_object).doubleValue() : 0;
}
public Object getObject()
{
	return m_object;
}
public Object toObject()
{
	return m_object;
}
public Object toDispatch()
{
	return toObject();
}
public Object getDispatch()
{
	return toDispatch();
}
public double toDouble()
{
	return getDouble();
}
public void putShort(short val)
{
	m_vType = 2;
	m_object = new Short(val);
}
public void putInteger(int val)
{
	m_vType = 3;
	m_object = new Integer(val);
}
public void putDouble(double val)
{
	m_vType = 5;
	m_object = new Double(val);
}
public void putDate(double val)
{
	m_vType = 7;
	m_object = new Double(val);
}
public void putBoolean(boolean val)
{
	m_vType = 11;
	m_object = new Boolean(val);
}
/**
 * new String copies the value, so a null argument throws NullPointerException rather than giving
 * an empty variant.
 */
public void putString(String val)
{
	m_vType = 8;
	m_object = new String(val);
}
public void putObject(Object val)
{
	m_vType = 13;
	m_object = val;
}
}
