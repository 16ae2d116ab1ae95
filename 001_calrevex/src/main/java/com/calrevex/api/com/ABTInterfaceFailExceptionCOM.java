/*
 * Unchecked exception that carries only a message string.
 */
package com.calrevex.api.com;

public class ABTInterfaceFailExceptionCOM extends java.lang.RuntimeException
{
	public ABTInterfaceFailExceptionCOM(String msg)
	{	
		super(msg); 	
	}
}
