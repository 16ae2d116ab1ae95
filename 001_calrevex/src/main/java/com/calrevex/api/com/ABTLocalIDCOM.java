/*
 * Wraps a local ID for COM, passing its local number, unique ID and remote link through to the
 * core object. COM wrappers passed in are unwrapped with getObject() before assignment or
 * comparison, and results come back as variants. The wrapped ID is fetched lazily and cached in
 * _id.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTRemoteID;
import com.calrevex.idl.IABTLocalID;

public class ABTLocalIDCOM extends ABTBaseJavaCOM implements com.calrevex.api.com.IABTLocalIDCOM
{
    private IABTLocalID _id;
    public ABTLocalIDCOM(com.calrevex.idl.IABTLocalID lid) { super(lid); }
    private IABTLocalID id() { if (_id == null) {_id = (IABTLocalID)getObject();} return _id; }
    
    public ABTVariantCOM setRemote(IABTRemoteIDCOM rc) {
        // The argument must wrap an ABTRemoteID, or the cast throws ClassCastException.
        ABTRemoteID rid = (ABTRemoteID)rc.getObject();
        return VariantMunger.ValueToVariant(id().setRemote(rid));
    }
    public int getLocal() { return id().getLocal(); }
    public String getUniqueId() { return id().getUniqueId(); }
    public ABTVariantCOM getRemote() { return VariantMunger.ValueToVariant(id().getRemote()); }

    /**
     * This takes an IABTLocalIDCOM, so it overloads rather than overrides Object.equals; the
     * unwrapped IDs are compared.
     */
    public boolean equals(IABTLocalIDCOM rc) {
        IABTLocalID lid = (IABTLocalID)rc.getObject();
        return id().equals(lid);
    }
    public int compareTo(IABTLocalIDCOM rc) {
        // A null argument ranks this ID after it, returning 1; otherwise ordering is delegated to
        // the wrapped ID.
        if (rc != null)
        {
            IABTLocalID lid = (IABTLocalID)rc.getObject();
            return id().compareTo(lid);
        } return 1;
    }
    

    public short getClassID() { return ClassIdABTLocalID; }
}
