/*
 * Converts a resource quantity between its stored form and a chosen unit of measure, in both
 * directions: getUnitOfMeasure60 converts into the unit and setUnitOfMeasure60 reverses that step.
 * Each method first returns null for unit and resource-type pairs that do not fit. It then
 * converts a plain ABTDouble through ResourceUtil.convertUsageByType, or scales a cloned ABTCurve.
 * Units 0 and 1 divide by 3600 times hours per day or by 3600, unit 2 applies the unit cost and
 * unit 3 only uses the type factor.
 */
package com.calrevex.objectModel;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTRuleConstants;

import java.util.GregorianCalendar;

public class Niku60Utilities implements IABTRuleConstants {
	
	/**
	 * Maps a resource type to its unit: types 0 and 1 give unit 1, type 2 gives 3, type 3 gives 2,
	 * and any other type gives -1.
	 */
	public static short convertResTypeToUnit(short type) {
		short unitType = -1;
		switch (type) {
			case 0 :
			case 1 :
				unitType = 1;
				break;
			case 2 :
				unitType = 3;
				break;
			case 3 :
				unitType = 2;
				break;
		}
		return unitType;
	}
	
	public static boolean isTimeBasedUnit(short unit) {
		return unit == 0 
			|| unit == 1;
	}

	public static boolean isTimeBasedResType(short resType) {
		return resType == 0
			|| resType == 1;
	}
	
	/**
	 * Returns a new ABTDouble or a scaled curve in the requested unit. A negative unit returns the
	 * value as passed, and so does an unknown unit on the double path. Null comes back for a unit
	 * that does not fit the type, or for a value that is neither kind.
	 */
	public static IABTValue getUnitOfMeasure60(
		IABTValue value, short unitOfMeasure, short resourceLookup, IABTValue unitCost,
		ABTHashtable context, ABTCalendar cal)
	{
		if (context == null)
			context = new ABTHashtable();
		
		if (unitOfMeasure < 0)
			return value;

		// A lookup of -1 means no resource type, and it passes every check except unit 3.
		// Otherwise a time unit needs type 0 or 1 and unit 3 needs type 2, so unit 1 with type 2
		// gives null.
		if (resourceLookup == -1) {
			if (unitOfMeasure == 3)
				return null;
		} else if (
			(isTimeBasedUnit(unitOfMeasure) && !isTimeBasedResType(resourceLookup)) 
			|| (unitOfMeasure == 3 && resourceLookup != 2)) 
		{
			// null value if unit does not match type
			return null;
		}		
	
		// non-curve path 
		if (value instanceof ABTDouble) {
			double dblValue = value.doubleValue();
			double dblRate;
			switch (unitOfMeasure) {
				case 0 :
					dblRate = cal.getHoursPerDay();
					// Zero hours per day is read as 24 so the division below stays finite.
					if (dblRate == 0)
						dblRate = 24;
					// After the check above, only lookup -1 reaches this branch. Example with type
					// 0 and 8 hours per day: 28800 / 3600 = 8, then 8 / 8 = 1.0.
					if (resourceLookup != 0 && resourceLookup != 1)
						dblValue = dblValue / (3600.0 * dblRate);
					else
						dblValue = ResourceUtil.convertUsageByType(dblValue, resourceLookup, false) / dblRate;
					break;
				case 1 :
					if (resourceLookup != 0 && resourceLookup != 1)
						dblValue = dblValue / 3600.0;
					else
						dblValue = ResourceUtil.convertUsageByType(dblValue, resourceLookup, false);
					break;
				case 2 :
					// Type 3 has factor 1, so 5 units at cost 20 give 100, and a null cost gives
					// 0.
					dblValue = ResourceUtil.convertUsageByType(dblValue, 3, false) * (unitCost == null ? 0.0 : unitCost.doubleValue());
					break;
				case 3 :
					// Only type 2 reaches unit 3, and its factor of 1 leaves the number unchanged.
					dblValue = ResourceUtil.convertUsageByType(dblValue, resourceLookup, false);
					break;
				default :
					return value;
			}
			return new ABTDouble(dblValue);
		}

		// curve path
		if (value instanceof ABTCurve) {
			double dblRate;
			ABTCurve crv = ((ABTCurve)value.clone());
			switch (unitOfMeasure) {
				case 0 :
					dblRate = cal.getHoursPerDay();
					if (dblRate == 0)
						dblRate = 24;
					if (resourceLookup == 0 || resourceLookup == 1 || resourceLookup == -1)
						crv.scaleRate(1.0/(3600.0*dblRate));
					else
						return null;
					break;
				case 1 :
					if (resourceLookup == 0 || resourceLookup == 1 || resourceLookup == -1)
						crv.scaleRate(1.0/3600);
					else
						return null;
					break;
				case 2 :
					if (unitCost instanceof ABTCurve) {
						// scale by the unit cost curve over this curve's span
						ABTCurve clipCurve = (ABTCurve)unitCost.clone();
						clipCurve.clipSegment(crv.getStart(), crv.getFinish());
						crv.scaleCurve(clipCurve);
					}
					else
						crv.scaleRate(unitCost == null ? 0.0 : unitCost.doubleValue());
					
					// Only type 1 is divided by 3600 here, while the scalar unit-2 path uses
					// factor 1 for every type.
					if (resourceLookup == 1)
						crv.scaleRate(1.0/3600);
					break;
				case 3 :
					// Unit 3, and any unit without a case, returns the clone unscaled.
					break;
			}
			return crv;
		}

		return null;
	}


