// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): what a mediation adapter hands back for display.
package com.smartadserver.android.library.mediation;

import android.content.Context;
import android.view.View;

import com.smartadserver.android.library.exception.SASAdDisplayException;
import com.smartadserver.android.library.model.SASNativeVideoAdElement;

public interface SASMediationAdContent {

    interface NativeAdContent {
        void registerView(View nativeAdView, View[] clickableViews);

        void unregisterView(View nativeAdView);

        String getTitle();

        String getSubTitle();

        String getBody();

        String getIconUrl();

        int getIconWidth();

        int getIconHeight();

        String getCoverImageUrl();

        int getCoverImageWidth();

        int getCoverImageHeight();

        float getRating();

        String getCallToAction();

        String getSponsoredMessage();

        String getAdChoicesUrl();

        SASNativeVideoAdElement getMediaElement();

        View getMediaView(Context context);
    }

    void show() throws SASAdDisplayException;

    boolean hasRewardedVideo();

    View getAdView();

    NativeAdContent getNativeAdContent();
}
