package com.calrevex.hub;

import static org.junit.Assert.*;
import java.io.File;
import java.nio.file.*;
import org.junit.Test;
import com.calrevex.core.*;

public class ScratchTmpTest
{
	@Test
	public void scratch() throws Exception
	{
		ABTObjectSpace space = new ABTObjectSpace();
		space.setRuleBaseZipFileName(new File("target/rulebase.zip").getAbsolutePath());
		IABTUserSession s = space.startSession(null);
		IABTObject p = (IABTObject) space.createObject(s, "pm.Project", (ABTRemoteID) null, null);
		p.setValue(s, "ExternalID", new ABTString("P1"));
		IABTObject t1 = (IABTObject) space.createObject(s, "pm.Task", (ABTRemoteID) null, null);
		t1.setValue(s, "ExternalID", new ABTString("A")); t1.setValue(s, "WBSSequence", new ABTInteger(3)); t1.setValue(s, "Project", p);
		t1.setValue(s, "PctComplete", new ABTDouble(0.5));
		IABTObject t2 = (IABTObject) space.createObject(s, "pm.Task", (ABTRemoteID) null, null);
		t2.setValue(s, "ExternalID", new ABTString("B")); t2.setValue(s, "WBSSequence", new ABTInteger(7));
		IABTObject a = (IABTObject) space.createObject(s, "pm.Assignment", (ABTRemoteID) null, null);
		a.setValue(s, "TaskObject", t1); a.setValue(s, "ExternalID", new ABTString("X"));
		String[] q = {
			"Project.ExternalID = 'P1'", "Project is null", "Project is not null",
			"WBSSequence between 2 and 5", "WBSSequence not between 2 and 5", "WBSSequence not in (3)",
			"WBSSequence + 1 = 8", "ExternalID + 'x' = 'Ax'", "exists(Assignments.ExternalID = 'X')",
			"not exists(Assignments.ExternalID = 'X')", "all(Assignments.ExternalID = 'X')",
			"none(Assignments.ExternalID = 'X')", "exists(Assignments.ExternalID is null)",
			"PctComplete >= 0.5", "PctComplete < 1", "IsMilestone = false", "IsMilestone is null",
			"Bogus = 1", "ExternalID = 'a' #", "WBSSequence > 2.5", "WBSSequence == 3", "WBSSequence != 3",
			"exists(Project.ExternalID = 'P1')", "Project.Bogus = 1", "true", "(WBSSequence > 4) = true",
		};
		for (int i = 0; i < q.length; i++)
		{
			IABTValue r = space.findObject(s, "pm.Task", q[i]);
			String out = r instanceof IABTObjectSet ? "" : r.toString();
			if (r instanceof IABTObjectSet)
				for (int j = 0; j < ((IABTObjectSet) r).size(s); j++)
					out += ((IABTObject) ((IABTObjectSet) r).at(s, j)).getValue(s, "ExternalID") + " ";
			System.out.println("Q " + q[i] + " -> " + out);
		}
		IABTObjectSet wbs = (IABTObjectSet) p.getValue(s, "WBSSequencePure");
		System.out.println("select " + ((IABTObjectSet) wbs.select(s, "ExternalID = 'A'")).size(s));
		System.out.println("byname " + ((IABTObjectSet) space.findObject(s, "pm.Task", "WBSSequence", new ABTString("7"))).size(s));
		System.out.println("byname " + ((IABTObjectSet) space.findObject(s, "pm.Task", "PctComplete", new ABTInteger(0))).size(s));
		System.out.println("same " + space.isSameObjectModelVersion(space.getObjectModelVersion()));
		File dir = new File("/tmp/scratch");
		space.setRuleFileLocation(dir.getPath());
		System.out.println("save " + space.saveDataModel("rule") + space.saveDataModel("locale") + space.saveDataModel("html") + space.saveDataModel("bogus"));
		// reload saved rule file as a rule base
		java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream("/tmp/scratch/rb.zip"));
		z.putNextEntry(new java.util.zip.ZipEntry("ObjectModel.xml")); z.write(Files.readAllBytes(Paths.get("/tmp/scratch/ObjectModel.xml"))); z.close();
		ABTObjectSpace again = new ABTObjectSpace();
		again.setRuleBaseZipFileName("/tmp/scratch/rb.zip");
		System.out.println("similar after save/reload " + again.isSimilarObjectModelVersion(space.getObjectModelVersion()) + " same " + again.isSameObjectModelVersion(space.getObjectModelVersion()));
		IABTUserSession s2 = again.startSession(null);
		IABTObject pp = (IABTObject) again.createObject(s2, "pm.Project", (ABTRemoteID) null, null);
		IABTObject tt = (IABTObject) again.createObject(s2, "pm.Task", (ABTRemoteID) null, null);
		tt.setValue(s2, "Project", pp);
		System.out.println("inverse kept " + ((IABTObjectSet) pp.getValue(s2, "WBSSequencePure")).size(s2) + " site fn " + again.executeFunction(s2, "abt.Site", "GetDefaultSite", null));
		// row values
		IABTAttribute bd = t1.getProperty(s, "BaselineDetails");
		System.out.println("row " + t1.setRowValue(s, bd, new ABTString("k"), new ABTInteger(1)) + " " + t1.getRowValue(s, bd));
		// flat into same space
		System.out.println("flat same space " + space.setFlatObject(s, (ABTFlatObject) space.getFlatObject(s, p)) + " tasks " + ((IABTObjectSet) space.getObjects(s, "pm.Task")).size(s) + " projects " + ((IABTObjectSet) space.getObjects(s, "pm.Project")).size(s));
		// flat through java serialization
		java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
		java.io.ObjectOutputStream oo = new java.io.ObjectOutputStream(bo); oo.writeObject(space.getFlatObject(s, p)); oo.close();
		ABTFlatObject fo = (ABTFlatObject) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bo.toByteArray())).readObject();
		ABTObjectSpace empty = new ABTObjectSpace();
		IABTValue back = empty.setFlatObject(empty.startSession(null), fo);
		System.out.println("flat into empty space " + back + " " + ((IABTObjectSet) ((IABTObject) back).getValue(null, "WBSSequencePure")).size(null));
	}
}
