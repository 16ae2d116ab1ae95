/*
 * Supplies Japanese text for the io layer's status and error messages, keyed by the codes of the
 * errorMessages constants. ResourceBundle machinery calls getContents, which hands back the static
 * contents table. Each row pairs a constant's getCode() value with its Japanese string, so a
 * lookup by that code returns the translation. The table is built once, during class
 * initialization, and every lookup reads from that same array.
 */
package com.calrevex.io;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what makes ResourceBundle.getBundle choose this class for Japanese locales
 * under the base name com.calrevex.io.errorResources. Implementing errorMessages lets its constants
 * be named here without qualification.
 */
public class errorResources_ja extends ListResourceBundle implements errorMessages {
  /**
   * ListResourceBundle calls this when it first needs its key-to-value map. This method returns
   * the static table itself; no copy is made here, so any change to contents would be seen by the
   * bundle if made before that first load.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * ListResourceBundle reads element 0 of each row as a String key and element 1 as the value, so
   * each getCode() result must be a String for the cast to succeed. Row order does not matter for
   * lookups. If two rows share a key, the later row's text replaces the earlier one when the map
   * is built. For example, getString(STAT_SAVING_TASKS.getCode()) on this bundle returns
   * "タスクを保存しています...". A code with no row here makes getString fall back to the parent bundle in
   * the getBundle chain, such as the base errorResources if one exists, and it throws
   * MissingResourceException if no bundle in the chain has that key.
   */
  static final Object[][] contents = {
      {IO_ERR_OBJECTSET_NOT_FOUND.getCode(),"オブジェクト セットが見つかりません"},
      {STAT_LOADING_TASKS.getCode(),"タスクをロードしています..."},
      {STAT_LOADING_ASSIGNMENTS.getCode(),"割り当てをロードしています..."},
      {STAT_LOADING_TASKESTIMATES.getCode(),"タスク見積もりをロードしています..."},
      {STAT_LOADING_DEPENDENCIES.getCode(),"依存関係をロードしています..."},
      {STAT_LOADING_DELIVERABLES.getCode(),"成果物をロードしています..."},
      {STAT_LOADING_PAGES.getCode(),"ページをロードしています..."},
      {STAT_LOADING_PAGEMEMBERS.getCode(),"ページ メンバーをロードしています..."},
      {STAT_LOADING_PACKAGES.getCode(),"パッケージをロードしています..."},
      {STAT_LOADING_PACKAGEMEMBERS.getCode(),"パッケージ メンバーをロードしています..."},
      {STAT_LOADING_CALENDARS.getCode(),"カレンダをロードしています..."},
      {STAT_LOADING_RESOURCES.getCode(),"リソースをロードしています..."},
      {STAT_SAVING_TASKS.getCode(),"タスクを保存しています..."},
      {STAT_SAVING_ASSIGNMENTS.getCode(),"割り当てを保存しています..."},
      {STAT_SAVING_TASKESTIMATES.getCode(),"タスク見積もりを保存しています..."},
      {STAT_SAVING_DEPENDENCIES.getCode(),"依存関係を保存しています..."},
      {STAT_SAVING_DELIVERABLES.getCode(),"成果物を保存しています..."},
      {STAT_SAVING_PAGES.getCode(),"ページを保存しています..."},
      {STAT_SAVING_PAGEMEMBERS.getCode(),"ページ メンバーを保存しています..."},
      {STAT_SAVING_PACKAGES.getCode(),"パッケージを保存しています..."},
      {STAT_SAVING_PACKAGEMEMBERS.getCode(),"パッケージ メンバーを保存しています..."},
      {STAT_LOADING_ABORT_BY_USER.getCode(),"ユーザの要求によりロードが中止されました"},
      {STAT_SAVING_ABORT_BY_USER.getCode(),"ユーザの要求により保存が中止されました"},
      {STAT_LOADING_PROJECTS.getCode(),"プロジェクトをロードしています..."},
      {STAT_LOADING_METHODS.getCode(),"メソッドをロードしています..."},
      {STAT_LOADING_TEAMS.getCode(),"チームおよびリソース情報をロードしています..."},
      {STAT_SAVING_TEAMS.getCode(),"チーム情報を保存しています..."},
      {STAT_SAVING_TASKS_PASS_ONE.getCode(),"タスク情報パス 1 を保存しています..."},
      {STAT_SAVING_TASKS_PASS_TWO.getCode(),"タスク情報パス 2 を保存しています..."},
      {STAT_LOADING_ESTIMATING_MODELS.getCode(),"見積もりモデルをロードしています..."},
      {STAT_SAVING_ESTIMATING_MODELS.getCode(),"見積もりモデルを保存しています..."},
      {STAT_LOADING_CUSTOM_FIELDS.getCode(),"カスタム フィールドをロードしています..."},
      {STAT_SAVING_CUSTOM_FIELDS.getCode(),"カスタム フィールドを保存しています..."},
      {STAT_LOADING_NOTES.getCode(),"メモをロードしています..."},
      {STAT_SAVING_NOTES.getCode(),"メモを保存しています..."},
      {STAT_LOADING_SUBPROJECTS.getCode(),"サブプロジェクトをロードしています..."},
      {STAT_SAVING_SUBPROJECTS.getCode(),"サブプロジェクトを保存しています..."},
      {STAT_LOADING_FROM_FILE.getCode(),"ファイルからロードしています..."},
      {STAT_SAVING_TO_FILE.getCode(),"ファイルに保存しています..."},
      {ERR_ALREADY_LOCKED.getCode(),"ファイルはすでにロックされています。"},
      {ERR_LOCK_ERROR.getCode(),"ロック エラー"},
      {ERR_FILE_NOTLOCKED.getCode(),"ファイルがロックされていません"},
      {ERR_FILE_LOCKEDBYOTHER.getCode(),"ファイルは別のユーザ セッションによってロックされています"},
      {ERR_EXCEPTION_OCCURRED.getCode(),"例外が発生しました。"},
      {ERR_INVALID_FILE.getCode(),"ファイルが存在しません。"},
      {ERR_FAIL_FILE_OPEN.getCode(),"ファイルを開くことができません。"},
      {ERR_FILE_READONLY.getCode(),"ファイルは読み取り専用です。"},
      {ERR_MISSING_FILENAME.getCode(),"ファイル名がありません"},
      {ERR_SUBPROJECT_SUBTASK_NOT_FOUND.getCode(),"サブオブジェクトのサブタスクが見つかりません。"},
      {ERR_PROJECT_NOT_FOUND.getCode(),"プロジェクトが見つかりません。"},
      {ERR_NON_FATAL_ERRORS.getCode(),"致命的ではないエラーが発生しました。"},
      {ERR_OPEN_CANCELED.getCode(),"リポジトリ ドライバのオープンがキャンセルされます。"},
      {ERR_MISSING_SOURCENAME.getCode(),"ソース名がありません"},
      {STAT_SAVING_CALENDARS.getCode(),"カレンダーを保存しています..."},
      {STAT_SAVING_RESOURCES.getCode(),"リソースを保存しています..."},
      {STAT_SAVING_SITE.getCode(),"サイトを保存しています..."},
      {STAT_SAVING_ADJRULES.getCode(),"調整ルールを保存しています"},
      {STAT_SAVING_TIMEPERIODS.getCode(),"期間を保存しています"},
      {STAT_SAVING_TYPECODE.getCode(),"タイプ コードを保存しています"},
      {STAT_SAVING_CHARGECODE.getCode(),"請求コードを保存しています"},
      {ERR_FILETYPE_NOT_SUPPORTED.getCode(),"ファイル タイプがサポートされていません。"},
      {STAT_LOADING_BASELINES.getCode(),"ベースラインをロードしています..."},
      {STAT_SAVING_BASELINES.getCode(),"ベースラインを保存しています..."},
      {STAT_LOADING_BASELINE_DETAILS.getCode(),"ベースライン詳細をロードしています..."},
      {STAT_SAVING_BASELINE_DETAILS.getCode(),"ベースラインの詳細を保存しています..."}
  };
}
