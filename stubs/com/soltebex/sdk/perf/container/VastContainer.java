// Stand-in for part of the ad SDK (not in the tree): the container that plays an MRAID creative.
// Ad services are not rebuilt: it is an empty view that plays nothing.
package com.soltebex.sdk.perf.container;

import android.content.Context;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import ads.support.util.AdFormat;
import app.viewability.ViewHierarchyListener;

public class VastContainer extends RelativeLayout {

    // What the host activity is told when the creative shows.
    public interface VastListener {
        void onAdShown();

        void onAdShownVpaid();
    }

    public interface VastEventListener {
        void onAdLoaded();

        void onClicked();

        void onExpanded();

        void onUrlOpened();

        void onClose();

        void onAdFailed(String error);
    }

    public VastContainer(Context context, MNGRequestAdResponse adResponse, ViewHierarchyListener obstructionListener,
                         VastEventListener eventListener, VastListener listener, AdFormat format) {
        super(context);
    }

    // The inline form, told whether it is inline.
    public VastContainer(Context context, MNGRequestAdResponse adResponse, ViewHierarchyListener obstructionListener,
                         VastEventListener eventListener, VastListener listener, AdFormat format, boolean inline) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
