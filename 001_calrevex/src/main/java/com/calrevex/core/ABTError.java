package com.calrevex.core;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Locale;

/**
 * An error returned as a value. Its text is looked up by its code in the bundle
 * <code>&lt;the code's package&gt;.errorResources</code>; a plain message stands in for a code.
 */
public class ABTError extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private static PrintStream console_ = null;

	private String component_;
	private String method_;
	private ABTErrorCode code_;
	private String message_;
	private Object info_;
	private Date date_ = new Date();

	public ABTError(Class source, String method, ABTErrorCode code, Object info)
	{
		this(source.getName(), method, code, info);
	}

	public ABTError(String component, String method, ABTErrorCode code, Object info)
	{
		component_ = component;
		method_ = method;
		code_ = code;
		info_ = info;
	}

	public ABTError(Class source, String method, String message, Object info)
	{
		this(source, method, (ABTErrorCode) null, info);
		message_ = message;
	}

	public String getComponent()
	{
		return component_;
	}

	public String getMethod()
	{
		return method_;
	}

	public ABTErrorCode getErrorCode()
	{
		return code_;
	}

	public String getPackage()
	{
		return code_ == null ? "" : code_.getPackage();
	}

	public Object getInfo()
	{
		return info_;
	}

	/**
	 * @return when the error was made
	 */
	public Date getDate()
	{
		return date_;
	}

	public String getMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	/**
	 * @return the code's text in the locale; the message, or else the info, where there is no code
	 */
	public String getLocalizedMessage(Locale locale)
	{
		if (code_ != null)
			return code_.getMessage(locale);
		if ((message_ == null || message_.length() == 0) && info_ != null)
			return info_.toString();
		return message_;
	}

	public String stringValue()
	{
		return getMessage();
	}

	public String toString()
	{
		return component_ + "." + method_ + ": " + getMessage() + (info_ == null ? "" : " (" + info_ + ")");
	}

	/**
	 * Sends the debug output to the stream too; null sends it back to stdout.
	 */
	public static synchronized void setConsole(OutputStream os)
	{
		console_ = os == null ? null : new PrintStream(os, true);
	}

	/**
	 * Prints an object, or the stack trace of a Throwable, to the debug output.
	 */
	public static synchronized void ConsoleDebugOut(Object o)
	{
		PrintStream out = console_ == null ? System.out : console_;
		if (o instanceof Throwable)
			((Throwable) o).printStackTrace(out);
		else
			out.println(o);
		out.flush();
	}

	public static void debugOut(Object o)
	{
		ConsoleDebugOut(o);
	}
}
