/*
 * Base layout for native ad views that starts viewability tracking on itself as soon as it is
 * constructed. When the tracker requests an impression, the view signals it to OmidManager, then
 * passes the tracker to the AdReadyCallback if one was given. releaseView detaches the view from
 * its parent and disposes the tracker. Subclasses can add an AdChoices badge in a corner when the
 * response supplies an image for it.
 */
package com.soltebex.sdk.perf.adwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.support.util.AdUtils;

import app.viewability.OmidManager;
import app.viewability2.ViewabilityTracker;

import com.soltebex.sdk.nativead.MNGAdChoiceView;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

public abstract class BaseNativeAdView extends RelativeLayout {
    private AdReadyCallback listener;
    private MNGRequestAdResponse adResponse = null;
    private ViewabilityTracker impManager = null;

    public interface AdReadyCallback {
        void onReady(ViewabilityTracker viewabilityTracker);
    }

    /**
     * OMID is signalled before the callback, and also when no callback was given.
     */
    private void handleImpression() {
        OmidManager.getInstance().signalImpression(this);
        AdReadyCallback adReadyCallback = this.listener;
        if (adReadyCallback != null) {
            adReadyCallback.onReady(this.impManager);
        }
    }

    private ViewabilityTracker.ImpressionListener getImpRequestedListener() {
        return new ViewabilityTracker.ImpressionListener() {
            @Override // app.viewability2.ViewabilityTracker.ImpressionListener
            public void onImpressionRequested(View view) {
                BaseNativeAdView.this.handleImpression();
            }
        };
    }

    /**
     * The view is removed from its parent before the tracker is disposed; a view with no parent
     * only disposes the tracker.
     */
    public void releaseView() {
        if (getParent() != null && (getParent() instanceof ViewGroup)) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.impManager.dispose();
    }

    public BaseNativeAdView(Context context, MNGRequestAdResponse adResponse, AdReadyCallback adReadyCallback) {
        super(context);
        this.adResponse = adResponse;
        this.listener = adReadyCallback;
        // Tracking starts inside this constructor, before the body of any subclass constructor
        // runs.
        ViewabilityTracker viewabilityTracker = new ViewabilityTracker(this, this.adResponse, getImpRequestedListener());
        this.impManager = viewabilityTracker;
        viewabilityTracker.start();
    }

    protected void addAdChoiceView() {
        MNGRequestAdResponse response = this.adResponse;
        // Nothing is added without a response, or when the AdChoices image URL is null or empty.
        // The click URL is passed on as it is.
        if (response == null || response.getAdChoiceImageUrl() == null || this.adResponse.getAdChoiceImageUrl().isEmpty()) {
            return;
        }
        addView(new MNGAdChoiceView(getContext(), this.adResponse.getAdChoiceImageUrl(), this.adResponse.getAdChoiceUrl()), AdUtils.createCornerLayoutParams(this.adResponse.getAdChoicePosition()));
    }
}
