/*
 * Translates values between ABTVariantCOM variants and the core IABTValue objects. VariantToValue
 * switches on the variant's type code and either builds a primitive value or unwraps a carried
 * Java object. ValueToVariant goes the other way through an ordered chain of instanceof tests,
 * wrapping API objects in their COM classes under numeric tags. ValueToDispatch builds the same
 * wrappers but returns them without a variant. The three methods share no state beyond the static
 * nullVariant, and each converts any exception into ABTInterfaceFailExceptionCOM.
 */
package com.calrevex.api.com;

import com.calrevex.api.local.ABTProgressListenerLocal;
import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.blob.ABTTimeScaleValues;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTCurrency;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTLocale;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTSortedArray;

/**
 * Converts between ABTVariantCOM values and IABTValue objects.
 */
public class VariantMunger {
    /**
     * ValueToVariant returns this one shared instance for every null value, so callers all receive
     * the same object rather than a fresh empty variant.
     */
    public static ABTVariantCOM nullVariant = new ABTVariantCOM();
    /**
     * Returns null for a null variant and for any type code the switch does not list, because
     * there is no default case. This includes the tags 32 and above that ValueToVariant assigns to
     * wrapped API objects.
     */
    public static IABTValue VariantToValue(ABTVariantCOM var) {
        if (var == null)
            return null;
        IABTValue obj = null;
        try {
            // Each case reads the payload with the getter for its code: 2 through getShort, 3
            // through getInt, 5 through getDouble, 8 through getString and 11 through getBoolean.
            switch (var.getvt()) {
                case 2:
                {
                    obj = new ABTShort(var.getShort());
                    break;
                }

                case 3:
                {
                    obj = new ABTInteger(var.getInt());
                    break;
                }

                case 5:
                {
                    obj = new ABTDouble(var.getDouble());
                    break;
                }

                case 7:
                {
                    double date = var.getDate();
                    // A date of exactly 0.0 leaves obj null, so a zero date comes back as no
                    // value. Any other number becomes an ABTTime, even when ValueToVariant built
                    // it from an ABTDate.
                    if (date != 0.0)
                        obj = new ABTTime(date);
                    break;
                }

                case 8:
                    obj = new ABTString(var.getString());
                    break;
                case 11:
                    obj = new ABTBoolean(var.getBoolean());
                    break;
                case 13:
                    Object theObject = var.toObject();
                    // progress listeners are passed through as they are
                    if (theObject instanceof ABTProgressListenerLocal)
                        return (IABTValue)theObject;
                    // Objects other than progress listeners must be IBaseJava wrappers. The
                    // wrapped object is cast to IABTValue, and a failing cast is caught below.
                    // Anything else leaves obj null.
                    if (theObject instanceof IBaseJava) {
                        obj = (IABTValue)(((IBaseJava)theObject).getObject());
                    }
                    break;
            }
        }
        catch (Exception e) {
            // Every failure, including a failed cast, is rethrown as ABTInterfaceFailExceptionCOM
            // carrying only the original message.
            throw new ABTInterfaceFailExceptionCOM(e.getMessage());
        }
        return obj;
    }

