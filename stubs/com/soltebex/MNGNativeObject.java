// Stand-in for the ad SDK's native ad object (not in the tree): holds the texts and badge an
// adapter copies from its network's native ad, and hands view binding back to that adapter.
package com.soltebex;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltebex.listener.MNGNativeObjectListener;
import com.soltebex.util.MNGDisplayType;
import com.soltebex.util.MNGPriceType;
import com.soltebex.views.MAdvertiseNativeContainer;

public class MNGNativeObject {

    private Context context;
    private MNGNativeObjectListener listener;
    private String title;
    private String socialContext;
    private String body;
    private String callToAction;
    private MNGPriceType priceType;
    private Bitmap badge;
    private String adCoverImageUrl;
    private String adIconUrl;
    private String priceText;
    private MNGDisplayType displayType;
    private double starRating;

    public MNGNativeObject(Context context, MNGNativeObjectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // The "Ad" label shown beside a native ad.
    public static View getBadge(Context context) {
        TextView badge = new TextView(context);
        badge.setText("Ad");
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        badge.layout(0, 0, badge.getMeasuredWidth(), badge.getMeasuredHeight());
        return badge;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setPriceType(MNGPriceType priceType) {
        this.priceType = priceType;
    }

    public void setBadge(Bitmap badge) {
        this.badge = badge;
    }

    public void setAdCoverImageUrl(String adCoverImageUrl) {
        this.adCoverImageUrl = adCoverImageUrl;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public void setDisplayType(MNGDisplayType displayType) {
        this.displayType = displayType;
    }

    // Glide fetches the image; a missing cover URL leaves the container empty.
    public void displayCover(ViewGroup container) {
        container.removeAllViews();
        if (adCoverImageUrl != null) {
            ImageView cover = new ImageView(container.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(cover).load(adCoverImageUrl).into(cover);
        }
    }

    public void displayIcon(ImageView icon, String url) {
        Glide.with(icon).load(url).into(icon);
    }

    public void displayIconEmpty(ImageView icon) {
        icon.setImageDrawable(null);
    }

    public void registerViewForInteraction(MAdvertiseNativeContainer adContainer, ViewGroup mediaView, ImageView mainImageView, View adInfoBtn) {
        if (listener != null) {
            listener.registerViewForInteraction(adContainer, mediaView, mainImageView, adInfoBtn);
        }
    }

    public void destroy() {
        listener = null;
        context = null;
        badge = null;
    }
}
