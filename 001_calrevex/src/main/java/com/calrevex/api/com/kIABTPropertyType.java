/*
 * Defines integer codes that describe properties. Type codes run from 0 to 17, and a separate
 * sequence numbered from 0 covers attributes and extended types. Because the two sequences overlap
 * in value, a number means something only when you know which sequence the caller expects. Two
 * further index constants form a third set.
 */
package com.calrevex.api.com;

/**
 * Property type and property attribute constants.
 * @see com.calrevex.blob.IABTDataDescription
 * @see com.calrevex.blob.IABTPropertyCollectionDescription
 * @see com.calrevex.metadata.ObjectExtender
 */

public interface kIABTPropertyType
{
    final static int	PROP_INT                = 0;
    final static int	PROP_STRING             = 1;
    final static int	PROP_OBJECT             = 2;
    final static int	PROP_OBJECTSET          = 3;
    final static int	PROP_LONG               = 4;
    final static int	PROP_BOOLEAN            = 5;
    final static int	PROP_DOUBLE             = 6;
    final static int	PROP_DATE               = 7;
    final static int	PROP_TIME               = 8;
    final static int	PROP_TIMESTAMP          = 9;
    final static int	PROP_BLOB               = 10;
    final static int	PROP_SHORT              = 11;
    final static int	PROP_UNKNOWN            = 12;
    final static int	PROP_ARRAY              = 13;
    final static int	PROP_HASH               = 14;
    final static int	PROP_ID                 = 15;
    final static int	PROP_LOCALE				= 16;
    final static int	PROP_CURRENCY			= 17;
    /**
     * Attribute codes restart at 0, so PROP_KVISIBLE equals PROP_INT and PROP_KMAX equals
     * PROP_DOUBLE. Decide whether a number is a type or an attribute by where it is used.
     */
    final static int	PROP_KVISIBLE           = 0;
    final static int	PROP_KVIRTUAL           = 1;
    final static int	PROP_KUPDATABLE         = 2;
    final static int	PROP_KTRANSIENT         = 3;
    final static int	PROP_KDEFAULTVALUE      = 4;
    final static int	PROP_KMIN               = 5;
    final static int	PROP_KMAX               = 6;
    final static int	PROP_KPOSSIBLEVALUES    = 7;
    final static int	PROP_KINTERNALUSE       = 8;
    final static int	PROP_KEDITABLE          = 9;
    final static int	PROP_KAPPLICATIONSPECIFIC=10;

    // extended types
    final static int	PROP_EXTTYPE_PM			= 11;
    final static int	PROP_EXTTYPE_DATE		= 12;
    final static int	PROP_EXTTYPE_MONEY		= 13;
    final static int	PROP_EXTTYPE_PERCENT	= 14;
    final static int	PROP_EXTTYPE_MEMO		= 15;
    final static int	PROP_EXTTYPE_RESUNIT	= 16;
    final static int	PROP_EXTTYPE_RESAVAILUNIT	= 17;

    /**
     * Attribute codes resume at 18, after the extended types took 11 to 17, so no attribute shares
     * a value with an extended type.
     */
    final static int	PROP_KMAXLEN            = 18;
    final static int	PROP_KENFORCETYPE       = 19;
    final static int	PROP_KENFORCENOTNULL    = 20;
    /**
     * The calendar extended type sits at 21, between attributes. A new code added to this sequence
     * must avoid both the attribute values and the extended-type values.
     */
    final static int	PROP_EXTTYPE_CALENDAR   = 21;
    final static int	PROP_KHIDDEN            = 22;
    final static int	PROP_KUSEDEFAULT        = 23;
    final static int	PROP_KENFORCEENUM       = 24;
    final static int	PROP_KENFORCEMINMAX     = 25;
    final static int	PROP_KDECIMALPLACES     = 26;
    final static int	PROP_KTOTALLABLE        = 27;
    final static int    PROP_KBINDDEFAULT		= 28;

    /**
     * These two indexes start again at 0, forming their own set apart from the type and attribute
     * codes.
     */
    final static int	PROP_DELETEDINDEX	= 0;
    final static int	PROP_REMOTEIDINDEX	= 1;
}
