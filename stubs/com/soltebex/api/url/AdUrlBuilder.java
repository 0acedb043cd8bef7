// Stand-in for the ad SDK's dispatcher address (not in the tree): the configuration server is not
// rebuilt, so its base URL is a setting that points at this machine unless set otherwise.
package com.soltebex.api.url;

public class AdUrlBuilder {
    public static String baseUrl = "http://localhost:8089/dispatcher/";

    public static String build(String appId) {
        return baseUrl + appId;
    }
}
