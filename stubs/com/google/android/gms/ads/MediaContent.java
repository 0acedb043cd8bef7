// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): a native ad's media.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
