/*
 * Supplies Japanese message text for the error-code and default-user-name constants declared in
 * errorMessages, as a ListResourceBundle keyed by each constant's getCode() value.
 * ResourceBundle.getBundle picks this class by its _ja suffix when asked for the errorResources
 * base name with a Japanese locale. On the first lookup the superclass calls getContents once and
 * copies the rows into a map that answers every later lookup.
 */
package com.calrevex.hub;

import java.util.ListResourceBundle;

/**
 * Constants declared in an interface are inherited by implementing classes, so the table below can
 * name the ERR_ and DEFAULT_USERNAME constants through this class's own name.
 */
public class errorResources_ja
	extends ListResourceBundle
	implements errorMessages {

    /**
     * Each row is a key/value pair. ListResourceBundle casts each key to String, so getCode() must
     * yield a String, and it throws NullPointerException on the first lookup if any key or message
     * is null. If two constants shared a code, the later row would overwrite the earlier one in
     * the lookup map. ERR_3, ERR_22 and ERR_37 map to identical text, so the message alone does
     * not tell those codes apart.
     */
    static final Object[][] contents = {
	{errorResources_ja.ERR_0.getCode(), "オブジェクトがサポートされていません"},
	{errorResources_ja.ERR_1.getCode(), "ABTObjectSet でサポートされていないアクションです"},
	{errorResources_ja.ERR_2.getCode(), "ABTObject でサポートされていないアクションです"},
	{errorResources_ja.ERR_3.getCode(), "オブジェクトがインスタンス リストにありません。"},
	{errorResources_ja.ERR_4.getCode(), "機能が無効です。"},
	{errorResources_ja.ERR_5.getCode(), "オブジェクトにアクセスできません"},
	{errorResources_ja.ERR_6.getCode(), "無効なプロパティ"},
	{errorResources_ja.ERR_7.getCode(), "不明なプロパティ"},
	{errorResources_ja.ERR_8.getCode(), "無効なプロパティの値"},
	{errorResources_ja.ERR_9.getCode(), "値の設定に失敗しました。"},
	{errorResources_ja.ERR_10.getCode(), "レコードがロックされています"},
	{errorResources_ja.ERR_11.getCode(), "インデックスが見つかりません"},
	{errorResources_ja.ERR_12.getCode(), "無効なエレメント"},
	{errorResources_ja.ERR_13.getCode(), "オブジェクトが見つかりません"},
	{errorResources_ja.ERR_14.getCode(), "インデックスが範囲外です。"},
	{errorResources_ja.ERR_15.getCode(), "無効な値が渡されました"},
	{errorResources_ja.ERR_16.getCode(), "解析に失敗しました"},
	{errorResources_ja.ERR_17.getCode(), "そのような要素はありません"},
	{errorResources_ja.ERR_18.getCode(), "無効な引数"},
	{errorResources_ja.ERR_19.getCode(), "予期しない値: Null が返されました"},
	{errorResources_ja.ERR_20.getCode(), "予期しないオブジェクト タイプです"},
	{errorResources_ja.ERR_21.getCode(), "クラスが見つかりません"},
	{errorResources_ja.ERR_22.getCode(), "オブジェクトがインスタンス リストにありません。"},
	{errorResources_ja.ERR_23.getCode(), "キーが見つかりません"},
	{errorResources_ja.ERR_24.getCode(), "プロパティはすでに存在します。"},
	{errorResources_ja.ERR_25.getCode(), "既存のプロパティです"},
	{errorResources_ja.ERR_26.getCode(), "parameterIndex_ が範囲外です。"},
	{errorResources_ja.ERR_27.getCode(), "無効なプロパティ タイプ"},
	{errorResources_ja.ERR_28.getCode(), "無効な参照タイプ"},
	{errorResources_ja.ERR_29.getCode(), "無効なプロパティ ルール"},
	{errorResources_ja.ERR_30.getCode(), "行をインスタンス化できません"},
	{errorResources_ja.ERR_31.getCode(), "オブジェクトをインスタンス化できません"},
	{errorResources_ja.ERR_32.getCode(), "インデックスまたはプロパティ名が無効です"},
	{errorResources_ja.ERR_33.getCode(), "プロパティが見つかりません"},
	{errorResources_ja.ERR_34.getCode(), "無効なタイプ"},
	{errorResources_ja.ERR_35.getCode(), "上書きが検出されました"},
	{errorResources_ja.ERR_36.getCode(), "設定は許可されていません"},
	{errorResources_ja.ERR_37.getCode(), "オブジェクトがインスタンス リストにありません。"},
	{errorResources_ja.ERR_38.getCode(), "最初のフィールドはオブジェクト参照ではありません"},
	{errorResources_ja.ERR_39.getCode(), "新しいスレッドの作成でエラーが発生しました。"},
	{errorResources_ja.ERR_40.getCode(), "保留中のトランザクションが多すぎます"},
	{errorResources_ja.ERR_41.getCode(), "プロパティを表示できません"},
	{errorResources_ja.ERR_42.getCode(), "プロパティを更新できません"},
	{errorResources_ja.ERR_43.getCode(), "不正なプロパティの値: Null"},
	{errorResources_ja.ERR_44.getCode(), "保留中のトランザクションがありません"},
	{errorResources_ja.ERR_45.getCode(), "データ タイプを変換することができません"},
	{errorResources_ja.ERR_46.getCode(), "プロパティをロードすることができません"},
	{errorResources_ja.ERR_47.getCode(), "ルールをロードすることができません"},
	{errorResources_ja.ERR_48.getCode(), "オブジェクトは、すでにオブジェクト セット内に存在します。"},
	{errorResources_ja.ERR_49.getCode(), "予期しない例外"},
	{errorResources_ja.ERR_DUPLICATE.getCode(), "重複が検出されました"},
	{errorResources_ja.ERR_UNIQUEID_NULL.getCode(), "Null 以外の一意の ID が検出されました"},
	{errorResources_ja.ERR_METHOD_NOT_SUPPORTED.getCode(), "メソッドはサポートされていません。"},
	{errorResources_ja.ERR_ERROR_LOADING_PROPERTIES.getCode(), "ルール プロパティをロードするときにエラーが発生しました。"},
	{errorResources_ja.ERR_ERROR_SAVING_RULE.getCode(), "ルール プロパティを保存するときにエラーが発生しました。"},
	{errorResources_ja.ERR_MISSING_PARENT.getCode(), "親オブジェクトがありません"},
	{errorResources_ja.ERR_INVALID_ENUM.getCode(), "無効な値 - 列挙リストに存在しません"},
	{errorResources_ja.ERR_INVALID_MINMAX.getCode(), "指定した値は、指定された最小値および最大値の範囲外にあります。"},
	{errorResources_ja.ERR_MISSING_KMAXLEN.getCode(), "オブジェクト セット内でオブジェクトを一意にすることができません: PROP_KMAXLEN がありません。"},
	{errorResources_ja.DEFAULT_USERNAME.getCode(), "不明"}
    };

    /**
     * Returns the shared static array itself rather than a copy. The superclass reads it only when
     * the lookup map is first built, so changes made to the rows after that do not reach a bundle
     * that has already loaded.
     */
    @Override
    public Object[][] getContents() {
	return contents;
    }

}
