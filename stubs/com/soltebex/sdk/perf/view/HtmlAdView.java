// Stand-in for part of the ad SDK (not in the tree): the web view that renders an HTML ad
// creative. Ad services are not rebuilt: it is an empty view that renders nothing.
package com.soltebex.sdk.perf.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import app.viewability.ViewHierarchyListener;

public class HtmlAdView extends RelativeLayout {

    public interface AdEventListener {
        void onAdLoaded();

        void onAdShown();

        void onAdClicked();

        void onAdCompleted();

        void onAdFailed(String error);
    }

    public HtmlAdView(Context context, MNGRequestAdResponse adResponse, ViewHierarchyListener obstructionListener, AdEventListener listener) {
        super(context);
    }

    // The inline form, sized by the caller (dp) and told whether it is inline.
    public HtmlAdView(Context context, MNGRequestAdResponse adResponse, ViewHierarchyListener obstructionListener, AdEventListener listener,
                      int width, int height, boolean inline) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
