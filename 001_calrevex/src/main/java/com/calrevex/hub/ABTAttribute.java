package com.calrevex.hub;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDate;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTUtil;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTStreamer;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTPropertyType;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * Describes an attribute of an object in the hub.  For example the
 * Name, BirthDate, DeceasedDate are attributes of a Person object.
 * Attributes are the individual data values in an object or a
 * component of the Rule.
 * <p>
 * Attributes in the Compressed form:<pre>
 *
 *  The ABTAttribute will be represented by the following :
 *
 *   Specification
 *   ---------------
 *   writeByte ( 1 )   ; compress version number
 *   writeUTF (name)
 *   writeUTF (caption)
 *   writeInt (type)
 *   writeInt (index)
 *   writeInt (rowIndex)
 *   extendedAttributes - writeCompressed ( IABTExtendedAttributeList )
 *   writeInt (lookupIndex)
 *   writeBoolean (isIndex_)
 *   writeUTF (fieldRuleName_)
 *   writeUTF (referenceName_)
 * </pre>
 */
public class ABTAttribute extends ABTRemote implements IABTAttribute, IABTAttributeComponent, IABTPropertyType, Serializable
{
	/**
	 * Changing this stops objects serialized under the current value from being read back.
	 */
	static final long serialVersionUID = -2079857402426401222L;

	static final int DELETED_PROPERTY = 0;
	private String my_name ;
	private String my_caption ;
	private int my_type ;
	private int my_index ;
	/**
	 * Non-null only for reference attributes; isScalar tests this.
	 */
	private transient ABTRule referenceType ;
	private int my_RowIndex ;
	private transient ABTRule myRule ;
	private transient ABTFieldRule myFieldRule;
	private transient boolean _hasFieldRule = false;
	private ABTExtendedAttributeList extendedProperties ;

	private ABTArray mappedKeys = null;
	private ABTHashtable mappedIndexes = null;
	private ABTHashtable mappedDescriptions = null;
	private int lookupIndex;
	private boolean isIndex_;
	private String fieldRuleName_;
	private String referenceName_;


	// flags to indicate what properties are true
	transient boolean is_VISIBLE = true;
	/**
	 * These flags, with is_VISIBLE above, cache boolean entries of extendedProperties: 0 visible,
	 * 1 virtual, 2 updatable, 3 transient, 8 internal use, 9 editable, 11 to 17 and 21 the
	 * extended types, 19 enforce type, 20 enforce not null, 22 hidden, 23 use default, 24 enforce
	 * enum, 25 enforce min/max, 27 totallable, 28 bind default. Because they are transient,
	 * standard Java deserialization leaves them all false rather than at these initial values,
	 * until updatePropertySettings runs.
	 */
	transient boolean is_VIRTUAL = false;
	transient boolean is_UPDATABLE = true;
	transient boolean is_TRANSIENT = false;
	transient boolean is_INTERNALUSE = false;
	transient boolean is_EDITABLE = true;
	transient boolean is_EXTTYPE_PM = false;
	transient boolean is_EXTTYPE_DATE = false;
	transient boolean is_EXTTYPE_MONEY = false;
	transient boolean is_EXTTYPE_PERCENT = false;
	transient boolean is_EXTTYPE_MEMO = false;
	transient boolean is_EXTTYPE_RESUNIT = false;
	transient boolean is_EXTTYPE_RESAVAILUNIT = false;
	transient boolean is_ENFORCETYPE = false;
	transient boolean is_ENFORCENOTNULL = false;
	transient boolean is_EXTTYPE_CALENDAR = false;
	transient boolean is_HIDDEN = false;
	transient boolean is_USEDEFAULT = false;
	transient boolean is_ENFORCEENUM = false;
	transient boolean is_ENFORCEMINMAX = false;
	transient boolean is_TOTALLABLE = false;
	transient boolean is_BINDDEFAULT = false;
	/**
	 * Derived from the visible, virtual, transient and updatable flags, not stored under a key;
	 * see isSaveable.
	 */
	transient boolean is_SAVEABLE = true;
	transient boolean internalMaintained = false;

	/**
	 * Null means the attribute stands for itself; see getReferenceProperty.
	 */
	private transient IABTAttribute referenceProperty = null;

	/**
	 * Written as the first byte of the compressed form; readCompressed reads it and ignores it.
	 */
	private static final int CompressVersion = 1;

	public ABTAttribute()
	{
	}

	protected ABTAttribute(ABTProperty tempProperty)
	{
		my_name = tempProperty.getName();
		my_caption = tempProperty.getCaption();
		my_type = tempProperty.getType();
		my_index = tempProperty.getIndex();
		my_RowIndex = tempProperty.getRowIndex();
		extendedProperties = new ABTExtendedAttributeList(tempProperty.getExtendedProperties());

		lookupIndex = tempProperty.lookupIndex;
		isIndex_ = tempProperty.isIndex_;
		fieldRuleName_ = tempProperty.fieldRuleName_;
		referenceName_ = tempProperty.referenceName_;
		referenceType = tempProperty.referenceType;
		myRule = tempProperty.myRule;

		myFieldRule = tempProperty.myFieldRule;
		_hasFieldRule = tempProperty._hasFieldRule;

		internalMaintained = tempProperty.internalMaintained;

		if (tempProperty.referenceProperty != null)
		{
			// The reference attribute is wrapped in a new ABTAttribute of its own.
			referenceProperty = new ABTAttribute(tempProperty.referenceProperty);
		}

		// Runs last so the cached flags and the saveable state follow the copied list; it needs
		// extendedProperties to be set already.
		updatePropertySettings();
	}

