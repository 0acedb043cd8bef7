/*
 * Runs two state machines side by side: AdFetchStatus tracks remote config, loading and whether
 * the ad has been used up, and AdTimerStatus tracks a one-second countdown that starts once a
 * screen reports it is ready. EventBus handlers drive the transitions: the version-check event
 * supplies whether fetching is allowed, screen ready and unready events start or pause the
 * countdown, and a live-player launch cancels it and retries one second later. When the countdown
 * ends or the SDK reports a loaded interstitial, tryShowAd displays it if allowed. Load failure,
 * SDK init failure, config reset and dismissal all move to ALREADY_SHOWN, free the SDK object and
 * post the Batch in-app event.
 */
package com.talviren.echoes.core.domain.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.soltebex.SolteBexFactory;
import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.domain.ad.config.AdConfig;
import com.talviren.echoes.core.domain.ad.event.OnScreenAdInterstitialDisplayedEvent;
import com.talviren.echoes.core.domain.ad.event.OnScreenAdInterstitialReadyCallEvent;
import com.talviren.echoes.core.domain.ad.event.OnScreenAdInterstitialUnreadyCallEvent;
import com.talviren.echoes.core.domain.player.event.PlayerLaunchLiveEvent;
import com.talviren.echoes.core.domain.rating.RatingDomain;
import com.talviren.echoes.core.domain.rating.event.ShowRatingEvent;
import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.echoes.core.domain.settings.event.SettingsActivateBatchInAppsEvent;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;
import com.talviren.echoes.core.utils.Log;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Decides whether and when to show one interstitial ad, and falls back to the rating panel and
 * Batch in-apps when it cannot. All state changes stay on the main thread.
 */
public class AdRulesDomain {

    private static final String LOG_TAG = "AdRulesDomain";
    /**
     * Used both as the initial countdown length and as the wait before retrying after a
     * live-player launch.
     */
    private static final long DELAY_BEFORE_SHOWING_AD = 1000; // in ms
    private static final long AD_TIMEOUT = 7 * 1000; // in ms

    private final EventBus eventBus;
    /**
     * Read once at construction, so the launch-count rule is fixed for the life of this object.
     */
    private final long appLaunchCount;
    private final AdConfig adConfig;
    private final ShowAdTimerHandler showAdTimerHandler;
    private final RgpdDomain rgpdDomain;
    private final RatingDomain ratingDomain;
    /**
     * Starting here keeps canAdBeDisplayed false until the version-check event sets CAN_FETCH.
     */
    private AdFetchStatus adFetchStatus = AdFetchStatus.WAITING_FOR_REMOTE_CONFIG;
    private AdTimerStatus adTimerStatus = AdTimerStatus.NOT_STARTED;
    /**
     * Absolute wall-clock end of the running countdown; the unready handler subtracts the current
     * time from it to get the remaining time.
     */
    private long showAdTimeInMillis = 0;
    /**
     * Remaining countdown in ms that the next startShowAdTimer call schedules.
     */
    private long showAdTimeLeftInMillis = 0;
    /**
     * Holds the first screen that reported ready; it is used to initialize and load the ad.
     */
    private Activity activity;
    private SolteBexFactory adInterstitialFactory;

    public AdRulesDomain(
            EventBus eventBus,
            AppLaunchDatastore appLaunchDatastore,
            AdConfig adConfig,
            RgpdDomain rgpdDomain,
            RatingDomain ratingDomain) {
        this.eventBus = eventBus;
        appLaunchCount = appLaunchDatastore.getAppLaunchCount();
        this.adConfig = adConfig;
        // The handler holds only a weak reference back to this object, so pending timer messages
        // do not keep it alive.
        showAdTimerHandler = new ShowAdTimerHandler(this);
        this.rgpdDomain = rgpdDomain;
        this.ratingDomain = ratingDomain;
        // register last, once every field is initialized
        this.eventBus.register(this);
    }


