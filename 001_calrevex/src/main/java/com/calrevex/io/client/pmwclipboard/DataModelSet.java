/*
 * Hands out one DataModel per object type name, keeping the type-to-model map in a static hash
 * table under a bucket id taken at construction. SetBigBucket must run before GetDataModel, and it
 * gives DataModel the same table.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSpace;

import java.io.Serializable;

/**
 * DataModelSet manages the datamodel objects.
 *
 *
 */
public class DataModelSet implements Serializable {

  private final int m_nMyBucketId;

  private static transient IABTHashTable m_BigBucket;

  public static void SetBigBucket(IABTHashTable bigBucket) {
    m_BigBucket = bigBucket;
    DataModel.SetBigBucket(m_BigBucket);
  }

  DataModelSet() {
    m_nMyBucketId = ClipObjects.GetBucketId();
  }

  public DataModel GetDataModel(IABTObjectSpace os, String type) {
    // A null or empty type yields null before any map or model is made.
    if ((null == type) || (0 == type.length())) {
      return null;
    }
    IABTHashTable models = (IABTHashTable)m_BigBucket.getItemByInt(m_nMyBucketId);
    if (null == models) {
      models = os.newABTHashTable();
      m_BigBucket.putItemByInt(m_nMyBucketId, models);
    }
    IABTValue val = models.getItemByString(type);
    DataModel model = null;
    // An unknown type gets a new DataModel that is stored, so repeat calls for it return that one.
    if (val instanceof DataModel) {
      model = (DataModel)val;
    }
    else {
      model = new DataModel(type, os);
      models.putItemByString(type, model);
    }
    return (model instanceof DataModel) ? model : null;
  }
}
