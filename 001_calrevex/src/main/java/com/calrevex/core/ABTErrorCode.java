package com.calrevex.core;

import java.io.Serializable;

/**
 * An error or status code: the package whose errorResources bundle holds its text, and the
 * key of the text in that bundle.
 */
public class ABTErrorCode implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String package_;
	private String code_;
	private int priority_;

	public ABTErrorCode(String pkg, String code)
	{
		this(pkg, code, 0);
	}

	public ABTErrorCode(String pkg, String code, int priority)
	{
		package_ = pkg == null ? "" : pkg;
		code_ = code == null ? "" : code;
		priority_ = priority;
	}

	public String getPackage()
	{
		return package_;
	}

	/**
	 * @return the key of the code's text in its package's bundle
	 */
	public String getCode()
	{
		return code_;
	}

	public int getPriority()
	{
		return priority_;
	}

	/**
	 * @return the code's text in the given locale, or the code itself when no bundle holds it
	 */
	public String getMessage(java.util.Locale locale)
	{
		try
		{
			return java.util.ResourceBundle.getBundle(package_ + ".errorResources", locale).getString(code_);
		} catch (RuntimeException e)
		{
			return code_;
		}
	}

	public String toString()
	{
		return code_;
	}

	public boolean equals(Object o)
	{
		return o instanceof ABTErrorCode && code_.equals(((ABTErrorCode) o).code_)
			&& package_.equals(((ABTErrorCode) o).package_);
	}

	public int hashCode()
	{
		return code_.hashCode();
	}
}
