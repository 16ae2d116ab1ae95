/*
 * Carries an object plus its user session and object space into IABTFunction.execute;
 * ABTFunctionDestroy reads only the object.
 */
package com.calrevex.hub;

class ABTFunctionParameter {
	public Object	object;
	public IABTUserSession		session;
	public IABTObjectSpace		space;

	public ABTFunctionParameter(Object obj, IABTUserSession sess, IABTObjectSpace os) { 
		this.object		= obj;
		this.session	= sess;
		this.space		= os;
	}
}