	/**
	 *  This constructor creates a new ABTAttribute object from the parameter values.
	 *
	 *@param name Name of the attribute
	 *@param caption Caption of the attribute
	 *@param type Attribute type
	 *@param index Attribute index
	 *@param rowIndex Attribute row index
	 *@param extendedProps Extended properties
	 *@param lookupIndex Lookup index
	 *@param isIndex Attribute is an index
	 *@param fieldRuleName Field rule name
	 *@param referenceName Reference name
	 */
	protected ABTAttribute(String name, String caption, int type, int index, int rowIndex, IABTExtendedAttributeList extendedProps, int lookupIndex, boolean isIndex, String fieldRuleName, String referenceName)
	{
		// Unlike the copy constructor, this one does not call updatePropertySettings, so the
		// cached flags keep their initial values whatever the list holds.
		my_name = name;
		my_caption = caption;
		my_type = type;
		my_index = index;
		my_RowIndex = rowIndex;

		try
		{
			// A list of another IABTExtendedAttributeList class fails the cast and is replaced by
			// an empty list. A null argument stays null, because casting null does not throw.
			extendedProperties = (ABTExtendedAttributeList) extendedProps;
		}
		catch (Exception ex)
		{
			extendedProperties = new ABTExtendedAttributeList();
		}


		this.lookupIndex = lookupIndex;
		this.isIndex_ = isIndex;

		// Names of two characters or fewer leave the field null, including the empty string that
		// writeCompressed writes for null.
		if (fieldRuleName != null && fieldRuleName.length() > 2)
		{
			this.fieldRuleName_ = fieldRuleName;
		}

		if (referenceName != null && referenceName.length() > 2)
		{
			this.referenceName_ = referenceName;
		}
	}

	protected ABTAttribute(String name, String caption, int type)
	{
		extendedProperties = new ABTExtendedAttributeList();
		// Interned so the identity checks in equals succeed for interned names before falling back
		// to the case-insensitive compare.
		my_name = name.intern();
		my_caption = caption;
		my_type = type;
		my_index = -1;
		myRule = null;
		myFieldRule = null;
		referenceType = null;

		lookupIndex = -1;
		isIndex_ = false;

		// set the defaults for this attribute
		setPropertyKey(PROP_KVIRTUAL, ABTBoolean.False());
		setPropertyKey(PROP_KUPDATABLE, ABTBoolean.True());
		setPropertyKey(PROP_KVISIBLE, ABTBoolean.True());
		setPropertyKey(PROP_KTRANSIENT, ABTBoolean.False());
		setPropertyKey(PROP_KINTERNALUSE, ABTBoolean.False());
		setPropertyKey(PROP_KEDITABLE, ABTBoolean.True());
		setPropertyKey(PROP_KHIDDEN, ABTBoolean.False());
		setPropertyKey(PROP_KUSEDEFAULT, ABTBoolean.False());
		setPropertyKey(PROP_KENFORCEENUM, ABTBoolean.False());
		// Routed through setDefaultValue. With no rule attached yet, it only stores null and
		// leaves use-default unset.
		setPropertyKey(PROP_KDEFAULTVALUE, null);
		setPropertyKey(PROP_KBINDDEFAULT, ABTBoolean.True());
	}

	public final int hashCode()
	{
		return my_name.toLowerCase(java.util.Locale.ROOT).hashCode();
	}

	public final int hardHashCode()
	{
		return my_name.hashCode() ^ extendedProperties.hardHashCode();
	}

	public final boolean isSaveable()
	{
		// The saveable result is computed once and cached. Only the visible, virtual, updatable
		// and transient setters refresh it, through resetSaveable, so writing keys 0 to 3 straight
		// into the list does not update it.
		if (internalMaintained == false)
		{
			// Saveable only when the attribute is not virtual, is visible, is not transient and is
			// updatable.
			if (is_VIRTUAL == false && is_VISIBLE == true && is_TRANSIENT == false && is_UPDATABLE == true)
			{
				is_SAVEABLE = true;
			}
			else
			{
				is_SAVEABLE = false;
			}
			internalMaintained = true;
		}

		return is_SAVEABLE;
	}

	private void resetSaveable()
	{
		if (is_VIRTUAL == false && is_VISIBLE == true && is_TRANSIENT == false && is_UPDATABLE == true)
		{
			is_SAVEABLE = true;
		}
		else
		{
			is_SAVEABLE = false;
		}
		internalMaintained = true;
	}

	public final int softHashCode()
	{
		return my_name.hashCode();
	}

	public final int getLookupIndex()
	{
		return lookupIndex;
	}

	protected final void setLookupIndex(int lookupIndex)
	{
		this.lookupIndex = lookupIndex;
	}

	protected final boolean bindDefault()
	{
		try
		{
			// Virtual attributes and those without a row slot (negative row index) never bind a
			// default.
			if (isVirtual() || my_RowIndex < 0)
			{
				return false;
			}

			if (get(PROP_KBINDDEFAULT).booleanValue() && (getDefaultValue() != null))
			{
				return true;
			}
		}
		catch (Exception ex)
		{
		}

		// Any failure, such as key PROP_KBINDDEFAULT missing from the list, counts as no binding.
		return false;
	}

	public final boolean isIndex()
	{
		return isIndex_;
	}

	public final void makeIndex()
	{
		isIndex_ = true;
	}

