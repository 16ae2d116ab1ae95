package com.calrevex.io.client.pmwclipboard;

import java.util.ListResourceBundle;

public class errorResources extends ListResourceBundle implements errorMessages {
  // Each code must be repeated twice, the first constant is the code itself,
  // the second is the default text for that code
  final static Object[][] contents = {
      {ERR_EXCEPTION.getCode(), "An exception has occured."},
      {ERR_ERROR_OCCURRED.getCode(), "An Error Occured"},
      {MESSAGE_COPYING.getCode(), "Copying..."},
      {MESSAGE_PASTING.getCode(), "Pasting..."},
      {ERR_LOADING_SUB.getCode(), "Error, unable to load subproject.  Would you like to paste without the missing subprojects?"},
      {ERR_LOADING_SUB_RECURSE.getCode(), "Error, Recursive link.  Cannot make a subproject link to self.  Would you like to continue pasting, skipping data with errors?"}
  };

  public Object[][] getContents() {
    return contents;
  }
}
