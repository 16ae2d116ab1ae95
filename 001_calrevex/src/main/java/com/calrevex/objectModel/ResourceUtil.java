/*
 * Converts quantities to and from a working format by a per-type factor: types up to 1 use 3600
 * and the rest use 1. The toTempFormat flag picks multiplying over dividing. convertAvailByType
 * also applies 1 / (hoursPerDay * 3600) before that factor.
 */
package com.calrevex.objectModel;

public class ResourceUtil {
	private final static int SECONDS_PER_HOUR = 3600;
	
	public static final int RESTYPE_LABOR = 0;
	public static final int RESTYPE_EQUIPMENT = 1;
	public static final int RESTYPE_MATERIAL = 2;
	public static final int RESTYPE_EXPENSE = 3;
	
	private static final double applyFactor(double d, double factor, boolean toTempFormat) {
		return toTempFormat ? d * factor : d / factor;
	}

	
	private static final double getSecondsPerUnitFactor(int resourceType) {
		int factor = 1;
		// Any type at or below 1, including negative ones such as -1, gets 3600.
		if (resourceType <= RESTYPE_EQUIPMENT) {
			factor = SECONDS_PER_HOUR;
		} // no else, it will always be 1
		return factor;
	}


	private static final double applyUnitsFactor(double d, int resourceType, boolean toTempFormat) {
		return applyFactor(d, getSecondsPerUnitFactor(resourceType), toTempFormat);
	}


	public static final double convertAvailByType(double d, int resourceType, double hoursPerDay, boolean toTempFormat) {
		
		if (d == 0)
			return 0;
		
		// Zero hours per day falls back to 8. Example with type 0 toward the working format: d *
		// (1 / 28800) * 3600 = d / 8.
		if (hoursPerDay == 0)
			hoursPerDay = 8;
		double f = 1 / (hoursPerDay * SECONDS_PER_HOUR);
		f = applyFactor(d, f, toTempFormat);
		return applyUnitsFactor(f, resourceType, toTempFormat);
	}


	public static final double convertUsageByType(double d, int resourceType, boolean toTempFormat) {
		return applyUnitsFactor(d, resourceType, toTempFormat);
	}
}
