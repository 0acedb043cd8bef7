/*
 * Hosts an MRAID ad creative inside a FrameLayout and carries out the creative's requests: close,
 * expand, resize, orientation properties, opening URLs, playing video, storing pictures and
 * creating calendar events. Construction loads the ad into a default MraidWebView and reports
 * success or failure to an MraidListener. A single viewState field drives a state machine over
 * LOADING, DEFAULT, RESIZED, EXPANDED and HIDDEN. close, expand and resize check this state before
 * moving web views between this view and an MNGCloseableContainer attached to the window's root
 * FrameLayout. A two-part expand builds a second web view for a separate URL, and
 * getCurrentMraidWebView picks which web view receives bridge events. destroy unregisters the
 * rotation receiver and tears down both web views, after which close, expand and resize return
 * early.
 */
package com.soltebex.sdk.mraid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.umoove.MAdvertiseFaceDetection;
import com.soltebex.sdk.util.AdFormat;
import com.soltebex.sdk.util.AdPlacement;
import com.soltebex.sdk.util.ClickTracking;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.util.PlacementType;
import com.soltebex.sdk.view.MNGCloseableContainer;
import com.soltebex.sdk.viewability.MAdvertiseOMConfigurationListener;

import java.util.Map;

public class MNGMraidView extends FrameLayout implements MNGMraidController {

    /**
     * Starts as HIDDEN but initView sets it to LOADING at once; close and resize ignore calls, and
     * expand rejects them, until some caller moves it to DEFAULT through setViewState.
     */
    private MraidViewState viewState = MraidViewState.HIDDEN;
    private final String logTag = MNGMraidView.class.getSimpleName();
    private boolean allowOrientationChange = true;
    private MraidOrientation forceOrientation = MraidOrientation.NONE;
    /**
     * Orientation the Activity requested before the first lock; null means no lock is in effect,
     * so restoreOrientation has nothing to put back.
     */
    private Integer previousOrientation;
    private MraidWebView defaultWebView;
    /**
     * Non-null only during a two-part expansion, where it holds the creative loaded from the
     * expand URL; close destroys it and sets it back to null.
     */
    private MraidWebView expandedWebView;
    private PlacementType placementType;
    /**
     * Wraps whichever web view is resized or expanded and is added to the root view; its close
     * listener routes to close().
     */
    private MNGCloseableContainer closeableContainer;
    /**
     * Cached result of getAdRootView; a null lookup is not cached, so the next call searches
     * again.
     */
    private ViewGroup adRootView;
    private MNGAdResponse adResponse;
    private ConfigurationChangeReceiver configChangeReceiver = new ConfigurationChangeReceiver();
    private UseCustomCloseListener customCloseListener;
    private MraidListener mraidListener;
    private MAdvertiseOMConfigurationListener omConfigurationListener;
    private MNGMraidNativeHandler nativeHandler;

    /**
     * Told whenever useCustomClose is called, with the same flag the creative passed.
     */
    public interface UseCustomCloseListener{
        void useCustomCloseChanged(boolean useCustomClose);
    }

    /**
     * Lifecycle callbacks; onLoaded or onFailedToLoad fires synchronously from within the
     * constructor, because initView calls loadContent directly.
     */
    public interface MraidListener {
        void onLoaded();
        void onFailedToLoad(String reason);
        void onOpen();
        void onResize();
        void onExpand();
        void onClose();
    }

    /**
     * The listener fields must be assigned before initView runs, since initView subscribes to face
     * detection and reports the load result immediately.
     */
    public MNGMraidView(final Context context, MNGAdResponse adResponse, MAdvertiseOMConfigurationListener omConfigurationListener, final MraidListener mraidListener, final UseCustomCloseListener customCloseListener, final PlacementType placementType) {
        super(context);
        this.omConfigurationListener = omConfigurationListener;
        this.mraidListener = mraidListener;
        this.customCloseListener = customCloseListener;
        this.adResponse = adResponse;
        this.placementType = placementType;
        initView();
    }

