package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTStack;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTFlatObject;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Flattens an IABTObject for storage.  To deal with circular
 * references the object graph connected to the IABTObject is walked and
 * references to objects and object sets are replaced by ABTObjectRefs and
 * ABTObjectSetRefs.  The flat object can later be rebuilt into live objects
 * in an object space.
 * 
 * These objects should only be created and used within the Hub.
 **/
public class ABTFlatObject extends ABTValue implements IABTFlatObject {
	static final long serialVersionUID = 5343257010705942589L;	
	private String			id					= null;
	private ABTHashtable	flatThing			= null;
	private boolean			objectModelDisabled	= false;
	
	//objectModel method variables
	private boolean			deep					= false;
	private ABTHashtable 	objectModel  			= null;	//object model of the source object space
	private transient ABTArray	flattenedIDs			= null;	//list of IDs for objects alredy flattened.
	private Hashtable		objectModelTranspose	= null;	//hash of keys to arrays of transposed indices
	
	
	/**
	 * Constructor that takes in the IABTUserSession and the IABTObject to flatten.
	 * While creating this object from an IABTObject, the entire object graph is stepped
	 * through and flattened.  The object model is not kept.
	 **/
	protected ABTFlatObject(IABTUserSession session, IABTObject original) {
		this(session, original, false);
	}

	/**
	 * Constructor that takes in the IABTUserSession and the IABTObject to flatten.
	 * While creating this object from an IABTObject, the entire object graph is stepped
	 * through and flattened.
	 * NOTE: When deep2go is set, the object model of the object's space is kept
	 * with the flat object.
	 **/
	protected ABTFlatObject(IABTUserSession session, IABTObject original, boolean deep2go) {
		
		// The root's unique ID is the key that getObjectType, toString and rebuildObject use to
		// find the root entry in flatThing.
		id = original.getRemoteID(session).getUniqueId();

		//set up ref array so we don't go in unecessary loops....
		flattenedIDs = new ABTArray();
		
		//this should always be the original object model from the objectSpace.
		if (deep2go) {
			// The source space's model is kept so resurrectObject can map attribute indices onto
			// the target space's model.
			objectModel = original.getObjectSpace().getObjectModel();
			deep = deep2go;
		}
		
		//flatten object and add all subordinates
		flatThing = flattenObjectTree(flattenedIDs, session, original);
	}

