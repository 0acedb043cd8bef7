// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): an ad request's targeting.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class lacks the SDK's AdRequest.Builder, so requests come only from subclasses.
 */
public class AdRequest {

    protected final String contentUrl;
    protected final Set<String> keywords;
    protected final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(String contentUrl, Set<String> keywords, Map<Class<?>, Bundle> networkExtras) {
        this.contentUrl = contentUrl;
        this.keywords = new HashSet<>(keywords);
        this.networkExtras = new HashMap<>(networkExtras);
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Set<String> getKeywords() {
        return keywords;
    }
}
