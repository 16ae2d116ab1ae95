/*
 * Session-bound wrapper around a hub ABTID. Each call fetches the wrapped ID lazily and forwards
 * it, passing in the user session where the ID needs one.
 */
package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTID;
import com.calrevex.idl.IABTLocalID;

import java.io.Serializable;

class ABTLocalID extends ABTSessionObject implements IABTLocalID, Serializable {
	protected ABTLocalID (ABTSessionObject parent, ABTID object) {
		super(parent, object);
	}

	private ABTID _id;
	private ABTID id () {
		if (_id == null) {
			_id = (ABTID)getObject();
		}
		
		return _id;
	}
 								  
	public IABTValue setRemote(ABTRemoteID remoteID) {
		// The ID's result is converted through ValueMunger before it is returned.
		return ValueMunger.MarshalOut(this, id().setRemote(getUserSession(), remoteID));
	}
								 
	public int getLocal () {
		return id().getLocal();
	}

	 
	public IABTValue getRemote () {
		return id().getRemote(getUserSession());
	}

								
	public String getUniqueId () {
		return id().getUniqueId(getUserSession());
	}
   
	public boolean equals(IABTLocalID id) {
		return super.equals(id);
	}
	
	public int compareTo(IABTLocalID id) {
		// A null argument sorts before this ID.
		if (id == null) {
			return 1;
		}
		
		// The argument must be an ABTLocalID; any other implementation fails the cast.
		ABTID otherid = (ABTID)((ABTLocalID)id).getObject();
			
		return id().compareTo(otherid);
	}
	
	static final long serialVersionUID = -6271517861934374686L;
}
