/*
 * Holds two int flags for move mode, absolute and relative.
 */
package com.calrevex.api.com;

public interface MoveTypeConstants
{
	int MoveAbsolute			= 0x1;
	int MoveRelative			= 0x2;
}
