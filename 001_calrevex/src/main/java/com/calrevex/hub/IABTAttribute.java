/*
 * Declares the contract for one attribute of a rule, itself usable as an IABTValue. It carries
 * identity hashes, a name, caption, type and default value, and a set of boolean flags. Values can
 * be checked against it through type coercion and range or min-max checks, each returning an
 * ABTError or a coerced value. It also keeps a table of mapped values keyed by int, each with a
 * description.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;

/**
 A property of BT.Hub and related predicates.
 */

public interface IABTAttribute extends IABTValue
{
    // Methods

    public int hashCode();

    /**
     * Declared beside hashCode and softHashCode; IABTAttributeComponent describes the hard hash as
     * a cross-platform identity and the soft hash as a key for finding similar objects.
     */
    public int hardHashCode();

    public boolean isSaveable();

    public int softHashCode();

    public boolean isIndex();

    /**
     * Takes no argument, so it only turns on the flag that isIndex reads; this interface declares
     * nothing that turns it off.
     */
    public void makeIndex();

    public boolean isScalar();

    public IABTExtendedAttributeList getExtendedProperties();

    /**
     * The property-key lookups accept the key as an IABTValue, an int or a String, matching the
     * three setPropertyKey overloads further down.
     */
    public IABTValue getPropertyKey(IABTValue theKey);

    public IABTValue getPropertyKey(int theKey);

    public IABTValue getPropertyKey(String theKey);

    public String getRuleName();

    public String getFieldRuleName();

    public IABTObjectSpace getObjectSpace();

    public boolean isVisible();

    public boolean isVirtual();

    public boolean isUpdatable();

    public boolean isTransient();

    public boolean isInternalUse();

    public boolean isInternal();

    public boolean isEditable();

    public boolean isExttypePM();

    public boolean isExttypeDate();

    public boolean isExttypeMoney();

    public boolean isExttypePercent();

    public boolean isExttypeMemo();

    public boolean isExttypeResunit();

    public boolean isExttypeResAvailUnit();

    public boolean isEnforceType();

    public boolean isEnforceNotNull();

    public boolean isExttypeCalendar();

    public boolean isHidden();

    public boolean isUseDefault();

    public boolean isEnforceEnum();

    public boolean isEnforceMinMax();

    public boolean isTotallable();

    public boolean isBindDefault();

    /**
     * Each flag read above has a setter here taking an explicit boolean. Updatable, visible,
     * transient and virtual also get argument-free on and off pairs further down.
     */
    public void setVisible(boolean theValue);

    public void setVirtual(boolean theValue);

    public void setUpdatable(boolean theValue);

    public void setTransient(boolean theValue);

    public void setInternalUse(boolean theValue);

    public void setEditable(boolean theValue);

    public void setExttypePM(boolean theValue);

    public void setExttypeDate(boolean theValue);

    public void setExttypeMoney(boolean theValue);

    public void setExttypePercent(boolean theValue);

    public void setExttypeMemo(boolean theValue);

    public void setExttypeResunit(boolean theValue);

    public void setExttypeResAvailUnit(boolean theValue);

    public void setEnforceType(boolean theValue);

    public void setEnforceNotNull(boolean theValue);

    public void setExttypeCalendar(boolean theValue);

    public void setHidden(boolean theValue);

    public void setUseDefault(boolean theValue);

    public void setEnforceEnum(boolean theValue);

    public void setEnforceMinMax(boolean theValue);

    public void setTotallable(boolean theValue);

    public void setBindDefault(boolean theValue);

    public String getName();

    public String getCaption();

    public int getType();

    public String getReferenceName();

    public IABTValue getDefaultValue();
    
    public int getIndex();

    /**
     * Unlike the flag setters, this and setCaption return an IABTValue, so a caller can inspect
     * the outcome of the change.
     */
    public IABTValue setDefaultValue(IABTValue theValue);

    public IABTValue setCaption(String theCaption);

    public boolean hasFieldRule();

    public void setUpdatable();

    public void setNotUpdatable();

    public void setVisible();

    public void setNotVisible();

    public void setTransient();

    public void setNotTransient();

    public void setVirtual();

    public void setNotVirtual();

    public boolean equals(Object theValue);

    /**
     * The compareTo overloads take an Object, an ABTString or an ABTAttribute, so the overload is
     * picked by the static type of the argument.
     */
    public int compareTo(Object theValue);

    public int compareTo(ABTString theValue);

    public int compareTo(ABTAttribute theValue);

    public void setPropertyKey(int theKey, IABTValue theValue);

    public void setPropertyKey(String theKey, IABTValue theValue);

    public void setPropertyKey(IABTValue theKey, IABTValue theValue);

    public boolean isExactType(IABTValue theValue);

    public boolean isCloseEnoughType(IABTValue theValue);

  /**  Determines whether or not a value object is valid for a given attribute.  If not, the value is coerced
    *  to a valid attribute.
    */
    public IABTValue coerceType(IABTValue theValue);

    /**
     * Unlike the one-argument form, the target type and the ABTRule are passed in, so coercion can
     * be asked for a type other than this attribute's own.
     */
    public IABTValue coerceType(int theAttributeType, ABTRule theRule, IABTValue theValue);

  /**  Checks an attribute to see if the value for the attribute is within range.  Returns the error if the range
    *  check fails.
    */
    public ABTError rangeCheck(IABTValue theValue);

  /**  Checks an attribute to see if the value for the attribute is within the min,max range or if the value is contained
    *  within the enum list as defined by the attribute.
    */
    public ABTError minMaxCheck(IABTValue theValue);

    /**
     * Takes the same list type that getExtendedProperties returns, so one attribute's extended
     * properties can be passed to another attribute's match.
     */
    public boolean match(IABTExtendedAttributeList theAttributes);

    public IABTAttribute getReferenceProperty();

    public ABTFieldRule getFieldRule();

    public int getRowIndex();

    public int getLookupIndex();

    public void updatePropertySettings();
    
    // Mapped values
    public void clearMappedValues();
    /**
     * Stores a description and a value under an int key. getMappedValue reads by that int key,
     * while the two index lookups below start from a description instead.
     */
    public void addMappedValue(int key, IABTValue description, IABTValue value);
    public IABTValue getMappedValue(int key);
    public IABTValue getMappedValueIndex(IABTValue description);
    public IABTValue getMappedValueIndexByDescription(IABTValue description);
}
