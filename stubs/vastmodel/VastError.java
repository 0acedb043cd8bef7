// Stand-in for the ad SDK's VAST error code enum (not in the tree): the [ERRORCODE] values of the
// VAST specification that the in-tree parser and player report.
package vastmodel;

public enum VastError {
    VAST_PARSING_ERROR("100"),
    VAST_WRAPPER_TIMEOUT_ERROR("301"),
    VAST_NO_ADS_RESPONSE_ERROR("303"),
    VAST_LINEAR_AD_ERROR("400"),
    VAST_UNDEFINED_ERROR("900");

    private final String code;

    VastError(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
