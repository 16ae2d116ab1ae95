/*
 * Supplies Japanese text for the server's error codes as a Java resource bundle, so a
 * ResourceBundle lookup for a Japanese locale resolves each code to a message here. The table of
 * code/message pairs is built once when the class loads. The standard bundle machinery then reads
 * it through getContents to build its key lookup.
 */
package com.calrevex.io.server;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what locale resolution matches, so renaming the class breaks lookup of these
 * messages; implementing errorMessages lets the rows name its constants without qualification.
 */
public class errorResources_ja extends ListResourceBundle implements errorMessages
{
   /**
    * Each row is {key, message}; ListResourceBundle casts the key to String, so getCode() must
    * yield a String, and a null key or message makes loading throw NullPointerException.
    */
   static final Object[][] contents =
   {
      { SERVER_ERR_NO_SITE.getCode(),               "サイト オブジェクトが見つからないかアクセスできません。" },
      { SERVER_ERR_INVALID_PROPERTY.getCode(),      "無効なプロパティ" },
      { SERVER_ERR_CURSOR_ADDNEW.getCode(),         "カーソル新規追加エラー" },
      { SERVER_ERR_CURSOR_SETFIELD.getCode(),       "カーソル フィールド設定エラー" },
      { SERVER_ERR_CURSOR_EDIT.getCode(),           "カーソル編集エラー" },
      { SERVER_ERR_CURSOR_UPDATE.getCode(),         "カーソル更新エラー" },
      { SERVER_ERR_ERROR.getCode(),                 "エラーが発生しました。" },
      { SERVER_ERR_NO_OBJECT_SPACE.getCode(),       "オブジェクト スペースが設定されていません。" },
      { SERVER_ERR_INVALID_HASH.getCode(),          "ハッシュ テーブル パラメータが無効です。" },
      { SERVER_ERR_NO_USER_SESSION.getCode(),       "ユーザ セッションが設定されていません" },
      { SERVER_ERR_NO_REPO.getCode(),               "ABT リポジトリが接続されていません。" },
      { SERVER_ERR_MISSING_CMD_KEYWORD.getCode(),   "コマンド キーワードがありません。" },
      { SERVER_ERR_INVALID_CMD.getCode(),           "無効なコマンドの実行" },
      { SERVER_ERR_MISSING_TYPE_KEYWORD.getCode(),  "タイプ キーワードがありません。" },
      { SERVER_ERR_INVALID_TYPE.getCode(),          "実行タイプが無効です。" },
      { ERR_UNABLE_TO_LOGIN.getCode(),              "ログインできません" },
      { ERR_UNABLE_TO_CONNECT.getCode(),            "リポジトリに接続することができません" },
      { ERR_INVALID_LICENSE.getCode(),              "無効なライセンス" },
      { ERR_INVALID_PRODUCT.getCode(),              "無効な製品" },
      { ERR_NO_REPO_SESSION.getCode(),              "リポジトリ セッションが設定されていません" },
      { ERR_NOT_IMPLEMENTED.getCode(),              "実装されていません" },
      { ERR_INVALID_COMMAND.getCode(),              "無効なコマンド" },
      { ERR_MISSING_UID.getCode(),                  "UID がありません。" },

      { SERVER_ERR_MISSING_MODEL_SPECIFIER.getCode(),  "データ モデル更新用のモデル指定子がありません。" },
      { ERR_INVALID_REPONAME.getCode(),                 "リポジトリ名が無効です。" },
      { ERR_CURSOR_SELECT.getCode(),                    "カーソル選択エラー" },
      { ERR_BASECURRENCY_MISMATCH.getCode(),            "基準通貨が一致しません" },
      { ERR_NO_BASECURRENCY.getCode(),                  "基準通貨が設定されていません" },

      { ERR_DUPLICATE_UID_IN_REPO.getCode(),            "リポジトリにオブジェクトの重複した UID が見つかりました。" },
      { ERR_OBJECT_NOT_FOUND_BY_UID_IN_REPO.getCode(),  "リポジトリ内でオブジェクトを見つけるための UID による検索に失敗しました。"},
      { ERR_CUSTOMFIELD_NOT_FOUND.getCode(),            "必要なグローバル カスタム フィールド オブジェクトが見つかりませんでした。" }
   };

   public Object[][] getContents()
   {
      // Hands back the same shared array on every call; the bundle reads it when it first builds
      // its lookup.
      return contents;
   }
}