	public final boolean isScalar()
	{
		if (referenceType == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final String dump(int i, int mode)
	{
		StringBuffer buf;

		switch (mode)
		{
			// Mode 0 gives the name and caption on one line; any other mode lists the details,
			// indented by i.
			case 0 :
				return this.my_name + " / " + this.my_caption;
			default :
				buf = new StringBuffer();
				buf.append(my_name + " / " + my_caption + ABTUtil.newLine(i) + " - ");
				buf.append("my_type : " + my_type + ABTUtil.newLine(i) + " - ");
				buf.append("my_index " + my_index + ABTUtil.newLine(i) + " - ");
				buf.append("virtual : " + isVirtual() + ABTUtil.newLine(i) + " - ");
				buf.append("updatabale : " + isUpdatable() + ABTUtil.newLine(i) + " - ");
				buf.append("visible : " + isVisible() + ABTUtil.newLine(i) + " - ");
				buf.append("transient : " + isTransient() + ABTUtil.newLine(i) + " - ");

				if (myRule == null)
				{
					buf.append("myRule = null  - " + ABTUtil.newLine(i));
				}
				else
				{
					buf.append("myRule : " + myRule.getClass() + ABTUtil.newLine(i) + " - ");
				}
				if (myFieldRule == null)
				{
					buf.append("myFieldRule = null" + ABTUtil.newLine(i) + " - ");
				}
				else
				{
					buf.append("myFieldRule : " + myFieldRule.getClass() + ABTUtil.newLine(i) + " - ");
				}

				if (referenceType == null)
				{
					buf.append("referenceType = null" + ABTUtil.newLine(i) + " - ");
				}
				else
				{
					buf.append("referenceType : " + referenceType.getClass() + ABTUtil.newLine(i) + " - ");
				}

				if (get(PROP_KDEFAULTVALUE) == null)
				{
					buf.append("defaultValue = null" + ABTUtil.newLine(i) + " - ");
				}
				else
				{
					buf.append("defaultValue : " + get(PROP_KDEFAULTVALUE).dump(i, 1) + ABTUtil.newLine(i) + " - ");
				}

				return buf.toString();
		}
	}

	public final String toString()
	{
		return this.getClass().getName() + ": " + getName();
	}

	public final IABTExtendedAttributeList getExtendedProperties()
	{
		return extendedProperties;
	}

	/**
	 * Failures come back as an ABTErrorHub value instead of an exception, so callers that cast the
	 * result must expect it.
	 */
	public final IABTValue getPropertyKey(IABTValue key)
	{
		try
		{
			return extendedProperties.get(key);
		}
		catch (Exception e)
		{
			// return currently invalid Attribute as error
			return new ABTErrorHub("ABTAttribute.getPropertyKey", errorMessages.ERR_23, null);
		}
	}

	public final String getFieldRuleName()
	{
		return fieldRuleName_;
	}

	public final String getReferenceName()
	{
		return referenceName_;
	}
	public final IABTValue getPropertyKey(int key)
	{
		try
		{
			return extendedProperties.get(key);
		}
		catch (Exception e)
		{
			// return currently invalid Attribute as error
			return new ABTErrorHub("ABTAttribute.getPropertyKey", errorMessages.ERR_23, null);
		}
	}

	public final IABTValue getPropertyKey(String key)
	{
		try
		{
			return extendedProperties.get(key);
		}
		catch (Exception e)
		{
			// return currently invalid Attribute as error
			return new ABTErrorHub("ABTAttribute.getPropertyKey", errorMessages.ERR_23, null);
		}
	}

	/**
	*@return 	IABTObjectSpace the Object Space this attribute is attached too.
	*/
	public IABTObjectSpace getObjectSpace()
	{
		// An attribute not yet attached to a rule has no object space.
		if (myRule == null)
		{
			return null;
		}
		else
		{
			return myRule.getObjectSpace();
		}
	}

	protected final ABTRule getRuleSet()
	{
		return myRule;
	}

	/**
	*@return 	String - This is the String name of the Rule assigned to the attribute, or null if there is none.
	*/
	public final String getRuleName()
	{
		// A missing rule gives null through the caught exception.
		try
		{
			return myRule.getName();
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public final ABTFieldRule getFieldRule()
	{
		return myFieldRule;
	}

	public final boolean isVisible()
	{
		return is_VISIBLE;
	}

	public final boolean isVirtual()
	{
		return is_VIRTUAL;
	}

	public final boolean isUpdatable()
	{
		return is_UPDATABLE;
	}

	public final boolean isTransient()
	{
		return is_TRANSIENT;
	}

	public final boolean isInternalUse()
	{
		return is_INTERNALUSE;
	}

	public final boolean isInternal()
	{
		// Reads key PROP_KINTERNALUSE from the list on every call, unlike isInternalUse, which
		// returns the cached flag. A missing or null entry counts as false.
		IABTValue val = getPropertyKey(PROP_KINTERNALUSE);

		if (!ABTValueUtil.isNull(val))
		{
			return val.booleanValue();
		}
		else
		{
			return false;
		}
	}

	public final boolean isEditable()
	{
		return is_EDITABLE;
	}

	public final boolean isExttypePM()
	{
		return is_EXTTYPE_PM;
	}

	public final boolean isExttypeDate()
	{
		return is_EXTTYPE_DATE;
	}

	public final boolean isExttypeMoney()
	{
		return is_EXTTYPE_MONEY;
	}

	public final boolean isExttypePercent()
	{
		return is_EXTTYPE_PERCENT;
	}

	public final boolean isExttypeMemo()
	{
		return is_EXTTYPE_MEMO;
	}

	public final boolean isExttypeResunit()
	{
		return is_EXTTYPE_RESUNIT;
	}

	public final boolean isExttypeResAvailUnit()
	{
		return is_EXTTYPE_RESAVAILUNIT;
	}

	public final boolean isEnforceType()
	{
		return is_ENFORCETYPE;
	}

	public final boolean isEnforceNotNull()
	{
		return is_ENFORCENOTNULL;
	}

	public final boolean isExttypeCalendar()
	{
		return is_EXTTYPE_CALENDAR;
	}

	public final boolean isHidden()
	{
		return is_HIDDEN;
	}

	public final boolean isUseDefault()
	{
		return is_USEDEFAULT;
	}

	public final boolean isEnforceEnum()
	{
		return is_ENFORCEENUM;
	}

	public final boolean isEnforceMinMax()
	{
		return is_ENFORCEMINMAX;
	}

	public final boolean isTotallable()
	{
		return is_TOTALLABLE;
	}

	public final boolean isBindDefault()
	{
		return is_BINDDEFAULT;
	}

	public final void setVisible(boolean flag)
	{
		is_VISIBLE = flag;
		extendedProperties.add(PROP_KVISIBLE, flag);

		// Keys 0 to 3 feed the saveable result, so their setters recompute it.
		resetSaveable();
	}

	public final void setVirtual(boolean flag)
	{
		is_VIRTUAL = flag;
		extendedProperties.add(PROP_KVIRTUAL, flag);

		resetSaveable();
	}

	public final void setUpdatable(boolean flag)
	{
		is_UPDATABLE = flag;
		extendedProperties.add(PROP_KUPDATABLE, flag);

		resetSaveable();
	}

	public final void setTransient(boolean flag)
	{
		is_TRANSIENT = flag;
		extendedProperties.add(PROP_KTRANSIENT, flag);

		resetSaveable();
	}

	public final void setInternalUse(boolean flag)
	{
		is_INTERNALUSE = flag;
		extendedProperties.add(PROP_KINTERNALUSE, flag);
	}

	public final void setEditable(boolean flag)
	{
		is_EDITABLE = flag;
		extendedProperties.add(PROP_KEDITABLE, flag);
	}

	public final void setExttypePM(boolean flag)
	{
		is_EXTTYPE_PM = flag;
		extendedProperties.add(PROP_EXTTYPE_PM, flag);
	}

	public final void setExttypeDate(boolean flag)
	{
		is_EXTTYPE_DATE = flag;
		extendedProperties.add(PROP_EXTTYPE_DATE, flag);
	}

	public final void setExttypeMoney(boolean flag)
	{
		is_EXTTYPE_MONEY = flag;
		extendedProperties.add(PROP_EXTTYPE_MONEY, flag);
	}

	public final void setExttypePercent(boolean flag)
	{
		is_EXTTYPE_PERCENT = flag;
		extendedProperties.add(PROP_EXTTYPE_PERCENT, flag);
	}

	public final void setExttypeMemo(boolean flag)
	{
		is_EXTTYPE_MEMO = flag;
		extendedProperties.add(PROP_EXTTYPE_MEMO, flag);
	}
	public final void setExttypeResunit(boolean flag)
	{
		is_EXTTYPE_RESUNIT = flag;
		extendedProperties.add(PROP_EXTTYPE_RESUNIT, flag);
	}
	public final void setExttypeResAvailUnit(boolean flag)
	{
		is_EXTTYPE_RESAVAILUNIT = flag;
		extendedProperties.add(PROP_EXTTYPE_RESAVAILUNIT, flag);
	}

	public final void setEnforceType(boolean flag)
	{
		is_ENFORCETYPE = flag;
		extendedProperties.add(PROP_KENFORCETYPE, flag);
	}

	public final void setEnforceNotNull(boolean flag)
	{
		is_ENFORCENOTNULL = flag;
		extendedProperties.add(PROP_KENFORCENOTNULL, flag);
	}
	public final void setExttypeCalendar(boolean flag)
	{
		is_EXTTYPE_CALENDAR = flag;
		extendedProperties.add(PROP_EXTTYPE_CALENDAR, flag);
	}

	public final void setHidden(boolean flag)
	{
		is_HIDDEN = flag;
		extendedProperties.add(PROP_KHIDDEN, flag);
	}

	public final void setUseDefault(boolean flag)
	{
		is_USEDEFAULT = flag;
		extendedProperties.add(PROP_KUSEDEFAULT, flag);
	}

	public final void setEnforceEnum(boolean flag)
	{
		is_ENFORCEENUM = flag;
		extendedProperties.add(PROP_KENFORCEENUM, flag);
	}

	public final void setEnforceMinMax(boolean flag)
	{
		is_ENFORCEMINMAX = flag;
		extendedProperties.add(PROP_KENFORCEMINMAX, flag);
	}

	public final void setTotallable(boolean flag)
	{
		is_TOTALLABLE = flag;
		extendedProperties.add(PROP_KTOTALLABLE, flag);
	}

	public final void setBindDefault(boolean flag)
	{
		is_BINDDEFAULT = flag;
		extendedProperties.add(PROP_KBINDDEFAULT, flag);
	}

	public final String getName()
	{
		return my_name;
	}

	public final String getCaption()
	{
		return my_caption;
	}

	public final int getType()
	{
		return my_type;
	}

	public final ABTRule getReferenceType()
	{
		return referenceType;
	}

	public final IABTValue getDefaultValue()
	{
		return get(PROP_KDEFAULTVALUE);
	}

	protected final void setRowIndex(int index)
	{
		my_RowIndex = index;
	}

	public final int getRowIndex()
	{
		return my_RowIndex;
	}

	public final int getIndex()
	{
		return my_index;
	}

	/**
	 * Sets the default value, coerced to the attribute type.
	 * @param value the new default value
	 * @return the coercion error if the type is enforced and the value can't be coerced, otherwise null
	 */
	public final IABTValue setDefaultValue(IABTValue value)
	{
		if (value != null)
		{
			if (isEnforceType())
			{
				// When the type is enforced, a failed coercion is returned to the caller and the
				// old default stays.
				IABTValue err = coerceType(value);
				if (ABTError.isError(err))
				{
					return err;
				}
				// The coerced value is stored, not the argument. Setting a non-null default also
				// turns on use-default (key PROP_KUSEDEFAULT).
				extendedProperties.add(PROP_KDEFAULTVALUE, err);
				setPropertyKey(PROP_KUSEDEFAULT, ABTBoolean.True());
			}
			else
			{
				// Without enforcement, a failed coercion is dropped silently: the old default
				// stays and null is returned.
				IABTValue err = coerceType(value);
				if (ABTError.isError(err))
				{
					return null;
				}
				extendedProperties.add(PROP_KDEFAULTVALUE, err);
				setPropertyKey(PROP_KUSEDEFAULT, ABTBoolean.True());
			}
		}
		else
		{
			// Clearing the default stores null and leaves key PROP_KUSEDEFAULT as it was.
			extendedProperties.add(PROP_KDEFAULTVALUE, value);
		}

		// Only an attached rule rebinds the new default; before setRuleSet the value is just
		// stored.
		if (myRule != null)
		{
			myRule.bindDefault(this);
		}

		return null;
	}

	public final IABTValue setCaption(String caption)
	{
		my_caption = caption;
		return null;
	}

	protected final void setRuleSet(ABTRule R)
	{
		myRule = R;
	}

	/**
	 * @param newMyFieldRule The myFieldRule to set
	 */
	protected final void setFieldRule(String fieldRuleName, ABTFieldRule newMyFieldRule)
	{
		myFieldRule = newMyFieldRule;

		// A null rule or the shared default field rule changes neither the name nor the
		// has-field-rule flag, and this never clears the flag.
		if (myFieldRule != null && myFieldRule != ABTDefaultFieldRule.getDefaultFieldRule())
		{
			setFieldRuleTrue();
			fieldRuleName_ = fieldRuleName;
		}
	}

	protected final void setFieldRuleTrue()
	{
		_hasFieldRule = true;
	}

	public final boolean hasFieldRule()
	{
		return _hasFieldRule;
	}

	public final void setUpdatable()
	{
		this.setUpdatable(true);
	}

	public final void setNotUpdatable()
	{
		this.setUpdatable(false);
	}

	public final void setVisible()
	{
		this.setVisible(true);
	}

	public final void setNotVisible()
	{
		this.setVisible(false);
	}

	public final void setTransient()
	{
		this.setTransient(true);
	}

	public final void setNotTransient()
	{
		this.setTransient(false);
	}

	public final void setVirtual()
	{
		this.setVirtual(true);
	}

	public final void setNotVirtual()
	{
		this.setVirtual(false);
	}

	protected final void setReferenceType(String referenceName, ABTRule R)
	{
		referenceType = R;
		referenceName_ = referenceName;
	}

	protected final void setIndex(int i)
	{
		my_index = i;
	}

	/**
	 * @param other ABTAttribute, ABTString, String
	 */
	public final boolean equals(Object other)
	{
		// Names are compared case-insensitively; the identity test is only a shortcut for interned
		// names.
		if (other instanceof String)
		{
			if (my_name == (String) other)
			{
				return true;
			}
			return my_name.equalsIgnoreCase((String) other);
		}
		else if (other instanceof ABTAttribute)
		{
			if (my_name == ((ABTAttribute) other).getName())
			{
				return true;
			}
			return my_name.equalsIgnoreCase(((ABTAttribute) other).my_name);
		}
		else if (other instanceof ABTString)
		{
			return my_name.equalsIgnoreCase(((ABTString) other).stringValue());
		}
		else
		{
			return false;
		}
	}

	protected final void destroy()
	{
		my_name = null;
		my_type = 0;
		my_index = -1;
		extendedProperties = null;
		myRule = null;
		myFieldRule = null;
		referenceType = null;

		return;
	}

	protected final void finalize()
	{
		this.destroy();
	}

	/**
	 * Compare to String, ABTAttribute, ABTString
	 */
	public final int compareTo(Object obj)
	{
		if (obj == null)
		{
			return 1;
		}

		if (this == obj)
		{
			return 0;
		}

		// Ordering is case-sensitive, while equals ignores case. Null sorts before this attribute
		// and unknown types sort after it.
		if (obj instanceof ABTAttribute)
		{
			return my_name.compareTo(((ABTAttribute) obj).my_name);
		}
		else if (obj instanceof String)
		{
			return my_name.compareTo((String) obj);
		}
		else if (obj instanceof ABTString)
		{
			return my_name.compareTo(((ABTString) obj).stringValue());
		}
		else
		{
			return -1;
		}
	}

	public final int compareTo(ABTString str)
	{
		return this.compareTo((Object) str);
	}

	public final int compareTo(ABTAttribute a)
	{
		return this.compareTo(a.getName());
	}

	/**
	 * set a key in the persistent list of keys
	 *@param key the key type
	 *@param value the key value
	 */
	public final void setPropertyKey(int key, IABTValue value)
	{
		// Key PROP_KDEFAULTVALUE goes through setDefaultValue so the default is coerced to the
		// attribute type.
		if (key == PROP_KDEFAULTVALUE)
		{
			setDefaultValue(value);
		}
		else
		{
			if (value != null)
			{
				// Known flag keys go through their setters so the cached flag, the list and the
				// saveable state stay in step; other keys are stored unchanged.
				switch (key)
				{
					case PROP_KVISIBLE :
						setVisible(value.booleanValue());
						break;
					case PROP_KVIRTUAL :
						setVirtual(value.booleanValue());
						break;
					case PROP_KUPDATABLE :
						setUpdatable(value.booleanValue());
						break;
					case PROP_KTRANSIENT :
						setTransient(value.booleanValue());
						break;
					case PROP_KINTERNALUSE :
						setInternalUse(value.booleanValue());
						break;
					case PROP_KEDITABLE :
						setEditable(value.booleanValue());
						break;
					case PROP_EXTTYPE_PM :
						setExttypePM(value.booleanValue());
						break;
					case PROP_EXTTYPE_DATE :
						setExttypeDate(value.booleanValue());
						break;
					case PROP_EXTTYPE_MONEY :
						setExttypeMoney(value.booleanValue());
						break;
					case PROP_EXTTYPE_PERCENT :
						setExttypePercent(value.booleanValue());
						break;
					case PROP_EXTTYPE_MEMO :
						setExttypeMemo(value.booleanValue());
						break;
					case PROP_EXTTYPE_RESUNIT :
						setExttypeResunit(value.booleanValue());
						break;
					case PROP_EXTTYPE_RESAVAILUNIT :
						setExttypeResAvailUnit(value.booleanValue());
						break;
					case PROP_KENFORCETYPE :
						setEnforceType(value.booleanValue());
						break;
					case PROP_KENFORCENOTNULL :
						setEnforceNotNull(value.booleanValue());
						break;
					case PROP_EXTTYPE_CALENDAR :
						setExttypeCalendar(value.booleanValue());
						break;
					case PROP_KHIDDEN :
						setHidden(value.booleanValue());
						break;
					case PROP_KUSEDEFAULT :
						setUseDefault(value.booleanValue());
						break;
					case PROP_KENFORCEENUM :
						setEnforceEnum(value.booleanValue());
						break;
					case PROP_KENFORCEMINMAX :
						setEnforceMinMax(value.booleanValue());
						break;

					case PROP_KTOTALLABLE :
						setTotallable(value.booleanValue());
						break;
					case PROP_KBINDDEFAULT :
						setBindDefault(value.booleanValue());
						break;
					default :
						extendedProperties.add(key, value);
				}
			}
			else
			{
				// A null value is stored straight into the list and leaves the cached flag as it
				// was.
				extendedProperties.add(key, value);
			}
		}
	}

	/**
	 * Copies every boolean flag entry of the list into the cached flags. Each key is handled on
	 * its own: a missing or non-boolean entry, or a failure, leaves that flag unchanged and the
	 * other keys still run.
	 */
	public final void updatePropertySettings()
	{
		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KVISIBLE)) instanceof ABTBoolean)
			{
				setVisible(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KVIRTUAL)) instanceof ABTBoolean)
			{
				setVirtual(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KUPDATABLE)) instanceof ABTBoolean)
			{
				setUpdatable(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KTRANSIENT)) instanceof ABTBoolean)
			{
				setTransient(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KINTERNALUSE)) instanceof ABTBoolean)
			{
				setInternalUse(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KEDITABLE)) instanceof ABTBoolean)
			{
				setEditable(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_PM)) instanceof ABTBoolean)
			{
				setExttypePM(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_DATE)) instanceof ABTBoolean)
			{
				setExttypeDate(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_MONEY)) instanceof ABTBoolean)
			{
				setExttypeMoney(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_PERCENT)) instanceof ABTBoolean)
			{
				setExttypePercent(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_MEMO)) instanceof ABTBoolean)
			{
				setExttypeMemo(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_RESUNIT)) instanceof ABTBoolean)
			{
				setExttypeResunit(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_RESAVAILUNIT)) instanceof ABTBoolean)
			{
				setExttypeResAvailUnit(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KENFORCETYPE)) instanceof ABTBoolean)
			{
				setEnforceType(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KENFORCENOTNULL)) instanceof ABTBoolean)
			{
				setEnforceNotNull(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_EXTTYPE_CALENDAR)) instanceof ABTBoolean)
			{
				setExttypeCalendar(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KHIDDEN)) instanceof ABTBoolean)
			{
				setHidden(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KUSEDEFAULT)) instanceof ABTBoolean)
			{
				setUseDefault(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KENFORCEENUM)) instanceof ABTBoolean)
			{
				setEnforceEnum(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KENFORCEMINMAX)) instanceof ABTBoolean)
			{
				setEnforceMinMax(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KTOTALLABLE)) instanceof ABTBoolean)
			{
				setTotallable(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}

		try
		{
			IABTValue val;

			if ((val = extendedProperties.get(PROP_KBINDDEFAULT)) instanceof ABTBoolean)
			{
				setBindDefault(val.booleanValue());
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Writes straight to the list for every key except PROP_KDEFAULTVALUE, so flag keys set here
	 * update neither the cached flags nor the saveable state.
	 */
	public final void setPropertyKeyOld(int key, IABTValue value)
	{
		if (key == PROP_KDEFAULTVALUE)
		{
			setDefaultValue(value);
		}
		else
		{
			extendedProperties.add(key, value);
		}
	}

	/**
	 * set a key in the persistent list of keys
	 *@param key the key type
	 *@param value the key value
	 */

	public final void setPropertyKey(String key, IABTValue value)
	{
		// String keys are stored as given, with no flag or default handling.
		extendedProperties.add(key, value);
	}

	/**
	 * set a key in the persistent list of keys
	 *@param key the key type
	 *@param value the key value
	 */
	public final void setPropertyKey(IABTValue key, IABTValue value)
	{
		// Short and integer keys take the numbered path so flag and default keys get their side
		// effects; any other key is stored as is.
		if (key instanceof ABTShort || key instanceof ABTInteger)
		{
			setPropertyKey(key.intValue(), value);
		}
		else
		{
			extendedProperties.add(key, value);
		}
	}

	/**
	 * Worker function to get a key.
	 *
	 *@param key the key type
	 */
	private IABTValue get(IABTValue key)
	{
		return extendedProperties.get(key);
	}

	/**
	 * Worker function to get a key.
	 *
	 *@param key the key type, Note always an integer
	 */
	private IABTValue get(int key)
	{
		return extendedProperties.get(key);
	}

	public final boolean isExactType(IABTValue val)
	{
		return isExactType(my_type, referenceType, val);
	}

	public final boolean isCloseEnoughType(IABTValue val)
	{
		return isCloseEnoughType(my_type, referenceType, val);
	}

	public final IABTValue coerceType(IABTValue val)
	{
		return coerceType(my_type, referenceType, val);
	}

	/**
	 * Types PROP_INT and PROP_LONG both expect ABTInteger, PROP_TIME and PROP_TIMESTAMP both expect
	 * ABTTime, and PROP_UNKNOWN accepts any value. Types PROP_OBJECT and PROP_OBJECTSET compare
	 * against the name of refType, so they need refType set.
	 */
	public static final boolean isExactType(int Type, ABTRule refType, IABTValue val)
	{
		// make sure its the exact type for attribs that are not scalar also
		switch (Type)
		{
			case PROP_INT:
				return (val instanceof ABTInteger);
			case PROP_STRING:
				return (val instanceof ABTString);
			case PROP_OBJECT:
				if (val instanceof ABTObject)
				{
					// make sure that for the variation of the current node we have a match
					if (((ABTObject) val).getObjectType().equals(refType.getName()))
					{
						return true;
					}
				}
				break;
			case PROP_OBJECTSET:
				if (val instanceof ABTObjectSet)
				{
					// make sure that for the variation of the current node we have a match
					if (((ABTObjectSet) val).getRule().getName().equals(refType.getName()))
					{
						return true;
					}
				}
				break;
			case PROP_LONG:
				return (val instanceof ABTInteger);
			case PROP_BOOLEAN:
				return (val instanceof ABTBoolean);
			case PROP_DOUBLE:
				return (val instanceof ABTDouble);
			case PROP_DATE:
				return (val instanceof ABTDate);
			case PROP_TIME:
			case PROP_TIMESTAMP:
				return (val instanceof ABTTime);
			case PROP_BLOB:
				return (val instanceof ABTCalendar || val instanceof ABTCurve);
			case PROP_SHORT:
				return (val instanceof ABTShort);
			case PROP_UNKNOWN:
				return true;
			case PROP_ARRAY:
				return (val instanceof ABTArray);
			case PROP_HASH:
				return (val instanceof ABTHashtable);
			case PROP_ID:
				return val instanceof ABTRemoteID;
		}
		return false;
	}

	public static final boolean isCloseEnoughType(int Type, ABTRule refType, IABTValue val)
	{


		// An exact match is always close enough; the cases below add the values that coerceType
		// may convert.
		if (isExactType(Type, refType, val))
		{
			return true;
		}

		switch (Type)
		{
			case PROP_INT:
				// allow close enough if the value is a short, double, string
				return (
					(val instanceof ABTShort)
						|| (val instanceof ABTDouble)
						|| (val instanceof ABTString));
			case PROP_STRING:
				// anything can be converted to a string
				return true;
			// For type PROP_OBJECTSET, a single object whose rule name matches the referenced rule
			// also counts.
			case PROP_OBJECTSET:
				if (val instanceof ABTObject)
				{
					// accept an object whose rule matches the referenced rule
					if (((ABTObject) val).getRule().getName().equals(refType.getName()))
					{
						return true;
					}
				}
				break;
			case PROP_LONG:
				// allow close enough if the value is a short, double, string, integer
				return (
					(val instanceof ABTInteger)
						|| (val instanceof ABTDouble)
						|| (val instanceof ABTShort)
						|| (val instanceof ABTString));
			case PROP_BOOLEAN:
				// allow close enough if the value is a short, double, string, integer
				return (
					(val instanceof ABTInteger)
						|| (val instanceof ABTDouble)
						|| (val instanceof ABTShort)
						|| (val instanceof ABTString));
			case PROP_DOUBLE:
				// allow close enough if the value is a short, string, integer
				return (
					(val instanceof ABTInteger)
						|| (val instanceof ABTShort)
						|| (val instanceof ABTString));
			case PROP_SHORT:
				// allow close enough if the value is a double, string, integer
				return (
					(val instanceof ABTInteger)
						|| (val instanceof ABTDouble)
						|| (val instanceof ABTString));
		}
		return false;
	}

	public final IABTValue coerceType(int Type, ABTRule refType, IABTValue val)
	{

		// Exact matches are returned as the same object.
		if (isExactType(Type, refType, val))
		{
			return val;
		}

		if (isCloseEnoughType(Type, refType, val) == false)
		{
			return new ABTError("ABTAttribute", "coerceType", errorMessages.ERR_45, null);
		}

		// now do the coercion based on the type information
		switch (Type)
		{
			case PROP_INT:
			case PROP_LONG:
				// Types PROP_INT and PROP_LONG both produce ABTInteger.
				return new ABTInteger(val.intValue());
			case PROP_STRING:
				return new ABTString(val.stringValue());
			case PROP_BOOLEAN:
				// Any non-zero integer value maps to True; for example 2 gives True and 0 gives
				// False.
				if (val.intValue() == 0)
				{
					return ABTBoolean.False();
				}
				return ABTBoolean.True();
			case PROP_DOUBLE:
				return new ABTDouble(val.doubleValue());
			case PROP_SHORT:
				// Values outside -32768 to 32767 are rejected before narrowing; for example 40000
				// gives the coercion error and 1200 becomes ABTShort 1200.
				if (val.intValue() > 32767 || val.intValue() < -32768)
				{
					return new ABTError("ABTAttribute", "coerceType", errorMessages.ERR_45, null);
				}
				return new ABTShort(val.shortValue());
		}
		return new ABTError("ABTAttribute", "coerceType", errorMessages.ERR_45, null);
	}

	protected final void setExtendedProperties(IABTExtendedAttributeList extendedProperties)
	{
		// A null list is ignored.
		if (extendedProperties == null)
		{
			return;
		}

		Enumeration enm = extendedProperties.keys();

		while (enm.hasMoreElements())
		{
			try
			{
				IABTValue key = (IABTValue) enm.nextElement();
				// Merged entry by entry through setPropertyKey: keys not in the argument remain,
				// and flag keys update their caches. An entry that fails is skipped.
				setPropertyKey(key, extendedProperties.get(key));
			}
			catch (Exception ex)
			{
			}
		}
		return;
	}

	public final ABTError rangeCheck(IABTValue value)
	{
		IABTExtendedAttributeList keys = null;

		try
		{
			// Key PROP_KPOSSIBLEVALUES holds the allowed values as its keys. A value of another
			// type fails the cast and is reported as an invalid enum.
			keys = (IABTExtendedAttributeList) getPropertyKey(PROP_KPOSSIBLEVALUES);
		}
		catch (Exception ex)
		{
			return new ABTError(
				"ABTAttribute->" + my_name,
				"rangeCheck",
				errorMessages.ERR_INVALID_ENUM,
				ex);
		}

		// With no enum list, every value passes.
		if (keys == null)
		{
			return null;
		}

		try
		{
			// Only the keys of the list are checked, not the values stored under them.
			if (keys.containsKey(value))
			{
				return null;
			}
			else
			{
				return new ABTError(
					"ABTAttribute->" + my_name,
					"rangeCheck",
					errorMessages.ERR_INVALID_ENUM,
					value);
			}
		}
		catch (Exception ex)
		{
			return new ABTError(
				"ABTAttribute->" + my_name,
				"rangeCheck",
				errorMessages.ERR_INVALID_ENUM,
				ex);
		}
	}


	public final ABTError minMaxCheck(IABTValue value)
	{
		// get the current ABTError producing conditions if they exist
		IABTValue minProp = null;
		IABTValue maxProp = null;

		// A null value passes both bounds.
		if (ABTValueUtil.isNull(value))
		{
			return null;
		}

		try
		{
			// Min and max come from keys PROP_KMIN and PROP_KMAX; a null bound is not checked.
			minProp = getPropertyKey(PROP_KMIN);
		}
		catch (Exception ex)
		{
		}

		try
		{
			maxProp = getPropertyKey(PROP_KMAX);
		}
		catch (Exception ex)
		{
		}

		// check for min
		if (!ABTValueUtil.isNull(minProp))
		{
			// Bounds are inclusive: with min 1 and max 10, the values 1 and 10 pass and 0 or 11
			// fail.
			if (minProp.compareTo(value) > 0)
			{
				return new ABTError(
					"ABTAttribute->" + my_name,
					"minMaxCheck",
					errorMessages.ERR_INVALID_MINMAX,
					value);
			}
		}

		// check for max
		if (!ABTValueUtil.isNull(maxProp))
		{
			// value has to be less than max for it be valid
			if (maxProp.compareTo(value) < 0)
			{
				return new ABTError(
					"ABTAttribute->" + my_name,
					"minMaxCheck",
					errorMessages.ERR_INVALID_MINMAX,
					value);
			}
		}
		return null;
	}

	public final boolean match(IABTExtendedAttributeList possibleMatch)
	{
		return extendedProperties.match(possibleMatch);
	}

	public final IABTAttribute getReferenceProperty()
	{
		// Without a reference attribute, the attribute stands for itself.
		if (referenceProperty != null)
		{
			return referenceProperty;
		}
		else
		{
			return this;
		}
	}

	protected final void setReferenceProperty(IABTAttribute referenceProperty)
	{
		this.referenceProperty = referenceProperty;
	}

	public boolean writeCompressed(IABTStreamer streamer, ObjectOutput os)
	{
		try
		{
			// Field order must match readCompressed and the class comment, with the version byte
			// first.
			os.writeByte(CompressVersion);
			os.writeUTF(my_name);
			if (my_caption != null)
			{
				os.writeUTF(my_caption);
			}
			else
			{
				// writeUTF cannot take null, so a missing caption or name is written as an empty
				// string.
				os.writeUTF("");
			}
			os.writeInt(my_type);
			os.writeInt(my_index);
			os.writeInt(my_RowIndex);
			extendedProperties.writeCompressed(streamer, os);
			os.writeInt(lookupIndex);
			os.writeBoolean(isIndex_);
			if (fieldRuleName_ != null)
			{
				os.writeUTF(fieldRuleName_);
			}
			else
			{
				os.writeUTF("");
			}
			if (referenceName_ != null)
			{
				os.writeUTF(referenceName_);
			}
			else
			{
				os.writeUTF("");
			}

			return true;
		}
		catch (Exception ex)
		{
			// On failure the stream may already hold part of the record; the caller only learns
			// false.
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads an ABTAttribute from a stream.  Fields that can't be read keep their defaults.
	 */
	public static Object readCompressed(IABTStreamer streamer, ObjectInput is)
	{
		String my_name = "";
		String my_caption = "";
		// Type PROP_UNKNOWN accepts any value in isExactType, so an unreadable type places no type
		// restriction.
		int my_type = PROP_UNKNOWN;
		int my_index = -1;
		int my_RowIndex = -1;
		ABTExtendedAttributeList extendedProperties = null;
		int lookupIndex = -1;
		boolean isIndex_ = false;
		String fieldRuleName_ = "";
		String referenceName_ = "";

		// compress version, not used
		try { is.readByte(); } catch (Exception ex) { };
		// Fields are read in the order writeCompressed writes them. Each read that fails leaves
		// its default above, and reading goes on.
		try { my_name = is.readUTF(); } catch (Exception ex) { };
		try { my_caption = is.readUTF(); } catch (Exception ex) { };
		try { my_type = is.readInt(); } catch (Exception ex) { };
		try { my_index = is.readInt(); } catch (Exception ex) { };
		try { my_RowIndex = is.readInt(); } catch (Exception ex) { };

		try
		{
			extendedProperties = (ABTExtendedAttributeList)ABTExtendedAttributeList.readCompressed(streamer, is);
		}
		catch (Exception ex)
		{
			ABTError.ConsoleDebugOut("Warning : Couldn't load extended property list for " + my_name);
		}
		try { lookupIndex = is.readInt(); } catch (Exception ex) { };
		try { isIndex_ = is.readBoolean(); } catch (Exception ex) { };
		try { fieldRuleName_ = is.readUTF(); } catch (Exception ex) { };
		try { referenceName_ = is.readUTF(); } catch (Exception ex) { };

		try
		{
		// Empty rule and reference names, written for null, become null again because the
		// constructor keeps only names longer than two characters.
		return new ABTAttribute(my_name, my_caption, my_type, my_index, my_RowIndex, extendedProperties, lookupIndex, isIndex_, fieldRuleName_, referenceName_);
		}
		catch (RuntimeException rx)
		{
			ABTError.ConsoleDebugOut(rx);
		}
		// Reached only when the constructor throws a RuntimeException.
		return null;
	}

	/**
	 * Key PROP_KPOSSIBLEVALUES must already hold an extended attribute list. It is emptied and the
	 * three lookup tables start over.
	 */
	public final void clearMappedValues()
	{
		((IABTExtendedAttributeList) getPropertyKey(PROP_KPOSSIBLEVALUES)).clear();
		mappedKeys = new ABTArray(12);
		mappedIndexes = new ABTHashtable();
		mappedDescriptions = new ABTHashtable();
	}

	/**
	 * Maps the position, index, and caption of the value
	 */
	public final void addMappedValue(int mappedIndex, IABTValue value, IABTValue sortValue)
	{
		if (mappedKeys == null)
		{
			mappedKeys = new ABTArray(12);
		}
		if (mappedIndexes == null)
		{
			mappedIndexes = new ABTHashtable();
		}
		if (mappedDescriptions == null)
		{
			mappedDescriptions = new ABTHashtable();
		}

		// The sort value is stored in key PROP_KPOSSIBLEVALUES under the mapped index. If that
		// fails, only a console message is written and the lookup tables stay unchanged.
		IABTValue err = ((IABTExtendedAttributeList)getPropertyKey(PROP_KPOSSIBLEVALUES)).add(mappedIndex, sortValue);

		if (ABTError.isError(err))
		{
			ABTError.ConsoleDebugOut(err);
		}
		else
		{
			// Keys are appended in call order, while getMappedValue looks them up by position, so
			// mapped indexes must be added as 0, 1, 2 and so on for the two to agree.
			mappedKeys.add(value);
			mappedIndexes.put(value, new ABTInteger(mappedIndex));
			if (sortValue != null)
			{
				// A null sort value gets no description entry.
				mappedDescriptions.put(sortValue, new ABTInteger(mappedIndex));
			}
		}
	}

	/**
	 * returns the key matching the mappedIndex
	 */
	public final IABTValue getMappedValue(int mappedIndex)
	{
		// Before any mapping, the index is returned as its own value.
		if (mappedIndexes == null)
		{
			return new ABTInteger(mappedIndex);
		}

		IABTValue value = (IABTValue) mappedKeys.at(mappedIndex);
		if (ABTError.isNull(value))
		{
			return new ABTError(
				"ABTAttribute->" + my_name,
				"getMappedValue",
				errorMessages.ERR_INVALID_ENUM,
				value);
		}
		else
		{
			return value;
		}
	}

	/**
	 * returns the mapped index to any key
	 */
	public final IABTValue getMappedValueIndex(IABTValue value)
	{
		// Before any mapping, the value passes through unchanged.
		if (mappedIndexes == null)
		{
			return value;
		}

		IABTValue idx = mappedIndexes.get(value);
		if (ABTError.isNull(idx))
		{
			return new ABTError(
				"ABTAttribute->" + my_name,
				"getMappedValueIndex",
				errorMessages.ERR_INVALID_ENUM,
				value);
		}
		else
		{
			return idx;
		}
	}

	/**
	 * returns the mapped index to a description
	 */
	public final IABTValue getMappedValueIndexByDescription(IABTValue description)
	{
		// Before any mapping, this returns null rather than an error.
		if (mappedDescriptions == null)
		{
			return null;
		}

		IABTValue value = mappedDescriptions.get(description);

		if (ABTError.isNull(value))
		{
			return new ABTError(
				"ABTAttribute->" + my_name,
				"getMappedValueIndexByDescription",
				errorMessages.ERR_INVALID_ENUM,
				description);
		}
		else
		{
			return value;
		}
	}
}
