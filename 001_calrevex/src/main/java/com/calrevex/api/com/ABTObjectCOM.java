/*
 * Exposes a core object to COM callers. Property values are read and written by name or index,
 * with ABTVariantCOM arguments converted to core values and results converted back through
 * VariantMunger. COM wrappers passed in, such as hash tables and arrays, are unwrapped with
 * getObject() before the call reaches the core object. The core object is fetched lazily into
 * _obj, and the property-set and ID wrappers are created once and then reused.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;

public class ABTObjectCOM extends ABTBaseJavaCOM implements IABTObjectCOM
{
	private IABTObject _obj;
	/**
	 * Property-set wrapper built on the first getProperties call and returned unchanged
	 * afterwards.
	 */
	IABTPropertySetCOM myPs = null;
    /**
     * ID wrapper built on the first getID call and reused by later calls.
     */
    private ABTLocalIDCOM lID = null;

	public ABTObjectCOM(IABTObject obj) { super(obj); }
	private IABTObject obj() { if (_obj == null) { _obj =(IABTObject) getObject();} return _obj;}


	public IABTObjectSpaceCOM getObjectSpace() {
		IABTObjectSpace os = obj().getObjectSpace();
		return new ABTObjectSpaceCOM(os);
	}

	public ABTVariantCOM setWithParameters(String name, IABTHashTableCOM ht, ABTVariantCOM v){
		// Property names are interned before being passed to the core object.
		IABTHashTable h =  (IABTHashTable)ht.getObject();
		return VariantMunger.ValueToVariant(
			obj().setWithParameters(name.intern(), VariantMunger.VariantToValue(v), h));
	}

	public ABTVariantCOM getWithParameters(String name, IABTHashTableCOM ht) {
		// A null table skips the parameterised lookup and falls back to a plain getValue by name.
		if (ht == null)    			// no parameters: plain value lookup
        return VariantMunger.ValueToVariant(obj().getValue(name.intern()));
		IABTHashTable h =  (IABTHashTable)ht.getObject();
		return VariantMunger.ValueToVariant(obj().getWithParameters(name,h));
	}
	
    public ABTVariantCOM Delete(){return VariantMunger.ValueToVariant(obj().delete());}
	public ABTVariantCOM setValue(String name, ABTVariantCOM v){ 
		return VariantMunger.ValueToVariant(
				obj().setValue(name.intern(),VariantMunger.VariantToValue(v)));
	}

	public ABTVariantCOM getValue(String name){
		return VariantMunger.ValueToVariant(obj().getValue(name.intern()));
	}

	public ABTVariantCOM getValueByIndex(int index, IABTHashTableCOM htc) {
		IABTHashTable h = null;
		// The instanceof test is false for null, so a missing table reaches the core object as a
		// null IABTHashTable.
		if (htc instanceof IABTHashTableCOM)	{ h =  (IABTHashTable)htc.getObject();	}    	
		return VariantMunger.ValueToVariant(obj().getValueByIndex(index,h));
	}
	
    public Object getObjectReference(int index, IABTHashTableCOM htc){
        IABTHashTable h = null;
        if (htc instanceof IABTHashTableCOM) { h =  (IABTHashTable)htc.getObject(); }
        // The same index lookup as getValueByIndex, but the result is converted with
        // ValueToDispatch rather than into a variant.
        return VariantMunger.ValueToDispatch(obj().getValueByIndex(index,h));
    }

	public IABTPropertyCOM getProperty(String propName){
		IABTProperty p = obj().getProperty(propName.intern());
		// Returns null when the core object has no such property, instead of an empty wrapper.
		if (p != null) return (new ABTPropertyCOM(p));
		return null;
	}
    

	public IABTPropertySetCOM getProperties() {
		if (myPs == null) myPs = new ABTPropertySetCOM(obj().getProperties());
		return myPs;
	}

	public String getObjectType(){  return obj().getObjectType(); }

	public ABTVariantCOM getPropertyKey(String xname, int col_index){
	 	return VariantMunger.ValueToVariant(obj().getPropertyKey(xname,col_index));
	 }    

	public ABTVariantCOM isEmpty(String name){ return VariantMunger.ValueToVariant(obj().isEmpty(name)); }

	public ABTVariantCOM setValues(IABTHashTableCOM nvpairs){
		// The cast requires the concrete ABTHashTableCOM, so any other IABTHashTableCOM
		// implementation throws ClassCastException.
		IABTHashTable h = (IABTHashTable)((ABTHashTableCOM)nvpairs).getObject();
		return VariantMunger.ValueToVariant(obj().setValues(h));
	}
	
	public IABTArrayCOM getValues(IABTArrayCOM names){
	  IABTArray ns = (IABTArray)((ABTArrayCOM)names).getObject();
	  IABTValue vals =obj().getValues(ns);
	  // An error from the core lookup is reported to the caller as null rather than as an array.
	  if (vals instanceof ABTError) return null;
      return new ABTArrayCOM((IABTArray)vals);
	}

	public IABTLocalIDCOM getID(){
        if (lID== null)  
        {  
            lID = new ABTLocalIDCOM(obj().getID());
        }  return lID; }

    public int getInstanceID(){
		// Reads the local number straight from the core ID each time, bypassing the cached lID
		// wrapper.
		return obj().getID().getLocal();
	}
    public boolean isDeleted(){
		return obj().isDeleted();
	}
	// Listener methods are no-ops
	public void addListener( int t, IABTListenerCOM Listener, String name) {}
	public void removeListener(IABTListenerCOM listener, String name) {}
	public void removeListeners(IABTListenerCOM listener) {}
    
	public ABTVariantCOM findUniqueInSet(String arg1,ABTVariantCOM v)
	{
		IABTValue ib = VariantMunger.VariantToValue(v);
		return VariantMunger.ValueToVariant(obj().findUniqueInSet(arg1,ib));
	}

	public short getClassID() { return ClassIdABTObject; }
}
