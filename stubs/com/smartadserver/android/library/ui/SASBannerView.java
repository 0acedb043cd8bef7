// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt): a
// banner view whose requests end in "no ad"; it stays empty.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASBannerView extends FrameLayout {

    public interface BannerListener {
        void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement);

        void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e);

        void onBannerAdClicked(SASBannerView bannerView);

        void onBannerAdExpanded(SASBannerView bannerView);

        void onBannerAdCollapsed(SASBannerView bannerView);

        void onBannerAdClosed(SASBannerView bannerView);

        void onBannerAdResized(SASBannerView bannerView);

        void onBannerAdVideoEvent(SASBannerView bannerView, int videoEvent);
    }

    private BannerListener bannerListener;

    public SASBannerView(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * The placement is ignored; Smart's banner view requests an ad for it.
     */
    public void loadAd(SASAdPlacement adPlacement) {
        if (bannerListener != null) {
            bannerListener.onBannerAdFailedToLoad(this, new Exception("No ad"));
        }
    }

    public void onDestroy() {
        bannerListener = null;
        removeAllViews();
    }
}
