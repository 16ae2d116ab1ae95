package com.calrevex.core;

import java.util.Locale;

/**
 * A progress report that a driver sends to a progress listener: a status code whose text is
 * shown, a report type (201 carries a percent, 202 a count) and the value that goes with it.
 * The source class and the status number are taken for the callers' sake but nothing reads them.
 */
public class ABTProgressReport extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private ABTErrorCode message_;
	private int type_;
	private IABTValue info_;

	/**
	 * @param source   the reporting class
	 * @param message  the code of the text to show
	 * @param status   the status number
	 * @param type     the report type
	 * @param info     the value reported, or null
	 */
	public ABTProgressReport(Class source, ABTErrorCode message, int status, int type, IABTValue info)
	{
		message_ = message;
		type_ = type;
		info_ = info;
	}

	public int getType()
	{
		return type_;
	}

	/**
	 * @return the code's text in the default locale
	 */
	public String getMessage()
	{
		return message_.getMessage(Locale.getDefault());
	}

	public IABTValue getInfo()
	{
		return info_;
	}

	public void setInfo(IABTValue info)
	{
		info_ = info;
	}

	/**
	 * Takes whether the sender waits for the report to be handled; nothing reads it, so it is not
	 * kept.
	 */
	public void setSynchronous(boolean synchronous)
	{
	}
}
