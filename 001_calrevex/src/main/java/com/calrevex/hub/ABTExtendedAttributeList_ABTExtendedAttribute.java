/*
 * Pairs an int attribute index with its value so entries can sit in a sorted array; comparison and
 * equality use only index_, so two entries with the same index but different values count as
 * equal.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTComparable;
import com.calrevex.core.IABTValue;

import java.io.Serializable;

/**
 * ABTExtendedAttributeList_ABTExtendedAttribute
 * Data for a single extended attribute.
 *
 */
class ABTExtendedAttributeList_ABTExtendedAttribute implements ABTComparable, Serializable {
    static final long serialVersionUID = 7871650598861357066L;
    public int index_;           // Index for this attribute
    /**
     * Set to null by the constructor; nothing shown here assigns it.
     */
    public IABTValue abtIndex_;  // Index for this attribute, as an IABTValue
    public IABTValue value_;     // Value for this  attribute

    public ABTExtendedAttributeList_ABTExtendedAttribute(int index, IABTValue value) {
        super();
        index_ = index;
        value_ = value;
        abtIndex_ = null;
    }

    public String toString() {
        return new String(String.valueOf(index_) + "=" + value_.toString());
    }

    /**
     * Orders ascending by index_; an argument of any other type throws ClassCastException.
     */
    public int compareTo(Object o) {
        ABTExtendedAttributeList_ABTExtendedAttribute att = (ABTExtendedAttributeList_ABTExtendedAttribute) o;
        if (index_ > att.index_) return 1;
        else if (index_ < att.index_) return -1;
        else return 0;
    }

    public boolean equals(Object o) {
        if (o instanceof ABTExtendedAttributeList_ABTExtendedAttribute)
            return (index_ == ((ABTExtendedAttributeList_ABTExtendedAttribute) o).index_);
        else
            return false;
    }
}
