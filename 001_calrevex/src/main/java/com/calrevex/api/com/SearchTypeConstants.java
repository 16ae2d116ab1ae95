/*
 * Holds four int codes for search direction, first, last, next and previous, valued 1 to 4.
 */
package com.calrevex.api.com;

public interface SearchTypeConstants
{
	int SearchFirst				= 0x1;
	int SearchLast				= 0x2;
	int SearchNext				= 0x3;
	int SearchPrev				= 0x4;

}
