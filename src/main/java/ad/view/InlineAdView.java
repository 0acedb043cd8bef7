/*
 * A view that picks one child renderer from the ad response and forwards its events to a single
 * MNGAdListener. buildLayout runs once from the constructor and chooses the renderer. Responses
 * that are not encoded get an MRAID VastContainer, a VideoAdView or an HtmlAdView; encoded ones
 * get a VPAID AdContainerView or a VastTracker; the ad-choice view is added afterwards. When
 * silent is set, load and error reports are dropped while clicks are still forwarded. releaseView
 * detaches the listener first and then tears down whichever renderers are set.
 */
package ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.adwidget.BaseNativeAdView;
import com.soltebex.sdk.perf.container.VastContainer;
import com.soltebex.sdk.perf.video.VideoAdView;
import com.soltebex.sdk.perf.view.HtmlAdView;
import com.soltebex.sdk.perf.vpaid.AdContainerView;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import soltebex.vast.VastTracker;

import app.viewability.OmidManager;
import app.viewability.ViewHierarchyListener;

import ads.support.util.AdFormat;

public class InlineAdView extends BaseNativeAdView {
    /**
     * When true, load and error reports are suppressed, but clicks still reach the listener.
     */
    private boolean silent;
    private HtmlAdView bannerView;
    private VastContainer htmlView;
    private AdContainerView nativeView;
    private VastTracker richMediaView;
    private VideoAdView videoView;
    private MNGRequestAdResponse response;
    private MNGAdListener adListener;
    /**
     * Size and padding values are passed through unchanged to HtmlAdView or VastTracker and are
     * not read anywhere else here.
     */
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;

    /**
     * Every field must be set before buildLayout runs, because it reads them to create the child
     * view.
     */
    public InlineAdView(Context context, MNGRequestAdResponse adResponse, MNGAdListener listener, boolean silent,
                        BaseNativeAdView.AdReadyCallback renderCallback, int width, int height, int paddingLeft, int paddingTop, int paddingRight) {
        super(context, adResponse, renderCallback);
        this.silent = silent;
        this.adListener = listener;
        this.response = adResponse;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.buildLayout();
    }

    /**
     * Kind 1 goes with the MRAID container and kind 2 with the banner. Additions are ignored. When
     * a view is removed, an impression is signalled to OmidManager for it only if the field
     * matching the kind is non-null; for example, kind 1 signals only while htmlView is set.
     */
    private ViewHierarchyListener createInteractionListener(int kind) {
        return new ViewHierarchyListener() {
            @Override
            public void onViewAdded(View view) {
            }

            @Override
            public void onViewRemoved(View view) {
                if ((kind != 1 || htmlView == null) && (kind == 1 || bannerView == null)) {
                } else {
                    OmidManager.getInstance().signalImpression(view);
                }
            }
        };
    }

    /**
     * The listener receives a null ad, not this view.
     */
    private void notifyError(String msg) {
        if (adListener != null && !silent)
            adListener.onError(null, new Exception(msg));
    }

    /**
     * Also used for the video view: onAdLoaded() reports a load and onAdFailed(String) reports an error.
     */
    private HtmlAdView.AdEventListener createBannerListener() {
        return new HtmlAdView.AdEventListener() {
            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onAdLoaded() {
                notifyLoaded();
            }

            @Override
            public void onAdClicked() {
                notifyClick();
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFailed(String message) {
                notifyError(message);
            }
        };
    }

    /**
     * Clicks, expansions and opened URLs are all reported as clicks.
     */
    private VastContainer.VastEventListener createHtmlListener() {
        return new VastContainer.VastEventListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onAdLoaded() {
                notifyLoaded();
            }

            @Override
            public void onClicked() {
                notifyClick();
            }

            @Override
            public void onExpanded() {
                notifyClick();
            }

            @Override
            public void onUrlOpened() {
                notifyClick();
            }

            @Override
            public void onAdFailed(String message) {
                notifyError(message);
            }
        };
    }

    /**
     * Only errors are reported. That path reports a load only through buildLayout.
     */
    private VastTracker.AdListener createRichMediaListener() {
        return new VastTracker.AdListener() {
            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onCompanionShown() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdError(Exception error) {
                notifyError(error.getMessage());
            }
        };
    }

    private void buildLayout() {
        setBackgroundColor(response.getBackgroundColor());
        // Each renderer fills the width and wraps its content height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup content;
        // When isEncoded() is true the VPAID or VAST view reports loaded right after it is added. The
        // other branches report through their listeners.
        if (!response.isEncoded()) {
            if (response.isMraid()) {
                // Kind 1 ties this container's view removals to the htmlView check in the
                // interaction listener.
                content = htmlView = new VastContainer(getContext(), response, createInteractionListener(1),
                        createHtmlListener(), null, AdFormat.INLINE, true);
            } else if (response.getFormat() == util.AdFormat.VIDEO) {
                content = videoView = new VideoAdView(getContext(), response, createBannerListener());
            } else {
                content = bannerView = new HtmlAdView(getContext(), response, createInteractionListener(2), createBannerListener(),
                        width, height, true);
            }
            addView(content, params);
        } else {
            // A VPAID media file decides between the VPAID container and VastTracker.
            if (response.getVastConfiguration().getMediaFile().isVpaid()) {
                // adListener is handed to the VPAID container as is, not wrapped by notifyLoaded
                // or notifyError.
                content = nativeView = new AdContainerView(getContext(), response, null, adListener, null);
            } else {
                content = richMediaView = new VastTracker(getContext(), response, createRichMediaListener(), false, true, width,
                        height, paddingLeft, paddingTop, paddingRight);
            }
            addView(content, params);
            notifyLoaded();
        }
        addAdChoiceView();
    }

    /**
     * This is not gated by silent, so clicks are reported even when load and error reports are
     * suppressed.
     */
    private void notifyClick() {
        if (adListener != null) {
            adListener.onAdClicked(null);
        }
    }

    /**
     * A null listener or a silent view makes this a no-op.
     */
    private void notifyLoaded() {
        if (adListener != null && !silent) {
            adListener.onAdLoaded(null);
        }
    }

    @Override
    public void releaseView() {
        // Cleared first so that callbacks routed through this class's notify methods during
        // teardown reach no listener.
        adListener = null;

        // buildLayout sets exactly one renderer, so at most one of these three is present, hence
        // the else-if chain. Each released field is nulled, so a second call skips it.
        if (htmlView != null) {
            htmlView.destroy();
            htmlView = null;
        } else if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        } else if (nativeView != null) {
            // The VPAID container is only emptied of its child views, not destroyed.
            nativeView.removeAllViews();
            nativeView = null;
        }

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        if (richMediaView != null) {
            richMediaView.release();
            richMediaView = null;
        }

        super.releaseView();
    }

}
