/*
 * Supplies German text for this package's error codes, keyed by the same code strings as the
 * English bundle.
 */
package com.calrevex.api.com;

import java.util.ListResourceBundle;

/**
 * German string Table
 *
 */

public class errorResources_de
	extends ListResourceBundle
	implements errorMessages
{
	static final Object[][] contents =
	{
		{ ERR_DATE_FORMAT_ERROR.getCode(), "Kann Datum nicht formatieren"},
	};

	public java.lang.Object[][] getContents() {
		return contents;
	}
}
