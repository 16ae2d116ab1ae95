/*
 * A callback interface with one method that runs with a single ABTFunctionParameter.
 */
package com.calrevex.hub;

interface IABTFunction
{
    void execute(ABTFunctionParameter theParameter);
}
