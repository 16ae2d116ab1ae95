package com.calrevex.hub;

import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;

// pairs a lookup ID with the object it refers to.

public class ABTIDLookup extends ABTValue {
	private IABTObject   object;
	private ABTString    id;
	
	/**
	 * Constructor 
	 **/
	ABTIDLookup(String id, IABTObject object) {
		this.id		= new ABTString(id);
		this.object = object;
	}

	ABTIDLookup(ABTString id, IABTObject object) {
		this.id     = id;
		this.object = object;
	}

	/**
	 * Set the lookup key
	 **/
	public void setID(ABTString id) {
		this.id = id;
	}

	/**
	 * Set the lookup key
	 **/
	public void setID(String id) {
		this.id = new ABTString(id);
	}

	/**
	 * Get the lookup key
	 **/
	public ABTString getID() {
		return id;
	}

	/**
	 * Set the object to which the lookup refers
	 **/
	public void setObject(IABTObject object) {
		this.object = object;
	}

	/**
	 * Get the object to which the lookup refers
	 **/
	public IABTObject getObject() {
		return object;
	}

	/**
	 * Only the id takes part, so two lookups with the same id compare equal whatever their
	 * objects. Other values go straight to id.compareTo, and any exception yields 1.
	 */
	public final int compareTo(Object obj) {
		try {
			if (obj instanceof ABTIDLookup) {
				return id.compareTo(((ABTIDLookup) obj).id);
			} 
			return id.compareTo(obj);
		} 
		catch (Exception e) {
			return 1;
		}
	}
}
