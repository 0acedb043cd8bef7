/*
 * Hosts a VAST video player, positions it and relays its playback events to VAST tracking URLs, to
 * OM SDK viewability calls and to an AdListener. Each constructor first registers, creates and
 * starts an OM session for this view, then reads the ad response into fields and builds the
 * BlurVideoView, and then hands the player its media URL. The player calls back through the
 * VideoListener and VideoInfoListener methods. Full-screen ads built with the second constructor
 * also get a pre-draw listener that re-centres the children before each frame. The vastConfig
 * offset is updated on each progress tick and is the shared playback position used by several
 * tracker calls and by the seek on prepare.
 */
package soltebex.vast;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.iab.omid.library.madvertise.adsession.media.InteractionType;
import com.iab.omid.library.madvertise.adsession.media.PlayerState;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.vast.util.MAdvertiseVerification;
import com.soltebex.sdk.perf.vast.util.MNGMediaFile;
import com.soltebex.sdk.perf.vast.util.MNGVastConfiguration;
import com.soltebex.sdk.video.MNGVideoSettings;

import java.io.IOException;
import java.io.InputStream;

import ads.support.util.AdUtils;
import ads.support.util.OpenMode;
import app.viewability.OmidManager;
import display.ViewUtils;
import layout.LayoutConstants;
import mng.companion.BlurVideoView;
import mng.companion.CompanionAdView;
import vastmodel.VastError;

public class VastTracker extends RelativeLayout implements BlurVideoView.VideoListener, BlurVideoView.VideoInfoListener, CompanionContentView.CompanionListener {
    private static final String VIDEO_COMPANION_EVENT_PORTRAIT = "video_companion_event_portrait";
    private static final String VIDEO_COMPANION_EVENT_LANDSCAPE = "video_companion_event_landscape";
    private static final String VIDEO_AUDIO_EVENT_MUTE = "video_audio_event_mute";
    private static final String VIDEO_AUDIO_EVENT_UNMUTE = "video_audio_event_unmute";
    private static final String VIDEO_ERROR = "videoError";
    /**
     * These values are stored in lastQuartile and compared only for equality, so that each
     * quartile is reported once.
     */
    private static final int OMSDK_FIRST_QUARTILE = 10;
    private static final int OMSDK_MIDPOINT = 20;
    private static final int OMSDK_THIRD_QUARTILE = 30;
    /**
     * Asset name read by loadOmSdkScript.
     */
    private static final String COMMON_OM_JS_FILE_NAME = "omsdk-v1.js";
    /**
     * Size in dp for a compact player when the caller passes no width or height.
     */
    private static final int X_AXIS_DEFAULT = 250;
    private static final int Y_AXIS_DEFAULT = 200;
    private BlurVideoView videoPlayer;
    private MNGMediaFile mediaFile;
    private MNGVastConfiguration vastConfig;
    private boolean fullScreen;
    /**
     * When true and no size is given, the player becomes a default-sized corner box instead of
     * filling the parent.
     */
    private Boolean compactLayout = false;
    /**
     * Selects the corner used by buildLayoutParams; it is not a pixel offset.
     */
    private int topOffset;
    /**
     * Margins applied as given, without dp conversion, to the edges of the chosen corner.
     */
    private int horizontalMargin;
    private int verticalMargin;
    /**
     * Cleared on detach, so a delayed impression that runs after removal sends nothing.
     */
    private boolean attached = true;
    private OpenMode trackingInfo;
    private AdListener adListener;
    private MNGVideoSettings videoSettings;
    /**
     * Window focus flag. While it is false, progress ticks pause playback instead of recording
     * progress.
     */
    private boolean hasFocus = true;
    private TrackerDispatcher eventTracker;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Starts at a value that matches none of the markers, so the first quartile can fire.
     */
    private int lastQuartile = -10;

    /**
     * Not full-screen, no size given and no pre-draw listener: the player fills the parent.
     */
    public VastTracker(Context context, MNGRequestAdResponse response, AdListener listener) {
        super(context);
        setupVerification(response, context);
        initializeAd(response, listener, false, 0, 0);
        prepareMedia();
    }

