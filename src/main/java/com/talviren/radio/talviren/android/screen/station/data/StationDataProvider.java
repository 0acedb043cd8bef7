/*
 * Loads the data shown on one station's screen and keeps it current. start records the station and
 * display type, subscribes to the event bus, registers a data need, and asks GetStationDataUseCase
 * for data tagged with callerUid. The answer arrives as a GetStationDataResultEvent on a
 * background thread. It is turned into a StationScreenDto and posted as an
 * OnStationScreenDataChangeEvent, and the next request is then scheduled through a Handler for
 * just after the next show boundary or, failing that, after 30 s. An OnInfoDataUpdatedEvent naming
 * the station triggers an immediate request, and stop undoes start.
 */
package com.talviren.radio.talviren.android.screen.station.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.domain.infodata.event.OnInfoDataUpdatedEvent;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.domain.station.event.GetStationDataResultEvent;
import com.talviren.echoes.core.domain.station.usecase.GetStationDataUseCase;
import com.talviren.echoes.core.domain.step.constant.DataNeedSource;
import com.talviren.echoes.core.domain.step.usecase.RegisterDataNeedUseCase;
import com.talviren.echoes.core.domain.step.usecase.UnregisterDataNeedUseCase;
import com.talviren.echoes.core.utils.Log;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenDto;
import com.talviren.radio.talviren.android.screen.station.data.event.OnStationScreenDataChangeEvent;
import com.talviren.radio.talviren.android.screen.station.enums.DisplayType;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationDataProvider {

    private static final String LOG_TAG = "StationDataProvider";
    /**
     * 30 * 1000 = 30000 ms. This is the refresh delay used when the result gives no show boundary
     * that is still in the future.
     */
    private static final long DATA_DEFAULT_REFRESH_TIME_MS = 30 * 1000;

    /**
     * This is the hash of the Class object, so every instance in the process shares it. Result
     * events are told apart from other requesters' by this tag, and between stations by
     * refStation.
     */
    private final int callerUid = StationDataProvider.class.hashCode();
    private final Context context;
    private final EventBus eventBus;
    private final GetStationDataUseCase getStationDataUseCase;
    private final RegisterDataNeedUseCase registerDataNeedUseCase;
    private final UnregisterDataNeedUseCase unregisterDataNeedUseCase;
    /**
     * Created in the constructor with Handler's no-argument constructor. That ties it to the
     * creating thread's Looper, which must exist, and scheduled refreshes run callData on that
     * thread.
     */
    private final DataCallDelayedHandler dataCallDelayedHandler;
    /**
     * Both this field and displayType are null until start. Bus events only arrive after start
     * registers the subscriber, and callData reads displayType without a check.
     */
    private RefStation refStation;
    private DisplayType displayType;

    @Inject
    public StationDataProvider(Context context,
                               EventBus eventBus,
                               GetStationDataUseCase getStationDataUseCase,
                               RegisterDataNeedUseCase registerDataNeedUseCase,
                               UnregisterDataNeedUseCase unregisterDataNeedUseCase) {
        this.context = context;
        this.eventBus = eventBus;
        this.getStationDataUseCase = getStationDataUseCase;
        this.registerDataNeedUseCase = registerDataNeedUseCase;
        this.unregisterDataNeedUseCase = unregisterDataNeedUseCase;

        this.dataCallDelayedHandler = new DataCallDelayedHandler(this);
    }

    /**
     * May be called again with another station. The isRegistered guard is needed because
     * EventBus.register throws if the subscriber is already registered.
     */
    public void start(RefStation refStation, DisplayType displayType) {
        this.refStation = refStation;
        this.displayType = displayType;

        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
        registerDataNeedUseCase.exec(DataNeedSource.SCREEN_STATION, refStation);

        // Drops any refresh queued by an earlier start. This way only this request, and the
        // refreshes its own result schedules, remain.
        dataCallDelayedHandler.cancelAll();
        callData();
    }

    /**
     * Cancels the timer first so that no queued refresh fires callData after the data need and the
     * bus subscription are gone.
     */
    public void stop() {
        dataCallDelayedHandler.cancelAll();
        unregisterDataNeedUseCase.exec(DataNeedSource.SCREEN_STATION);
        eventBus.unregister(this);
    }

    /**
     * ASYNC mode runs this on an EventBus background thread. Posting events and calling the
     * Handler's send and remove methods are allowed from any thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final GetStationDataResultEvent event) {
        Log.v(LOG_TAG, "onStationScreenDataShouldBeSentEvent: " + event.callerUid + " : " + event.refStation);
        // Accepts only results that carry this class's tag and the same station instance as the
        // last start, compared by identity; every other result is ignored.
        if (event.callerUid == this.callerUid && event.refStation == this.refStation) {
            // After posting the error the method returns without scheduling anything, so an error
            // result sets up no further timed refresh.
            if (event.hasError) {
                eventBus.post(new OnStationScreenDataChangeEvent(event.exception));
                return;
            }

            // Titles and the fallback program title come from the brand and type rules in the
            // helper methods below, applied to the returned station.
            StationScreenDto.Builder builder = new StationScreenDto.Builder(context, refStation, displayType)
                    .setDefaultProgramTitle(getStationFallbackTitle(event.echoesStation))
                    .setStationTitleLabel(getStationTitle(event.echoesStation))
                    .setStationSubtitleLabel(getStationSubtitle(event.echoesStation));

            // Only web radios get a default image, taken from the station entity.
            if (refStation.getType() == StationType.WEBRADIO) {
                builder.setDefaultImageUrl(event.echoesStation.getImageUrl());
            }

            // To make sure callData is sent again in some time
            long calculatedMinExpiryTimeSec = 0;

            // The refresh point starts at the current show's end time, in seconds.
            if (event.currentInfoDataDto != null) {
                builder.addCurrentInfoDataDto(event.currentInfoDataDto);
                calculatedMinExpiryTimeSec = event.currentInfoDataDto.endTime;
            }
            // A future show's start time is used only while no point has been set yet, which
            // happens when there is no current show or its endTime is 0. Example: no current show
            // and futures starting at 1000 and 2000 gives 1000.
            for (InfoDataDto infoDataDto : event.futureInfoDataDtos) {
                builder.addNextInfoDataDto(infoDataDto);
                if (calculatedMinExpiryTimeSec == 0) {
                    calculatedMinExpiryTimeSec = infoDataDto.startTime;
                }
            }

            // Previous shows are added to the screen data but play no part in timing.
            for (InfoDataDto infoDataDto : event.previousInfoDataDtos) {
                builder.addPreviousInfoData(infoDataDto);
            }

            builder.addTopShows(event.topShowDtos);
            // The screen data is posted before the next refresh is scheduled, so listeners get it
            // whether or not a boundary is found.
            eventBus.post(new OnStationScreenDataChangeEvent(builder.build(), event.serverDeltaMillis));

            if (calculatedMinExpiryTimeSec > 0) {
                // Refresh 5sec after the current show ends or the next one starts
                calculatedMinExpiryTimeSec = (calculatedMinExpiryTimeSec + 5) * 1000;
                // Converts the boundary to milliseconds and subtracts the server-adjusted current
                // time. Example: end 100 s gives (100 + 5) * 1000 = 105000; with server time at
                // 90000 ms the delay is 15000 ms.
                long expiryDelayMillis = calculatedMinExpiryTimeSec - (System.currentTimeMillis() + event.serverDeltaMillis);
                // A boundary already in the past gives a delay of zero or less and falls through
                // to the 30 s default.
                if (expiryDelayMillis > 0) {
                    dataCallDelayedHandler.refreshDelayed(expiryDelayMillis);
                    return;
                }
            }

            // Otherwise refresh data in 30sec
            dataCallDelayedHandler.refreshDelayed(DATA_DEFAULT_REFRESH_TIME_MS);
        }
    }

    /**
     * An info-data change for this station triggers an immediate request. Any queued refresh stays
     * in place until the new result's refreshDelayed replaces it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OnInfoDataUpdatedEvent event) {
        Log.v(LOG_TAG, "onInfoDataUpdatedEvent");
        // The null check covers events that name no stations; a list without this station is
        // ignored.
        if (event.stationsConcerned != null && event.stationsConcerned.contains(refStation)) {
            callData();
        }
    }

    /**
     * Needs start to have run, since displayType supplies the numbers of next and previous items
     * to fetch.
     */
    private void callData() {
        getStationDataUseCase.exec(callerUid, refStation, displayType.nextItemsCount, displayType.previousItemsCount);
    }

    /**
     * BLEU stations always get the BLEU brand label, FIP stations of any type except main station
     * get the FIP label, and MUSIQUE web radios get the MUSIQUE label. Everything else uses the
     * station name, so a FIP main station shows its own name.
     */
    private String getStationTitle(@NonNull EchoesStation echoesStation) {
        if (echoesStation.getRefStation().getBrand() == RefBrand.BLEU) {
            return context.getString(R.string.brand_label_bleu);
        } else if (echoesStation.getRefStation().getBrand() == RefBrand.FIP && echoesStation.getRefStation().getType() != StationType.MAIN_STATION) {
            return context.getString(R.string.brand_label_fip);
        } else if (echoesStation.getRefStation().getBrand() == RefBrand.MUSIQUE && echoesStation.getRefStation().getType() == StationType.WEBRADIO) {
            return context.getString(R.string.brand_label_musique);
        }
        return echoesStation.getStationName();
    }

    /**
     * Returns null for combinations not listed, such as a FIP main station or a MUSIQUE station
     * that is not a web radio, and the builder receives that null.
     */
    private String getStationSubtitle(@NonNull EchoesStation echoesStation) {
        if (echoesStation.getRefStation().getBrand() == RefBrand.BLEU) {
            return echoesStation.getLocaleName();
        } else if (echoesStation.getRefStation().getBrand() == RefBrand.FIP && echoesStation.getRefStation().getType() == StationType.LOCALE) {
            return echoesStation.getLocaleName();
        } else if (echoesStation.getRefStation().getBrand() == RefBrand.FIP && echoesStation.getRefStation().getType() == StationType.WEBRADIO) {
            return echoesStation.getStationName();
        } else if (echoesStation.getRefStation().getBrand() == RefBrand.MUSIQUE && echoesStation.getRefStation().getType() == StationType.WEBRADIO) {
            return echoesStation.getStationName();
        }
        return null;
    }

    /**
     * Tries, in order, a non-empty web radio baseline, then the brand's baseline string resource,
     * then the station's own baseline, which is returned even when empty or null.
     */
    private String getStationFallbackTitle(@NonNull EchoesStation echoesStation) {

        if (echoesStation.getRefStation().getType() == StationType.WEBRADIO) {
            // Web radios have specific baseline
            String baseline = echoesStation.getBaseline();
            if (!TextUtils.isEmpty(baseline)) {
                return baseline;
            }
        }

        // Fallback to generic value
        String brandBaseline = context.getString(echoesStation.getRefStation().getBrand().baselineResId);
        if (!TextUtils.isEmpty(brandBaseline)) {
            return brandBaseline;
        }

        // If that fails, use the station's own baseline
        return echoesStation.getBaseline();
    }

    /**
     * Schedules delayed data refreshes, keeping only the latest one
     */
    private static class DataCallDelayedHandler extends Handler {

        /**
         * The weak reference means a queued message does not keep the provider alive. Being a
         * static nested class, the handler holds no implicit outer reference either.
         */
        private final WeakReference<StationDataProvider> providerRef;

        DataCallDelayedHandler(StationDataProvider dataProvider) {
            providerRef = new WeakReference<>(dataProvider);
        }

        void cancelAll() {
            // A null token removes every pending callback and message on this handler.
            removeCallbacksAndMessages(null);
        }

        void refreshDelayed(long delayMillis) {
            // Delays of zero or less are ignored and leave any queued refresh untouched.
            if (delayMillis <= 0) {
                return;
            }
            // Clearing the queue first keeps at most one refresh pending, which is always the
            // latest one.
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(0, delayMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the provider has already been garbage collected, the message is dropped.
            StationDataProvider provider = providerRef.get();
            if (provider == null) {
                return;
            }
            provider.callData();
        }
    }

}
