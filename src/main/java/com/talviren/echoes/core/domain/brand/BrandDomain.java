/*
 * Drives the home screen's brand data through EventBus messages. On construction it registers
 * itself and builds a HomeBrandDataProvider whose change and error callbacks are reposted as
 * OnBrandHomeDataChangeEvent. It also creates a handler that periodically asks for a refresh.
 * Start and stop display events switch that refresh on and off and register or unregister the home
 * screen's data need; info data updates, live playback changes and locale selections each tell the
 * provider what changed. Locale lists for BLEU and FIP are answered with a result event.
 */
package com.talviren.echoes.core.domain.brand;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.brand.event.GetBrandLocaleStationsToSelectCallEvent;
import com.talviren.echoes.core.domain.brand.event.GetBrandLocaleStationsToSelectResultEvent;
import com.talviren.echoes.core.domain.brand.event.OnBrandHomeDataChangeEvent;
import com.talviren.echoes.core.domain.brand.event.SelectBrandLocaleStationCallEvent;
import com.talviren.echoes.core.domain.brand.event.StartBrandHomeDisplayEvent;
import com.talviren.echoes.core.domain.brand.event.StopBrandHomeDisplayEvent;
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto;
import com.talviren.echoes.core.domain.brand.provider.HomeBrandDataProvider;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.infodata.event.OnInfoDataUpdatedEvent;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.step.constant.DataNeedSource;
import com.talviren.echoes.core.domain.step.event.RegisterDataNeedEvent;
import com.talviren.echoes.core.domain.step.event.UnregisterDataNeedEvent;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;
import com.talviren.echoes.core.utils.Log;
import com.talviren.player.playback.Playback;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandDomain {

    private static final String LOG_TAG = BrandDomain.class.getSimpleName();

    /**
     * Twelve seconds between automatic refreshes while the home screen is displayed. Each info
     * data update pushes the next refresh back by this amount.
     */
    private static final long HOME_BRAND_DATA_AUTO_REFRESH_TIME_MS = 12000;


    private final EventBus eventBus;
    private final EchoesStationDomain echoesStationDomain;
    private final UserProfileDomain userProfileDomain;
    private final HomeBrandDataProvider homeBrandDataProvider;

    private final AutoRefreshHomeDataHandler autoRefreshHomeDataHandler;


    public BrandDomain(Context context, EventBus eventBus, EchoesStationDomain echoesStationDomain, InfoDataDomain infoDataDomain, PlayerDomain playerDomain, ServerClockDomain serverClockDomain, UserProfileDomain userProfileDomain) {
        this.eventBus = eventBus;
        this.echoesStationDomain = echoesStationDomain;
        this.userProfileDomain = userProfileDomain;
        // Subscribing here means events start arriving as soon as the object is built. Every
        // handler below runs on an EventBus background thread (ThreadMode.ASYNC), not on the
        // poster's thread.
        eventBus.register(this);


        this.homeBrandDataProvider = new HomeBrandDataProvider(
                context,
                echoesStationDomain,
                infoDataDomain,
                userProfileDomain,
                playerDomain,
                new OnHomeBrandDataChangeListener(eventBus, serverClockDomain));


        // A Handler created without a Looper binds to the calling thread's Looper, so this
        // constructor must run on a thread that has one, or Handler construction throws.
        this.autoRefreshHomeDataHandler = new AutoRefreshHomeDataHandler(eventBus, HOME_BRAND_DATA_AUTO_REFRESH_TIME_MS);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(StartBrandHomeDisplayEvent event) {
        Log.v(LOG_TAG, "onStartBrandHomeDisplayEvent");
        // The provider is refreshed from the user profile before getActiveStations is read for the
        // data need registration below.
        homeBrandDataProvider.notifyUserProfileChanged();
        autoRefreshHomeDataHandler.start();

        // The data need is keyed by SCREEN_HOME, so the stop handler can unregister it with the
        // source alone.
        eventBus.post(new RegisterDataNeedEvent(DataNeedSource.SCREEN_HOME, homeBrandDataProvider.getActiveStations()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(StopBrandHomeDisplayEvent event) {
        Log.v(LOG_TAG, "onStopBrandHomeDipslayEvent");
        autoRefreshHomeDataHandler.stop();

        eventBus.post(new UnregisterDataNeedEvent(DataNeedSource.SCREEN_HOME));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OnInfoDataUpdatedEvent event) {
        Log.v(LOG_TAG, "onInfoDataUpdatedEvent");
        homeBrandDataProvider.notifyStationInfoDataChanged();
        // Fresh info data has just reached the provider, so the pending auto refresh is pushed
        // back a full interval instead of firing soon after.
        autoRefreshHomeDataHandler.delay();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(AutoRefreshHomeDataEvent event) {
        Log.v(LOG_TAG, "onAutoRefreshHomeDataEvent");
        // Handled like an info data update for the provider, but the timer is left alone because
        // handleMessage has already rescheduled it.
        homeBrandDataProvider.notifyStationInfoDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PlayerPlaybackStateChangedEvent event) {
        Log.v(LOG_TAG, "onPlayerPlaybackStateChangedEvent");
        // Only live media changes reach the provider; other playback types are ignored.
        if(Playback.CheckType.isLive(event.getMediaType())) {
            homeBrandDataProvider.notifyPlayerStatusChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SelectBrandLocaleStationCallEvent event) {
        Log.v(LOG_TAG, "onSelectBrandLocaleStationCallEvent");
        try {

            // Null fields and brands other than BLEU and FIP become a DomainException. They end up
            // in the single warning log below before any profile or provider state changes.
            if(event.refBrand == null || event.refStation == null) {
                throw new DomainException("Brand or station cannot be null");
            }

            switch (event.refBrand) {
                case BLEU:
                    userProfileDomain.updateBleuLocaleSelected(event.refStation);
                    break;

                case FIP:
                    userProfileDomain.updateFipLocaleSelected(event.refStation);
                    break;

                default:
                    throw new DomainException("Cannot select a locale for a brand different than BLEU and FIP.");
            }

            // Update data provider
            homeBrandDataProvider.notifyUserProfileChanged();

            // Posts the data need again, using the provider's active stations as read after the
            // locale change.
            eventBus.post(new RegisterDataNeedEvent(DataNeedSource.SCREEN_HOME, homeBrandDataProvider.getActiveStations()));

        } catch (DomainException e) {
            Log.w(LOG_TAG, "Error when trying to select a locale for a brand: " + event.refBrand + " - " + event.refStation, e);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetBrandLocaleStationsToSelectCallEvent event) {
        Log.v(LOG_TAG, "onGetBrandLocaleStationsToSelectCallEvent");
        // Brands other than BLEU and FIP fall through this switch without posting any result
        // event.
        switch (event.refBrand) {
            case BLEU:
                // The TreeMap orders entries by RefStation's own comparison, not by the order of
                // BLEU_LOCALES_LIST_ALPHA. A station listed twice keeps a single entry.
                TreeMap<RefStation, EchoesStation> bleuLocales = new TreeMap<>();
                for (RefStation refBleuLocale : RefStation.BLEU_LOCALES_LIST_ALPHA) {
                    bleuLocales.put(refBleuLocale, echoesStationDomain.getStation(refBleuLocale));
                }

                eventBus.post(new GetBrandLocaleStationsToSelectResultEvent(event.refBrand, bleuLocales));
                break;

            case FIP:
                TreeMap<RefStation, EchoesStation> fipLocales = new TreeMap<>();
                fipLocales.put(RefStation.FIP, echoesStationDomain.getStation(RefStation.FIP));
                fipLocales.put(RefStation.FIP_BORDEAUX, echoesStationDomain.getStation(RefStation.FIP_BORDEAUX));
                fipLocales.put(RefStation.FIP_NANTES, echoesStationDomain.getStation(RefStation.FIP_NANTES));
                fipLocales.put(RefStation.FIP_STRASBOURG, echoesStationDomain.getStation(RefStation.FIP_STRASBOURG));

                eventBus.post(new GetBrandLocaleStationsToSelectResultEvent(event.refBrand, fipLocales));
                break;
        }
    }


    // Internal --------------------------------------------------------------------------------------

    private static class OnHomeBrandDataChangeListener implements HomeBrandDataProvider.OnDataChangeListener {

        private final EventBus eventBus;
        private final ServerClockDomain serverClockDomain;

        private OnHomeBrandDataChangeListener(EventBus eventBus, ServerClockDomain serverClockDomain) {
            this.eventBus = eventBus;
            this.serverClockDomain = serverClockDomain;
        }

        /**
         * Each data change becomes an OnBrandHomeDataChangeEvent carrying the DTO list together
         * with the server clock delta read at that moment.
         */
        @Override
        public void onDataChanged(List<HomeBrandDto> homeBrandDtos) {
            Log.v(LOG_TAG, "HomeBrandDataProvider onDataChanged.");
            eventBus.post(new OnBrandHomeDataChangeEvent(serverClockDomain.getServerDeltaMillis(), homeBrandDtos));
        }

        /**
         * Provider failures are posted as the same event type built from the exception, so
         * subscribers receive data and errors on one channel.
         */
        @Override
        public void onError(DomainException e) {
            Log.w(LOG_TAG, "HomeBrandDataProvider onError: ", e);
            eventBus.post(new OnBrandHomeDataChangeEvent(e));
        }
    }


    /**
     * A periodic refresh timer built on a single self-rescheduling message. With 12 s, a start at
     * t=0 fires at t=12 and handleMessage reschedules for t=24. If an info update at t=5 calls
     * delay, the first refresh moves to t=17 and the next to t=29.
     */
    private static class AutoRefreshHomeDataHandler extends Handler {
        private static final int MESSAGE_CALL_REFRESH = 0;

        private final EventBus eventBus;
        private final long refreshTimeMs;

        AutoRefreshHomeDataHandler(EventBus eventBus, long refreshTimeMs) {
            this.eventBus = eventBus;
            this.refreshTimeMs = refreshTimeMs;
        }

        @Override
        public void handleMessage(Message msg) {
            this.eventBus.post(new AutoRefreshHomeDataEvent());
            // Rescheduling after each post makes the refresh repeat until stop removes the pending
            // message.
            sendEmptyMessageDelayed(MESSAGE_CALL_REFRESH, refreshTimeMs);
        }

        void start(){
            // A repeated start keeps the existing schedule instead of stacking a second message or
            // resetting the countdown.
            if(hasMessages(MESSAGE_CALL_REFRESH)) {
                return;
            }
            sendEmptyMessageDelayed(MESSAGE_CALL_REFRESH, refreshTimeMs);
        }

        void delay(){
            // Clears every pending message and callback of this handler, then starts a full
            // interval from now.
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(MESSAGE_CALL_REFRESH, refreshTimeMs);
        }

        void stop(){
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * A private marker event, so only this class posts and handles timer ticks. Because it is
     * handled on an ASYNC thread, provider work stays off the handler's Looper thread.
     */
    private static class AutoRefreshHomeDataEvent {
    }
}
