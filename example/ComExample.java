/*
 * Drives the library through its COM-facing classes from plain Java. It starts a session on the
 * built rule base, creates a project and a task, and finds the task again with a where clause. It
 * then builds a calendar and a rate curve, stores them on a new resource and reads them back to
 * print worktime and availability. Every value crosses as an ABTVariantCOM, and each result that
 * can carry an error goes through check, which throws on the first one. One values table is
 * cleared and refilled for each object created.
 */
import com.calrevex.api.com.ABTCalendarCOM;
import com.calrevex.api.com.ABTCurveCOM;
import com.calrevex.api.com.ABTObjectSpaceCOM;
import com.calrevex.api.com.ABTTimeUtilCOM;
import com.calrevex.api.com.ABTValueUtilCOM;
import com.calrevex.api.com.ABTVariantCOM;
import com.calrevex.api.com.CurveTypeConstants;
import com.calrevex.api.com.IABTCalendarCOM;
import com.calrevex.api.com.IABTCurveCOM;
import com.calrevex.api.com.IABTEnumeratorCOM;
import com.calrevex.api.com.IABTErrorCOM;
import com.calrevex.api.com.IABTHashTableCOM;
import com.calrevex.api.com.IABTObjectCOM;
import com.calrevex.api.com.IABTObjectSetCOM;
import com.calrevex.api.com.IABTObjectSpaceCOM;
import com.calrevex.api.com.IABTTimeUtil;

/**
 * The part a COM client plays, done from Java: no COM client can run here. It creates
 * ABTObjectSpaceCOM, the class a COM client creates, reaches everything else from it and passes
 * values as ABTVariantCOM. Run it from the repository root with the command in the README.
 */
public class ComExample
{
	public static void main(String[] args)
	{
		IABTObjectSpaceCOM os = new ABTObjectSpaceCOM();
		// The path is relative, so the program must run from the directory that contains
		// 001_calrevex.
		os.setRuleBaseZipFileName("001_calrevex/target/rulebase.zip");
		check(os.startSession(os.newABTHashTable()));
		IABTTimeUtil time = new ABTTimeUtilCOM();
		ABTValueUtilCOM value = new ABTValueUtilCOM();

		IABTHashTableCOM values = os.newABTHashTable();
		values.putItemByString("Name", new ABTVariantCOM("Example"));
		IABTObjectCOM project = (IABTObjectCOM) check(os.createNewObject("pm.Project", values)).toObject();
		// The table is reused: cleared here, it is filled for the task, and the loop below prints
		// that task's keys before the next clear.
		values.clear();
		values.putItemByString("Project", new ABTVariantCOM(project));
		values.putItemByString("ExternalID", new ABTVariantCOM("T1"));
		values.putItemByString("Name", new ABTVariantCOM("Design"));
		// fromString parses the ISO text into a variant holding a time.
		values.putItemByString("Start", time.fromString("2024-01-08T08:00:00"));
		check(os.createNewObject("pm.Task", values));
		System.out.print("created a task with");
		for (IABTEnumeratorCOM keys = values.getKeys(); keys.hasMoreElements(); )
			System.out.print(" " + value.stringValue(keys.nextElement()));
		System.out.println();

		// check runs before toObject, so an error result stops the program here instead of failing
		// the cast.
		IABTObjectSetCOM found = (IABTObjectSetCOM) check(os.findObject("pm.Task", "ExternalID = 'T1'")).toObject();
		IABTObjectCOM task = (IABTObjectCOM) found.at(0);
		IABTObjectCOM owner = (IABTObjectCOM) task.getValue("Project").toObject();
		System.out.println("where ExternalID = 'T1': " + found.size() + " task, " + value.stringValue(task.getValue("Name"))
			+ " of project " + value.stringValue(owner.getValue("Name")) + ", starting " + time.stringValue(task.getValue("Start")));

		// a calendar with Wednesday off, and half-time availability over that week, on a resource
		ABTVariantCOM monday = time.fromString("2024-01-08T00:00:00");
		ABTVariantCOM saturday = time.fromString("2024-01-13T00:00:00");
		IABTCalendarCOM calendar = new ABTCalendarCOM();
		// The holiday is set for one date only, the Wednesday of the week built above, through the
		// calendar's standard holiday shifts.
		calendar.setShiftsForDate(time.fromString("2024-01-10T00:00:00"), calendar.standardHoliday());
		IABTCurveCOM availability = new ABTCurveCOM();
		availability.init(CurveTypeConstants.RATECURVE, 0);
		// The rate 0.5 is spread from Monday to Saturday over the working time of the calendar
		// passed in.
		availability.setSegment(monday, saturday, 0.5, calendar);
		values.clear();
		values.putItemByString("Calendar", new ABTVariantCOM(calendar));
		values.putItemByString("AvailCurve", new ABTVariantCOM(availability));
		IABTObjectCOM resource = (IABTObjectCOM) check(os.createNewObject("abt.Resource", values)).toObject();

		IABTCalendarCOM cal = (IABTCalendarCOM) resource.getValue("Calendar").toObject();
		IABTCurveCOM avail = (IABTCurveCOM) resource.getValue("AvailCurve").toObject();
		// The results are divided by 3600 to print hours, the same scale as the 6 * 3600 seconds
		// given to addUniform.
		System.out.println("the resource works " + cal.diffWorktime(monday, saturday) / 3600 + " hours that week, "
			+ "next after Tuesday on " + time.stringValue(cal.nextWorkday(time.fromString("2024-01-09T00:00:00"))));
		System.out.println("it is available " + avail.getRangeSum(monday, saturday) / 3600 + " hours; "
			+ "6 hours of work from Monday 08:00 are done at " + time.stringValue(avail.addUniform(time.fromString("2024-01-08T08:00:00"), 6 * 3600)));

		check(os.endSession());
		System.out.println("session ended");
	}

	/** Stops at the first error the library answers with. */
	static ABTVariantCOM check(ABTVariantCOM result)
	{
		// An error can arrive wrapped in a variant; only then is the overload for errors called,
		// otherwise the variant is returned unchanged.
		if (result.getObject() instanceof IABTErrorCOM)
			check((IABTErrorCOM) result.getObject());
		return result;
	}

	static void check(IABTErrorCOM error)
	{
		// A null error means success, as startSession and endSession answer when they succeed.
		if (error != null)
			throw new IllegalStateException(error.getMessage());
	}
}
