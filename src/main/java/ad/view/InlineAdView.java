package ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.adwidget.a_2;
import com.soltebex.sdk.perf.e.s_2;
import com.soltebex.sdk.perf.vpaid.c_2;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import soltebex.vast.VastTracker;

import app.viewability.OmidManager;
import app.viewability.ViewHierarchyListener;

import ads.support.util.AdFormat;
import ads.support.util.AdFormat2;

/**
 * Builds exactly one content view in the constructor, chosen by the response type.
 */
public class InlineAdView extends a_2 {
    private boolean silent;
    private com.soltebex.sdk.perf.view.a_2 bannerView;
    private s_2 htmlView;
    private c_2 nativeView;
    private VastTracker richMediaView;
    private com.soltebex.sdk.perf.video.a_2 videoView;
    private MNGRequestAdResponse response;
    private MNGAdListener adListener;
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;

    public InlineAdView(Context context, MNGRequestAdResponse adResponse, MNGAdListener listener, boolean silent,
                        a_2.b_2 renderCallback, int width, int height, int paddingLeft, int paddingTop, int paddingRight) {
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
     * kind 1 is for htmlView and 2 for bannerView.
     */
    private ViewHierarchyListener createInteractionListener(int kind) {
        return new ViewHierarchyListener() {
            @Override
            public void onViewAdded(View view) {
            }

            @Override
            public void onViewRemoved(View view) {
                // An impression is signalled on removal only when the view of the matching kind
                // exists.
                if ((kind != 1 || htmlView == null) && (kind == 1 || bannerView == null)) {
                } else {
                    OmidManager.getInstance().signalImpression(view);
                }
            }
        };
    }

    /**
     * Errors are not reported when silent; the ad argument is always null.
     */
    private void notifyError(String msg) {
        if (adListener != null && !silent)
            adListener.onError(null, new Exception(msg));
    }

    /**
     * Also used for the video view: b() reports a load and a(String) reports an error.
     */
    private com.soltebex.sdk.perf.view.a_2.a_3 createBannerListener() {
        return new com.soltebex.sdk.perf.view.a_2.a_3() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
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
            public void a(String message) {
                notifyError(message);
            }
        };
    }

    /**
     * c(), d() and e() are all reported as clicks.
     */
    private s_2.d_2 createHtmlListener() {
        return new s_2.d_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                notifyLoaded();
            }

            @Override
            public void c() {
                notifyClick();
            }

            @Override
            public void d() {
                notifyClick();
            }

            @Override
            public void e() {
                notifyClick();
            }

            @Override
            public void a(String message) {
                notifyError(message);
            }
        };
    }

    /**
     * Every rich media event is ignored. That path reports a load only through buildLayout.
     */
    private VastTracker.AdListener2 createRichMediaListener() {
        return new VastTracker.AdListener2() {
            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdError(Exception error) {
            }
        };
    }

    private void buildLayout() {
        setBackgroundColor(response.E0());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup content;
        // When W() is true the native or VAST view reports loaded right after it is added. The
        // other branches report through their listeners.
        if (!response.W()) {
            if (response.E()) {
                content = htmlView = new s_2(getContext(), response, createInteractionListener(1),
                        createHtmlListener(), null, AdFormat.INLINE, true);
            } else if (response.e1() == AdFormat2.VIDEO) {
                content = videoView = new com.soltebex.sdk.perf.video.a_2(getContext(), response, createBannerListener());
            } else {
                content = bannerView = new com.soltebex.sdk.perf.view.a_2(getContext(), response, createInteractionListener(2), createBannerListener(),
                        width, height, true);
            }
            addView(content, params);
        } else {
            // n() decides between the native view and VastTracker.
            if (response.v().C().n()) {
                content = nativeView = new c_2(getContext(), response, null, adListener, null);
            } else {
                content = richMediaView = new VastTracker(getContext(), response, createRichMediaListener(), false, true, width,
                        height, paddingLeft, paddingTop, paddingRight);
            }
            addView(content, params);
            notifyLoaded();
        }
        // Runs only after the content view has been added.
        a();
    }

    /**
     * Clicks are reported even when silent.
     */
    private void notifyClick() {
        if (adListener != null) {
            adListener.onAdClicked(null);
        }
    }

    private void notifyLoaded() {
        if (adListener != null && !silent) {
            adListener.onAdLoaded(null);
        }
    }

    @Override
    public void c() {
        // The listener is cleared first so teardown triggers no callbacks.
        adListener = null;

        // buildLayout sets at most one of these views, so the else-if chain reaches whichever
        // exists.
        if (htmlView != null) {
            htmlView.p();
            htmlView = null;
        } else if (bannerView != null) {
            bannerView.a();
            bannerView = null;
        } else if (nativeView != null) {
            nativeView.d();
            nativeView = null;
        }

        if (videoView != null) {
            videoView.a();
            videoView = null;
        }

        if (richMediaView != null) {
            richMediaView.release();
            richMediaView = null;
        }

        // Subclass views are released before the superclass cleans up.
        super.c();
    }

}
