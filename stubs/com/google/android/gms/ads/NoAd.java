// Part of the Google Mobile Ads stand-in (play-services-ads-api, not served): the "no ad" answer that
// every load gets, since no ad server is reached; handed over later on the main thread, as loads
// answer asynchronously.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private NoAd() {
    }

    public static void post(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error()));
    }

    public static void post(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(error()));
        }
    }

    private static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show (ads stand-in).", "com.google.android.gms.ads");
    }
}
