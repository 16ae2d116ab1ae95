/*
 * Action codes for change notifications: negatives for delete and set value, zero meaning any
 * action, positives for add, add new, remove and clear.
 */
package com.calrevex.idl;

public interface IABTListenerActions
{
	public static final int ACT_DELETE = -2;
	public static final int ACT_SETVALUE = -1;
	public static final int ACT_ANYTHING = 0;
	public static final int ACT_ADD = 1;
	public static final int ACT_ADDNEW = 2;
	public static final int ACT_REMOVE = 3;
	public static final int ACT_CLEAR = 4;
}