	/**
	 * Private method which prints the Hashtable
	 **/
	private void printHashtable(ABTHashtable table) {
		
		try {
			Enumeration	e	= table.keys();
	
			while (e.hasMoreElements()) {
				ABTString	keyID 	= (ABTString)e.nextElement();
				ABTArray	a 		= (ABTArray) table.get(keyID);
				String		type    = (String) a.front();
	
				System.out.println(type+"("+keyID+") -> ABTArray size"+a.size());
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		

	}

	private ABTHashtable flattenObjectTree(ABTArray flattenedIDs, IABTUserSession session,
											IABTObject topObject) {

		//set up a hashtable for storing all the entries
		ABTHashtable	flatStuff	= new ABTHashtable();

		//traverse the object tree and store all the objects into the 
		//hashtable using their unique IDs as the keys and their
		//flattened data arrays as their values
		flattenObject(flatStuff, flattenedIDs, session, topObject);
	
		return flatStuff;
	}
	
	/**
	 * Stores one object in flatStuff under its unique ID and returns a reference that stands in
	 * for it. An ID already in flattenedIDs gets only a reference and no new entry. The stored
	 * array is the type followed by the data, so data value i sits at i+1; three values give an
	 * array of four with the type at 0.
	 */
	private ABTObjectRef flattenObject(ABTHashtable flatStuff, ABTArray flattenedIDs,
										IABTUserSession session, IABTObject topObject) {
		
		//grab ID string in the toplevel object
		String	ID		= topObject.getRemoteID(session).getUniqueId();
		
		//create a reference to the current object
		ABTObjectRef	objectRef = new ABTObjectRef(ID);

		//check if the object has already been flattened
		if (flattenedIDs.contains(ID)) {
			return objectRef;
		}
		
		//grab a cloned array of all of the data in the toplevel object.
		ABTArray   flatObject = topObject.clone(session);

		//Add the object type to it so we know how to restor it
		flatObject.pushFront(topObject.getObjectType());

		//push the current ID into the referenced IDs array
		flattenedIDs.add(ID);
		
		//walk thru the array starting at the second element
		//since the first element has the type
		for(int i=1;i<flatObject.size();i++) {
		
			//grab the value.  This may be null in some cases
			IABTValue value		 = (IABTValue)flatObject.at(i);
			
			if (value == null) {
				continue;
			}
			
			//check if the value is an IABTObject and flatten it if it is
			if (value instanceof IABTObject) {
				// Children are stored in flatStuff before this object, whose entry is written only
				// after this loop ends.
				flatObject.put(i, flattenObject(flatStuff, flattenedIDs, session, (IABTObject) value));
			}
			//check if the value is an IABTObjectSet and flatten it if it is
			else if (value instanceof IABTObjectSet) {
				flatObject.put(i, flattenObjectSet(flatStuff, flattenedIDs, session, (IABTObjectSet) value));
			}
			//check if the value is an ABTHashtable and flatten it if so
			else if (value instanceof ABTHashtable) {
				// Containers are changed in place, and only their direct elements are replaced; a
				// container nested inside another keeps its live objects.
				ABTHashtable	hash	= (ABTHashtable) value;
				Enumeration		keys	= hash.keys();

				while (keys.hasMoreElements()) {
					IABTValue	key		= (IABTValue) keys.nextElement();
					IABTValue	elem	= hash.get(key);

					//check if the element is an IABTObject and flatten it if it is
					if (elem instanceof IABTObject) {
						elem = flattenObject(flatStuff, flattenedIDs, session, (IABTObject) elem);
					}
					//check if the element is an IABTObjectSet and flatten it if it is
					if (elem instanceof IABTObjectSet) {
						elem = flattenObjectSet(flatStuff, flattenedIDs, session, (IABTObjectSet) elem);
					}

					//put the flatten element back into the hash
					hash.put(key, elem);
				}
			}
			//check if the value is an ABTArray and flatten it if so
			else if (value instanceof ABTArray) {
				ABTArray	array	= (ABTArray) value;

				for (int j = 0; j < array.size(); j++) {
					IABTValue elem = (IABTValue) array.at(j);

					//check if the element is an IABTObject and flatten it if it is
					if (elem instanceof IABTObject) {
						elem = flattenObject(flatStuff, flattenedIDs, session, (IABTObject) elem);
					}
					//check if the element is an IABTObjectSet and flatten it if it is
					if (elem instanceof IABTObjectSet) {
						elem = flattenObjectSet(flatStuff, flattenedIDs, session, (IABTObjectSet) elem);
					}

					//put the flatten element back into the array
					array.put(j, elem);
				}
			} 
			else if (value instanceof ABTSortedArray) {
				ABTSortedArray	array	= (ABTSortedArray) value;


				for (int j = 0; j < array.size(); j++) {
					IABTValue elem = (IABTValue) array.at(j);

					//check if the element is an IABTObject and flatten it if it is
					if (elem instanceof IABTObject) {
						elem = flattenObject(flatStuff, flattenedIDs, session, (IABTObject) elem);
					}
					//check if the element is an IABTObjectSet and flatten it if it is
					if (elem instanceof IABTObjectSet) {
						elem = flattenObjectSet(flatStuff, flattenedIDs, session, (IABTObjectSet) elem);
					}

					//put the flatten element back into the array
					array.put(j, elem);
				}
			}
			 //check if the value is an ABTStack and flatten it if so
			else if (value instanceof ABTStack) {
				// Popping into newStack reverses the order and popping back reverses it again.
				// Bottom-to-top A,B,C pops as C,B,A and is pushed back as A,B,C, so the stack
				// keeps its order.
				ABTStack	stack	= (ABTStack) value;
				ABTStack 	newStack = new ABTStack();
				IABTValue   elem;
				int			count	= stack.size();
				
				for (int j = 0; j < count; j++) {
					elem = (IABTValue) stack.pop();
					//check if the element is an IABTObject and flatten it if it is
					if (elem instanceof IABTObject) {
						elem = flattenObject(flatStuff, flattenedIDs, session, (IABTObject) elem);
					}
					//check if the element is an IABTObjectSet and flatten it if it is
					if (elem instanceof IABTObjectSet) {
						elem = flattenObjectSet(flatStuff, flattenedIDs, session, (IABTObjectSet) elem);
					}
					
					//put back into stack
					newStack.push(elem);
				}
				int newCount = newStack.size();
				for (int j = 0; j < newCount; j++) {
					stack.push(newStack.pop());
				}
			}


		}
		
		//finally, store the flat object in the table using the UID
		//as the key and the array as the value
		flatStuff.putItemByString(ID, flatObject);
		
		//return a flat reference to the initial object
		return objectRef;
	} 
	
	/**
	 * The set gets no entry of its own in flatStuff; the returned reference holds member IDs in
	 * set order, and each member not yet seen is flattened.
	 */
	private ABTObjectSetRef flattenObjectSet(ABTHashtable flatStuff, ABTArray flattenedIDs,
												IABTUserSession session, IABTObjectSet topObjectSet) {
		
		topObjectSet.getObjectSetType();
		ABTObjectSetRef	objectSetRef = new ABTObjectSetRef(session, topObjectSet);
				
		//loop thru the objects in the object set
		for (int i = 0; i < topObjectSet.size(session); i++) {
			IABTObject	object	= (IABTObject) topObjectSet.at(session, i);
			String	uid	= object.getRemoteID(session).getUniqueId();

			//check if this is already flatten and don't do it again if it is
			if (!flattenedIDs.contains(uid)) {
				flattenObject(flatStuff, flattenedIDs, session, object);
			}
			
			objectSetRef.put(i, uid);
		}
		
		return objectSetRef;
	}


	/**
	 * A null model keeps the current one, but the object is still marked deep.
	 */
	void setObjectModel(ABTHashtable obM) {
		if (obM != null){
			objectModel = obM;
		}
		deep = true;
	}

	ABTHashtable getObjectModel() {
		return objectModel;
	}

	ABTObjectModelVersion getObjectModelVersion() {
		if (deep) {
			return new ABTObjectModelVersion(objectModel);
		} else {
			return null;
		}
	}
	
	boolean hasObjectModel() {
		return deep;
	}
	
	/**
	 * After this, resurrectObject takes the target space's model and builds no transposition
	 * table, so stored arrays are used in stored order.
	 */
	void disableObjectModel() {
		objectModelDisabled = true;
		objectModel = null;
		deep = false;
	}
	
	boolean isObjectModelDisabled() {
		return objectModelDisabled;
	}
	
	/**
	 * Returns the type of object this ID is representing
	 *
	 * @returns  the type of object this ID is representing.
	 **/
	public String getObjectType() {
		Object root = flatThing.getItemByString(id);
		if (root instanceof IABTObject) {
			return ((IABTObject) root).getObjectType();
		}
		return (String) ((ABTArray) root).front();
	}
	
	public ABTRemoteID getRemoteID() {
		return (new ABTRemoteID(id));
	}
	
	/**
	 * Returns the unique ID of the object this ID is representing
	 *
	 * @returns the unique ID of the object this ID is representing.
	 **/
	public String getUID() {
		return id;
	}
	
	/**
	 * Returns the rebuilt root object or an error. With no model and none disabled, it fails with
	 * ERR_31.
	 */
	IABTValue resurrectObject(IABTObjectSpace objSpace, IABTUserSession session) {
	// first look at the ABTFlatObjet and see if its deep or not. If deep we
	// need to make a transtable if not deep abort.
	// Next figure out the differences. Lastly rebuild the closure.
	
		IABTValue status;
		
		//check to see if the objectModel has been disabled
		if (objectModelDisabled) {
			//if so, then set this object with the objectSpace objectModel
			setObjectModel(objSpace.getObjectModel());
			deep = true;
		}
		
		//let's checkout deep to see if we have an objectModel to move through
		if (deep) {
			if (!objectModelDisabled) {
				// The stored model is merged into the space before createTransTable reads the
				// space's model, so the table maps onto the merged model.
				status = objSpace.updateObjectModel(getObjectModel());
				if(ABTError.isError(status)) return status;
				objectModelTranspose = createTransTable(objSpace.getObjectModel());
			}
			return rebuildObject(objSpace, session, id);
		} else{  // if the load didn't get the object model... sorry.
			return new ABTErrorHub("resurrectObject", errorResources.ERR_31,"Cannot restore object from flat state");
		}

	}
	
	
	/**
	 * Works in two passes. The first creates every object so that every reference has a target,
	 * and the second swaps references for live objects. After the first pass flatThing holds live
	 * objects rather than arrays, so this can run only once.
	 */
	private IABTValue rebuildObject(IABTObjectSpace objSpace,
								IABTUserSession session,
								String uid) {
	// create a hashtable containing all new objects              
		ABTHashtable rebuild = new ABTHashtable();
		String       type;   
		
		IABTValue value;
		// move through the flattened object
		Enumeration flatling = flatThing.keys();
		while (flatling.hasMoreElements()) {
			String    dMyString = ((ABTString)flatling.nextElement()).toString();
			ABTRemoteID rid = new ABTRemoteID(dMyString);
			ABTArray dataScrubby = (ABTArray)flatThing.getItemByString(dMyString);
			// Removing the type lines the remaining indices up with the object's data array.
			type = (String)dataScrubby.popFront();                    // get rid of the type at the start
			// createObjectdirty type and fill it
			value = objSpace.createObjectDirty(session, type, rid, null);
			if (ABTError.isError(value)) return value;
			IABTObject obj = (IABTObject) value;
			ABTArray serverMetaData = obj.getDataArray();
			ABTArray reSorted;
			//need to check here if we had trans table (no table no work to do)
			if (objectModelTranspose != null && objectModelTranspose.containsKey(type)==true){
				// Stored values go to their new positions in the object's own array, and
				// attributes not mapped to a non-negative index are dropped.
				resortRow((int[])objectModelTranspose.get(type), dataScrubby, serverMetaData);
				reSorted = serverMetaData;
			} else{
				reSorted = dataScrubby;
			}
			obj.setDataArray(reSorted);
			rebuild.putItemByString(dMyString, obj);
		}
		flatThing = rebuild;
		
		// restore all of the references in the objectset and objectref   
		// at this point the hashtable contains only new objects.         
		Enumeration r = flatThing.keys();
		while (r.hasMoreElements()) {
			ABTString key = (ABTString)r.nextElement();
			new ABTRemoteID(key.toString());
			IABTObject o = (IABTObject)flatThing.get(key);
			// get the data array for this object                 
			ABTArray a = o.getDataArray();
			// process the data array for this object             
			for (int i = 0; i < a.size(); i++) {
				value = (IABTValue)a.at(i);
				if (value instanceof ABTObjectRef) {
					// restore reference to object                
					a.put(i, restoreObject(flatThing, (ABTObjectRef) value));
				} else if (value instanceof ABTObjectSetRef) {
					// restore reference to object set            
					value = restoreObjectSet(session, objSpace, flatThing, (ABTObjectSetRef) value);
					// An error here ends the rebuild with only some references restored.
					if (ABTError.isError(value)) return value;
					a.put(i, (IABTObjectSet) value);
				} else if (value instanceof ABTHashtable) {
					ABTHashtable hash = (ABTHashtable)value;
					Enumeration eh = hash.keys();
					
					while (eh.hasMoreElements()) {
						IABTValue k = (IABTValue)eh.nextElement();
						value = hash.get(k);
					
						// restore elements for object/object set references
						if (value instanceof ABTObjectRef) {
							value = restoreObject(flatThing, (ABTObjectRef) value);
						}
						if (value instanceof ABTObjectSetRef) {
							value = restoreObjectSet(session, objSpace, flatThing, (ABTObjectSetRef) value);
							if (ABTError.isError(value)) return value;
						}

						// put the restored element back into the hash
						hash.put(k, value);
					}
				} else if (value instanceof ABTArray) {
					ABTArray array = (ABTArray)value;

					for (int j = 0; j < array.size(); j++) {
						value = (IABTValue)array.at(j);
					
						// restore elements for object/object set references
						if (value instanceof ABTObjectRef) {
							value = restoreObject(flatThing, (ABTObjectRef) value);
						}
						if (value instanceof ABTObjectSetRef) {
							value = restoreObjectSet(session, objSpace, flatThing, (ABTObjectSetRef) value);
							if (ABTError.isError(value)) return value;
						}

						// put the restored element back into the array
						array.put(j, value);
					}
				} else if (value instanceof ABTSortedArray) {
					ABTSortedArray array = (ABTSortedArray)value;

					for (int j = 0; j < array.size(); j++) {
						value = (IABTValue)array.at(j);
					
						// restore elements for object/object set references
						if (value instanceof ABTObjectRef) {
							value = restoreObject(flatThing, (ABTObjectRef) value);
						}
						if (value instanceof ABTObjectSetRef) {
							value = restoreObjectSet(session, objSpace, flatThing, (ABTObjectSetRef) value);
							if (ABTError.isError(value)) return value;
						}

						// put the restored element back into the array
						array.put(j, value);
					}
				} else if (value instanceof ABTStack) {
					ABTStack stack = (ABTStack)value;
					ABTStack newStack = new ABTStack();
					int count = stack.size();

					for (int j = 0; j < count; j++) {
						value = (IABTValue)stack.pop();
					
						// restore elements for object/object set references
						if (value instanceof ABTObjectRef) {
							value  = restoreObject(flatThing, (ABTObjectRef) value);
						}
						if (value instanceof ABTObjectSetRef) {
							value = restoreObjectSet(session, objSpace, flatThing, (ABTObjectSetRef) value);
							if (ABTError.isError(value)) return value;
						}

						// put element into new stack
						newStack.push(value);
					}
					int newCount = newStack.size();
					for (int j = 0; j < newCount; j++) {
						stack.push(newStack.pop());
					}
				}
			}
		}
		 
		return (IABTObject)flatThing.getItemByString(uid);
	} 
	
	// restores the IABTObject referenced by the id   
	IABTObject restoreObject(ABTHashtable flatThing,
						ABTObjectRef ref) {
		// This is valid only after the first pass, when flatThing maps UIDs to live objects.
		return (IABTObject)flatThing.getItemByString(ref.getUID());
	} 
	
	// restores the IABTObjectSet refernced by the id   
	IABTValue restoreObjectSet(IABTUserSession session,
							IABTObjectSpace objSpace,
							ABTHashtable flatThing,
							ABTObjectSetRef ref) {

		// create and object array for the new IABTObjectSet                 
		ABTArray a = new ABTArray(ref.size());
		// Members are placed in the order the reference recorded, so set order survives.
		a.setSize(ref.size());
		// put the objects referenced by the ref array into the array        
		for (int i = 0; i < ref.size(); i++) {
			a.put(i, (IABTObject)flatThing.getItemByString((String)ref.at(i)));
		}
		
		// create a new IABTObjectSet                                        
		IABTValue value = objSpace.createObjectSet(session, ref.getType());
		if (ABTError.isError(value)) {
			ABTError.ConsoleDebugOut("ABTFlatObject.restoreObjectSet: Couldn't create IABTObjectSet");
			return value;
		}
		ABTObjectSet aos = (ABTObjectSet) value;
		
		// put the deleted ids into the new object set                       
		aos.setDeletedIDs(session, ref.getDeletedData());
		
		// set the data array on the ABTObjectSet                            
		aos.setDataArray(a);
		return aos;
	}  


	/**
	 * For each type in the stored model, changes[i] is the new model's index for the old attribute
	 * i, matched by name. Old A,B,C and new B,A,C give 1,0,2, and an unchanged order gives no
	 * entry. Every stored type must also exist in the new model.
	 */
	private Hashtable createTransTable(ABTHashtable newObjModel){
		Hashtable trans = new Hashtable();
		int[] changes;
		boolean HadChanges = false;
		Enumeration e = objectModel.keys();
		while(e.hasMoreElements()){
			ABTString key = (ABTString)e.nextElement();
			
			IABTAttributeSet oAS = (IABTAttributeSet)objectModel.getItemByKey(key);
			IABTAttributeSet nAS = (IABTAttributeSet)newObjModel.getItemByKey(key);  //we will make this the "truth"
			int indexSize = oAS.size();
			changes = new int[indexSize];
			HadChanges = false;
			//let's go through the elements in the nAS and see what the changes are
			for(int i =0;i<indexSize;i++ ){
				int k = nAS.indexForName(oAS.nameForIndex(i));
				if (k != i) HadChanges = true;
				changes[i] = k;
			}

			if(HadChanges){
				trans.put(key.stringValue(), changes);
			}
				
		}
		return trans;
	}
	
	public String printTransTable(int[] trans){
		String ss ="";
		ss += "trans: ";
		for(int i=0;i<trans.length;i++){
			ss += trans[i]+" ";
		}
		return ss;
	}
	
	private void resortRow(int[] trans, ABTArray from, ABTArray to){
		int x;
		for (int i =0;i<trans.length;i++){
			x = trans[i];
			// Negative targets are skipped.
			if(x>=0) to.put(x,from.at(i));
		}
	}
	
	/** 
	 *	Returns a string describing this object 
	 **/
	public String toString() {
		return "ABTFlatObject:  type " + 
			   getObjectType() +
			   " hashtable: " + flatThing; 
	}  
}
