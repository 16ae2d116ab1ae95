/*
 * Supplies the English text of each io.server error code to Java's resource-bundle lookup. The
 * contents table pairs the string that getCode() returns for each errorMessages constant with its
 * message. getContents hands that table to ListResourceBundle, which builds from it the map that
 * getString and getObject search. The rows are keyed by code strings, so two constants whose
 * getCode() strings are equal would share a single entry.
 */
package com.calrevex.io.server;

import java.util.ListResourceBundle;

/**
 * English messages for the io.server codes, and the base bundle under errorResources_de, _fr,
 * _ja and _pt. The texts follow those translations.
 */
public class errorResources extends ListResourceBundle implements errorMessages
{
    /**
     * Each row is {code, English text}. A code missing from a locale table is looked up here, and
     * a code missing here as well makes getString throw MissingResourceException.
     */
    static final Object[][] contents =
    {
        {SERVER_ERR_NO_SITE.getCode(),                   "Site object not accessible or not found"},
        {SERVER_ERR_INVALID_PROPERTY.getCode(),          "Invalid property"},
        {SERVER_ERR_CURSOR_ADDNEW.getCode(),             "Cursor 'addnew' failed"},
        {SERVER_ERR_CURSOR_SETFIELD.getCode(),           "Cursor 'setfield' failed"},
        {SERVER_ERR_CURSOR_EDIT.getCode(),               "Cursor 'edit' failed"},
        {SERVER_ERR_CURSOR_UPDATE.getCode(),             "Cursor 'update' failed"},
        {SERVER_ERR_ERROR.getCode(),                     "An error occurred"},
        {SERVER_ERR_NO_OBJECT_SPACE.getCode(),           "Object space not set"},
        {SERVER_ERR_INVALID_HASH.getCode(),              "Invalid hash table parameters"},
        {SERVER_ERR_NO_USER_SESSION.getCode(),           "User session not set"},
        {SERVER_ERR_NO_REPO.getCode(),                   "Repository not connected"},
        {SERVER_ERR_MISSING_CMD_KEYWORD.getCode(),       "Missing command keyword"},
        {SERVER_ERR_INVALID_CMD.getCode(),               "Invalid execute command"},
        {SERVER_ERR_MISSING_TYPE_KEYWORD.getCode(),      "Missing type keyword"},
        {SERVER_ERR_INVALID_TYPE.getCode(),              "Invalid execute type"},
        {ERR_UNABLE_TO_LOGIN.getCode(),                  "Unable to log in"},
        {ERR_UNABLE_TO_CONNECT.getCode(),                "Unable to connect to the repository"},
        {ERR_INVALID_LICENSE.getCode(),                  "Invalid license"},
        {ERR_INVALID_PRODUCT.getCode(),                  "Invalid product"},
        {ERR_NO_REPO_SESSION.getCode(),                  "Repository session not set"},
        {ERR_NOT_IMPLEMENTED.getCode(),                  "Not implemented"},
        {ERR_INVALID_COMMAND.getCode(),                  "Invalid command"},
        {ERR_MISSING_UID.getCode(),                      "Missing UID"},
        {SERVER_ERR_MISSING_MODEL_SPECIFIER.getCode(),   "Missing model specifier for data model refresh"},
        {ERR_INVALID_REPONAME.getCode(),                 "Invalid repository name"},
        {ERR_CURSOR_SELECT.getCode(),                    "Cursor select failed"},
        {ERR_BASECURRENCY_MISMATCH.getCode(),            "Base currency mismatch"},
        {ERR_NO_BASECURRENCY.getCode(),                  "No base currency set"},
        {ERR_DUPLICATE_UID_IN_REPO.getCode(),            "A duplicate UID for an object was found in the repository."},
        {ERR_OBJECT_NOT_FOUND_BY_UID_IN_REPO.getCode(),  "Searching the repository by UID found no object."},
        {ERR_CUSTOMFIELD_NOT_FOUND.getCode(),            "A required global custom field object was not found."},
    };

    /**
     * ListResourceBundle calls this once per instance, on the first lookup or key listing, and
     * copies the rows into its own map. A null code or text in a row makes that load throw
     * NullPointerException. When a code appears in two rows, the text of the later row is the one
     * that stays.
     */
    public Object[][] getContents()
    {
        // Every instance of this bundle is handed the same static array.
        return contents;
    }
}
