package com.calrevex.io.client.pmwclipboard;

import java.util.ListResourceBundle;

/**
 * Portugese/Portugal Localization
 */
public class errorResources_pt extends ListResourceBundle implements errorMessages {
  // Each code must be repeated twice, the first constant is the code itself,
  // the second is the default string for that code
  final static Object[][] contents = {
      {ERR_EXCEPTION.getCode(), "Ocorreu uma exceção."},
      {ERR_ERROR_OCCURRED.getCode(), "Ocorreu um erro"},
      {MESSAGE_COPYING.getCode(), "Copiando..."},
      {MESSAGE_PASTING.getCode(), "Colando..."},
      {ERR_LOADING_SUB.getCode(), "Erro: não é possível carregar o subprojeto. Deseja colar sem os subprojetos ausentes?"},
      {ERR_LOADING_SUB_RECURSE.getCode(), "Erro: link recursivo. Não é possível criar um link de subprojeto para ele mesmo. Deseja continuar colando e ignorar os dados com erro?"}    
  };

  public Object[][] getContents() {
    return contents;
  }
}