    /**
     * Same as the plain constructor, but startDeferredSetup adds pre-draw re-centring when
     * isFullScreen is true.
     */
    public VastTracker(Context context, MNGRequestAdResponse vastAdResponse, final AdListener adListener, boolean isFullScreen) {
        super(context);
        setupVerification(vastAdResponse, context);
        initializeAd(vastAdResponse, adListener, isFullScreen, 0, 0);
        prepareMedia();
        startDeferredSetup();

    }

    /**
     * The layout fields are set before initializeAd because createVideoView reads them through
     * buildLayoutParams. No pre-draw listener is installed here, even when isFullScreen is true.
     */
    public VastTracker(Context context, MNGRequestAdResponse vastAdResponse, final AdListener adListener, boolean isFullScreen, boolean isCompact, int width, int height, int position, int widthPadding, int heightPadding) {
        super(context);
        this.compactLayout = isCompact;
        this.topOffset = position;
        this.horizontalMargin = widthPadding;
        this.verticalMargin = heightPadding;
        setupVerification(vastAdResponse, context);
        initializeAd(vastAdResponse, adListener, isFullScreen, width, height);
        prepareMedia();
    }

    // Y position that centres a child of the given height inside the visible content area.
    private int computeTopOffset(int contentHeight) {
        // Trace: a screen height of 1920, a child height of 600, this view's top at y 300, the
        // content top at 0 and a status bar of 60 give topGap 240 and a result of (1920 − 600) / 2
        // − 240 = 420. Subtracting topGap turns the centred position into one relative to this
        // view.
        int[] videoLocation = new int[2];
        this.getLocationOnScreen(videoLocation);
        int[] contentLocation = new int[2];
        ViewUtils.getContentView(getContext()).getLocationOnScreen(contentLocation);
        int screenHeight = ViewUtils.getScreenHeight(getContext(), this);
        int topGap = videoLocation[1] - (contentLocation[1] + LayoutConstants.statusBarHeight);
        return (screenHeight - contentHeight) / 2 - topGap;
    }

