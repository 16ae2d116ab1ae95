/*
 * Supplies Japanese text for this package's error codes, keyed by the same code strings as the
 * English bundle.
 */
package com.calrevex.api.com;

import java.util.ListResourceBundle;

/**
 * Japanese String Table
 *
 */

public class errorResources_ja
	extends ListResourceBundle
	implements errorMessages
{
	static final Object[][] contents =
	{
		{ ERR_DATE_FORMAT_ERROR.getCode(), "日付をフォーマットすることができません"},
	};

	public java.lang.Object[][] getContents() {
		return contents;
	}
}
