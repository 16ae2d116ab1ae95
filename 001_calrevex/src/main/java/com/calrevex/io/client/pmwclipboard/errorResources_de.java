package com.calrevex.io.client.pmwclipboard;

import java.util.ListResourceBundle;

/**
 * Deutsch Localization
 */
public class errorResources_de extends ListResourceBundle implements errorMessages {
  // Each code must be repeated twice, the first constant is the code itself,
  // the second is the default String for that code
  final static Object[][] contents = {
      {ERR_EXCEPTION.getCode(), "Ein Ausnahmefehler ist aufgetreten."},
      {ERR_ERROR_OCCURRED.getCode(), "Ein Fehler ist aufgetreten"},
      {MESSAGE_COPYING.getCode(), "Kopieren..."},
      {MESSAGE_PASTING.getCode(), "Einfügen..."},
      {ERR_LOADING_SUB.getCode(), "Fehler, kann Unterprojekt nicht laden.  Möchten Sie trotzdem ohne das Unterprojekt einfügen?"},
      {ERR_LOADING_SUB_RECURSE.getCode(), "Fehler, rekursiver Link.  Kein Link konnte für das Unterprojekt gemacht werden. Möchten Sie mit dem Einfügen vortsetzen, und die Fehler Datei überspringen?"}    
  };

  public Object[][] getContents() {
    return contents;
  }
}