    /**
     * The width and height are dp converted to pixels, while the margins are used unconverted.
     */
    private RelativeLayout.LayoutParams buildLayoutParams(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) AdUtils.dpToPx(width, getContext()),
                (int) AdUtils.dpToPx(height, getContext())
        );
        // 1: top left, 3: bottom left, 4: top right, anything else: bottom right
        switch (topOffset) {
            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = horizontalMargin;
                params.topMargin = verticalMargin;
                break;
            case 3:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = horizontalMargin;
                params.bottomMargin = verticalMargin;
                break;
            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = horizontalMargin;
                params.topMargin = verticalMargin;
                break;
            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.bottomMargin = verticalMargin;
                params.rightMargin = horizontalMargin;
                break;
        }
        return params;
    }

    /**
     * Null or empty inputs give an empty string, and so does any failure while opening or reading
     * the asset. The url only gates the read; its value does not affect the result.
     */
    public static String loadOmSdkScript(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return "";
        }
        try {
            InputStream stream = context.getResources().getAssets().open(COMMON_OM_JS_FILE_NAME);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * When both sizes are 0, the player fills the parent centred, or becomes a 250×200 dp corner
     * box in compact mode. Any other pair goes through buildLayoutParams as given, even if one of
     * the two sizes is 0.
     */
    private BlurVideoView createVideoView(MNGVideoSettings settings, int bgColor, int width, int height, MNGRequestAdResponse adResponse) {
        BlurVideoView videoView = new BlurVideoView(getContext(), settings, bgColor, adResponse);
        RelativeLayout.LayoutParams layoutParams;
        if (width == 0 && height == 0) {
            if (!compactLayout) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                layoutParams = buildLayoutParams(X_AXIS_DEFAULT, Y_AXIS_DEFAULT);
            }
        } else {
            layoutParams = buildLayoutParams(width, height);
        }
        videoView.setLayoutParams(layoutParams);
        videoView.setVideoListener(this);
        videoView.setVideoInfoListener(this);
        // This view is passed in both as a listener and alongside the VAST configuration, so the
        // player reports back here.
        videoView.setVastConfiguration(vastConfig, this);
        // Each control event maps to one tracker list, sent with the player's current progress.
        // The landscape and portrait companion events use the creative-view trackers of the
        // matching companion, mute uses the rewind trackers and unmute uses the player-expand
        // trackers. Any other event string is ignored.
        videoView.setControlListener(new CompanionAdView.VideoEventListener() {
            @Override
            public void onEvent(String event) {
                switch (event) {
                    case VIDEO_COMPANION_EVENT_LANDSCAPE:
                        eventTracker.trackErrors(vastConfig.getLandscapeCompanion().getCreativeViewTrackers(), null, videoPlayer.getMediaProgress(), mediaFile.getUrl(), getContext(), null);
                        break;
                    case VIDEO_COMPANION_EVENT_PORTRAIT:
                        eventTracker.trackErrors(vastConfig.getPortraitCompanion().getCreativeViewTrackers(), null, videoPlayer.getMediaProgress(), mediaFile.getUrl(), getContext(), null);
                        break;
                    case VIDEO_AUDIO_EVENT_MUTE:
                        eventTracker.trackErrors(vastConfig.getRewindTrackers(), null, videoPlayer.getMediaProgress(), mediaFile.getUrl(), getContext(), null);
                        break;
                    case VIDEO_AUDIO_EVENT_UNMUTE:
                        eventTracker.trackErrors(vastConfig.getPlayerExpandTrackers(), null, videoPlayer.getMediaProgress(), mediaFile.getUrl(), getContext(), null);
                        break;
                }
            }
        });
        addView(videoView);
        return videoView;
    }

    /**
     * Runs from the pre-draw listener, so it runs before every frame. Each child's Y is recomputed
     * from its measured height. A web view is invalidated only when its Y actually changed, so a
     * stable layout causes no extra redraws.
     */
    private void updateChildPositions() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int offsetY = computeTopOffset(child.getMeasuredHeight());
            boolean yChanged = child.getY() != offsetY;
            child.setY(offsetY);
            if (child instanceof WebView && yChanged) {
                child.invalidate();
            }
        }
    }

    /**
     * Runs before initializeAd, so it reads the VAST configuration from the response itself and
     * copes with a null one. It registers the OM session for this view, then creates and starts
     * it, all before the player exists.
     */
    private void setupVerification(MNGRequestAdResponse vastAdResponse, Context context) {
        MAdvertiseVerification verification = vastAdResponse.getVastConfiguration() == null ? null : vastAdResponse.getVastConfiguration().getVerification();
        String script = loadOmSdkScript(context, vastAdResponse.getImpressionUrl());
        String resourceUrl = null;
        String vendorKey = null;
        String verificationResourceUrl = null;
        if (verification != null) {
            vendorKey = verification.getVendorKey();
            resourceUrl = verification.getResourceUrl();
            verificationResourceUrl = verification.getVerificationParameters();
        }
        // Values from the VAST verification take precedence over those of the ad response.
        String resourceOverride = resourceUrl == null ? vastAdResponse.getViewabilityUrl() : resourceUrl;
        String scriptOverride = vendorKey == null ? vastAdResponse.getErrorUrl() : vendorKey;
        String verificationOverride = verificationResourceUrl == null ? vastAdResponse.getVerificationUrl() : verificationResourceUrl;
        OmidManager.getInstance().registerSession(this, true, script, scriptOverride, resourceOverride, verificationOverride, vastAdResponse.getContentUrl(), false);
        registerOmSession();
    }

    @Override
    public void onCompanionClicked(String url) {
        if (url != null && !url.isEmpty()) {
            AdUtils.openUrl(url, trackingInfo, getContext());
        }
        eventTracker.trackErrors(videoPlayer.getCompanionConfig().getClickTrackers(), null, videoPlayer.getMediaProgress(), mediaFile.getUrl(), getContext(), null);
        if (adListener != null) {
            adListener.onCompanionShown();
        }
    }

    /**
     * The order matters: vastConfig and mediaFile must be set before createVideoView, because the
     * player setup and its control listener read them. The response's VAST configuration must be
     * non-null here.
     */
    private void initializeAd(MNGRequestAdResponse adResponse, final AdListener listener, boolean isFullScreen, int width, int height) {
        eventTracker = TrackerDispatcher.getInstance();
        this.videoSettings = adResponse.getVideoSettings();
        this.vastConfig = adResponse.getVastConfiguration();
        this.trackingInfo = adResponse.getClickType();
        this.adListener = listener;
        this.mediaFile = vastConfig.getMediaFile();
        this.fullScreen = isFullScreen;
        this.videoPlayer = createVideoView(videoSettings, adResponse.getBackgroundColor(), width, height, adResponse);
    }

    /**
     * Removing first means that enabling twice never registers the listener twice. Until
     * createPreDrawListener has run, this does nothing, so attach and detach only affect views
     * whose startDeferredSetup saw fullScreen as true.
     */
    private void togglePreDrawListener(boolean enable) {
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            if (enable) {
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
    }

    private void registerOmSession() {
        OmidManager.getInstance().createSession(this);
        OmidManager.getInstance().startSession(this);
    }

    /**
     * Returning true lets each frame draw after the children have been repositioned.
     */
    private void createPreDrawListener() {
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updateChildPositions();
                return true;
            }
        };
    }

    private void startDeferredSetup() {
        if (fullScreen) {
            startPreDraw();
        }
    }

    /**
     * An IOException from the player is reported to the listener as an ad error. No error trackers
     * fire here, unlike in videoError.
     */
    private void prepareMedia() {
        try {
            videoPlayer.setMediaData(mediaFile.getUrl());
        } catch (IOException exception) {
            if (adListener != null) {
                adListener.onAdError(new Exception(VIDEO_ERROR));
            }
        }
    }

    private void startPreDraw() {
        createPreDrawListener();
        togglePreDrawListener(true);
    }

    /**
     * Impression trackers fire 600 ms after the call, and only if the view is still attached at
     * that moment.
     */
    private void scheduleDelayedImpression() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (attached) {
                    eventTracker.trackErrors(vastConfig.getImpressionTrackers(), null, vastConfig.getOffset(), mediaFile.getUrl(), getContext(), null);
                }
            }
        }, 600L);
    }

    /**
     * Order: the OM sessions end, the close trackers fire with the last recorded offset, the
     * player is released, and the view leaves its parent when that parent is a ViewGroup.
     */
    public void release() {
        OmidManager.getInstance().finishSessionsForView(this);
        eventTracker.trackErrors(vastConfig.getCloseTrackers(), null, vastConfig.getOffset(), mediaFile.getUrl(), getContext(), null);
        videoPlayer.release();
        if (getParent() != null && getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the pre-draw listener after a reattach; this is a no-op unless full-screen
        // setup created it.
        togglePreDrawListener(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the super call so that any pending impression is skipped.
        attached = false;
        togglePreDrawListener(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int previousWidth, int previousHeight) {
        int width = previousWidth;
        int height = previousHeight;
        if (fullScreen) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int[] screen = ViewUtils.getScreenResolution(getContext());
            if (screen != null) {
                height = screen[1];
            }
            height -= LayoutConstants.statusBarHeight;
            width = MeasureSpec.makeMeasureSpec(previousWidth, MeasureSpec.EXACTLY);
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, height);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The stored focus drives videoProgress. Any focus change, gained or lost, restarts a
        // paused player.
        this.hasFocus = hasWindowFocus;
        if (videoPlayer != null && videoPlayer.isPaused()) {
            videoPlayer.play();
        }
    }

    @Override
    public void videoBufferEnd() {
        OmidManager.getInstance().onBufferFinish(this);
    }

    @Override
    public void videoBufferStart() {
        OmidManager.getInstance().onBufferStart(this);
    }

    @Override
    public void videoClicked() {
        if (vastConfig.getClickThroughUrl() == null || vastConfig.getClickThroughUrl().isEmpty()) {
            OmidManager.getInstance().onInteraction(this, InteractionType.INVITATION_ACCEPTED);
        } else {
            OmidManager.getInstance().onInteraction(this, InteractionType.CLICK);
            AdUtils.openUrl(vastConfig.getClickThroughUrl(), trackingInfo, getContext());
        }
        eventTracker.trackErrors(vastConfig.getClickTrackers(), null, videoPlayer.getMediaProgress(), mediaFile.getUrl(), getContext(), null);
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void videoCompleted() {
        OmidManager.getInstance().onComplete(this);
        eventTracker.trackErrors(vastConfig.getCompleteTrackers(), null, vastConfig.getOffset(), mediaFile.getUrl(), getContext(), null);
        if (adListener != null) {
            adListener.onAdCompleted();
        }
    }

    @Override
    public void videoError() {
        eventTracker.trackErrors(vastConfig.getErrorTrackers(), VastError.VAST_LINEAR_AD_ERROR, vastConfig.getOffset(), mediaFile.getUrl(), getContext(), null);
        videoPlayer.release();
        removeView(videoPlayer);
        if (adListener != null) {
            adListener.onAdError(new Exception(VIDEO_ERROR));
        }
    }

    @Override
    public void videoPaused() {
        OmidManager.getInstance().onPause(this);
        eventTracker.trackErrors(vastConfig.getPauseTrackers(), null, videoPlayer.getMediaProgress(), mediaFile.getUrl(), getContext(), null);
    }

    @Override
    public void videoPlay(boolean notifyTrackers) {
        OmidManager.getInstance().onStart(this, videoPlayer.getMediaDuration(), videoPlayer.getMediaVolume());
        OmidManager.getInstance().onPlayerStateChange(this, PlayerState.NORMAL);
        if (notifyTrackers) {
            eventTracker.trackErrors(vastConfig.getPlayerCollapseTrackers(), null, vastConfig.getOffset(), vastConfig.getMediaFile().getUrl(), getContext(), null);
        }

    }

    @Override
    public void videoPrepared() {
        OmidManager.getInstance().onVideoLoaded(this, videoPlayer.getAutoPlay());
        int mediaDuration = videoPlayer.getMediaDuration();
        if (vastConfig.getDuration() == null && mediaDuration != -1)
            vastConfig.setDuration(mediaDuration);
        videoPlayer.seekTo(vastConfig.getOffset());
        if (videoSettings.isAutoplay())
            videoPlayer.play();
        scheduleDelayedImpression();
        OmidManager.getInstance().signalImpression(this);
        if (adListener != null) {
            adListener.onAdShown();
        }
    }

    @Override
    public void videoProgress(int currentMs) {
        if (hasFocus) {
            vastConfig.setOffset(currentMs);
            vastConfig.fireProgressTrackers();
            if (videoPlayer != null && currentMs != 0) {
                // Each quartile is reported to OM SDK only once.
                float progress = (float) currentMs / videoPlayer.getMediaDuration();
                if (progress > 0.25f && progress < 0.5f && lastQuartile != OMSDK_FIRST_QUARTILE) {
                    OmidManager.getInstance().onFirstQuartile(this);
                    lastQuartile = OMSDK_FIRST_QUARTILE;
                }
                if (progress > 0.5f && progress < 0.75f && lastQuartile != OMSDK_MIDPOINT) {
                    OmidManager.getInstance().onMidpoint(this);
                    lastQuartile = OMSDK_MIDPOINT;
                }
                if (progress > 0.75f && lastQuartile != OMSDK_THIRD_QUARTILE) {
                    OmidManager.getInstance().onThirdQuartile(this);
                    lastQuartile = OMSDK_THIRD_QUARTILE;
                }
            }
        } else {
            videoPlayer.pause();
            OmidManager.getInstance().onPause(this);
        }
    }

    @Override
    public void videoResumed() {
        OmidManager.getInstance().onResume(this);
        eventTracker.trackErrors(vastConfig.getResumeTrackers(), null, vastConfig.getOffset(), mediaFile.getUrl(), getContext(), null);
    }

    @Override
    public void volumeChange(float volumeLevel) {
        OmidManager.getInstance().onVolumeChange(this, volumeLevel);
    }

    /**
     * Callbacks to the ad's host. onCompanionShown is called from onCompanionClicked, after the
     * companion click trackers fire.
     */
    public interface AdListener {
        void onAdClicked();

        void onAdShown();

        void onAdCompleted();

        void onCompanionShown();

        void onAdError(Exception exception);
    }
}
