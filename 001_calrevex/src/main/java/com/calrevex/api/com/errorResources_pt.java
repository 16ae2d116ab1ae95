/*
 * Supplies Portuguese text for this package's error codes, keyed by the same code strings as the
 * English bundle, for locale-based lookup.
 */
package com.calrevex.api.com;

import java.util.ListResourceBundle;

/**
 * Brazillian and Portuguese String Table
 *
 */

public class errorResources_pt
	extends ListResourceBundle
	implements errorMessages
{
	static final Object[][] contents =
	{
		{ ERR_DATE_FORMAT_ERROR.getCode(), "Não é possível mudar o formato da data"},
	};

	public java.lang.Object[][] getContents() {
		return contents;
	}
}
