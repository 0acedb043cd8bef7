// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): the video of a native ad's media.
package com.google.android.gms.ads;

public final class VideoController {

    public boolean hasVideoContent() {
        // Always false here; the SDK reports whether the ad has video.
        return false;
    }
}
