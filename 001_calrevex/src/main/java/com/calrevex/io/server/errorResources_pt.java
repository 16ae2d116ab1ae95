/*
 * Maps the server's error codes to Portuguese messages as a Java resource bundle, so a
 * ResourceBundle lookup for a Portuguese locale finds its text here. The code/message table is
 * built once at class load, and the standard bundle machinery pulls it through getContents to
 * build its key lookup.
 */
package com.calrevex.io.server;

import java.util.ListResourceBundle;

/**
 * The _pt suffix is matched during locale resolution, so the class name must keep it; implementing
 * errorMessages lets the table refer to the error constants unqualified.
 */
public class errorResources_pt extends ListResourceBundle implements errorMessages
{
   /**
    * Each row pairs a code from getCode(), which ListResourceBundle casts to String, with its
    * message; a null in either slot makes loading fail with NullPointerException, and if two rows
    * share a code the later row overwrites the earlier one in the lookup.
    */
   static final Object[][] contents =
   {
      { SERVER_ERR_NO_SITE.getCode(),               "Objeto do site inacessível ou não encontrado" },
      { SERVER_ERR_INVALID_PROPERTY.getCode(),      "Propriedade inválida" },
      { SERVER_ERR_CURSOR_ADDNEW.getCode(),         "Falha em addnew do cursor" },
      { SERVER_ERR_CURSOR_SETFIELD.getCode(),       "Falha em setfield do cursor" },
      { SERVER_ERR_CURSOR_EDIT.getCode(),           "Falha na edição do cursor" },
      { SERVER_ERR_CURSOR_UPDATE.getCode(),         "Falha na atualização do cursor" },
      { SERVER_ERR_ERROR.getCode(),                 "Ocorreu um erro" },
      { SERVER_ERR_NO_OBJECT_SPACE.getCode(),       "Espaço de objeto não definido" },
      { SERVER_ERR_INVALID_HASH.getCode(),          "Os parâmetros da tabela de hash são inválidos" },
      { SERVER_ERR_NO_USER_SESSION.getCode(),       "Sessão de usuário não definida" },
      { SERVER_ERR_NO_REPO.getCode(),               "Repositório ABT não conectado" },
      { SERVER_ERR_MISSING_CMD_KEYWORD.getCode(),   "Comando de palavra-chave ausente" },
      { SERVER_ERR_INVALID_CMD.getCode(),           "Comando de execução inválido" },
      { SERVER_ERR_MISSING_TYPE_KEYWORD.getCode(),  "Digitar a palavra-chave ausente" },
      { SERVER_ERR_INVALID_TYPE.getCode(),          "Tipo de execução inválido" },
      { ERR_UNABLE_TO_LOGIN.getCode(),              "Não é possível efetuar logon" },
      { ERR_UNABLE_TO_CONNECT.getCode(),            "Não é possível estabelecer conexão com o repositório" },
      { ERR_INVALID_LICENSE.getCode(),              "Licença inválida" },
      { ERR_INVALID_PRODUCT.getCode(),              "Produto inválido" },
      { ERR_NO_REPO_SESSION.getCode(),              "Sessão do repo não definida" },
      { ERR_NOT_IMPLEMENTED.getCode(),              "Não implementado" },
      { ERR_INVALID_COMMAND.getCode(),              "Comando inválido" },
      { ERR_MISSING_UID.getCode(),                  "UID ausente" },

   { SERVER_ERR_MISSING_MODEL_SPECIFIER.getCode(),  "Especificador de modelo ausente para atualização de modelo de dados" },
   { ERR_INVALID_REPONAME.getCode(),                 "RepoName é inválido" },
   { ERR_CURSOR_SELECT.getCode(),                    "Falha na seleção do cursor" },
   { ERR_BASECURRENCY_MISMATCH.getCode(),            "Moeda base não corresponde" },
   { ERR_NO_BASECURRENCY.getCode(),                  "Não foi definida nenhuma moeda base" },

   { ERR_DUPLICATE_UID_IN_REPO.getCode(),            "Uma UID duplicada para um objeto foi encontrada no repositório." },
   { ERR_OBJECT_NOT_FOUND_BY_UID_IN_REPO.getCode(),  "Falha ao pesquisar pela UID para localizar um objeto no repositório." },
   { ERR_CUSTOMFIELD_NOT_FOUND.getCode(),            "Um objeto obrigatório do campo personalizado global não pôde ser encontrado." }
 };

   /**
    * Returns the shared static array itself rather than a fresh one, so each caller sees the same
    * rows.
    */
   public Object[][] getContents()
   {
      return contents;
   }
}
