package com.calrevex.hub;

import com.calrevex.core.ABTValue;

/**
 * The property of the older object model, kept so that old streams can be read and converted:
 * ABTAttribute(ABTProperty) copies it. Nothing creates one any more.
 */
public class ABTProperty extends ABTValue
{
	static final long serialVersionUID = 1L;

	private String name_;
	private String caption_;
	private int type_;
	private int index_;
	private int rowIndex_;
	private ABTExtendedPropertyList extendedProperties_;

	int lookupIndex;
	boolean isIndex_;
	String fieldRuleName_;
	String referenceName_;
	transient ABTRule referenceType;
	transient ABTRule myRule;
	transient ABTFieldRule myFieldRule;
	transient boolean _hasFieldRule;
	transient boolean internalMaintained;
	ABTProperty referenceProperty;

	public String getName()
	{
		return name_;
	}

	public String getCaption()
	{
		return caption_;
	}

	public int getType()
	{
		return type_;
	}

	public int getIndex()
	{
		return index_;
	}

	public int getRowIndex()
	{
		return rowIndex_;
	}

	public ABTExtendedPropertyList getExtendedProperties()
	{
		return extendedProperties_;
	}

	/**
	 * Properties order by name, case-sensitively.
	 */
	public int compareTo(ABTProperty other)
	{
		return name_.compareTo(other.name_);
	}

	public int compareTo(String name)
	{
		return name_.compareTo(name);
	}
}
