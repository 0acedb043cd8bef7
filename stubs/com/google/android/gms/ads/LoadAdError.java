// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): a
// failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
