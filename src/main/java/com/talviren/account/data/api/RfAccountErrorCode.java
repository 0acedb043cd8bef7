/*
 * Enumerates the error codes the account API can return. Gson maps each lowercase JSON string,
 * such as "e028", to its constant through @SerializedName, and getErrorValue returns the same
 * string.
 */
package com.talviren.account.data.api;

import com.google.gson.annotations.SerializedName;

public enum RfAccountErrorCode {

    @SerializedName("e005")
    E_005("e005"),

    @SerializedName("e028")
    E_028("e028"),

    @SerializedName("e029")
    E_029("e029"),

    @SerializedName("e100")
    E_100("e100"),

    @SerializedName("e101")
    E_101("e101"),

    @SerializedName("e111")
    E_111("e111"),

    @SerializedName("e112")
    E_112("e112"),

    @SerializedName("e120")
    E_120("e120"),

    @SerializedName("e123")
    E_123("e123"),

    @SerializedName("e140")
    E_140("e140"),

    @SerializedName("e150")
    E_150("e150"),

    @SerializedName("e151")
    E_151("e151"),

    @SerializedName("e152")
    E_152("e152"),

    @SerializedName("e170")
    E_170("e170"),

    @SerializedName("e172")
    E_172("e172"),

    @SerializedName("e173")
    E_173("e173"),

    @SerializedName("e180")
    E_180("e180"),

    @SerializedName("e191")
    E_191("e191"),

    @SerializedName("e192")
    E_192("e192"),

    @SerializedName("e310")
    E_310("e310");

    private final String errorValue;

    RfAccountErrorCode(String errorValue) {
        this.errorValue = errorValue;
    }

    public final String getErrorValue() {
        return errorValue;
    }

}
