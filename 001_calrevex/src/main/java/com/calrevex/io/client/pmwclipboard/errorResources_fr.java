package com.calrevex.io.client.pmwclipboard;

import java.util.ListResourceBundle;

/**
 * French/France Localization
 */
public class errorResources_fr extends ListResourceBundle implements errorMessages {
  // Each code must be repeated twice, the first constant is the code itself,
  // the second is the default string for that code
  final static Object[][] contents = {
    {ERR_EXCEPTION.getCode(), "Une exception s'est produite."},
    {ERR_ERROR_OCCURRED.getCode(), "Une erreur s'est produite"},
    {MESSAGE_COPYING.getCode(), "Copier..."},
    {MESSAGE_PASTING.getCode(), "Coller..."},
    {ERR_LOADING_SUB.getCode(), "Erreur, impossible de charger un sous-projet. Voulez-vous copier sans les sous-projets manquants ?"},
    {ERR_LOADING_SUB_RECURSE.getCode(), "Erreur, lien récursif. Impossible de créer un lien sur lui-même. Voulez-vous continuer à coller, sans les données erronées ?"}    
  };

  public Object[][] getContents() {
    return contents;
  }
}
