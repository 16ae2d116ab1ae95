/*
 * Converts values crossing the local API boundary. MarshalIn unwraps session objects into their
 * underlying objects and turns raw hashtables and arrays into ABTError results. MarshalOut wraps
 * hub objects, sets, attributes, property lists, collections and IDs in local wrapper classes
 * bound to the given session object. Checks run in a fixed order and the first matching instanceof
 * decides the result. Failures come back as ABTError values rather than exceptions, so callers
 * must test the type of what they get back.
 */
package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTExtendedPropertyList;
import com.calrevex.hub.ABTFlatObject;
import com.calrevex.hub.ABTID;
import com.calrevex.hub.ABTProperty;
import com.calrevex.hub.ABTPropertySet;
import com.calrevex.hub.IABTAttribute;
import com.calrevex.hub.IABTAttributeSet;
import com.calrevex.hub.IABTExtendedAttributeList;
import com.calrevex.hub.IABTObject;
import com.calrevex.hub.IABTObjectSet;

import java.io.Serializable;

class ValueMunger implements errorMessages
{
  /**
   * component serves only to name the class in error results. The return type is Object because a
   * session object is replaced by its unwrapped object.
   */
  public static Object MarshalIn(Object component,IABTValue returnVal)
  {
	 /* objects that are not immutable don't get to update themselves */
	if (returnVal instanceof ABTActiveProgressListenerLocal)
	  return(returnVal);

	if (returnVal instanceof ABTProgressListenerLocal)
	  return(returnVal);

	if (returnVal instanceof ABTSessionObject)
		return(((ABTSessionObject)returnVal).getObject()); 


	if (returnVal instanceof ABTDriverLocal)
	  return(returnVal);

	if (returnVal instanceof ABTFlatObject)
	  return(returnVal);

	// Raw collections are refused here; an ABTError is returned in place of the value.
	if (returnVal instanceof ABTHashtable)
	  return(new ABTError(component.getClass(),"MarshalIn",ERR_ILLEGAL_HASHTABLE,null));

	if (returnVal instanceof ABTSortedArray)
	  return(new ABTError(component.getClass(),"MarshalIn",ERR_ILLEGAL_ARRAY,null));

	if (returnVal instanceof ABTArray)
	  return(new ABTError(component.getClass(),"MarshalIn",ERR_ILLEGAL_SORTED_ARRAY,null));

	/* other objects' lives are simple */
	return(returnVal); 
  }

  /**
   * Every wrapping branch first requires space.getUserSession() to be non-null and otherwise
   * returns an ERR_INVALID_OBJSPACE error. space itself must be non-null whenever a wrapping
   * branch is reached.
   */
  public static IABTValue MarshalOut(ABTSessionObject space,Object inputVal)
  {
	  if (inputVal instanceof IABTObject)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTObjectLocal(space,(IABTObject)inputVal));
	}

	  if (inputVal instanceof IABTObjectSet)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTObjectSetLocal(space,(IABTObjectSet)inputVal));
		}

	  if (inputVal instanceof IABTAttribute)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTPropertyLocal(space,(IABTAttribute)inputVal));
		}

	  if (inputVal instanceof IABTAttributeSet)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTPropertySetLocal(space,(IABTAttributeSet)inputVal));
		}
	  if (inputVal instanceof IABTExtendedAttributeList)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTExtendedPropertyListLocal(space,(IABTExtendedAttributeList)inputVal));
		}
	 
	  /* older property types are wrapped by the *Old classes */
	  if (inputVal instanceof ABTProperty)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTPropertyLocalOld(space,(ABTProperty)inputVal));
		}

	  if (inputVal instanceof ABTPropertySet)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTPropertySetLocalOld(space,(ABTPropertySet)inputVal));
		}

	  if (inputVal instanceof ABTExtendedPropertyList)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTExtendedPropertyListLocalOld(space,(ABTExtendedPropertyList)inputVal));
		}

	  /* and now we examine *real* types */
	  if (inputVal instanceof ABTHashtable)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTHashTable(space,(ABTHashtable)inputVal));
		}

	  if (inputVal instanceof ABTSortedArray)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTSortedArrayLocal(space,(ABTSortedArray)inputVal));
		}

	  if (inputVal instanceof ABTArray)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTArrayLocal(space,(ABTArray)inputVal));
		}

	  if (inputVal instanceof ABTID)
		{
		  if (space.getUserSession() == null)
			return(new ABTError(space.getClass(),"MarshalOut",ERR_INVALID_OBJSPACE,null));
		  return(new ABTLocalID(space,(ABTID)inputVal));
		}

	  // Flat objects pass out unwrapped, as they are also passed through unchanged in MarshalIn.
	  if (inputVal instanceof ABTFlatObject)
		return((ABTFlatObject)inputVal);

	  // An error is returned as is when its info is null, a session object, or a Serializable that
	  // is not an IABTValue. IABTValue info is marshalled recursively into a new error, leaving
	  // the original untouched. For example, an error whose info is an IABTObject comes back as a
	  // new error holding an ABTObjectLocal.
	  if (inputVal instanceof ABTError)
		{ // loan out wrapped versions of the information only...
		  ABTError errObj = (ABTError)inputVal;
		  Object info = errObj.getInfo();
		  if (info == null)
			return(errObj);
		  if (info instanceof ABTSessionObject)
			return(errObj);	
		  if (info instanceof IABTValue)
		  {
			  IABTValue info2 = (IABTValue)info;
			  info2 = ValueMunger.MarshalOut(space, info2);
			  return(new ABTError(errObj.getComponent(), errObj.getMethod(), errObj.getErrorCode(), info2)); 
		  }
		  else
		  if (info instanceof Serializable)
			return(errObj);	
		}
	  // Any value matching no branch is cast directly. null passes through as null, and a
	  // non-IABTValue input throws ClassCastException.
	  return((IABTValue)inputVal);	/* can pass it out */
	}

}
