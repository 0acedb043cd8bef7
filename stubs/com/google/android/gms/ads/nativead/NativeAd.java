// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads-api, not served): a native ad; no load succeeds here, so
// no instance is ever handed out.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.MediaContent;
import java.util.List;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public abstract String getHeadline();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract List<Image> getImages();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract MediaContent getMediaContent();
}
