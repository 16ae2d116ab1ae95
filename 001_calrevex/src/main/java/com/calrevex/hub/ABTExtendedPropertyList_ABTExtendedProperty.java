package com.calrevex.hub;

import com.calrevex.core.ABTComparable;
import com.calrevex.core.IABTValue;

import java.io.Serializable;

/**
 * Utility class to hold one <bold>ABT</bold> extended property value.
 */

class ABTExtendedPropertyList_ABTExtendedProperty implements ABTComparable, Serializable
{
  /**
   * Fixed so that streams written with this class still deserialize; changing it makes older
   * serialized properties unreadable.
   */
  static final long serialVersionUID = 7871650598861357066L;

  //--------------------------------------------------------------------------
  //  Public Constructors And Static Constructor Methods
  //--------------------------------------------------------------------------

  /**
   * Creates an extended property, holding the specified extended
   * property index, and value.
   *
   * @param index   <code>int</code> index to store.
   * @param value   <code>IABTValue</code> value to store.
   */
  public ABTExtendedPropertyList_ABTExtendedProperty(int index, IABTValue value)
  {
    // Set Internal Data
    index_    = index;
    // The value reference is stored as given, with no null check, so a null value is accepted
    // here.
    value_    = value;
    // The abstract index is not given at construction, so it starts null and readers of abtIndex_
    // must allow for that.
    abtIndex_ = null;
  }

  //--------------------------------------------------------------------------
  //  ABTComparable Overriden Methods
  //--------------------------------------------------------------------------

  /**
   * Compares this extended property to the given object and indicates
   * which one is greater, less, or same.
   *
   * @param   object the <code>Object</code> to be compared.
   * @return  the value <code>0</code> if the argument is a extended
   *          property with the same index as this. A value less than
   *          <code>0</code> is returned if this extended property index
   *          is lesser than the specified <code>Object</code> index;
   *          and greather than <code>0</code> otherwise.
   */
  public int compareTo(Object object)
  {
    // Cast received object to a extended property
    ABTExtendedPropertyList_ABTExtendedProperty exPropRef =
      (ABTExtendedPropertyList_ABTExtendedProperty) object;

    // Compare indexes
    if (index_ > exPropRef.index_)
    {
      // Received object index is lesser than this index
      return 1;
    }
    else
    if (index_ < exPropRef.index_)
    {
      // Received object index is greater than this index
      return -1;
    }
    else
    {
      // Received object index is same than this index
      return 0;
    }
  }

  /**
   * Compares this extended property to the given object for equality.
   *
   * @param   object
   * The object to compare for equality.
   *
   * @return
   * <br>true  If the given object represents an extended property,
   *           with the same index as this extended property.
   * <br>false Otherwise.
   */
  public boolean equals(Object object)
  {
    // Check proper object type
    if (object instanceof ABTExtendedPropertyList_ABTExtendedProperty)
    {
      // Cast received object to a extended property
      ABTExtendedPropertyList_ABTExtendedProperty exPropRef =
        (ABTExtendedPropertyList_ABTExtendedProperty) object;

      // Equality looks only at index_, matching compareTo, so two properties with the same index
      // but different values or abstract indexes count as equal.
      return (index_ == exPropRef.index_);
    }

    // This method must return false for different objects
    return false;
  }

  //--------------------------------------------------------------------------
  //  Object Overriden Methods
  //--------------------------------------------------------------------------

  /**
   * Returns a <code>String</code> representation of this extended property.
   *
   * @return
   * <code>String</code> representation of this extended property.
   */
  public String toString()
  {
    // A null value_ makes this throw NullPointerException; index 3 gives "3=" followed by the
    // value's own text.
    return new String(String.valueOf(index_) + "=" + value_.toString());
  }

  //--------------------------------------------------------------------------
  //  ABTExtendedPropertyList_ABTExtendedProperty Public Data
  //--------------------------------------------------------------------------

  /**
   * Index of this property
   */
  public int index_;

  /**
   * Possibly null. Abstract index of this property.
   */
  public IABTValue abtIndex_;

  /**
   * Value of this property
   */
  public IABTValue value_;

}
