/*
 * Orders IDs and rows by their ID, reading a row's ID through getID, so a row and an ID compare
 * the same either way round.
 */
package com.calrevex.hub;

import com.calrevex.core.ABTComparator;

public class ABTObjectComparator implements ABTComparator
	{
	//--------------------------------------------------------------------------
	public ABTObjectComparator()
		{
		}

	//--------------------------------------------------------------------------
	/**
	 * Performs a comparison of two objects assuming they are either IDs or ABTRows.
	 * If they are neither, 0 is returned.
	 */
	public int compare(Object o1, Object o2)
		{
		if (o1 == null && o2 == null)
			return 0;

		// Null sorts before any non-null value, so null against an ID gives -1 and an ID against
		// null gives 1.
		if (o1 == null)
			return -1;

		if (o2 == null)
			return 1;

		// The same reference counts as equal before any type is checked.
		if (o1 == o2)
			return 0;

		if (o1 instanceof ABTID && o2 instanceof ABTID)
			{
			return ((ABTID) o1).compareTo((ABTID) o2);
			}
		else if (o1 instanceof ABTRow && o2 instanceof ABTID)
			{
			ABTID id1 = ((ABTRow) o1).getID();
			return id1.compareTo((ABTID) o2);
			}
		else if (o1 instanceof ABTRow && o2 instanceof ABTRow)
			{
			ABTID id1 = ((ABTRow) o1).getID();
			ABTID id2 = ((ABTRow) o2).getID();
			return id1.compareTo(id2);
			}
		else if (o1 instanceof ABTID && o2 instanceof ABTRow)
			{
			return ((ABTID) o1).compareTo(((ABTRow) o2).getID());
			}
		else
			return 0;
		}
	}
