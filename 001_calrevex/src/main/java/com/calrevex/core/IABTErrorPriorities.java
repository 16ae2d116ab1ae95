package com.calrevex.core;

/**
 * Marker of the interfaces that declare a package's error codes.
 */
public interface IABTErrorPriorities
{
}
