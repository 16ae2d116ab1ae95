/*
 * Two integer codes that tell a rate curve (1) apart from a value curve (2).
 */
package com.calrevex.api.com;

public interface CurveTypeConstants
{
	public static final int RATECURVE = 1;
	public static final int VALUECURVE = 2;
}
