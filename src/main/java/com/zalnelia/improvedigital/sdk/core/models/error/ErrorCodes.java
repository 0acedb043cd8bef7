/*
 * Lists the SDK's error kinds, each pairing a code string with a human-readable description that
 * callers read through getDescription, for example when building an AdsError.
 */
package com.zalnelia.improvedigital.sdk.core.models.error;

public enum ErrorCodes {
    NotInitialized("NotInitialized", "The Ads module was not initialized correctly."),
    ConnectionError("ConnectionError", "Connection could not be established with the server."),
    NoFill("NoFill", "No ad fill from the server."),
    NullPlacementId("NullPlacementId", "The current placement id is null."),
    InvalidResponse("InvalidResponse", " The received response from the server is invalid."),
    AssetDownload("AssetDownload", "Assets required for displaying the ad could not be downloaded."),
    PlayerError("PlayerError", "The video ad player encountered an error."),
    NotLoaded("NotLoaded", "The ad was not loaded."),
    ViewDestroyed("ViewDestroyed", "The view was destroyed. Create a new view to see ads."),
    InvalidAdType("InvalidAdType", "Server has returned an unsupported ad type"),
    AdHtmlNotLoaded("AdHtmlNotLoaded", "WebView unable to load Ad html"),
    /**
     * The description holds a %s placeholder; getDescription returns it unfilled.
     */
    InvalidUrl("InvalidUrl", "Not a valid url %s"),
    /**
     * UnAuthorized, UnKnown and BadRequest carry an empty description, so messages built from
     * getDescription for them are empty.
     */
    UnAuthorized("UnAuthorized", ""),
    UnKnown("UnKnown", ""),
    NonActivityContext("NonActivityContext", "Context needs to be of Activity type"),
    NoAdData("NoAdData", "AdData is null or empty"),
    BadRequest("BadRequest", "");

    /**
     * In every entry this string equals the constant's own name.
     */
    private String code;
    private String description;

    ErrorCodes(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Returns the stored text as-is, with no formatting or trimming.
     */
    public String getDescription() {
        return description;
    }
}
