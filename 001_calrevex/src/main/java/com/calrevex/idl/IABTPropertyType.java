/*
 * Holds the int codes and string names shared by the property model: value type codes for
 * IABTProperty.getType, keys and subtypes for extended property data, and the names and indexes of
 * standard columns.
 */
package com.calrevex.idl;

public interface IABTPropertyType
{
///////////////////////////////////////////////////////////////////////////

    public static final int PROP_INT            =  0;
    public static final int PROP_STRING         =  1;
    public static final int PROP_OBJECT         =  2;
    public static final int PROP_OBJECTSET      =  3;
    public static final int PROP_LONG           =  4;
    public static final int PROP_BOOLEAN        =  5;
    public static final int PROP_DOUBLE         =  6;
    public static final int PROP_DATE           =  7;
    public static final int PROP_TIME           =  8;
    public static final int PROP_TIMESTAMP      =  9;
    public static final int PROP_BLOB           = 10;
    public static final int PROP_SHORT          = 11;
    public static final int PROP_UNKNOWN        = 12;
    public static final int PROP_ARRAY          = 13;
    public static final int PROP_HASH           = 14;
    public static final int PROP_ID             = 15;
    public static final int PROP_LOCALE         = 16;
    public static final int PROP_CURRENCY       = 17;
    
    // extended property keys
    public static final int PROP_KVISIBLE             =  0;
    public static final int PROP_KVIRTUAL             =  1;
    public static final int PROP_KUPDATABLE           =  2;
    public static final int PROP_KTRANSIENT           =  3;
    public static final int PROP_KDEFAULTVALUE        =  4;
    public static final int PROP_KMIN                 =  5;
    public static final int PROP_KMAX                 =  6;
    public static final int PROP_KPOSSIBLEVALUES      =  7;
    public static final int PROP_KINTERNALUSE         =  8;
    public static final int PROP_KEDITABLE            =  9;
    public static final int PROP_KAPPLICATIONSPECIFIC = 10;
    
    // subtypes of extended types
    
	public static final int PROP_EXTTYPE_PM			= 11;

	// for ABTReference types

	public static final int PROP_EXTTYPE_DATE		= 12;
	public static final int PROP_EXTTYPE_MONEY		= 13;
	public static final int PROP_EXTTYPE_PERCENT	= 14;
	public static final int PROP_EXTTYPE_MEMO		= 15;
	
	// for PM Application's subtypes
	
	public static final int PROP_EXTTYPE_RESUNIT		= 16;
	public static final int PROP_EXTTYPE_RESAVAILUNIT	= 17;

	// more ext properties

    public static final int PROP_KMAXLEN				= 18;
    public static final int PROP_KENFORCETYPE			= 19;
    public static final int PROP_KENFORCENOTNULL		= 20;

	// other more ext types

	public static final int PROP_EXTTYPE_CALENDAR		= 21;
	public static final int PROP_KHIDDEN				= 22;
	public static final int PROP_KUSEDEFAULT			= 23;
	
	// other more ext properties

	public static final int PROP_KENFORCEENUM			= 24;
	public static final int PROP_KENFORCEMINMAX			= 25;
	public static final int PROP_KDECIMALPLACES			= 26;
	public static final int PROP_KTOTALLABLE			= 27;
	public static final int PROP_KBINDDEFAULT			= 28;

	
	// standard column names for Project Management Customization Table
	
    public static final String PROP_DELETED    = "ABTDeleted";
    public static final int PROP_DELETEDINDEX = 0;

	public static final String PROP_REMOTEID		= "ABTRemoteID";
    public static final int PROP_REMOTEIDINDEX      = 1;
    
	public static final String PROP_HASCHANGED		= "ABTHashChanged";
	
	public static final String PROP_ORIGINALID			= "ABTOriginalID";

} // IABTPropertyType

// -- EOF --
