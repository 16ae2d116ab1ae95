import com.calrevex.api.local.ABTObjectSpaceLocal;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;

/**
 * The start of the library: an object space on the rule base the build made, one session, a
 * project with two tasks and a dependency, a where-clause query and a commit. Run it from the
 * repository root with the command in the README.
 */
public class Example
{
	public static void main(String[] args)
	{
		IABTObjectSpace os = new ABTObjectSpaceLocal();
		os.setRuleBaseZipFileName("001_calrevex/target/rulebase.zip");
		check(os.startSession(null));
		System.out.println("session started on " + os.getRulebase());

		check(os.startTransaction());
		IABTObject project = create(os, "pm.Project", "Name", new ABTString("Example"));
		IABTObject design = task(os, project, "T1", "Design");
		IABTObject build = task(os, project, "T2", "Build");
		IABTObject dependency = create(os, "pm.Dependency", "PredTask", design);
		check(dependency.setValue("SuccTask", build));
		System.out.println("created project " + project.getValue("Name") + " with tasks Design and Build, Build after Design");

		check(build.setValue("PctComplete", new ABTDouble(0.25)));
		IABTObject pred = (IABTObject) ((IABTObject) ((IABTObjectSet) build.getValue("PredDependencies")).at(0)).getValue("PredTask");
		System.out.println("Build is " + build.getValue("PctComplete") + " complete and follows " + pred.getValue("Name"));

		IABTObjectSet started = (IABTObjectSet) os.findObject("pm.Task", "PctComplete > 0 and Name <> 'Design'");
		System.out.println("where PctComplete > 0 and Name <> 'Design': " + started.size() + " task, " + ((IABTObject) started.at(0)).getValue("Name"));

		check(os.commitTransaction());
		System.out.println("committed");
		check(os.endSession());
		System.out.println("session ended");
	}

	static IABTObject task(IABTObjectSpace os, IABTObject project, String externalID, String name)
	{
		IABTObject task = create(os, "pm.Task", "Project", project);
		check(task.setValue("ExternalID", new ABTString(externalID)));
		check(task.setValue("Name", new ABTString(name)));
		return task;
	}

	static IABTObject create(IABTObjectSpace os, String rule, String property, IABTValue value)
	{
		IABTHashTable values = os.newABTHashTable();
		values.putItemByString(property, value);
		return (IABTObject) check(os.createNewObject(rule, values));
	}

	/** Stops at the first error the library answers with. */
	static IABTValue check(IABTValue result)
	{
		if (result instanceof ABTError)
			throw new IllegalStateException(((ABTError) result).getMessage());
		return result;
	}
}
