package com.calrevex.hub;

/**
* Base interface for any CPPPM object that needs to clean up on it's own
*
*/

/*
   Users shall implement this interface _only_ for very specialized methods.
*/

interface IABTDestroyableObject
{
    /**
     * The interface has no public modifier, so only types in this package can implement or name
     * it.
     */
    void destroy();
}
