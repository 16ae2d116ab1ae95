/*
 * Adapts a hub pattern to the API pattern interface. Each call unwraps its API arguments to the
 * hub objects they hold via getObject, forwards them to the hub pattern, and converts the result
 * back through ValueMunger.MarshalOut with this wrapper as context. Overloads lacking an
 * environment or value table pass null, and those lacking the flag pass false, so each overload
 * funnels into one full-argument form.
 */
package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTPattern;

class ABTPatternLocal extends ABTSessionObject implements IABTPattern
{
   /**
    * Hub pattern taken from getObject on first use and kept for later calls; it stays null until
    * pat() runs.
    */
   private com.calrevex.hub.IABTPattern _pat;

   protected ABTPatternLocal(ABTSessionObject baseIntrface, com.calrevex.hub.IABTPattern pattern)
   {
      super(baseIntrface, pattern);
   }

   /**
    * Casts and caches on the first call; later calls return the cached reference without calling
    * getObject again.
    */
   private com.calrevex.hub.IABTPattern pat() {
      if (_pat == null)
         _pat = (com.calrevex.hub.IABTPattern) getObject();
      return _pat;
   }

   public ABTError getLastError()
   {
      return pat().getLastError();
   }

   public IABTValue getNames() {
      return ValueMunger.MarshalOut(this,pat().getNames());
   }

   public int getIndex(String str) {
      return pat().getIndex(str);
   }

   public IABTValue getValue(IABTObject obj, IABTHashTable env) {
      return getValue(obj, env, false);
   }

   public IABTValue getValue(IABTObject obj, boolean blnDef) {
      return getValue(obj, null, blnDef);
   }

   /**
    * obj must be an ABTSessionObject wrapping a hub object; a null obj fails at getObject with a
    * NullPointerException.
    */
   public IABTValue getValue(IABTObject obj, IABTHashTable env, boolean blnDef) {
      com.calrevex.hub.IABTObject obj1 = (com.calrevex.hub.IABTObject) ((ABTSessionObject)obj).getObject();
      ABTHashTable tbl = (ABTHashTable) env;
		ABTHashtable tbl1 = null;
      // The cast above already throws ClassCastException for any non-null value of another type,
      // so this test only separates null, which reaches the hub as a null table.
      if (tbl instanceof ABTHashTable)
			tbl1 = (ABTHashtable) tbl.getObject();
      return ValueMunger.MarshalOut(this,pat().getValue(obj1, tbl1, blnDef));
   }

   public IABTValue getValue(IABTObjectSet objset, IABTHashTable env) {
      return getValue(objset, env, false);
   }

   public IABTValue getValue(IABTObjectSet objset, boolean blnDef) {
      return getValue(objset, null, blnDef);
   }

   public IABTValue getValue(IABTObjectSet objset, IABTHashTable env, boolean blnDef) {
      com.calrevex.hub.IABTObjectSet objset1 = (com.calrevex.hub.IABTObjectSet) ((ABTSessionObject)objset).getObject();
      ABTHashTable tbl = (ABTHashTable) env;
		ABTHashtable tbl1 = null;
      if (tbl instanceof ABTHashTable)
			tbl1 = (ABTHashtable) tbl.getObject();
      return ValueMunger.MarshalOut(this,pat().getValue(objset1, tbl1, blnDef));
   }

   public IABTValue setValue(IABTObject obj, IABTArray names, IABTHashTable values) {
      return setValue(obj, names, values, false);
   }

   /**
    * Unwraps all three arguments before the call; a null names or values is passed on as null, and
    * a null obj fails as in getValue.
    */
   public IABTValue setValue(IABTObject obj, IABTArray names, IABTHashTable values, boolean blnDef) {
      com.calrevex.hub.IABTObject obj1 = (com.calrevex.hub.IABTObject) ((ABTSessionObject)obj).getObject();
      ABTHashTable tbl = (ABTHashTable) values;
		ABTHashtable tbl1 = null;
      if (tbl instanceof ABTHashTable)
			tbl1 = (ABTHashtable) tbl.getObject();
		ABTArray arr = null;
      // names already has type IABTArray, so this is a null check; a non-null array must also be
      // an ABTSessionObject wrapping an ABTArray.
      if (names instanceof IABTArray)
			arr = (ABTArray) ((ABTSessionObject)names).getObject();
      return ValueMunger.MarshalOut(this,pat().setValue(obj1, arr, tbl1, blnDef));
   }

   public IABTValue setValue(IABTObject obj, IABTArray names, boolean blnDef) {
      return setValue(obj, names, null, blnDef);
   }

   public IABTValue setValue(IABTObjectSet objset, IABTArray names, IABTHashTable values) {
      return setValue(objset, names, values, false);
   }

   public IABTValue setValue(IABTObjectSet objset, IABTArray names, boolean blnDef) {
      return setValue(objset, names, null, blnDef);
   }

   /**
    * Same unwrapping as the single-object form, but the target is the hub object set held by
    * objset.
    */
   public IABTValue setValue(IABTObjectSet objset, IABTArray names, IABTHashTable values, boolean blnDef) {
      com.calrevex.hub.IABTObjectSet objset1 = (com.calrevex.hub.IABTObjectSet) ((ABTSessionObject)objset).getObject();
      ABTHashTable tbl = (ABTHashTable) values;
		ABTHashtable tbl1 = null;
      if (tbl instanceof ABTHashTable)
			tbl1 = (ABTHashtable) tbl.getObject();
		ABTArray arr = null;
      if (names instanceof IABTArray)
			arr = (ABTArray) ((ABTSessionObject)names).getObject();
      return ValueMunger.MarshalOut(this,pat().setValue(objset1, arr, tbl1, blnDef));
   }
}
