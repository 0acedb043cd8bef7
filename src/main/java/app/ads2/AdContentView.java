package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.e.s_2;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

import ads.support.util.AdFormat;
import ads.support.util.AdFormat2;
import app.viewability.OmidManager;
import app.viewability.ViewHierarchyListener;
import soltebex.vast.VastTracker;

/**
 * Ad's view container object containing the logic to create and
 * populate its own content view.
 */
public class AdContentView extends com.soltebex.sdk.perf.b.a_2 {
    private MNGAdListener listener3;
    private com.soltebex.sdk.perf.j.c_2 videoView;
    private VastTracker htmlView;
    private com.soltebex.sdk.perf.video.a_2 videoAdView;
    private com.soltebex.sdk.perf.view.a_2 displayView;
    private MNGRequestAdResponse adResponse2;
    private boolean silenced;
    private s_2 nativeView;

    public AdContentView(Context context, MNGRequestAdResponse adResponse,
                         MNGAdListener multiListener, boolean silent,
                         com.soltebex.sdk.perf.b.a_2.b_2 externalListener) {
        super(context, adResponse, externalListener);
        silenced = silent;
        listener3 = multiListener;
        adResponse2 = adResponse;
        // The content is built on a later main-looper pass, after construction has finished and
        // the fields above are set.
        try {
            Handler handler2 = new Handler(context.getMainLooper());
            handler2.post(() -> buildContent());
        } catch (Exception e) {
        }
    }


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
        // Errors and load events are dropped when silenced. Clicks are always forwarded.
        if (listener3 != null && !silenced) {
            listener3.onError(null, new Exception(errMessage));
        }
    }

    private com.soltebex.sdk.perf.view.a_2.a_3 createViewListener() {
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
                notifyClicked();
            }

            @Override
            public void onAdShown() {
                // Do nothing.
            }

            @Override
            public void a(String errorMessage) {
                notifyError(errorMessage);
            }
        };
    }

    private VastTracker.AdListener2 createHtmlListener() {
        return new VastTracker.AdListener2() {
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
            }
        };
    }

    private s_2.d_2 createNativeListener() {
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
                notifyClicked();
            }

            @Override
            public void d() {
                notifyClicked();
            }

            @Override
            public void e() {
                notifyClicked();
            }

            @Override
            public void a(String errorMessage) {
                notifyError(errorMessage);
            }
        };
    }

    private void buildContent() {
        setBackgroundColor(adResponse2.E0());
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // When W() is false there are three content kinds: native when E() is true, video for the
        // VIDEO format, and display otherwise. Each reports loaded through its own listener.
        if (!adResponse2.W()) {
            View displayContent;
            if (adResponse2.E()) {
                nativeView = new s_2(getContext(), adResponse2,
                        createClickListener(1), createNativeListener(), null, AdFormat.INLINE);
                displayContent = nativeView;
            } else {
                if (adResponse2.e1() == AdFormat2.VIDEO) {
                    videoAdView = new com.soltebex.sdk.perf.video.a_2(getContext(), adResponse2, createViewListener());
                    displayContent = videoAdView;
                } else {
                    displayView = new com.soltebex.sdk.perf.view.a_2(getContext(), adResponse2, createClickListener(2),
                            createViewListener());
                    displayContent = displayView;
                }
            }
            addView(displayContent, params);
        } else {
            if (adResponse2.v().C().n()) {
                // This view gets listener3 directly, so its events skip the silenced check.
                videoView = new com.soltebex.sdk.perf.j.c_2(getContext(),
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
            // This branch has no load callback here, so loaded is reported as soon as the view is
            // added.
            notifyLoaded();
        }
        a();
    }

    private void notifyClicked() {
        if (listener3 != null) {
            // Passes null for the ad; BannerAdView's internal listener never reads that argument.
            listener3.onAdClicked(null);
        }
    }

    private void notifyLoaded() {
        if (listener3 != null && !silenced) {
            listener3.onAdLoaded(null);
        }
    }

    @Override
    public void c() {
        // The listener is cleared first so teardown raises no more callbacks.
        listener3 = null;
        // buildContent creates at most one of nativeView, displayView and videoView, so the
        // else-if chain releases the one that exists.
        if (nativeView != null) {
            nativeView.p();
            nativeView = null;
        } else if (displayView != null) {
            displayView.a();
            displayView = null;
        } else {
            if (videoView != null) {
                videoView.d();
                videoView = null;
            }
        }
        if (videoAdView != null) {
            videoAdView.a();
            videoAdView = null;
        }
        if (htmlView != null) {
            htmlView.release();
            htmlView = null;
        }
        super.c();
    }
}
