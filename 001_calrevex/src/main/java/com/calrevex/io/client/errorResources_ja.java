package com.calrevex.io.client;

/**
 * This class implements the errorMessages interface and is the resource file
 * for Japanese error messages.
 */
public class errorResources_ja extends java.util.ListResourceBundle implements
        errorMessages {
    /**
     * Constructor of the error Resources class.
     */
    public errorResources_ja() {
    }

    /**
     * The data structure that carries the element errors.
     */
    static final Object[][] contents = {

            { ERR_NOT_IMPLEMENTED.getCode(), "実装されていません" },
            { ERR_SPACE_NULL.getCode(), "スペースが Null です。" },
            { ERR_VAL_NULL_ERR.getCode(),
                    "ABTValue が Null か、または ABTError です。" },
            { ERR_OBJECTSET_SIZE_0.getCode(),
                    "オブジェクトセット サイズが 0 です。" },
            { ERR_EXPECTED_IABTObject.getCode(), "必要なタイプ: IABTObject" },
            { ERR_WRONG_TYPE.getCode(), "不正なタイプ" },
            { ERR_INVALID_COMMAND.getCode(), "無効なコマンド" },
            { ERR_FILE_DRIVER_TYPE.getCode(),
                    "ファイル ドライバのタイプが不正です。" },
            { ERR_WRONG_CAST.getCode(), "不正なキャスト" } };

    /**
     * This method returns a multidimensional arry which stores the error
     * code with the Japanese error message string.
     * 
     * @return a two dimensional array that maintains an error code to String
     *         mapping for the error string bundle.
     */
    public Object[][] getContents() {
        // Keys should match the English bundle exactly. A Japanese lookup checks this table first
        // and falls back to errorResources for any code not listed. A key absent from both bundles
        // makes getString throw MissingResourceException.
        return contents;
    }
}
