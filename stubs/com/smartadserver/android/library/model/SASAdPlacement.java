// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt): the
// ids of the placement an ad is requested for.
package com.smartadserver.android.library.model;

import java.net.URL;

public class SASAdPlacement {

    private final long siteId;
    private final String pageId;
    private final long formatId;
    private final String keywordTargeting;
    private URL contentUrl;

    public SASAdPlacement(long siteId, String pageId, long formatId, String keywordTargeting) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.keywordTargeting = keywordTargeting;
    }

    public void setContentUrl(URL contentUrl) {
        this.contentUrl = contentUrl;
    }
}
