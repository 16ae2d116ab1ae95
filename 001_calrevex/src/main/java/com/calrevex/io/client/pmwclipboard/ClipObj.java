/*
 * Contract for a clipboard entry: copy from a source object, paste through a creation context,
 * report the pasted object and reuse, and give the Key that ClipObjects indexes it by.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTException;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

public abstract interface ClipObj {
public abstract void CopyObj(IABTObjectSpace o, IABTObject p, CopyOptions COpts);
public abstract void PasteObj(IABTObjectSpace o, CreateContext cc, PasteOptions POpts) throws ABTException;
public abstract IABTObject GetPastedObject();
public abstract boolean IsReused();
public abstract String Key();
}
