/*
 * Japanese bundle for the same six codes as the default errorResources, with every text written as
 * Unicode escapes. ResourceBundle lookup picks it by locale and falls back to its parent bundle
 * for any key missing here. Each row pairs an errorMessages code with its text, so the keys must
 * match the default bundle's exactly.
 */
package com.calrevex.io.client.pmwclipboard;

import java.util.ListResourceBundle;

/**
 * Japanese Localization
 */
public class errorResources_ja extends ListResourceBundle implements errorMessages {
  // Each code must be repeated twice, the first constant is the code itself,
  // the second is the default string for that code
  final static Object[][] contents = {
      {ERR_EXCEPTION.getCode(), "\u4F8B\u5916\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},
      {ERR_ERROR_OCCURRED.getCode(), "\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},
      {MESSAGE_COPYING.getCode(), "\u30B3\u30D4\u30FC\u3057\u3066\u3044\u307E\u3059..."},
      {MESSAGE_PASTING.getCode(), "\u8CBC\u308A\u4ED8\u3051\u3066\u3044\u307E\u3059..."},
      {ERR_LOADING_SUB.getCode(), "\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u30B5\u30D6\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u3092\u30ED\u30FC\u30C9\u3067\u304D\u307E\u305B\u3093\u3002\u30ED\u30FC\u30C9\u3067\u304D\u306A\u3044\u30B5\u30D6\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306A\u3057\u3067\u8CBC\u308A\u4ED8\u3051\u307E\u3059\u304B?"},
      {ERR_LOADING_SUB_RECURSE.getCode(), "\u30A8\u30E9\u30FC\u3002\u518D\u5E30\u30EA\u30F3\u30AF\u3067\u3059\u3002\u30B5\u30D6\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u3092\u305D\u308C\u81EA\u8EAB\u306B\u30EA\u30F3\u30AF\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002\u30A8\u30E9\u30FC\u306E\u3042\u308B\u30C7\u30FC\u30BF\u3092\u30B9\u30AD\u30C3\u30D7\u3057\u3066\u8CBC\u308A\u4ED8\u3051\u3092\u7D9A\u884C\u3057\u307E\u3059\u304B?"}  
  };

  /**
   * Returns the shared static array itself; ListResourceBundle reads it to build its own lookup
   * table, so the array should not be altered after that.
   */
  public Object[][] getContents() {
    return contents;
  }
}
