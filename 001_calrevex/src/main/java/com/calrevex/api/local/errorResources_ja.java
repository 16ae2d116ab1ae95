/*
 * Provides the Japanese texts for the errorMessages codes; ResourceBundle.getBundle chooses it for
 * a Japanese locale by the _ja suffix, and getContents feeds the single code-to-text table to
 * ListResourceBundle.
 */
package com.calrevex.api.local;

import java.util.ListResourceBundle;

/**
 * Internal class used to store the error message strings for localization
 * reasons.
 * <p>
 * The message text in the key/value pair is the message text.
 */
public class errorResources_ja extends ListResourceBundle implements errorMessages {
    /**
     * Keys come from getCode() and must be Strings; values are plain String texts, so getString
     * can return them, while getStringArray on these keys would fail with ClassCastException.
     */
    static final Object[][] contents = {
        // Messages (from errorMessages interface).
        { ERR_ILLEGAL_HASHTABLE.getCode(), "クライアントは  core.ABTHashtable を使用できません。代わりに、api.local.ABTHashTable を使用してください。" },
        { ERR_ILLEGAL_ARRAY.getCode(), "クライアントは core.ABTSortedArray を使用できません。代わりに、api.local.ABTSortedArrayLocal を使用してください。" },
        { ERR_ILLEGAL_SORTED_ARRAY.getCode(), "クライアントは core.ABTArray を使用できません。代わりに、api.local.ABTArrayLocal を使用してください。" },
        { ERR_INVALID_OBJSPACE.getCode(), "無効なオブジェクト スペース" },
        { ERR_EXCEPTION.getCode(), "予期しない例外が検出されました" },
        { ERR_INVALID_VALUE.getCode(), "IABTValue 以外の要素が見つかりました" },
        { ERR_READ_ONLY.getCode(), "このクラスは読み取り専用です。" },
        { ERR_CLASS_NOTFOUND.getCode(), "クラスが見つからない例外が検出されました" },
        { ERR_CANT_INSTANTIATE.getCode(), "インスタンス 例外が検出されました" },
        { ERR_ILLEGAL_ACCESS.getCode(), "不正なアクセス例外が検出されました" },
        { ERR_INVALID_DRIVER.getCode(), "無効なドライバにアクセスしようとしました" },

        { STAT_CALLING_DRIVER.getCode(), "初期化しています..." },
        { STAT_DRIVER_FINISHED.getCode(), "終了" },

        { RESOURCE_CANCEL_BUTTON_TEXT.getCode(), "キャンセル" },

        // Exception messages
        { ERR_BEENCLOSED.getCode(), "内部エラー: 閉じた後にドライバにアクセスしようとしました" },
        { ERR_DRIVER_NOT_OPEN.getCode(), "内部エラー: 開いていないドライバにアクセスしようとしました" }
    };

    /**
     * Invoked lazily by ListResourceBundle when the first key is requested; later lookups use its
     * cached map.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
}
