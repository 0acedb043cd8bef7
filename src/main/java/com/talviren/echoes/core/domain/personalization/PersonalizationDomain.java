/*
 * Listens on an EventBus for player and app-launch events and turns them into personalization
 * records. Metadata events store the current live station. Playback-state events track when that
 * station starts or stops. A start adds the station to recent stations, refreshes app shortcuts
 * and schedules a hit ten minutes later on a Handler. If playback continues that long with no stop
 * and no switch of station, the handler posts a RecordPlayerHitEvent back to the bus. That event
 * updates brand hits, reports a change in brand order, and records per-brand web radio hits.
 * App-launch events increment a stored launch count.
 */
package com.talviren.echoes.core.domain.personalization;

import android.os.Handler;
import android.os.Message;

import com.talviren.echoes.core.data.echoes.applaunch.AppLaunchDatastore;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.domain.analytic.event.TrackHomeBrandsOrderEvent;
import com.talviren.echoes.core.domain.appshortcut.AppShortcutDomain;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.personalization.event.PersonalizationAppLaunchEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent;
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;
import com.talviren.echoes.core.utils.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalizationDomain {
    private static final String LOG_TAG = "PersonalizationDomain";

    private final EventBus eventBus;
    private final UserProfileDomain userProfileDomain;
    private final AppShortcutDomain appShortcutDomain;
    private final AppLaunchDatastore appLaunchDatastore;
    private final RecordPlayerHitDelayedHandler recordPlayerHitDelayedHandler;
    /**
     * currentLiveRefStation is the station from the latest metadata. lastPlayedStationDetected is
     * the station whose play was last started and not yet stopped, and it is null while nothing is
     * tracked.
     */
    private RefStation currentLiveRefStation,
            lastPlayedStationDetected;

    public PersonalizationDomain(EventBus eventBus, UserProfileDomain userProfileDomain, AppShortcutDomain appShortcutDomain, AppLaunchDatastore appLaunchDatastore) {
        this.eventBus = eventBus;
        this.userProfileDomain = userProfileDomain;
        this.appShortcutDomain = appShortcutDomain;
        this.appLaunchDatastore = appLaunchDatastore;
        // The no-argument Handler constructor binds to the Looper of the calling thread, so this
        // class must be constructed on a thread that has one.
        this.recordPlayerHitDelayedHandler = new RecordPlayerHitDelayedHandler(eventBus);
        // Registration happens in the constructor, so events are delivered as soon as the object
        // exists. Every subscriber uses ASYNC, so it runs on a bus background thread rather than
        // on the caller's thread.
        this.eventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PersonalizationAppLaunchEvent event) {
        Log.v(LOG_TAG, "onPersonalizationAppLaunchEvent");

        long appLaunchCount = appLaunchDatastore.getAppLaunchCount();
        // This is a read-then-write increment: a stored count of 4 becomes 5.
        appLaunchDatastore.setAppLaunchCount(appLaunchCount + 1);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(RecordPlayerHitEvent event) {
        Log.v(LOG_TAG, "onRecordPlayerHitEvent");

        // Both lists start as null, so a failed read on either side skips the order-tracking event
        // below.
        List<RefBrand> oldBrandOrderList = null
                , newBrandOrderList = null;

        try {
            oldBrandOrderList = userProfileDomain.getBrandOrderedList();
        } catch (DomainException e) {
            Log.w(LOG_TAG, "onRecordPlayerHitEvent: Cannot send event");
        }

        // The hit is recorded even when reading the order failed.
        userProfileDomain.hitBrand(event.refStation.getBrand());

        try {
            newBrandOrderList = userProfileDomain.getBrandOrderedList();
        } catch (DomainException e) {
            Log.w(LOG_TAG, "onRecordPlayerHitEvent: Cannot send event");
        }

        // The event is posted only when both reads succeeded and the order changed. For example,
        // [A, B] before and [B, A] after posts [B, A].
        if (null != oldBrandOrderList && null != newBrandOrderList && !oldBrandOrderList.equals(newBrandOrderList))
            eventBus.post(new TrackHomeBrandsOrderEvent(newBrandOrderList));

        // Only web radio stations get a per-brand hit, and brands other than the two below are
        // ignored.
        if (event.refStation.getType() != StationType.WEBRADIO)
            return;

        switch (event.refStation.getBrand()) {
            case FIP:
                userProfileDomain.hitFipWebRadio(event.refStation);
                break;
            case MUSIQUE:
                userProfileDomain.hitMusiqueWebRadio(event.refStation);
                break;
        }
    }

    private void onLivePlay(RefStation refStation) {
        Log.v(LOG_TAG, "onLivePlay");

        // Cancelling first keeps at most one pending hit, so a restart does not leave an older
        // timer still running.
        recordPlayerHitDelayedHandler.cancel();
        // 10 minutes
        recordPlayerHitDelayedHandler.postDelayed(refStation, 600000);

        userProfileDomain.addRecentListenedStation(refStation);
        appShortcutDomain.refreshAppShortcuts();
    }

    private void onLiveStop() {
        Log.v(LOG_TAG, "onLiveStop");

        recordPlayerHitDelayedHandler.cancel();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PlayerPlaybackStateChangedEvent event) {
        Log.v(LOG_TAG, "onPlayerPlaybackStateChangedEvent");

        switch (event.getPlaybackState()) {
            case 3:
                // The event is skipped when no live station is known yet, or when the same station
                // is already tracked, so repeated state 3 events do not reset the ten-minute
                // timer.
                if (null == currentLiveRefStation || currentLiveRefStation == lastPlayedStationDetected)
                    break;

                // When switching from one tracked station to another, the previous one is stopped
                // before the new one starts.
                if (null != lastPlayedStationDetected)
                    onLiveStop();

                lastPlayedStationDetected = currentLiveRefStation;
                onLivePlay(currentLiveRefStation);
                break;
            case 1:
                // State 1 with nothing tracked is ignored, and states other than 3 and 1 change
                // nothing.
                if (null == lastPlayedStationDetected)
                    break;

                onLiveStop();
                lastPlayedStationDetected = null;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OnPlayerMetadataChangedEvent event) {
        Log.v(LOG_TAG, "onPlayerMetadataChangedEvent");

        // Only the station is stored here. Tracking starts at the next state 3 event.
        currentLiveRefStation = event.getMetadata().getLiveRefStation();
    }

    /**
     * The class is private, so only this class can create the event that the hit subscriber
     * receives.
     */
    private static class RecordPlayerHitEvent {
        public final RefStation refStation;

        RecordPlayerHitEvent(RefStation refStation) {
            this.refStation = refStation;
        }
    }

    private static class RecordPlayerHitDelayedHandler extends Handler {
        private final EventBus eventBus;

        RecordPlayerHitDelayedHandler(EventBus eventBus) {
            super();
            this.eventBus = eventBus;
        }

        void cancel() {
            // A null token removes every pending message and callback of this handler.
            removeCallbacksAndMessages(null);
        }

        void postDelayed(RefStation refStation, long delayMillis) {
            // The station travels as the message object under what 0, and handleMessage reads it
            // back.
            sendMessageDelayed(obtainMessage(0, refStation), delayMillis);
        }

        @Override
        public void handleMessage(final Message msg) {
            // This runs on the handler's Looper thread and only posts. The brand updates happen in
            // the ASYNC subscriber.
            eventBus.post(new RecordPlayerHitEvent((RefStation) msg.obj));
        }
    }
}
