/*
 * Supplies French text for this package's error codes, keyed by the same code strings as the
 * English bundle.
 */
package com.calrevex.api.com;

import java.util.ListResourceBundle;

/**
 * French string Table
 *
 */

public class errorResources_fr
	extends ListResourceBundle
	implements errorMessages
{
	static final Object[][] contents =
	{
		{ ERR_DATE_FORMAT_ERROR.getCode(), "Impossible de formater la date"},
	};

	public java.lang.Object[][] getContents() {
		return contents;
	}
}
