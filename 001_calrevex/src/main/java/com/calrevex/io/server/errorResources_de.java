/*
 * Supplies German text for server error codes as a Java resource bundle. Each row of a static
 * table pairs the code read from an errorMessages constant with its message.
 * ResourceBundle.getBundle picks this class for a German locale because the class name carries the
 * _de suffix. Callers use the inherited getString or getObject, which read the table through
 * getContents.
 */
package com.calrevex.io.server;

import java.util.ListResourceBundle;

/**
 * Implementing errorMessages lets the table name its constants without qualification. A code with
 * no row here is looked up in the parent bundle, following the usual ResourceBundle chain.
 */
public class errorResources_de extends ListResourceBundle 
	implements errorMessages {

	/**
	 * Each row is a {key, value} pair in the form ListResourceBundle expects. The key is the value
	 * returned by getCode, so callers pass these codes, not the constant names, to getString.
	 */
	static final Object[][] contents = {	
		{SERVER_ERR_NO_SITE.getCode(), 				"Kann nicht auf Standortobjekt zugreifen oder Standortobjekt nicht gefunden"},
		{SERVER_ERR_INVALID_PROPERTY.getCode(), 		"Ungültige Eigenschaft"},
		{SERVER_ERR_CURSOR_ADDNEW.getCode(), 			"Fehler 'Cursor addnew'"},
		{SERVER_ERR_CURSOR_SETFIELD.getCode(), 		"Fehler 'Cursor setfield'"},
		{SERVER_ERR_CURSOR_EDIT.getCode(), 			"Fehler 'Cursor edit'"},
		{SERVER_ERR_CURSOR_UPDATE.getCode(), 			"Fehler 'Cursor update'"},
		{SERVER_ERR_ERROR.getCode(), 					"Es ist ein Fehler aufgetreten"},
		{SERVER_ERR_NO_OBJECT_SPACE.getCode(), 		"Objektraum nicht eingestellt"},
		{SERVER_ERR_INVALID_HASH.getCode(), 			"Hash-Tabellenparameter sind ungültig"},
		{SERVER_ERR_NO_USER_SESSION.getCode(), 		"Benutzersitzung nicht eingestellt"},
		{SERVER_ERR_NO_REPO.getCode(), 				"Acme Repository nicht verbunden"},
		{SERVER_ERR_MISSING_CMD_KEYWORD.getCode(), 	"Befehl-Schlüsselwort fehlt"},
		{SERVER_ERR_INVALID_CMD.getCode(), 			"Ungültiger Ausführungsbefehl"},
		{SERVER_ERR_MISSING_TYPE_KEYWORD.getCode(), 	"Typ-Schlüsselwort fehlt"},
		{SERVER_ERR_INVALID_TYPE.getCode(), 			"Ungültiger Ausführungstyp"},
		{ERR_UNABLE_TO_LOGIN.getCode(), 				"Kann nicht anmelden"},
		{ERR_UNABLE_TO_CONNECT.getCode(), 			"Kann keine Verbindung zum Repository herstellen"},
		{ERR_INVALID_LICENSE.getCode(), 				"Ungültige Lizenz"},
		{ERR_INVALID_PRODUCT.getCode(), 				"Ungültiges Produkt"},
		{ERR_NO_REPO_SESSION.getCode(), 				"Repository-Sitzung nicht eingestellt"},
		{ERR_NOT_IMPLEMENTED.getCode(), 				"Nicht implementiert"},
		{ERR_INVALID_COMMAND.getCode(), 				"Ungültiger Befehl"},
		{ERR_MISSING_UID.getCode(), 					"Fehlende ID"},
		{SERVER_ERR_MISSING_MODEL_SPECIFIER.getCode(), 	"Fehlendes Spezifikationssymbol für Datenmodellaktualisierung"},
		{ERR_INVALID_REPONAME.getCode(), 				"RepoName ist ungültig"},
		{ERR_CURSOR_SELECT.getCode(),					"Fehler bei Auswahl von Cursor"},
		{ERR_BASECURRENCY_MISMATCH.getCode(),			"Basiswährung stimmt nicht überein"},
		{ERR_NO_BASECURRENCY.getCode(),					"Keine Basiswährung einestellt"},
		{ERR_DUPLICATE_UID_IN_REPO.getCode(),			"Im Repository ist ein doppeltes IUD für ein Objekt gefunden worden."},
		{ERR_OBJECT_NOT_FOUND_BY_UID_IN_REPO.getCode(),	"Beim Suchen nach IUD ist im Repository kein Objekt gefunden worden."},
		{ERR_CUSTOMFIELD_NOT_FOUND.getCode(),			"Ein benötigtes globales, benutzerdefiniertes Feldobjekt wurde nicht gefunden."}
	};

	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
	 * first builds its lookup table and copies the pairs into that table.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
