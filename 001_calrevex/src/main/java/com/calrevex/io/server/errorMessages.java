/*
 * Declares the server drivers' error codes as ABTErrorCode constants, made once when the interface
 * is first initialized. Any class that implements the interface can name them unqualified. Two
 * naming schemes sit side by side, SERVER_ERR_ and plain ERR_, with no difference in how the codes
 * are built. Package is declared above the codes that pass it, since a forward reference to it in
 * their initializers would not compile. The interface shares its simple name and its Package field
 * with the hub one. Code that uses both must qualify errorMessages, and a class implementing both
 * cannot name Package unqualified.
 */
package com.calrevex.io.server;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTErrorPriorities;

/**
 * Error codes of the server drivers. Each code is built from this package name and a string
 * equal to its field name, and every code passes 0 as its priority. SERVER_ERR_NO_SITE is also
 * raised by the XML file driver when the default site cannot be read.
 */
public interface errorMessages extends IABTErrorPriorities {
    /**
     * The package whose errorResources bundles hold the texts. intern() returns the one shared
     * instance for equal strings.
     */
    static final String Package = "com.calrevex.io.server".intern();

    public static final ABTErrorCode SERVER_ERR_NO_SITE = new ABTErrorCode(Package, "SERVER_ERR_NO_SITE", 0);
    public static final ABTErrorCode SERVER_ERR_INVALID_PROPERTY = new ABTErrorCode(Package, "SERVER_ERR_INVALID_PROPERTY", 0);
    public static final ABTErrorCode SERVER_ERR_CURSOR_ADDNEW = new ABTErrorCode(Package, "SERVER_ERR_CURSOR_ADDNEW", 0);
    public static final ABTErrorCode SERVER_ERR_CURSOR_SETFIELD = new ABTErrorCode(Package, "SERVER_ERR_CURSOR_SETFIELD", 0);
    public static final ABTErrorCode SERVER_ERR_CURSOR_EDIT = new ABTErrorCode(Package, "SERVER_ERR_CURSOR_EDIT", 0);
    public static final ABTErrorCode SERVER_ERR_CURSOR_UPDATE = new ABTErrorCode(Package, "SERVER_ERR_CURSOR_UPDATE", 0);
    public static final ABTErrorCode SERVER_ERR_ERROR = new ABTErrorCode(Package, "SERVER_ERR_ERROR", 0);
    public static final ABTErrorCode SERVER_ERR_NO_OBJECT_SPACE = new ABTErrorCode(Package, "SERVER_ERR_NO_OBJECT_SPACE", 0);
    public static final ABTErrorCode SERVER_ERR_INVALID_HASH = new ABTErrorCode(Package, "SERVER_ERR_INVALID_HASH", 0);
    public static final ABTErrorCode SERVER_ERR_NO_USER_SESSION = new ABTErrorCode(Package, "SERVER_ERR_NO_USER_SESSION", 0);
    public static final ABTErrorCode SERVER_ERR_NO_REPO = new ABTErrorCode(Package, "SERVER_ERR_NO_REPO", 0);
    /**
     * The missing-keyword and invalid-value codes come in pairs, one pair for the command and the
     * next for the type.
     */
    public static final ABTErrorCode SERVER_ERR_MISSING_CMD_KEYWORD = new ABTErrorCode(Package, "SERVER_ERR_MISSING_CMD_KEYWORD", 0);
    public static final ABTErrorCode SERVER_ERR_INVALID_CMD = new ABTErrorCode(Package, "SERVER_ERR_INVALID_CMD", 0);
    public static final ABTErrorCode SERVER_ERR_MISSING_TYPE_KEYWORD = new ABTErrorCode(Package, "SERVER_ERR_MISSING_TYPE_KEYWORD", 0);
    public static final ABTErrorCode SERVER_ERR_INVALID_TYPE = new ABTErrorCode(Package, "SERVER_ERR_INVALID_TYPE", 0);
    public static final ABTErrorCode ERR_UNABLE_TO_LOGIN = new ABTErrorCode(Package, "ERR_UNABLE_TO_LOGIN", 0);
    public static final ABTErrorCode ERR_UNABLE_TO_CONNECT = new ABTErrorCode(Package, "ERR_UNABLE_TO_CONNECT", 0);
    public static final ABTErrorCode ERR_INVALID_LICENSE = new ABTErrorCode(Package, "ERR_INVALID_LICENSE", 0);
    public static final ABTErrorCode ERR_INVALID_PRODUCT = new ABTErrorCode(Package, "ERR_INVALID_PRODUCT", 0);
    public static final ABTErrorCode ERR_NO_REPO_SESSION = new ABTErrorCode(Package, "ERR_NO_REPO_SESSION", 0);
    public static final ABTErrorCode ERR_NOT_IMPLEMENTED = new ABTErrorCode(Package, "ERR_NOT_IMPLEMENTED", 0);
    /**
     * ERR_INVALID_COMMAND is a code of its own, apart from SERVER_ERR_INVALID_CMD above. Its
     * string differs, so it needs its own text row.
     */
    public static final ABTErrorCode ERR_INVALID_COMMAND = new ABTErrorCode(Package, "ERR_INVALID_COMMAND", 0);
    public static final ABTErrorCode ERR_MISSING_UID = new ABTErrorCode(Package, "ERR_MISSING_UID", 0);
    /**
     * The prefix does not follow position: this SERVER_ERR_ code sits among plain ERR_ codes. The
     * order of the fields plays no part in how a code is built or found.
     */
    public static final ABTErrorCode SERVER_ERR_MISSING_MODEL_SPECIFIER = new ABTErrorCode(Package, "SERVER_ERR_MISSING_MODEL_SPECIFIER", 0);
    public static final ABTErrorCode ERR_INVALID_REPONAME = new ABTErrorCode(Package, "ERR_INVALID_REPONAME", 0);
    public static final ABTErrorCode ERR_CURSOR_SELECT = new ABTErrorCode(Package, "ERR_CURSOR_SELECT", 0);
    public static final ABTErrorCode ERR_BASECURRENCY_MISMATCH = new ABTErrorCode(Package, "ERR_BASECURRENCY_MISMATCH", 0);
    public static final ABTErrorCode ERR_NO_BASECURRENCY = new ABTErrorCode(Package, "ERR_NO_BASECURRENCY", 0);
    public static final ABTErrorCode ERR_DUPLICATE_UID_IN_REPO = new ABTErrorCode(Package, "ERR_DUPLICATE_UID_IN_REPO", 0);
    public static final ABTErrorCode ERR_OBJECT_NOT_FOUND_BY_UID_IN_REPO = new ABTErrorCode(Package, "ERR_OBJECT_NOT_FOUND_BY_UID_IN_REPO", 0);
    /**
     * A new code here needs a constant built the same way, with the string equal to the name, and
     * a text row in this package's errorResources bundle.
     */
    public static final ABTErrorCode ERR_CUSTOMFIELD_NOT_FOUND = new ABTErrorCode(Package, "ERR_CUSTOMFIELD_NOT_FOUND", 0);
}