	/**
	 * Reverses getUnitOfMeasure60, multiplying where it divides and dividing by the cost where it
	 * multiplies; the null and pass-through results are the same.
	 */
	public static IABTValue setUnitOfMeasure60(
		IABTValue value, short unitOfMeasure, short resourceLookup, ABTValue unitCost,
		ABTHashtable context, ABTCalendar cal)
	{		
		if (context == null)
			context = new ABTHashtable();
		
		if (unitOfMeasure < 0)
			return value;

		if (resourceLookup == -1) {
			if (unitOfMeasure == 3)
				return null;
		} else if (
			(isTimeBasedUnit(unitOfMeasure) && !isTimeBasedResType(resourceLookup)) 
			|| (unitOfMeasure == 3 && resourceLookup != 2)) 
		{
			// null value if unit does not match type
			return null;
		}		
		
		// non-curve path
		if (value instanceof ABTDouble) {
			double dblValue = value.doubleValue();
			switch (unitOfMeasure) {
				case 0 :
					double hoursPerDay = cal.getHoursPerDay();
					if (hoursPerDay == 0)
						hoursPerDay = 24;
					// Example with type 0 and 8 hours per day: 1 becomes 3600, then 3600 * 8 =
					// 28800.
					if (resourceLookup != 0 && resourceLookup != 1)
						dblValue = dblValue * 3600.0 * hoursPerDay;
					else
						dblValue = ResourceUtil.convertUsageByType(dblValue, resourceLookup, true) * hoursPerDay;
					break;
				case 1 :
					if (resourceLookup != 0 && resourceLookup != 1)
						dblValue = dblValue * 3600.0;
					else
						dblValue = ResourceUtil.convertUsageByType(dblValue, resourceLookup, true);
					break;
				case 2 :
					double rate;
					// A cost curve is sampled at the current time, so the result depends on when
					// the call runs.
					if (((Object) unitCost) instanceof ABTCurve)
						rate = ((ABTCurve)(Object)unitCost).getRate(new ABTTime(new GregorianCalendar()));
					else
						rate = unitCost == null ? 0.0 : unitCost.doubleValue();
					if (rate == 0.0)		// prevent divide by zero.
						dblValue = 0.0;
					else
	    				dblValue = ResourceUtil.convertUsageByType(dblValue, ResourceUtil.RESTYPE_EXPENSE, true) / rate;
					break;																  
				case 3 :
					dblValue = ResourceUtil.convertUsageByType(dblValue, resourceLookup, true);
					break;
				default :
					return value;
			}
			return new ABTDouble(dblValue);
		}
		
		// curve path
		if (value instanceof ABTCurve) {
			ABTCurve crv = (ABTCurve)value.clone();

			switch (unitOfMeasure)
			{
				case 0 :
					double dblRate = cal.getHoursPerDay();
					if (dblRate == 0)
						dblRate = 24;
					if (resourceLookup == 0 || resourceLookup == 1 || resourceLookup == -1)
						crv.scaleRate(3600.0 * dblRate);
					else
						return null;
					break;
				case 1 :
					if (resourceLookup == 0 || resourceLookup == 1 || resourceLookup == -1)
						crv.scaleRate(3600);
					else
						return null;
					break;
				case 2 :
					if (((Object) unitCost) instanceof ABTCurve) {
						ABTCurve clipCurve = (ABTCurve)unitCost.clone();
						clipCurve.clipSegment(crv.getStart(), crv.getFinish());
						crv.divideCurve(clipCurve);
					}
					else
						crv.scaleRate(unitCost == null || unitCost.doubleValue() == 0.0 ? 0.0 : 1.0 / unitCost.doubleValue());
					
					if (resourceLookup == 1)
						crv.scaleRate(3600);
					break;
				// Unit 3 has no case here, so it returns the caller's value rather than the clone.
				default :
					return value;
			}
			return crv;
		}

		return null;
	}	
}
