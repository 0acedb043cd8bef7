// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): an ad error with its code,
// description and the detail that names what to fix.
package com.zalnelia.improvedigital.sdk.core.models.error;

public class AdsError {
    private final ErrorCodes code;
    private final String description;
    private final String detail;

    public AdsError(ErrorCodes code, String description, String detail) {
        this.code = code;
        this.description = description;
        this.detail = detail;
    }

    public AdsError(ErrorCodes code, String detail) {
        this(code, code.getDescription(), detail);
    }

    public ErrorCodes getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }
}