    // wrapped API objects are tagged with their own variant type codes
    public static ABTVariantCOM ValueToVariant(IABTValue obj) {
        try {
            // A null value maps to the shared nullVariant, whereas an ABTEmpty further down
            // returns a plain null, so callers must handle both outcomes.
            if (obj == null)
                return VariantMunger.nullVariant;
            // Tests run in order and the first match wins. The sorted-array test precedes the
            // plain array test, and the object-set and object tests precede the driver and hash
            // table tests, so a value that passes several tests gets the earliest tag. A value
            // that matches no test is sent as its toString text.
            if (obj instanceof ABTInteger)
                return new ABTVariantCOM(obj.intValue());
            else if (obj instanceof ABTString)
                return new ABTVariantCOM(obj.stringValue());
            else if (obj instanceof ABTBoolean)
                return new ABTVariantCOM(obj.booleanValue());
            else if (obj instanceof ABTShort)
                return new ABTVariantCOM(obj.shortValue());
            else if (obj instanceof ABTDouble)
                return new ABTVariantCOM(obj.doubleValue());
            else if (obj instanceof ABTDate) {
                // ABTDate and ABTTime both travel as tag 7 with a Julian double, so the variant
                // does not record which one it came from.
                double date = ((ABTDate)obj).getJulian();
                return new ABTVariantCOM((short)7, date);
            }
            else if (obj instanceof ABTTime) {
                double date = ((ABTTime)obj).getJulian();
                return new ABTVariantCOM((short)7, date);
            }
            else if (obj instanceof ABTCalendar) {
                // Calendar, curve, error, remote ID, locale, currency and the collection
                // interfaces are each wrapped in their own COM class and tagged with a number from
                // 32 to 46.
                return new ABTVariantCOM((short)32,
                                                 new ABTCalendarCOM((ABTCalendar)obj));
            }
            else if (obj instanceof ABTCurve) {
                return new ABTVariantCOM((short)33,
                                                 new ABTCurveCOM((ABTCurve)obj));
            }
            else if (obj instanceof ABTError) {
                return new ABTVariantCOM((short)34,
                                                 new ABTErrorCOM((ABTError)obj));
            }
            else if (obj instanceof ABTEmpty)
                return null;
            else if (obj instanceof ABTRemoteID)
                return new ABTVariantCOM((short)35,
                                                 new ABTRemoteIDCOM((ABTRemoteID)obj));
            else if (obj instanceof ABTLocale)
                return new ABTVariantCOM((short)36,
                                                 new ABTLocaleCOM((ABTLocale)obj));
            else if (obj instanceof ABTCurrency)
                return new ABTVariantCOM((short)46,
                                                 new ABTCurrencyCOM((ABTCurrency)obj));
            else if (obj instanceof IABTSortedArray)
                return new ABTVariantCOM((short)37,
                                                 new ABTSortedArrayCOM((IABTSortedArray)obj));
            else if (obj instanceof IABTArray)
                return new ABTVariantCOM((short)38,
                                                 new ABTArrayCOM((IABTArray)obj));
            else if (obj instanceof IABTObjectSet)
                return new ABTVariantCOM((short)39,
                                                 new ABTObjectSetCOM((IABTObjectSet)obj));
            else if (obj instanceof IABTObject)
                return new ABTVariantCOM((short)43,
                                                 new ABTObjectCOM((IABTObject)obj));
            else if (obj instanceof IABTDriver)
                return new ABTVariantCOM((short)40,
                                                 new ABTDriverCOM((IABTDriver)obj));
            else if (obj instanceof IABTHashTable)
                return new ABTVariantCOM((short)41,
                                                 new ABTHashTableCOM((IABTHashTable)obj));
            else if (obj instanceof ABTTimeScaleValues)
                return new ABTVariantCOM(((ABTTimeScaleValues)obj).getArray());
            else
                return new ABTVariantCOM(obj.toString());
        }
        catch (Exception e) {
            // The exception is passed to ABTError.debugOut first, because the new exception
            // carries only its message.
            ABTError.debugOut(e);
            throw new ABTInterfaceFailExceptionCOM(e.getMessage());
        }
    }

    /**
     * Builds the same COM wrappers as ValueToVariant but returns them bare. There is no case for
     * drivers, primitives or time-scale values, so these fall through to the final else and are
     * rejected.
     */
    public static Object ValueToDispatch(IABTValue obj) {
        try {
            if (obj == null)
                return null;
            if (obj instanceof ABTCalendar)
                return new ABTCalendarCOM((ABTCalendar)obj);
            else if (obj instanceof ABTCurve)
                return new ABTCurveCOM((ABTCurve)obj);
            else if (obj instanceof ABTError)
                return new ABTErrorCOM((ABTError)obj);
            else if (obj instanceof ABTEmpty)
                return null;
            else if (obj instanceof ABTRemoteID)
                return new ABTRemoteIDCOM((ABTRemoteID)obj);
            else if (obj instanceof ABTLocale)
                return new ABTLocaleCOM((ABTLocale)obj);
            else if (obj instanceof ABTCurrency)
                return new ABTCurrencyCOM((ABTCurrency)obj);
            else if (obj instanceof IABTSortedArray)
                return new ABTSortedArrayCOM((IABTSortedArray)obj);
            else if (obj instanceof IABTArray)
                return new ABTArrayCOM((IABTArray)obj);
            else if (obj instanceof IABTObjectSet)
                return new ABTObjectSetCOM((IABTObjectSet)obj);
            else if (obj instanceof IABTObject)
                return new ABTObjectCOM((IABTObject)obj);
            else if (obj instanceof IABTHashTable)
                return new ABTHashTableCOM((IABTHashTable)obj);
            else {
                // An unsupported value is printed to the console, then rejected with a fixed
                // message that omits the value.
                ABTError.ConsoleDebugOut("incompatible data type: " + obj);
                throw new ABTInterfaceFailExceptionCOM("incompatible data type");
            }
        }
        catch (Exception e) {
            ABTError.debugOut(e);
            throw new ABTInterfaceFailExceptionCOM(e.getMessage());
        }
    }
}
