/*
 * Checks three execute commands of the repository-stream driver on a local space. The test seeds
 * the default site with three resources, then lists resource categories, lists the resources of
 * one category, and fetches one resource by unique id or by external id. Each command is a hash
 * table built by table from the IABTDriverConstants keys; results come back as arrays, arrays of
 * arrays or objects.
 */
package com.calrevex.io.repostream;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import com.calrevex.api.local.ABTObjectSpaceLocal;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

/**
 * The repository-stream driver, run by class name on a space whose default site holds three
 * resources. The rule base is the one module 001 builds.
 */
public class RepoStreamDriverTest implements IABTDriverConstants
{
	/**
	 * Set at the start of the test, before table or resource runs, since both create values
	 * through it.
	 */
	private IABTObjectSpace os;

	private IABTHashTable table(Object... keysAndValues)
	{
		IABTHashTable h = os.newABTHashTable();
		// Arguments alternate key and value, and an odd count throws at the last index. A String
		// value is wrapped as an ABTString, and any other value must already be an IABTValue.
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			Object v = keysAndValues[i + 1];
			h.putItemByString((String) keysAndValues[i], v instanceof String ? new ABTString((String) v) : (IABTValue) v);
		}
		return h;
	}

	private IABTObject resource(IABTObject site, String extId, String name, String category, boolean isRole)
	{
		// Category is free text; Staff and staff below differ only in case.
		IABTValue res = os.createNewObject("abt.Resource", table("Site", site, "ExternalID", extId, "Name", name, "Category", category,
				"IsRole", new ABTBoolean(isRole), "RESOURCE_TYPE", new ABTShort((short) 1)));
		assertTrue(String.valueOf(res), res instanceof IABTObject);
		return (IABTObject) res;
	}

	/**
	 * Joins the string values with commas; an empty array gives an empty string.
	 */
	private static String text(IABTArray a)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.size(); i++)
			sb.append(i == 0 ? "" : ",").append(a.get(i).stringValue());
		return sb.toString();
	}

	@Test
	public void listsCategoriesListsResourcesAndFindsOne()
	{
		os = new ABTObjectSpaceLocal();
		os.setRuleBaseZipFileName(new File("../001_calrevex/target/rulebase.zip").getAbsolutePath());
		assertNull(os.startSession(os.newABTHashTable()));
		IABTObject site = (IABTObject) os.executeFunction("abt.Site", "GetDefaultSite", null);
		IABTObject ann = resource(site, "R1", "Ann", "Staff", false);
		resource(site, "R2", "Bob", "staff", true);
		IABTObject cy = resource(site, "R3", "Cy", "Contract", false);
		IABTDriver driver = os.newABTDriver("com.calrevex.io.repostream.RepoStreamDriver", null);
		driver.open(null);

		IABTArray categories = (IABTArray) driver.execute(table(KEY_COMMAND, CMD_LIST, KEY_TYPE, TYPE_RESOURCE));
		// Compared as sets, so order does not matter, but both Staff and staff must appear, so the
		// listing keeps case.
		assertEquals(new HashSet<String>(Arrays.asList("Staff", "staff", "Contract")),
				new HashSet<String>(Arrays.asList(text(categories).split(","))));

		// Asked in upper case, the list has three rows: the header row and the two resources whose
		// category differs from STAFF only in case.
		IABTArray list = (IABTArray) driver.execute(table(KEY_COMMAND, CMD_FAST_LIST, KEY_TYPE, TYPE_FAST_RESOURCEBYCATEGORY, KEY_CATEGORY, "STAFF"));
		assertEquals("UID,ExternalID,Name,Category,IsRole,Unit,Count,canBook", text((IABTArray) list.get(0)));
		assertEquals(3, list.size());
		// Ann's row ends with unit 1, count 1.0 and bookable true, none of which the test set.
		assertEquals(ann.getID().getUniqueId() + ",R1,Ann,Staff,false,1,1.0,true", text((IABTArray) list.get(1)));

		// Both a valid unique id and the external id R3 are given; Ann comes back, so the unique
		// id is used first.
		IABTValue byUid = driver.execute(table(KEY_COMMAND, CMD_POPULATEONERESOURCE, KEY_UID, ann.getID().getUniqueId(), KEY_EXTID, "R3"));
		assertEquals("Ann", ((IABTObject) byUid).getValue("Name").stringValue());
		// With an unknown unique id the lookup falls back to the external id and finds Cy.
		IABTValue byExtId = driver.execute(table(KEY_COMMAND, CMD_POPULATEONERESOURCE, KEY_UID, "no-such-uid", KEY_EXTID, "R3"));
		assertEquals(cy.getID().getUniqueId(), ((IABTObject) byExtId).getID().getUniqueId());
		driver.close(null);
	}
}
