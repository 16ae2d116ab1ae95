package com.calrevex.api.com;

/**
 * A COM representation of <code>ABTShift</code>.
 *
 * @see  ABTShift
 */
public class ABTShiftCOM
{
}
