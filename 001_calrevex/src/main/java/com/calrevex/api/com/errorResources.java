/*
 * Supplies the English text for this package's error codes, keyed by each ABTErrorCode's code
 * string, through ListResourceBundle lookup.
 */
package com.calrevex.api.com;

import java.util.ListResourceBundle;

/**
 * English string table
 *
 */

public class errorResources
	extends ListResourceBundle
	implements errorMessages
{
	static final Object[][] contents =
	{
		{ ERR_DATE_FORMAT_ERROR.getCode(), "Unable to format date"},

	};

	public java.lang.Object[][] getContents() {
		return contents;
	}
}
