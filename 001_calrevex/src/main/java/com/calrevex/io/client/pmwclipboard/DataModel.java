package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPMRuleConstants;
import com.calrevex.idl.IABTPattern;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertySet;
import com.calrevex.idl.IABTPropertyType;

import java.io.Serializable;
import java.util.Iterator;

/**
 * DataModel keeps, per object type, the property names to copy and paste. The name array lives in
 * the shared big bucket under this model's own bucket id, not in the object itself.
 */
@SuppressWarnings("serial")
public class DataModel extends ABTValue implements Serializable {

  private String m_Type;            // The type of the object.
  private boolean m_bDidPasteCalc = false;
  private boolean m_bDidCopyCalc  = false;
  private transient IABTPattern m_Pattern = null;

  private final int m_nArrayBucketId;  // The array bucket id.
  /**
   * This id is static, so every model reads and writes the same trusted hash. It is the fixed id 0,
   * which the bucket counter (starting at 1) never hands out, so it is the same in every process.
   */
  private static final int m_nTrustedBucketId = 0;  // The trusted bucket id.

  private static transient IABTHashTable m_BigBucket;

  /**
   * This must be set before any DataModel is built, because the constructor stores its name array
   * through this table.
   */
  public static void SetBigBucket(IABTHashTable bigBucket) {
    m_BigBucket = bigBucket;
  }

  public boolean DidPasteCalculate() {
    return m_bDidPasteCalc;
  }
  public boolean DidCopyCalculate() {
    return m_bDidCopyCalc;
  }

  public IABTPattern GetPattern() {
    return m_Pattern;
  }

  public IABTArray GetPropNames() {
    return (IABTArray)m_BigBucket.getItemByInt(m_nArrayBucketId);
  }
  public void SetPropNames(IABTArray propNames) {
    m_BigBucket.putItemByInt(m_nArrayBucketId, propNames);
  }

  DataModel(String type, IABTObjectSpace os) {
    m_nArrayBucketId = ClipObjects.GetBucketId();
    m_Type = type;
    IABTArray propNames = os.newABTArray();
    SetPropNames(propNames);
    m_bDidPasteCalc = false;
    m_bDidCopyCalc  = false;
    m_Pattern = null;
  }

  /**
   * The trusted hash is built on the first call, with kTRUSTED set to true, and kept in the big
   * bucket. Later calls return that same hash.
   */
  protected IABTHashTable GetTrustedHash(IABTObjectSpace os) {
    IABTHashTable trusted = null;
    IABTValue item =  m_BigBucket.getItemByInt(m_nTrustedBucketId);
    if (item instanceof IABTHashTable) {
      trusted = (IABTHashTable)item;
    }
    else {
      trusted = os.newABTHashTable();
      trusted.putItemByString(IABTPMRuleConstants.kTRUSTED, new ABTBoolean(true));
      m_BigBucket.putItemByInt(m_nTrustedBucketId, trusted);
    }
    return trusted;
  }

  private final ABTSet GlobalOmit() {
    ABTSet result = new ABTSet();
    result.Add( new ABTString( IABTPMRuleConstants.OFD_MPP_FIELD ) );
    return result;
  }
  // pattern and strings can be null.
  public void CopyCalculate(IABTObjectSpace os, ABTSet pattern, IABTArray strings) {
    m_bDidCopyCalc = true;
    ABTSet props = SpacePropNames(os);
    IABTArray validFields = os.newABTArray();
    // Remove any fields from "strings" that don't really exist.
    if (null != strings) {
      for (int idx = 0; idx < strings.size(); idx++) {
        ABTString elem = (ABTString)strings.get(idx);
        if (props.IsInSet(elem)) {
          validFields.add(elem);
        }
      }
    }
    ABTSet goodPat = null;
    if (null != pattern) {
      goodPat = pattern.Union(GlobalOmit());
    }
    else {
      goodPat = GlobalOmit();
    }
    if (null != strings) {
      for (int idx = 0; idx < strings.size(); idx++) {
        goodPat.Add(strings.get(idx));
      }
    }
    //  Add all the groomed properties (for this object type) that are
    //  not in the omit set.
    Iterator iter = props.GetElements();
    while (iter.hasNext()) {
      IABTValue prop = (IABTValue) iter.next();
      if ((null == goodPat) || !goodPat.IsInSet(prop)) {
        validFields.add(prop);
      }
    }
    SetPropNames(validFields);
    m_Pattern = os.newABTPattern(new ABTString(m_Type), validFields);
  }

  public void PasteCalculate(IABTObjectSpace os) {
    // This runs once per model; later calls keep the first result.
    if (false == m_bDidPasteCalc) {
      boolean didSomethingToo = false;
      m_bDidPasteCalc = true;
      ABTSet props = SpacePropNames(os);
      IABTArray strings = GetPropNames();
      for (int count = 0; count < strings.size(); ++count ) {
        IABTValue value = strings.get(count);
        if  ((!props.IsInSet(value)) ) {
          // Unknown names are set to null in place rather than removed, so the other names keep
          // their indices.
          strings.put( count, null );
          didSomethingToo = true;
        }
      }
      // If any name was unknown, no pattern is built and GetPattern returns null.
      if (didSomethingToo) {
        m_Pattern = null;
      }
      else {
        m_Pattern = os.newABTPattern(new ABTString(m_Type), strings);
      }
    }
  }

  /**
   * The qualifying property names of m_Type are recomputed from the object space on every call.
   */
  private ABTSet SpacePropNames(IABTObjectSpace os) {
    IABTPropertySet props = os.getProperties(m_Type);
    int size = props.countProperties();
    ABTSet propsStr = new ABTSet();
    int propType;
    //add all the properties (for the type specified on
    //the line above) that are not virtual, not transient, visible,
    //updatable, not the remote id and not of object or object set type.
    for (int idx = 0; idx < size; idx++) {
      IABTProperty op = props.getPropertybyIndex(idx);
      if ( ( !(op.isVirtual()) ) &&
           ( !(op.isTransient()) ) &&
           ( op.isVisible() ) &&
           ( op.isUpdatable() ) &&
           ( !"ABTRemoteID".equals(op.getName()) ) ) {
        propType = op.getType();
        if ((propType != IABTPropertyType.PROP_OBJECT) &&
            (propType != IABTPropertyType.PROP_OBJECTSET)) {
          propsStr.Add(new ABTString(op.getName()));
        }
      }
    }
    return propsStr;
  }
}
