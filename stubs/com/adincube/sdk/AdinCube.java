// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served): no ad network is reached, so every
// load reports "no ad" to the listener the caller gave, and nothing is ever ready to show.
package com.adincube.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdinCube {

    static final String NO_AD = "No ad to show (ads stand-in).";

    private static String appKey;

    private AdinCube() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class UserConsent {

        private static AdinCubeUserConsentEventListener listener;
        private static Boolean accepted;

        private UserConsent() {
        }

        public static void setAccepted(Activity activity) {
            accepted = true;
        }

        public static void setDeclined(Activity activity) {
            accepted = false;
        }

        /**
         * The listener is kept but never called in this stub, since ask shows nothing, unlike
         * AdinCube, which reports the user's consent choice to it.
         */
        public static void setEventListener(AdinCubeUserConsentEventListener eventListener) {
            listener = eventListener;
        }

        // There is no consent screen of AdinCube's own here.
        public static void ask(Activity activity) {
        }
    }

    public static final class Rewarded {

        private static AdinCubeRewardedEventListener listener;

        private Rewarded() {
        }

        public static void setEventListener(AdinCubeRewardedEventListener eventListener) {
            listener = eventListener;
        }

        public static void fetch(Activity activity) {
            AdinCubeRewardedEventListener current = listener;
            if (current != null) {
                post(() -> current.onFetchError(NO_AD));
            }
        }

        public static boolean isReady(Activity activity) {
            return false;
        }

        public static void show(Activity activity) {
        }
    }

    public static final class Interstitial {

        private static AdinCubeInterstitialEventListener listener;

        private Interstitial() {
        }

        public static void setEventListener(AdinCubeInterstitialEventListener eventListener) {
            listener = eventListener;
        }

        public static void init(Activity activity) {
            AdinCubeInterstitialEventListener current = listener;
            if (current != null) {
                post(() -> current.onError(NO_AD));
            }
        }

        public static boolean isReady(Activity activity) {
            return false;
        }

        public static void show(Activity activity) {
        }
    }

    public static final class Banner {

        public enum Size {
            BANNER_AUTO,
            BANNER_320x50,
            BANNER_728x90,
            MRECT_300x250
        }

        private Banner() {
        }

        /**
         * The size is ignored and the view always stays empty, unlike AdinCube, which makes a
         * banner of the given size.
         */
        public static BannerView createView(Activity activity, Size size) {
            return new BannerView(activity);
        }

        public static void setEventListener(BannerView view, AdinCubeBannerEventListener listener) {
            view.listener = listener;
        }
    }

    public static final class Native {

        private Native() {
        }

        public static void disableImageCaching(NativeAd.Image.Type type) {
        }

        public static void load(Context context, AdinCubeNativeEventListener listener) {
            post(() -> listener.onLoadError(NO_AD));
        }

        public static void link(View view, NativeAd nativeAd) {
        }

        public static void destroy(NativeAd nativeAd) {
        }
    }
}
