/*
 * Declares the base contract for every COM wrapper: identity, equality, the wrapped object, error
 * and empty checks, and a class ID. It also holds shared constants, which are implicitly public
 * static final.
 */
package com.calrevex.api.com;

public interface IBaseJava
{
	/**
	 * Variant type codes run from 0 to 13, with 9, 10 and 12 unused here.
	 */
	short VariantEmpty  = 0;
	short VariantNull   = 1;
	short VariantShort  = 2;
	short VariantInt    = 3;
	short VariantFloat  = 4;
	short VariantDouble = 5;
	short VariantCurrency = 6;
	short VariantDate   = 7;
	short VariantString = 8;
	short VariantBoolean		= 11;
	short VariantObject	= 13;


	/**
	 * Class IDs run without gaps from 0x20 to 0x38, which is 25 values, so none of them clashes
	 * with a variant type code.
	 */
	short ClassIdABTCalendar		= 0x20;
	short ClassIdABTCurve			= 0x21;
	short ClassIdABTError			= 0x22;
	short ClassIdABTRemoteID		= 0x23;
	short ClassIdABTLocale			= 0x24;
	short ClassIdABTSortedArray		= 0x25;
	short ClassIdABTArray			= 0x26;
	short ClassIdABTObjectSet		= 0x27;
	short ClassIdABTDriver			= 0x28;
	short ClassIdABTHashTable		= 0x29;
	short ClassIdABTException		= 0x2a;
	short ClassIdABTObject			= 0x2b;
	short ClassIdABTProperty		= 0x2c;
	short ClassIdABTSegment			= 0x2d;
	short ClassIdABTCurrency		= 0x2e;
	short ClassIdABTEmpty			= 0x2f;
	short ClassIdABTExceptionList	= 0x30;
	short ClassIdABTObjectSpace		= 0x31;
	short ClassIdABTPattern			= 0x32; 
	short ClassIdABTPriorityQueue	= 0x33;
	short ClassIdABTPropertySet		= 0x34;
	short ClassIdABTSegmentList		= 0x35;
	short ClassIdABTShiftList		= 0x36;
	short ClassIdABTLocalID	 		= 0x37;
	short ClassIdABTBaseJava		= 0x38;
	
	/**
	 * At 0x200 this bit lies above every type code and class ID here, so it can be ORed in without
	 * overlap: VariantInt | VT_ARRAY_FLAG gives 0x203.
	 */
	short VT_ARRAY_FLAG			= 0x200;
	
	public String ToString();
	public int getHashCode();
	public boolean EqualTo(Object obj);
	public Object getClassInfo();
	public Object getObject();
	public void setObject(Object obj);
	public boolean isABTError();
	public boolean isABTEmpty();
	public short getClassID();
}