    /**
     * The order matters: the state moves to LOADING first, the container and its close listener
     * exist before any command can arrive, and the default web view is attached before loadContent
     * calls into it.
     */
    private void initView() {
        // Face detection is subscribed only when the ad response reports muted; otherwise the
        // subscription is skipped with a debug log.
        if (adResponse.isMuted()) {
            MAdvertiseFaceDetection.getInstance().subscribe(this, getFaceDetectionListener());
        } else {
            Logger2.debug(logTag, "Subscription abandoned, face detection is not enabled.");
        }
        viewState = MraidViewState.LOADING;

        configChangeReceiver.register(getContext());

        nativeHandler = new MNGMraidNativeHandler();

        closeableContainer = new MNGCloseableContainer(getContext(), adResponse.getLandingPage(), adResponse.getClosePosition());
        closeableContainer.setOnCloseListener(new MNGCloseableContainer.CloseListener() {
            @Override
            public void onClose() {
                close();
            }
        });

        defaultWebView = new MraidWebView(getContext(), placementType, this, adResponse,omConfigurationListener, false);
        addView(defaultWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadContent();
    }

    /**
     * Forwards detection events to the default web view only; the expanded web view of a two-part
     * expansion never receives setWatching calls.
     */
    private MAdvertiseFaceDetection.MAdvertiseFaceDetectionListener getFaceDetectionListener() {
        return new MAdvertiseFaceDetection.MAdvertiseFaceDetectionListener() {
            @Override
            public void onDetected() {
                if (defaultWebView != null) {
                    defaultWebView.setWatching(true);
                }
            }

            @Override
            public void onLost() {
                if (defaultWebView != null) {
                    defaultWebView.setWatching(false);
                }
            }
        };
    }

    private void notifyLoaded() {
        if (mraidListener != null) {
            Logger2.debug(this.logTag, "notify load succeeded");
            mraidListener.onLoaded();
        }
    }

    private void notifyFailedToLoad(String reason) {
        if (mraidListener != null) {
            Logger2.error(this.logTag, "notify ad failed " + reason);
            mraidListener.onFailedToLoad(reason);
        }
    }

    /**
     * Picks the source in priority order: an HTML format with a non-empty ad tag loads that
     * markup, an HTML format with a non-empty content URL loads the URL, and anything else loads
     * getContent as markup.
     */
    private void loadContent() {
        try {
            if ((adResponse.getFormat() == AdFormat.HTML) && (adResponse.getAdTag() != null) && !adResponse.getAdTag().isEmpty()) {
                defaultWebView.loadHtml(adResponse.getAdTag(),null);
                Logger2.debug(this.logTag, "load html data ");
            }else if ((adResponse.getFormat() == AdFormat.HTML) && (adResponse.getContentUrl() != null) && !adResponse.getContentUrl().isEmpty()) {
                defaultWebView.loadUrl(adResponse.getContentUrl());
                Logger2.debug(this.logTag, "load url ");
            }else {
                String adHtml = adResponse.getContent();
                defaultWebView.loadHtml(adHtml,null);
                Logger2.debug(this.logTag, "load content");
            }
            // Success is reported as soon as the load call returns without throwing, not when the
            // page finishes rendering.
            notifyLoaded();
        } catch (Throwable e) {
            Logger2.error(this.logTag, "Exception in show content", e);
            notifyFailedToLoad(e.toString());
        }
    }

    @Override
    public void close() {
        if (defaultWebView == null) {
            Logger2.error(logTag, "Unable to close after the WebView is destroyed");
            return;
        }

        if ((viewState == MraidViewState.LOADING) || (viewState == MraidViewState.HIDDEN)) {
            return;
        }

        // Interstitials restore orientation even in DEFAULT state, because
        // setorientationProperties may have locked it there too.
        if ((viewState == MraidViewState.EXPANDED) || placementType == PlacementType.INTERSTITIAL) {
            restoreOrientation();
        }

        if ((viewState == MraidViewState.RESIZED) || (viewState == MraidViewState.EXPANDED)) {
            // In a two-part expansion only the second web view is torn down; otherwise the default
            // web view is moved from the container back into this view at full size.
            if (expandedWebView != null && expandedWebView.isActive()) {
                closeableContainer.removeView(expandedWebView);
                expandedWebView.getMraidBridge().detach();
                expandedWebView.destroy();
                expandedWebView = null;
            } else {
                closeableContainer.removeView(defaultWebView);
                this.addView(defaultWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }

            // The container is dropped from the root view after the web view leaves it, so the
            // default web view is never left without a parent it can return to.
            this.setVisibility(VISIBLE);
            getAdRootView().removeView(this.closeableContainer);
            this.setViewState(MraidViewState.DEFAULT,true);
        } else if (viewState == MraidViewState.DEFAULT) {
            this.setVisibility(INVISIBLE);
            this.setViewState(MraidViewState.HIDDEN,true);
            if (mraidListener != null) {
                mraidListener.onClose();
            }
        }
    }

    @Override
    public void expand(String url, boolean useCustomClose, boolean isCreative) {
        if ((defaultWebView == null) ||
                (((viewState != MraidViewState.DEFAULT) && (viewState != MraidViewState.RESIZED)))) {
            return;
        }

        // Macros in the URL are filled with the ad id, click URL, request builder and app key
        // before validation.
        String expandUrl = DensityUtils.replaceMacros(url, adResponse.getAdId(),adResponse.getUrlClick(),adResponse.getRequestBuilder(),adResponse.getAppKey());

        // A null URL skips validation; only a non-null URL that URLUtil rejects fires an error
        // event and aborts without any layout change.
        if ((expandUrl != null) && !URLUtil.isValidUrl(expandUrl)) {
            getCurrentMraidWebView().getMraidBridge().fireErrorEvent(
                    MraidCommand.Action.EXPAND.getName(), "URL passed to expand() was invalid.");
            return;
        }

        // Orientation is applied before any view moves, so a lock takes effect before the
        // container is shown.
        applyExpandOrientation();

        boolean isTwoPartExpansion = expandUrl != null;
        if (isTwoPartExpansion){
            expandedWebView = new MraidWebView(getContext(), placementType, this, adResponse,omConfigurationListener, true);
            expandedWebView.loadUrl(expandUrl);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // From DEFAULT the container is added to the root view with margins that keep it clear of
        // system bars; in the one-part case this view is hidden while the web view lives in the
        // container.
        if (viewState == MraidViewState.DEFAULT) {
            if (isTwoPartExpansion){
                closeableContainer.addView(expandedWebView, params);
            } else {
                removeView(defaultWebView);
                setVisibility(INVISIBLE);
                closeableContainer.addView(defaultWebView, params);
            }

            getAdRootView().addView(closeableContainer, applyNeededMargin(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)));
        } else if (viewState == MraidViewState.RESIZED) {
            // Remove WebView from hierarchy.
            if (isTwoPartExpansion){
                closeableContainer.removeView(defaultWebView);
                this.addView(defaultWebView, params);
                this.setVisibility(INVISIBLE);
                closeableContainer.addView(expandedWebView, params);
            }

            closeableContainer.setLayoutParams(applyNeededMargin(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)));
        }

        useCustomClose(useCustomClose);

        // Set directly rather than through setViewState, so screen metrics are not refreshed here;
        // only a one-part expansion fires the state change, on the default web view.
        viewState = MraidViewState.EXPANDED;
        if (!isTwoPartExpansion) {
            defaultWebView.getMraidBridge().fireStateChangeEvent(viewState);
        }
        notifyExpanded();
    }

    @Override
    public void setorientationProperties(boolean allowOrientationChange, MraidOrientation forceOrientation) {
        if (!isOrientationSupported(forceOrientation)) {
            Logger2.error(logTag, "Unable to force orientation to " + forceOrientation);
            return;
        }

        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;

        // New properties take effect immediately only while expanded or for an interstitial;
        // otherwise they wait until the next expand.
        if ((viewState == MraidViewState.EXPANDED) || placementType == PlacementType.INTERSTITIAL) {
            applyExpandOrientation();
        }
    }

    /**
     * Three cases: a forced orientation locks to that value, allowOrientationChange with no force
     * restores any earlier lock, and no force without permission to change locks to the current
     * screen orientation, which needs an Activity context.
     */
    private void applyExpandOrientation(){
        if (forceOrientation != MraidOrientation.NONE) {
            lockOrientation(forceOrientation.getValue());
        } else if (allowOrientationChange) {
            restoreOrientation();
        } else {
            if (!(getContext() instanceof Activity)) {
                Logger2.error(logTag, "Unable to set MRAID expand orientation to 'none'; "
                        + "expected passed in Activity Context.");
                return;
            }
            lockOrientation(DensityUtils.getScreenOrientation((Activity) getContext()));
        }
    }

    /**
     * Resets previousOrientation even when it cannot be applied, so the next lock records a fresh
     * value.
     */
    private void restoreOrientation() {
        if (previousOrientation != null && getContext() instanceof Activity){
            ((Activity) getContext()).setRequestedOrientation(previousOrientation);
        }
        previousOrientation = null;
    }

    /**
     * Checks support for the stored forceOrientation, not for the orientation argument, so locking
     * to the current orientation with forceOrientation NONE always passes this check.
     */
    private void lockOrientation(int orientation){
        if (!isOrientationSupported(forceOrientation)) {
            Logger2.error(logTag, "Attempted to lock orientation to unsupported value: "
                    + forceOrientation.name());
            return;
        }

        Activity activity = (Activity) getContext();
        // Only the first lock records the original orientation; later locks keep it, so
        // restoreOrientation returns to the state before any lock, not to an intermediate one.
        if (previousOrientation == null) {
            previousOrientation = activity.getRequestedOrientation();
        }
        activity.setRequestedOrientation(orientation);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    boolean isOrientationSupported(MraidOrientation orientation) {
        // Trivially support forcing to "none".
        if (orientation == MraidOrientation.NONE) {
            return true;
        }

        // Without an Activity there is no manifest entry to check, so every orientation except
        // NONE is unsupported.
        if (!(getContext() instanceof Activity)) {
            return false;
        }

        Activity activity = (Activity) getContext();
        ActivityInfo activityInfo;
        try {
            activityInfo = activity.getPackageManager().getActivityInfo(
                    new ComponentName(activity, activity.getClass()), 0);
        } catch (Exception e) {
            // If the ActivityInfo for this Activity can't be determined, just return false.
            return false;
        }

        if (activityInfo.screenOrientation
                != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return activityInfo.screenOrientation == orientation.getValue();
        }

        // An unspecified orientation is only supported when the activity handles both changes itself.
        return DensityUtils.hasFlag(activityInfo.configChanges, ActivityInfo.CONFIG_ORIENTATION)
                && DensityUtils.hasFlag(activityInfo.configChanges, ActivityInfo.CONFIG_SCREEN_SIZE);
    }

    @Override
    public void useCustomClose(boolean useCustomClose) {
        // The container receives the inverted flag; the listener then gets the flag unchanged.
        closeableContainer.setVisibility(!useCustomClose);

        if (customCloseListener != null){
            customCloseListener.useCustomCloseChanged(useCustomClose);
        }
    }

    @Override
    public void openUrl(String url) {
        String openUrl = DensityUtils.replaceMacros(url, adResponse.getAdId(),adResponse.getUrlClick(),adResponse.getRequestBuilder(),adResponse.getAppKey());
        DensityUtils.openUrl(openUrl, ClickTracking.EXTERNAL, getContext());
        notifyOpened();

    }

    @Override
    public void createCalendarEvent(Map<String, String> params) {
        try {
            nativeHandler.createCalendarEvent(getContext(), params);
        } catch (Exception e) {
            MraidWebView mraidWebView = getCurrentMraidWebView();
            if (mraidWebView != null) {
                mraidWebView.getMraidBridge().fireErrorEvent(MraidCommand.Action.CREATE_CALENDAR_EVENT.getName(),
                        "Failed to create event");
            } else {
                Logger2.error(logTag, "Unable to fire error after the WebView is destroyed");
            }
        }
        notifyOpened();
    }

    @Override
    public void showVideo(String videoSrc) {
        String videoUrl = DensityUtils.replaceMacros(videoSrc, adResponse.getAdId(),adResponse.getUrlClick(),adResponse.getRequestBuilder(),adResponse.getAppKey());
        nativeHandler.playVideo(getContext(), videoUrl);
        notifyOpened();
    }

    @Override
    public void showUserDownloadImageAlert(String imageUrl) {
        String urlStr = DensityUtils.replaceMacros(imageUrl,adResponse.getAdId(),adResponse.getUrlClick(),adResponse.getRequestBuilder(),adResponse.getAppKey());
        try {
            nativeHandler.storePicture(getContext(), urlStr, new MNGMraidNativeHandler.MraidCommandListener() {
                @Override
                public void onSuccess() {
                    // Callbacks are posted to this view's handler so the Toast and the bridge call
                    // run on the UI thread, whatever thread the native handler reports from.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "Image successfully saved.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            MraidWebView mraidWebView = getCurrentMraidWebView();
                            if (mraidWebView != null) {
                                mraidWebView.getMraidBridge().fireErrorEvent(MraidCommand.Action.STORE_PICTURE.getName(),
                                        "Failed to store picture");
                            } else {
                                Logger2.error(logTag, "Unable to fire error after the WebView is destroyed");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            MraidWebView mraidWebView = getCurrentMraidWebView();
            if (mraidWebView != null) {
                mraidWebView.getMraidBridge().fireErrorEvent(MraidCommand.Action.STORE_PICTURE.getName(),
                        "Failed to store picture");
            } else {
                Logger2.error(logTag, "Unable to fire error after the WebView is destroyed");
            }
        }
        notifyOpened();
    }

    @Override
    public void resize(int width, int height, int offsetX, int offsetY, AdPlacement customClosePosition, boolean allowOffscreen) {
        if (defaultWebView == null) {
            Logger2.error(logTag, "Unable to resize after the WebView is destroyed");
            return;
        }

        if ((viewState == MraidViewState.LOADING) || (viewState == MraidViewState.HIDDEN)) {
            return;
        }
        if (viewState == MraidViewState.EXPANDED) {
            Logger2.error(logTag, "Not allowed to resize from an already expanded ad");
            getCurrentMraidWebView().getMraidBridge().fireErrorEvent(MraidCommand.Action.RESIZE.getName(), "Not allowed to resize from an already expanded ad");
            return;
        }
        if (placementType == PlacementType.INTERSTITIAL) {
            Logger2.error(logTag, "Not allowed to resize from an interstitial ad");
            getCurrentMraidWebView().getMraidBridge().fireErrorEvent(MraidCommand.Action.RESIZE.getName(), "Not allowed to resize from an interstitial ad");
            return;
        }

        // For example, at a density of 2 a width of 320 and a height of 50 become 640 by 100
        // pixels.
        int widthInPixels = (int) DensityUtils.dipsToPixels(width, getContext());
        int heightInPixels = (int) DensityUtils.dipsToPixels(height, getContext());

        int offsetXInPixels = (int) DensityUtils.dipsToPixels(offsetX, getContext());
        int offsetYInPixels = (int) DensityUtils.dipsToPixels(offsetY, getContext());

        int intialleft = getCurrentMraidWebView().getLeft() + offsetXInPixels;
        int initalTop = getCurrentMraidWebView().getTop() + offsetYInPixels;
        Rect resizedRect = new Rect(intialleft, initalTop,intialleft + widthInPixels, initalTop + heightInPixels);

        // Without offscreen permission the box must fit the root view rect: an oversized box only
        // logs and returns, and a fitting box is slid inside the bounds, e.g. a left of 900 with
        // width 640 in a 1080-wide root moves to 1080 minus 640, which is 440.
        if (!allowOffscreen) {
            Rect maxRectAllowed = getCurrentMraidWebView().getScreenMetrics().getRootViewRect();
            if (resizedRect.width() > maxRectAllowed.width() || resizedRect.height() > maxRectAllowed.height()) {
                Logger2.error(logTag, "resizeProperties specified a size (" + width + ", "
                        + height + ") and offset (" + offsetX + ", " + offsetY
                        + ") that doesn't allow the ad to appear within "
                        + "the max allowed size (" + getCurrentMraidWebView().getScreenMetrics().getMaxSizeRect().width()
                        + ", " + getCurrentMraidWebView().getScreenMetrics().getMaxSizeRect().height() + ")");
                return;
            }
            // Keep the resized area within the allowed bounds.
            resizedRect.offsetTo(
                    clamp(maxRectAllowed.left, resizedRect.left, maxRectAllowed.right - resizedRect.width()),
                    clamp(maxRectAllowed.top, resizedRect.top, maxRectAllowed.bottom - resizedRect.height()));
        }

        // The resized box becomes explicit size plus left and top margins inside the root
        // FrameLayout.
        FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(resizedRect.width(), resizedRect.height());
        adContainerParams.leftMargin = resizedRect.left;
        adContainerParams.topMargin = resizedRect.top;

        // First resize moves the default web view into the container and adds it to the root view;
        // a repeat resize only relays out the container already there.
        if (viewState == MraidViewState.DEFAULT) {
            // Remove WebView from current place in hierarchy.
            removeView(defaultWebView);
            setVisibility(INVISIBLE);

            // Add resized View
            closeableContainer.addView(defaultWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            getAdRootView().addView(closeableContainer,adContainerParams);
        } else if (viewState == MraidViewState.RESIZED) {
            closeableContainer.setLayoutParams(adContainerParams);
        }

        // The close region is computed from the final box, after clamping, so it matches where the
        // ad actually appears.
        closeableContainer.setCloseRegion(customClosePosition, resizedRect,getCurrentMraidWebView().getScreenMetrics().getRootViewRect());
        setViewState(MraidViewState.RESIZED,true);
        notifyResized();
    }

    private void notifyResized() {
        if (mraidListener != null) {
            Logger2.debug(this.logTag, "notify ad resized");
            mraidListener.onResize();
        }
    }

    private void notifyExpanded() {
        if (mraidListener != null) {
            Logger2.debug(this.logTag, "notify ad expand");
            mraidListener.onExpand();
        }
    }

    private void notifyOpened() {
        if (mraidListener != null) {
            Logger2.debug(this.logTag, "notify ad opened");
            mraidListener.onOpen();
        }
    }

    public MraidWebView getCurrentMraidWebView() {
        // Prefers the expanded web view only while it exists and is active; returns null once
        // destroy has cleared both web views.
        return expandedWebView != null && expandedWebView.isActive() ? expandedWebView : defaultWebView;
    }

    /**
     * Always fires the state change to the current web view; fireChangeEvent additionally
     * refreshes that web view's screen metrics.
     */
    public void setViewState(MraidViewState viewState, boolean fireChangeEvent) {
        this.viewState = viewState;
        MraidWebView mraidWebView = getCurrentMraidWebView();
        if (mraidWebView != null) {
            mraidWebView.getMraidBridge().fireStateChangeEvent(this.viewState);
            if (fireChangeEvent) {
                mraidWebView.updateScreenMetrics(null);
            }
        } else {
            Logger2.error(logTag, "Unable to update view state after the WebView is destroyed");
        }
    }

    /**
     * Prefers the Activity's decor view, falling back to this view's root view; uses it if it is a
     * FrameLayout, else its android.R.id.content child if that is one, else null.
     */
    public ViewGroup getAdRootView(){
        if (adRootView != null) {
            return adRootView;
        }

        View rootView;
        if (getContext() instanceof Activity) {
            rootView = ((Activity) getContext()).getWindow().getDecorView();
        } else {
            rootView = getRootView();
        }

        ViewGroup viewGroup = null;
        if (rootView instanceof FrameLayout) {
            viewGroup = (FrameLayout) rootView;
        } else if (rootView != null) {
            View androidContentView = rootView.findViewById(android.R.id.content);
            if (androidContentView instanceof FrameLayout) {
                viewGroup = (FrameLayout) androidContentView;
            }
        }

        adRootView = viewGroup;
        return adRootView;
    }

    /**
     * Returns left, top, right and bottom margins, all zero unless the root view starts at screen
     * y of 0, where the visible display frame shows space under system bars.
     */
    public int[] getNeededMargin(){
        ViewGroup adRootView = getAdRootView();

        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;

        int[] location = new int[2];

        if (adRootView != null) {

            adRootView.getLocationOnScreen(location);

            if (location[1] == 0) {
                Rect rect = new Rect();
                adRootView.getWindowVisibleDisplayFrame(rect);
                topMargin = rect.top;
                leftMargin = rect.left;
                // For example, a root view 1920 high with a visible frame ending at 1794 yields a
                // bottom margin of 126.
                bottomMargin = adRootView.getHeight() - rect.bottom;
                rightMargin = adRootView.getWidth() - rect.right;

            }
        }

        Logger2.debug(logTag, " leftMarin : " + leftMargin + " topMargin : " + topMargin + " rightMargin : "+rightMargin + " bottomMargin : "+bottomMargin);
        return new int[] {leftMargin,topMargin,rightMargin,bottomMargin};
    }

    /**
     * Keeps desired within min and max; when max is below min, min wins, e.g. clamp(0, 900, 440)
     * gives 440 and clamp(0, 5, -10) gives 0.
     */
    private int clamp(int min, int desired, int max) {
        return Math.max(min, Math.min(desired, max));
    }

    private LayoutParams applyNeededMargin(LayoutParams layoutParams) {
        int[] neededMargin = getNeededMargin();
        layoutParams.setMargins(neededMargin[0],neededMargin[1],neededMargin[2],neededMargin[3]);
        return layoutParams;
    }

    private class ConfigurationChangeReceiver extends BroadcastReceiver {
        /**
         * Starts at -1, which no rotation value equals, so the first configuration broadcast
         * always refreshes screen metrics.
         */
        private int lastRotation = -1;
        private Context context;

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context means the receiver has been unregistered, so late broadcasts are
            // ignored.
            if (this.context == null) {
                return;
            }
            if (Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
                WindowManager systemService = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
                if (systemService != null) {
                    int rotation = systemService.getDefaultDisplay().getRotation();
                    // Configuration changes that leave the rotation the same, such as a locale
                    // change, do not trigger a metrics refresh.
                    if (rotation != lastRotation) {
                        lastRotation = rotation;
                        MraidWebView mraidWebView = getCurrentMraidWebView();
                        if (mraidWebView != null) {
                            mraidWebView.updateScreenMetrics(null);
                        } else {
                            Logger2.error(logTag, "Unable to update orientation after the WebView is destroyed");
                        }
                    }
                } else {
                    Logger2.debug(logTag, "Unable to update orientation: System did not provide window manager.");
                }
            }
        }

        public void register(Context context) {
            this.context = context;
            if (this.context != null) {
                this.context.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
            }
        }
        /**
         * Clearing the context makes a second unregister a no-op instead of a second
         * unregisterReceiver call.
         */
        public void unregister() {
            if (context != null) {
                context.unregisterReceiver(this);
                context = null;
            }
        }
    }

    /**
     * Safe to call more than once, since each web view and the native handler are nulled after
     * release; an IllegalArgumentException from unregistering is logged rather than thrown.
     */
    public void destroy() {
        try {
            configChangeReceiver.unregister();
        } catch (IllegalArgumentException e) {
            Logger2.error(logTag, "IllegalArgumentException : " + e.toString());
        }

        // The container is detached from the root view before the web views inside it are
        // destroyed.
        if ((closeableContainer.getParent() != null) && (closeableContainer.getParent() instanceof ViewGroup)) {
            ((ViewGroup) closeableContainer.getParent()).removeView(closeableContainer);
        }

        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }

        if (defaultWebView != null){
            defaultWebView.getMraidBridge().detach();
            defaultWebView.destroy();
            defaultWebView = null;
        }

        if (expandedWebView != null){
            expandedWebView.getMraidBridge().detach();
            expandedWebView.destroy();
            expandedWebView = null;
        }

        // Finally removes this view from its parent so the host layout no longer holds it.
        if ((MNGMraidView.this.getParent() != null) && (MNGMraidView.this.getParent() instanceof ViewGroup)) {
            ((ViewGroup) MNGMraidView.this.getParent()).removeView(MNGMraidView.this);
        }
    }
}
