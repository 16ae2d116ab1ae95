package com.calrevex.hub;

/**
 * Destroys the object passed in the function parameter if it is
 * an IABTDestroyableObject.
 **/
public class ABTFunctionDestroy implements IABTFunction {
	/**
	 * Objects that are not IABTDestroyableObject are ignored without error.
	 */
	public void execute(ABTFunctionParameter param) {
		if (param.object instanceof IABTDestroyableObject) {
			((IABTDestroyableObject)param.object).destroy();
		} 
	} 
}
