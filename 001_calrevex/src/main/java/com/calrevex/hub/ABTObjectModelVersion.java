package com.calrevex.hub;

import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;

import java.util.Enumeration;

/**
 * Class to hold version info from an object model for use in the sync. process. The
 * version is made of the hash codes of the components of the object model, together
 * with a count of them.
 */
public class ABTObjectModelVersion extends ABTValue	{
	/**
	 * A fixed serial version keeps streams written by this class readable after recompiles.
	 */
	static final long serialVersionUID = -8327968850730625319L;

	/**
	 * Number of rules given by this version. The rules for comparing two versions
	 * is 1. for each count of defined rules, if they are the same then 2. for each
	 * hash function, if they are the same, then the two hash functions are the same.
	 */
	private int numRules = 0;
	/**
	 * Hard hash codes of the object model's components. */
	int[] hashCodes = null;
	/**
	 * Soft hash codes of the object model's components. */
	int[] softHashCodes = null;

	/**
	 * Leaves numRules at 0 and both arrays null. compareTo and similarTo read the arrays only when
	 * numRules is above 0, so this equals any other empty version.
	 */
	public ABTObjectModelVersion()
		{
		}
	/**
	 * The local model version is generated from the object model of the local hub.
	 */
	public ABTObjectModelVersion(IABTObjectSpace space)
		{
		this(space.getObjectModel());
		}
	/**
	 * Create a version number for the given object model in the form of a hash table.
	 * Create the version #'s from the hash codes of the objects in the object model.
	 */
	public ABTObjectModelVersion(ABTHashtable model)
		{
		// A null model gives the same empty version as the no-arg constructor.
		if (model == null)
			return;

		// Generate our hash code from our hash codes of our values.
		numRules = model.size();

		// Both arrays are filled in the model's enumeration order, so the same position means the
		// same component only if both models enumerate alike.
		hashCodes = new int[numRules];
		softHashCodes = new int[numRules];

		int cnt = 0;
		Enumeration e = model.elements();
		while (e.hasMoreElements())
			{
			Object o = e.nextElement();
			if (o instanceof IABTAttributeComponent)
				{
				hashCodes[cnt] = ((IABTAttributeComponent) o).hardHashCode();
				softHashCodes[cnt] = ((IABTAttributeComponent) o).softHashCode();
				}
			else
				{
				// Components that are not IABTAttributeComponent use one hash for both arrays, so
				// a change to them breaks both equality and similarity.
				hashCodes[cnt] = o.hashCode();
				softHashCodes[cnt] = hashCodes[cnt];
				}
			++cnt;
			}
		}
	/**
	 * Override default implementation of equals that uses compareTo.
	 */
	public boolean equals(Object obj)	{
		if (this == obj)
			return true;

		// True only when compareTo returns 0; an IABTValue that is not a version is judged by
		// ABTValue's comparison.
		return obj != null && obj instanceof IABTValue && compareTo(obj) == 0;
	}
	/**
	 * Compare two models based on the following theory:
	 * 1: shorter models come before longer models.
	 * 2: models of the same length are ordered by their hash codes.
	 */
	public int compareTo(Object obj) {
		int i;

		if (obj == null)
			return 1;

		if (!(obj instanceof ABTObjectModelVersion))
			return super.compareTo(obj);

		// First check length.
		if (numRules == ((ABTObjectModelVersion) obj).numRules)	{
			// check hardHashCodes
			for (i = numRules - 1; i >= 0; --i)
				if (hashCodes[i] != ((ABTObjectModelVersion) obj).hashCodes[i])
					return (hashCodes[i] < ((ABTObjectModelVersion) obj).hashCodes[i]) ? -1 : 1;
			// Hash codes are scanned from last to first, and the first difference decides the
			// order, e.g. 3 against 5 gives -1.
			return 0;
		}
		else
			return numRules < ((ABTObjectModelVersion) obj).numRules ? -1 : 1;
	}
	/**
	 * Soft hash codes are tested only for equality, with no ordering. A null b fails the
	 * instanceof test and returns false.
	 */
	public boolean similarTo(ABTObjectModelVersion b)	{
		int i;

		if (b instanceof ABTObjectModelVersion == false)
			return false;

		// First check length.
		if (numRules == b.numRules)
			{
			// check soft hash codes
			for (i = numRules - 1; i >= 0; --i)
				if (softHashCodes[i] != b.softHashCodes[i])
					return false;
			return true;
			}
		else
			return false;
		} // similarTo
	} // class ABTObjectModelVersion
