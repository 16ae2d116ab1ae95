/*
 * Declares the clipboard package's error and status codes, each an ABTErrorCode built from the
 * interned package name and a key string; the errorResources bundles use each code's getCode()
 * value as the key of its text, so every constant here needs a row in each bundle.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.IABTErrorPriorities;

/**
 * errorMessages is the interface for all the constants regarding error
 * messages.
 */
public interface errorMessages extends IABTErrorPriorities {
  // Constants to create unique error codes
  static final String      Package                        = "com.calrevex.io.client.pmwclipboard".intern();

  static final ABTErrorCode ERR_EXCEPTION                 = new ABTErrorCode(Package, "ERR_EXCEPTION", 0);
  static final ABTErrorCode ERR_ERROR_OCCURRED            = new ABTErrorCode(Package, "ERR_ERROR_OCCURRED", 0);

  /**
   * Progress texts for copy and paste share the ABTErrorCode type with the error codes around
   * them.
   */
  static final ABTErrorCode MESSAGE_COPYING               = new ABTErrorCode(Package, "MESSAGE_COPYING", 0);
  static final ABTErrorCode MESSAGE_PASTING               = new ABTErrorCode(Package, "MESSAGE_PASTING", 0);

  static final ABTErrorCode ERR_LOADING_SUB               = new ABTErrorCode(Package, "ERR_LOADING_SUB", 0);
  static final ABTErrorCode ERR_LOADING_SUB_RECURSE       = new ABTErrorCode(Package, "ERR_LOADING_SUB_RECURSE", 0);
}
