package com.calrevex.idl;

/**
 * 
 * DO NOT USE THIS INTERFACE.
 * 
 * Use the IABTArray interface instead.
 */
public interface IABTSortedArray extends IABTArray
{
}