    /* EVENTS */


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckVersionDomain.SetAdCanBeFetchedEvent event) {
        // Branch order matters: a pending RGPD consent ends the ad flow first; next, a repeat
        // event after the status has already left WAITING_FOR_REMOTE_CONFIG with no displayable ad
        // falls back to rating; otherwise the event's flag decides.
        Log.v(LOG_TAG, "onEvent: " + event);

        if (rgpdDomain.shouldShowRgpd()) {
            // ALREADY_SHOWN makes canAdBeDisplayed false from here on, so every later ad step
            // returns early.
            adFetchStatus = AdFetchStatus.ALREADY_SHOWN;
            activateBatchInApps();
        } else if (!canAdBeDisplayed() && adFetchStatus != AdFetchStatus.WAITING_FOR_REMOTE_CONFIG) {
            // the ad can't be displayed => show rating panel instead
            showRating();
            activateBatchInApps();
        } else {
            // remote config is fetched, we know here if ad can be fetched or not
            adFetchStatus = event.canAdBeFetched ? AdFetchStatus.CAN_FETCH : AdFetchStatus.CANT_FETCH;

            // With fetching refused, the rating panel and Batch in-apps take the ad's place
            // immediately.
            if (adFetchStatus == AdFetchStatus.CANT_FETCH) {
                showRating();
                activateBatchInApps();
            } else {
                // IN_PROGRESS and PAUSED need no action here: the timer end or the next
                // screen-ready event calls tryShowAd.
                switch (adTimerStatus) {
                    case NOT_STARTED:
                        // no screen yet: the screen-ready event will init the ad and start the timer
                        if (activity == null) break;
                        initAd(activity);
                        startShowAdTimer();
                        break;
                    case FINISHED:
                    // The countdown already ran out or was cancelled by a player launch while
                    // config was pending, so the ad is shown without a new countdown.
                    case IGNORED:
                        // the ad factory may have been released in the meantime
                        if (adInterstitialFactory == null) {
                            initAd(activity);
                        }

                        tryShowAd();
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnScreenAdInterstitialReadyCallEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);

        // Only the first ready screen is kept; later ready events do not replace it.
        if (activity == null) {
            activity = event.activity;
        }

        // Before config arrives this returns, so the countdown cannot start yet; the version-check
        // event starts it if a screen was already recorded.
        if (!canAdBeDisplayed()) return;

        switch (adTimerStatus) {
            case NOT_STARTED:
                initAd(activity);
                startShowAdTimer();
                break;
            // tryShowAd already ran when the countdown ended; if the interstitial was not ready,
            // interstitialDidLoad retries.
            case FINISHED:
                // nothing to do here
                break;
            case IGNORED:
                if (adFetchStatus == AdFetchStatus.CAN_FETCH) {
                    tryShowAd();
                }

                break;
            // Resumes with the time saved by the unready handler, and removes any message still
            // pending before rescheduling.
            default: // IN_PROGRESS, PAUSED
                startShowAdTimer();
                break;
        }
    }

    /**
     * Runs on the main thread, like the other handlers that read and write the same state fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnScreenAdInterstitialUnreadyCallEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);

        if (!canAdBeDisplayed()) return;

        if (adTimerStatus == AdTimerStatus.FINISHED) return;

        // timer still in progress, pause it until event OnScreenAdInterstitialReadyCallEvent is received again
        showAdTimeLeftInMillis = showAdTimeInMillis - System.currentTimeMillis();
        showAdTimerHandler.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerLaunchLiveEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);

        if (!canAdBeDisplayed()) {
            // Before config arrives, marking the timer IGNORED makes the later version-check event
            // try the ad at once instead of starting a countdown.
            if (adFetchStatus == AdFetchStatus.WAITING_FOR_REMOTE_CONFIG) {
                showAdTimerHandler.pause();
                adTimerStatus = AdTimerStatus.IGNORED;
            }

            return;
        }

        if (adTimerStatus == AdTimerStatus.FINISHED) return;

        // A paused countdown is not retried here; the next ready event sees IGNORED and calls
        // tryShowAd if fetching is allowed.
        if (adTimerStatus == AdTimerStatus.PAUSED) {
            // timer in pause => ignore
            adTimerStatus = AdTimerStatus.IGNORED;
            return;
        }

        // pause() sets PAUSED, which is then replaced by IGNORED so that tryShowAd's IN_PROGRESS
        // guard does not block the delayed attempt.
        showAdTimerHandler.pause();
        adTimerStatus = AdTimerStatus.IGNORED;

        // try to show the ad 1 sec after the player launch request
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tryShowAd();
            }
        }, DELAY_BEFORE_SHOWING_AD);
    }


    /* AD LOGIC */


    private void initAd(Activity activity) {
        Log.v(LOG_TAG, "initAd");

        if (!canAdBeDisplayed()) return;

        // SDK setup and listener wiring happen once per factory object; after releaseMemory sets
        // the field to null, the next call builds a new one.
        if (adInterstitialFactory == null) {
            // entry point for initializing the SDK
            SolteBexFactory.setDebugModeEnabled(adConfig.isInDebugMode());
            SolteBexFactory.initialize(activity, adConfig.getAppId());

            adInterstitialFactory = new SolteBexFactory(activity);

            // configure ad request
            adInterstitialFactory.setTimeOut(8);
            adInterstitialFactory.setInterstitialListener(new MNGInterstitialListener(this));
            adInterstitialFactory.setPlacementId("/" + adConfig.getAppId() + "/interstitial");
        }

        // load ad once the SDK is initialized
        if (SolteBexFactory.isInitialized()) {
            // Skips a second load while one is already in flight.
            if (adInterstitialFactory.isBusy()) return;

            adInterstitialFactory.loadInterstitial(false);
        } else {
            // The listener calls initAd again after initialization finishes, and that call takes
            // the load branch above.
            SolteBexFactory.setSolteBexSDKFactoryListener(new SolteBexSDKFactoryListener(this, activity));
        }
    }

    private void tryShowAd() {
        Log.v(LOG_TAG, "tryShowAd");

        if (!canAdBeDisplayed()) return;

        // timer still in progress => the end of the timer will try again to display the ad
        if (adTimerStatus == AdTimerStatus.IN_PROGRESS) return;

        // WAITING_FOR_INTERSTITIAL_READY still counts as displayable, so interstitialDidLoad later
        // calls tryShowAd again.
        if (!adInterstitialFactory.isInterstitialReady()) {
            adFetchStatus = AdFetchStatus.WAITING_FOR_INTERSTITIAL_READY;
            return;
        }

        // Set before displaying so that canAdBeDisplayed turns false and no second ad is shown by
        // this object.
        adFetchStatus = AdFetchStatus.ALREADY_SHOWN;
        adInterstitialFactory.displayInterstitial();
        // notify that the interstitial is displayed
        eventBus.postSticky(new OnScreenAdInterstitialDisplayedEvent());
    }

    private void startShowAdTimer() {
        // Only the first start uses the full delay; a resume uses the remaining time stored by the
        // unready handler.
        if (adTimerStatus == AdTimerStatus.NOT_STARTED) {
            showAdTimeLeftInMillis = DELAY_BEFORE_SHOWING_AD;
        }

        // remember when the timer ends, so that the time left can be computed when the timer is paused
        showAdTimeInMillis = System.currentTimeMillis() + showAdTimeLeftInMillis;
        showAdTimerHandler.start(showAdTimeLeftInMillis);
    }

    private boolean canAdBeDisplayed() {
        // The count must be strictly greater: with a minimum of 3, ads appear only from the fourth
        // launch.
        return (adFetchStatus == AdFetchStatus.WAITING_FOR_INTERSTITIAL_READY || adFetchStatus == AdFetchStatus.CAN_FETCH) && adConfig.isEnabled() && appLaunchCount > adConfig.getMinAppLaunchCount();
    }


    /* PRIVATE CALLBACKS */


    private void onShowAdTimerFinished() {
        // FINISHED is set before tryShowAd so that its IN_PROGRESS guard lets the attempt through.
        adTimerStatus = AdTimerStatus.FINISHED;
        tryShowAd();
    }


    /* PRIVATE UTILS */


    private void releaseMemory() {
        // The null check means repeated calls do nothing after the first.
        if (adInterstitialFactory != null) {
            adInterstitialFactory.releaseMemory();
            adInterstitialFactory = null;
        }
    }

    private void showRating() {
        // The rating panel appears only if the rating domain agrees; callers post the Batch event
        // separately either way.
        if (ratingDomain.shouldShowRating()) {
            eventBus.post(new ShowRatingEvent());
        }
    }

    private void activateBatchInApps() {
        eventBus.post(new SettingsActivateBatchInAppsEvent());
    }


    /* ENUMS */


    private enum AdTimerStatus {
        NOT_STARTED,
        IN_PROGRESS,
        PAUSED,
        FINISHED,
        IGNORED,
    }

    private enum AdFetchStatus {
        WAITING_FOR_REMOTE_CONFIG,
        WAITING_FOR_INTERSTITIAL_READY,
        CAN_FETCH,
        CANT_FETCH,
        ALREADY_SHOWN,
    }


    /* HANDLERS */


    private static class ShowAdTimerHandler extends Handler {

        private final WeakReference<AdRulesDomain> refAdRulesDomain;

        ShowAdTimerHandler(AdRulesDomain domain) {
            // Bound to the main looper, so timer callbacks run on the same thread as the MAIN-mode
            // subscribers that share these fields.
            super(Looper.getMainLooper());
            refAdRulesDomain = new WeakReference<>(domain);
        }

        @Override
        public void handleMessage(Message msg) {
            if (refAdRulesDomain.get() == null) return;

            refAdRulesDomain.get().onShowAdTimerFinished();
        }

        void start(long delayInMillis) {
            if (refAdRulesDomain.get() == null) return;

            // Clearing pending messages first guarantees at most one countdown message at a time.
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(0, delayInMillis);
            refAdRulesDomain.get().adTimerStatus = AdTimerStatus.IN_PROGRESS;
        }

        void pause() {
            if (refAdRulesDomain.get() == null) return;

            removeCallbacksAndMessages(null);
            refAdRulesDomain.get().adTimerStatus = AdTimerStatus.PAUSED;
        }
    }


    /* LISTENERS */


    private static class MNGInterstitialListener implements com.soltebex.listener.MNGInterstitialListener {

        private final WeakReference<AdRulesDomain> refAdRulesDomain;

        MNGInterstitialListener(AdRulesDomain domain) {
            refAdRulesDomain = new WeakReference<>(domain);
        }

        @Override
        public void interstitialDidLoad() {
            Log.v(LOG_TAG, "interstitialDidLoad");
            if (refAdRulesDomain.get() == null) return;

            // if all good try to show an ad on interstitialDidLoad
            if (refAdRulesDomain.get().adFetchStatus == AdFetchStatus.WAITING_FOR_INTERSTITIAL_READY || refAdRulesDomain.get().adFetchStatus == AdFetchStatus.CAN_FETCH) {
                refAdRulesDomain.get().tryShowAd();
            }
        }

        @Override
        public void interstitialDidFail(Exception e) {
            Log.v(LOG_TAG, "interstitialDidFail");
            // A load failure ends the ad flow for this object and shows the rating panel in its
            // place.
            refAdRulesDomain.get().adFetchStatus = AdFetchStatus.ALREADY_SHOWN;
            refAdRulesDomain.get().releaseMemory();
            refAdRulesDomain.get().showRating();
            refAdRulesDomain.get().activateBatchInApps();
        }

        @Override
        public void interstitialDisappear() {
            Log.v(LOG_TAG, "interstitialDisappear");
            // Unlike a load failure, dismissing the ad does not show the rating panel.
            refAdRulesDomain.get().adFetchStatus = AdFetchStatus.ALREADY_SHOWN;
            refAdRulesDomain.get().releaseMemory();
            refAdRulesDomain.get().activateBatchInApps();
        }
    }

    private static class SolteBexSDKFactoryListener implements com.soltebex.listener.SolteBexSDKFactoryListener {

        private final WeakReference<AdRulesDomain> refAdRulesDomain;
        private final WeakReference<Activity> refActivity;

        SolteBexSDKFactoryListener(AdRulesDomain domain, Activity activity) {
            refAdRulesDomain = new WeakReference<>(domain);
            // A weak reference, so a destroyed screen is not kept alive while the SDK initializes.
            refActivity = new WeakReference<>(activity);
        }

        @Override
        public void onSolteBexSDKFactoryDidFinishInitializing() {
            Log.v(LOG_TAG, "onSolteBexSDKFactoryDidFinishInitializing");

            if (refAdRulesDomain.get() == null) return;

            // Runs initAd again now that the SDK is ready, so this call loads the interstitial.
            refAdRulesDomain.get().initAd(refActivity.get());
        }

        @Override
        public void onSolteBexSDKFactoryDidFailInitialization(Exception e) {
            Log.v(LOG_TAG, "onSolteBexSDKFactoryDidFailInitialization");
            // An init failure ends the ad flow for this object; no rating panel is shown, unlike a
            // load failure.
            refAdRulesDomain.get().adFetchStatus = AdFetchStatus.ALREADY_SHOWN;
            refAdRulesDomain.get().releaseMemory();
            refAdRulesDomain.get().activateBatchInApps();
        }

        @Override
        public void onSolteBexSDKFactoryDidResetConfig() {
            Log.v(LOG_TAG, "onSolteBexSDKFactoryDidResetConfig");
            // A config reset is handled exactly like an init failure.
            refAdRulesDomain.get().adFetchStatus = AdFetchStatus.ALREADY_SHOWN;
            refAdRulesDomain.get().releaseMemory();
            refAdRulesDomain.get().activateBatchInApps();
        }
    }
}
