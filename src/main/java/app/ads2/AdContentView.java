/*
 * Banner content view that builds one ad renderer chosen from the response and turns that
 * renderer's callbacks into MNGAdListener calls. The constructor stores the response, listener and
 * silent flag, then posts buildContent to the main looper, so the children are added after
 * construction returns. Each renderer gets an adapter from one of the create methods, and the
 * adapters route to notifyLoaded, notifyClicked and notifyError. The silenced flag suppresses load
 * and error reports but not clicks. releaseView drops the listener before tearing down the
 * renderer that was built.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.adwidget.BaseNativeAdView;
import com.soltebex.sdk.perf.container.VastContainer;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.video.VideoAdView;
import com.soltebex.sdk.perf.view.HtmlAdView;
import com.soltebex.sdk.perf.vpaid.AdContainerView;

import ads.support.util.AdFormat;
import app.viewability.OmidManager;
import app.viewability.ViewHierarchyListener;
import soltebex.vast.VastTracker;

/**
 * Ad's view container object containing the logic to create and
 * populate its own content view.
 */
public class AdContentView extends BaseNativeAdView {
    /**
     * Receives load, click and error reports. releaseView sets it to null, so renderer callbacks
     * that arrive later are dropped.
     */
    private MNGAdListener listener3;
    private AdContainerView videoView;
    private VastTracker htmlView;
    private VideoAdView videoAdView;
    private HtmlAdView displayView;
    private MNGRequestAdResponse adResponse2;
    /**
     * When true, notifyLoaded and notifyError do nothing; notifyClicked does not check it.
     */
    private boolean silenced;
    private VastContainer nativeView;

    public AdContentView(Context context, MNGRequestAdResponse adResponse,
                         MNGAdListener multiListener, boolean silent,
                         BaseNativeAdView.AdReadyCallback externalListener) {
        super(context, adResponse, externalListener);
        silenced = silent;
        listener3 = multiListener;
        adResponse2 = adResponse;
        try {
            Handler handler2 = new Handler(context.getMainLooper());
            // buildContent adds child views, so it runs on the main looper rather than inside the
            // constructor.
            handler2.post(() -> buildContent());
        } catch (Exception e) {
        }
    }


    /**
     * The returned listener acts only when a child view is removed. With msgInfo 1 it signals an
     * impression for the removed view if the MRAID container exists; with any other value it does
     * so if the HTML display view exists. For example, the listener from createClickListener(2)
     * fires once displayView has been set.
     */
    private ViewHierarchyListener createClickListener(final int msgInfo) {
        return new ViewHierarchyListener() {
            @Override
            public void onViewAdded(View view) {
                // No-op.
            }

            @Override
            public void onViewRemoved(View view) {
                // 1 checks the native view, anything else the display view
                if ((msgInfo == 1 && nativeView != null)
                        || (msgInfo != 1 && displayView != null)) {
                    OmidManager.getInstance().signalImpression(view);
                }
            }
        };
    }

    /**
     * Reports an error to the listener unless silenced.
     */
    private void notifyError(String errMessage) {
        // No ad is passed. The message is wrapped in a new Exception, so a null message gives an
        // exception whose message is null.
        if (listener3 != null && !silenced) {
            listener3.onError(null, new Exception(errMessage));
        }
    }

    /**
     * Shared by VideoAdView and HtmlAdView: loads and clicks are forwarded, failures become
     * errors, and completion and shown events are ignored.
     */
    private HtmlAdView.AdEventListener createViewListener() {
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
                notifyClicked();
            }

            @Override
            public void onAdShown() {
                // Do nothing.
            }

            @Override
            public void onAdFailed(String errorMessage) {
                notifyError(errorMessage);
            }
        };
    }

    /**
     * Adapter for the VastTracker branch, which reports only errors, using the exception's
     * message. In that branch, loaded is reported by buildContent itself.
     */
    private VastTracker.AdListener createHtmlListener() {
        return new VastTracker.AdListener() {
            @Override
            public void onAdCompleted() {
                // Do nothing
            }

            @Override
            public void onCompanionShown() {
                // Do nothing
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShown() {
                // do nothing
            }

            @Override
            public void onAdError(Exception e) {
                notifyError(e.getMessage());
            }
        };
    }

    /**
     * Adapter for the MRAID container: a click, an expansion and an opened URL are each reported
     * as a click.
     */
    private VastContainer.VastEventListener createNativeListener() {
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
                notifyClicked();
            }

            @Override
            public void onExpanded() {
                notifyClicked();
            }

            @Override
            public void onUrlOpened() {
                notifyClicked();
            }

            @Override
            public void onAdFailed(String errorMessage) {
                notifyError(errorMessage);
            }
        };
    }

    private void buildContent() {
        // Reads only adResponse2, so the response must be non-null when the posted task runs.
        setBackgroundColor(adResponse2.getBackgroundColor());
        // Every branch fills the whole view with its content.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // When isEncoded() is false there are three content kinds: MRAID when isMraid() is true, video for the
        // VIDEO format, and display otherwise. Each reports loaded through its own listener.
        if (!adResponse2.isEncoded()) {
            View displayContent;
            if (adResponse2.isMraid()) {
                nativeView = new VastContainer(getContext(), adResponse2,
                        createClickListener(1), createNativeListener(), null, AdFormat.INLINE);
                displayContent = nativeView;
            } else {
                if (adResponse2.getFormat() == util.AdFormat.VIDEO) {
                    videoAdView = new VideoAdView(getContext(), adResponse2, createViewListener());
                    displayContent = videoAdView;
                } else {
                    displayView = new HtmlAdView(getContext(), adResponse2, createClickListener(2),
                            createViewListener());
                    displayContent = displayView;
                }
            }
            addView(displayContent, params);
        } else {
            // For encoded responses, the VAST media file decides the renderer. A VPAID file gets
            // an AdContainerView that receives listener3 directly; any other file gets a
            // VastTracker with the createHtmlListener adapter.
            if (adResponse2.getVastConfiguration().getMediaFile().isVpaid()) {
                videoView = new AdContainerView(getContext(),
                        adResponse2,
                        null,
                        listener3,
                        null);
                addView(videoView, params);

            } else {
                VastTracker viewabilityTracker = new VastTracker(getContext(),
                        adResponse2, createHtmlListener());
                htmlView = viewabilityTracker;
                addView(htmlView, params);
            }
            // Encoded content is reported as loaded as soon as it is added, not when the renderer
            // says so, and the report is still subject to silenced.
            notifyLoaded();
        }
        // Runs on every path after the content is added, so the ad-choice view comes later in
        // child order than the content.
        addAdChoiceView();
    }

    private void notifyClicked() {
        if (listener3 != null) {
            listener3.onAdClicked(null);
        }
    }

    private void notifyLoaded() {
        if (listener3 != null && !silenced) {
            listener3.onAdLoaded(null);
        }
    }

    @Override
    public void releaseView() {
        // Cleared first, so no callback fired during teardown reaches the listener.
        listener3 = null;
        // buildContent sets exactly one renderer field, so at most one of the releases below does
        // any work.
        if (nativeView != null) {
            nativeView.destroy();
            nativeView = null;
        } else if (displayView != null) {
            displayView.destroy();
            displayView = null;
        } else {
            if (videoView != null) {
                videoView.removeAllViews();
                videoView = null;
            }
        }
        if (videoAdView != null) {
            videoAdView.release();
            videoAdView = null;
        }
        if (htmlView != null) {
            htmlView.release();
            htmlView = null;
        }
        // The base class teardown runs last, after the renderer is released.
        super.releaseView();
    }
}
