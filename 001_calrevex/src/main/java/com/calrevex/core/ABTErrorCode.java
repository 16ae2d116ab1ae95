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

	public ABTErrorCode(String pkg, String code)
	{
		package_ = pkg;
		code_ = code;
	}

	/**
	 * @param priority  not kept: nothing reads it
	 */
	public ABTErrorCode(String pkg, String code, int priority)
	{
		this(pkg, code);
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

	/**
	 * @return the code's text in the given locale, or the code itself when no bundle holds it
	 */
	public String getMessage(java.util.Locale locale)
	{
		try
		{
			return java.util.ResourceBundle.getBundle(package_ + ".errorResources", locale,
				java.util.ResourceBundle.Control.getNoFallbackControl(java.util.ResourceBundle.Control.FORMAT_DEFAULT)).getString(code_);
		} catch (RuntimeException e)
		{
			return code_;
		}
	}

	public String toString()
	{
		return code_;
	}
}
