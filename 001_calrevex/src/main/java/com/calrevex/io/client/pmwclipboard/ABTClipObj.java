/*
 * Copies a model object to the clipboard and pastes it back into an object space. CopyObj records
 * the source object's unique id, reads its values through the type's copy data model pattern, and
 * stores the resulting array in a static table shared by all clip objects, under this instance's
 * bucket id. PasteObj either reuses an object that already has the recorded id or asks the
 * subclass to create a new one, then restores the stored values into it. SetDataModels and
 * SetBigBucket fill static state that every copy and paste relies on, so they must be called
 * first.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTException;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPattern;

public abstract class ABTClipObj extends ABTValue implements ClipObj,
        java.io.Serializable {
    /**
     * Unique id of the object copied by CopyObj; Key returns it and FindExisting looks it up.
     */
    private String m_OldGUID;

    private String m_OldMyProjGUID;

    private String m_ObjType;

    /**
     * The object produced by the last PasteObj, or null when nothing was pasted.
     */
    private transient IABTObject m_PastedObject;

    /**
     * Shared by every clip object; each instance stores its copied data under its own
     * m_nMyBucketId.
     */
    private transient static IABTHashTable m_BigBucket = null;

    /**
     * Taken from ClipObjects at construction, so each instance has its own key in the shared
     * table.
     */
    private int m_nMyBucketId;

    private transient static DataModelSet m_DataModelSet = null;

    private transient boolean m_bIsReused;

    public static void SetDataModels(DataModelSet DataModelSet) {
        ABTClipObj.m_DataModelSet = DataModelSet;
    }

    protected static void SetBigBucket(IABTHashTable BigBucket) {
        ABTClipObj.m_BigBucket = BigBucket;
    }

    public ABTClipObj(String strObjType) {
        m_nMyBucketId = ClipObjects.GetBucketId();
        m_PastedObject = null;
        m_OldGUID = null;
        m_ObjType = strObjType;
    }

    /**
     * Returns the array that SetData stored for this instance.
     */
    protected IABTArray GetData() {
        return (IABTArray) m_BigBucket.getItemByInt(m_nMyBucketId);
    }

    protected void SetData(IABTArray data) {
        m_BigBucket.putItemByInt(m_nMyBucketId, data);
    }

    public String Key() {
        return m_OldGUID;
    }

    public String ProjectKey() {
        return m_OldMyProjGUID;
    }

    public void SetProjectKey(String strKey) {
        m_OldMyProjGUID = strKey;
    }

    /**
     * This method will return the type of object which this implements . It is
     * used to get the data model of the object.
     */
    protected String GetObjType() {
        return m_ObjType;
    }

    protected void SetKey(IABTObject TheObj) {
        m_OldGUID = TheObj.getID().getUniqueId();
        SetProjKey(TheObj);
    }

    public IABTObject GetPastedObject() {
        return m_PastedObject;
    }

    /**
     * Order matters here: SetKey must run first so that Key and ProjectKey are recorded before the
     * data is read. The result of the pattern's getValue is then kept in the shared table.
     */
    public void CopyObj(IABTObjectSpace ObjSpace, IABTObject TheObj,
            CopyOptions Opts) {
        SetKey(TheObj);
        DataModel mydesc = GetCopyDataModel(ObjSpace);
        IABTPattern mypat = mydesc.GetPattern();
        IABTObject obj = TheObj;
        IABTHashTable OldToNewMap = mydesc.GetTrustedHash(ObjSpace);
        IABTArray TheData = (IABTArray) mypat.getValue(obj, OldToNewMap, true);
        SetData(TheData);
    }

    /**
     * SetReused is reset on every call, so IsReused only describes the latest paste.
     */
    public void PasteObj(IABTObjectSpace ObjSpace, CreateContext Ctx,
            PasteOptions Opts) throws ABTException {
        SetReused(false);
        if (UseExisting(Opts)) {
            m_PastedObject = FindExisting(ObjSpace, Ctx);
            // instanceof is also false for null, so a failed lookup goes to the else branch.
            if (m_PastedObject instanceof IABTObject) { // got an existing
                SetReused(true);
                return;
            } else { // nope, not here
                // When reuse is required but no match exists, nothing is created and
                // GetPastedObject returns null.
                if (true == MustUseExisting(Opts)) { // not here, so bail
                    m_PastedObject = null;
                    return;
                }
            }
        }
        m_PastedObject = CreateObject(ObjSpace, Opts, Ctx);
        if (null != m_PastedObject)
            RestoreObj(ObjSpace, m_PastedObject, Opts);
    }

    /**
     * Writes the stored data array back into TheObj, using the paste data model's pattern when it
     * has one.
     */
    protected void RestoreObj(IABTObjectSpace ObjSpace, IABTObject TheObj,
            PasteOptions Opts) {
        DataModel mydesc = GetPasteDataModel(ObjSpace);
        IABTPattern mypat = mydesc.GetPattern();
        IABTArray TheData = GetData();
        if (null == mypat) {
            // no pattern: set each property by name
            IABTArray MyProps = mydesc.GetPropNames();
            // Property names and data are matched by index: the name at position i receives data
            // element i. Entries that are not ABTString are skipped.
            for (int i = 0; i < MyProps.size(); ++i) {
                IABTValue val = MyProps.get(i);
                if (val instanceof ABTString) {
                    TheObj.setWithParameters(val.stringValue(),
                            TheData.get(i), mydesc.GetTrustedHash(ObjSpace));
                }
            }
        } else {
            IABTObject obj = TheObj;
            mypat.setValue(obj, TheData, mydesc.GetTrustedHash(ObjSpace), true);
        }
    }

    protected IABTObject FindExisting(IABTObjectSpace ObjSpace,
            CreateContext Ctx) {
        // A recorded project key that differs from the destination project's GUID means no lookup
        // is done. The base SetProjKey stores null, so the base class always searches.
        if ((null != ProjectKey())
                && (!Ctx.GetDestProjectGUID().equals(ProjectKey()))) {
            return null;
        } else {
            return ABTClipObj.FindExisting(ObjSpace, GetObjType(), Key());
        }
    }

    static final public IABTObject FindExisting(IABTObjectSpace ObjSpace,
            String strObjType, String Key) {
        IABTObject retval = null;
        IABTValue val = ObjSpace.findObjectByUniqueID(strObjType, Key);
        if (val instanceof IABTObject) {
            retval = (IABTObject) val;
        }
        return retval;
    }

    /**
     * Subclasses override this to record the copied object's project. The base version clears the
     * key.
     */
    protected void SetProjKey(IABTObject TheObj) {
        m_OldMyProjGUID = null;
    }

    /**
     * Base policy is never to reuse, so PasteObj always creates a new object unless a subclass
     * overrides this.
     */
    protected boolean UseExisting(PasteOptions Opts) {
        return false;
    }

    protected boolean MustUseExisting(PasteOptions Opts) {
        return false;
    }

    protected void SetReused(boolean flag) {
        m_bIsReused = flag;
    }

    public boolean IsReused() {
        return m_bIsReused;
    }

    /**
     * The copy calculation runs once for each DataModel; later calls reuse it, so the omit and
     * force-order fields given on the first call are the ones that apply.
     */
    protected DataModel GetCopyDataModel(IABTObjectSpace ObjSpace) {
        if (null == m_DataModelSet)
            return null;
        DataModel desc = m_DataModelSet.GetDataModel(ObjSpace, GetObjType());
        if (!desc.DidCopyCalculate())
            desc.CopyCalculate(ObjSpace, GetOmitFields(ObjSpace),
                    GetForceOrderFields(ObjSpace));
        return desc;
    }

    protected ABTSet GetOmitFields(IABTObjectSpace ObjSpace) {
        return null;
    }

    protected IABTArray GetForceOrderFields(IABTObjectSpace ObjSpace) {
        return null;
    }

    /**
     * The paste calculation is computed lazily and only once per DataModel, like the copy
     * calculation.
     */
    protected DataModel GetPasteDataModel(IABTObjectSpace ObjSpace) {
        if (null == m_DataModelSet)
            return null;
        DataModel desc = m_DataModelSet.GetDataModel(ObjSpace, GetObjType());
        if (!desc.DidPasteCalculate())
            desc.PasteCalculate(ObjSpace);
        return desc;
    }

    protected abstract IABTObject CreateObject(IABTObjectSpace ObjSpace,
            PasteOptions Opts, CreateContext Ctx) throws ABTException;

}
