/*
 * Keeps a per-station timeline of now-playing display entries and answers time-based lookups
 * against it. onEvent runs on an EventBus background thread whenever step timelines change. For
 * each concerned station it fetches past, current and future step sections from StepDomain and
 * turns each section into an InfoDataDto. It then replaces that station's entries in the timeline
 * manager and posts OnInfoDataUpdatedEvent. The lookup methods read the same manager by time in
 * seconds and turn manager failures into null results, while placeholder DTOs carry fallback
 * title, subtitle and image chosen by station type.
 */
package com.talviren.echoes.core.domain.infodata;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.talviren.android.cruiserapi.livedata.model.StepTimelineSection;
import com.talviren.android.cruiserapi.livedata.utils.TimelineResponse;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.infodata.enums.DataType;
import com.talviren.echoes.core.domain.infodata.event.OnInfoDataUpdatedEvent;
import com.talviren.echoes.core.domain.infodata.exception.InfoDataTimelineDomainException;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.domain.infodata.model.InfoDataNextDto;
import com.talviren.echoes.core.domain.infodata.model.builder.InfoDataDtoBuilder;
import com.talviren.echoes.core.domain.infodata.timeline.InfoDataTimelineManager;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.domain.step.StepDomain;
import com.talviren.echoes.core.domain.step.event.OnStepTimelineChangeEvent;
import com.talviren.echoes.core.domain.step.livedata.LiveDataStep;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoDataDomain {

    private static final String LOG_TAG = InfoDataDomain.class.getSimpleName();

    /**
     * Search window for getNextLabel: 10 minutes, that is 600 seconds.
     */
    private static final long NEXT_LABEL_MAX_SEARCH_DELAY_SEC = TimeUnit.MINUTES.toSeconds(10);
    /**
     * Per-station queue length of the timeline manager; it equals the 5 past + 1 current + 10
     * future counts requested in onEvent.
     */
    private static final int INFO_DATA_TIMELINE_MAX_QUEUE_LENGTH = 16;
    /**
     * Counts passed to StepDomain in onEvent; in that call the future count goes before the past
     * count.
     */
    private static final int INFO_DATA_COUNT_IN_PAST = 5;
    private static final int INFO_DATA_COUNT_IN_FUTURE = 10;

    private final Context context;
    private final EventBus eventBus;
    private final EchoesStationDomain echoesStationDomain;
    private final StepDomain stepDomain;
    private final ServerClockDomain serverClockDomain;
    /**
     * Built and owned here; only onEvent writes to it, and the lookup methods read it.
     */
    private final InfoDataTimelineManager infoDataTimelineManager;

    public InfoDataDomain(@NonNull Context context,
                          @NonNull EventBus eventBus,
                          @NonNull EchoesStationDomain echoesStationDomain,
                          @NonNull StepDomain stepDomain,
                          @NonNull ServerClockDomain serverClockDomain) {
        Log.v(LOG_TAG, "StepDomain: ");
        this.context = context;
        this.eventBus = eventBus;
        this.echoesStationDomain = echoesStationDomain;
        this.stepDomain = stepDomain;
        this.serverClockDomain = serverClockDomain;
        // One timeline per RefStation value, each with a queue length of 16.
        this.infoDataTimelineManager = new InfoDataTimelineManager(RefStation.values(), INFO_DATA_TIMELINE_MAX_QUEUE_LENGTH);

        // Registering in the constructor means onEvent receives timeline changes as soon as the
        // object exists, before any caller uses it.
        eventBus.register(this);
    }

    /**
     * @param refStation the refStation to request
     * @return the corresponding InfoDataDto or null
     * @throws DomainException if error occurred
     */
    @Nullable
    public InfoDataDto getInfoDataDto(RefStation refStation) throws DomainException {
        try {
            // Integer division truncates milliseconds to whole seconds, e.g. 1,700,000,000,999 ms
            // becomes 1,700,000,000 s; the manager lookups here all use seconds.
            long requestedTime = serverClockDomain.getServerSyncTimeMillis() / 1000;
            // Regional variants are looked up under the station they map to; a manager failure is
            // logged and yields null instead of propagating.
            return infoDataTimelineManager.getAtTime(getStationForInfoData(refStation), requestedTime);
        } catch (InfoDataTimelineDomainException e) {
            Log.v(LOG_TAG, "getInfoDataDto for " + refStation + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * Placeholder entry with id -1 and type TALK. Without a known station, the enum name becomes
     * the title and every other field is empty; with one, the type-dependent fallbacks fill title,
     * subtitle and image.
     */
    @NonNull
    public InfoDataDto getDefaultInfoDataDto(RefStation refStation) {
        EchoesStation station = echoesStationDomain.getStation(refStation);
        if (station == null){
            return new InfoDataDto(
                    -1,
                    DataType.TALK,
                    refStation.name(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null);
        }
        return new InfoDataDto(
                -1,
                DataType.TALK,
                getStationFallbackTitle(station),
                getStationFallbackSubtitle(station),
                null,
                null,
                null,
                null,
                null,
                getStationFallbackImageUrl(station),
                0,
                0,
                null,
                null,
                null,
                null,
                null);
    }

    /**
     * @param refStation the refStation to request
     * @return the corresponding InfoDataNextDTO or null
     * @throws DomainException if error occurred
     */
    @Nullable
    public InfoDataNextDto getNextLabel(RefStation refStation, long requestedTime) throws DomainException {
        // A null station and web radio stations both yield null, so web radios are never looked
        // up.
        if (refStation == null) {
            return null;
        }
        try {
            if (refStation.getType() == StationType.WEBRADIO){
                return null;
            }

            //set current time by default
            long atTimeSec = (requestedTime == 0) ? serverClockDomain.getServerSyncTimeMillis() / 1000 : requestedTime;
            // Looks no further than 600 seconds past atTimeSec.
            InfoDataDto infoDataDto = getNextInfoDataDto(refStation, atTimeSec, NEXT_LABEL_MAX_SEARCH_DELAY_SEC);

            if (infoDataDto == null) {
                return null;
            }

            // Only the next entry's display label and start time are kept.
            return new InfoDataNextDto(infoDataDto.nextDisplayLabel, infoDataDto.startTime);
        } catch (InfoDataTimelineDomainException e) {
            Log.v(LOG_TAG, "getNextLabel for " + refStation + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * @param refStation       the station to request
     * @param atTimeSec        the time of the next timeline in second
     * @param maxDelaySeconds  duration on seconds to search far
     * @return the corresponding InfoDataDTO or null
     * @throws DomainException if error occurred
     */
    @Nullable
    public InfoDataDto getNextInfoDataDto(RefStation refStation, long atTimeSec, long maxDelaySeconds) throws DomainException {
        long requestedTime = atTimeSec;
        if (refStation == null) {
            return null;
        }

        // Zero is treated as no time given and returns null; unlike getNextLabel, this method
        // applies no current-time default.
        if (atTimeSec == 0) {
            return null;
        }

        try {
            // Any manager failure is logged and returned as null.
            return infoDataTimelineManager.getNext(getStationForInfoData(refStation), requestedTime, maxDelaySeconds);
        } catch (InfoDataTimelineDomainException e) {
            Log.v(LOG_TAG, "getNextInfoDataDto for " + refStation + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * @param refStation       the station to request
     * @param atTimeSec        the time to search back from in second
     * @param maxDelaySeconds  duration on seconds to search far
     * @return the corresponding InfoDataDTO or null
     * @throws DomainException if error occurred
     */
    @Nullable
    public InfoDataDto getPreviousInfoDataDto(RefStation refStation, long atTimeSec, long maxDelaySeconds) throws DomainException {
        long requestedTime = atTimeSec;
        if (refStation == null) {
            return null;
        }

        // Same guards as getNextInfoDataDto; the search then goes backward from atTimeSec.
        if (atTimeSec == 0) {
            return null;
        }

        try {
            return infoDataTimelineManager.getPrevious(getStationForInfoData(refStation), requestedTime, maxDelaySeconds);
        } catch (InfoDataTimelineDomainException e) {
            Log.v(LOG_TAG, "getPreviousInfoDataDto for " + refStation + " : " + e.getMessage());
            return null;
        }
    }


    /**
     * ASYNC mode runs this on an EventBus background thread, so the StepDomain calls below never
     * run on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final OnStepTimelineChangeEvent event) {
        Log.v(LOG_TAG,"onEvent: " + event);
        // A missing or empty station list returns without posting OnInfoDataUpdatedEvent.
        if (event.stationsConcerned == null ||
            event.stationsConcerned.isEmpty()) {
            Log.v(LOG_TAG,"OnStepTimelineChangeEvent do nothing, no station concerned.");
            return;
        }
        // One timestamp serves the whole batch, so every station is centred on the same instant.
        long serverSyncTimeSec = serverClockDomain.getServerSyncTimeMillis() / 1000;
        List<RefStation> stationsUpdated = new ArrayList<>();
        for(RefStation refStation : event.stationsConcerned){
            try {
                // Asks for the section at that time plus 10 future and 5 past sections.
                TimelineResponse<StepTimelineSection> response =  stepDomain.getStepSectionAtTime(refStation, serverSyncTimeSec, INFO_DATA_COUNT_IN_FUTURE, INFO_DATA_COUNT_IN_PAST);
                // A null response, or one with no current, past or future sections, skips the
                // station and leaves its old timeline untouched.
                if (response == null || (response.atTime == null && response.pasts.length == 0 && response.futures.length == 0)) {
                    Log.v(LOG_TAG,"Cannot get stepTimelineSection for station : " + refStation + " at time: " + serverSyncTimeSec);
                    continue;
                }
                List<InfoDataDto> infoDataDtoList = new ArrayList<>();

                // Build dtos from the wrapper
                for(StepTimelineSection timelineStepSection : response.pasts){
                    InfoDataDto infoDataDto = buildInfoDataDto(refStation,timelineStepSection);
                    if (infoDataDto != null){
                        infoDataDtoList.add(0,infoDataDto);
                    }
                }

                if (response.atTime != null){
                    InfoDataDto infoDataDtoAtTime = buildInfoDataDto(refStation,response.atTime);
                    if (infoDataDtoAtTime != null) {
                        infoDataDtoList.add(infoDataDtoAtTime);
                    }
                }

                for(StepTimelineSection timelineStepSection : response.futures){
                    InfoDataDto infoDataDto = buildInfoDataDto(refStation,timelineStepSection);
                    if (infoDataDto != null){
                        infoDataDtoList.add(infoDataDto);
                    }
                }
                // If no section built a DTO, the station's existing timeline is kept rather than
                // cleared.
                if (infoDataDtoList.isEmpty()){
                    continue;
                }

                //update
                infoDataTimelineManager.clear(refStation);
                infoDataTimelineManager.add(refStation,infoDataDtoList.toArray(new InfoDataDto[infoDataDtoList.size()]));
                stationsUpdated.add(refStation);
          }catch (DomainException e) {
                Log.v(LOG_TAG,"Cannot update infoDataDto for station : " + refStation + " :" + e.getMessage());
            }
        }
        // Posted even when no station was updated, carrying an empty list in that case.
        eventBus.post(new OnInfoDataUpdatedEvent(stationsUpdated));
    }

    /**
     * The three listed regional stations share the timeline of the station they map to; all other
     * stations use their own.
     */
    private RefStation getStationForInfoData(RefStation refStation) {
        switch (refStation) {
            case FIP_BORDEAUX:
            case FIP_NANTES:
            case FIP_STRASBOURG:
                return RefStation.FIP;
            default:
                return refStation;
        }
    }

    /**
     * Returns null only for null arguments; a station unknown to EchoesStationDomain gets the
     * placeholder from getDefaultInfoDataDto instead of section data.
     */
    @Nullable
    private InfoDataDto buildInfoDataDto(RefStation refStation, StepTimelineSection timelineStepSection) throws DomainException {
        if (refStation == null || timelineStepSection == null){
            return null;
        }
        EchoesStation station = echoesStationDomain.getStation(refStation);
        if (station == null) {
            return getDefaultInfoDataDto(refStation);
        }

       // Steps at depths 1 to 3 of the section are unwrapped into the builder together with the
       // section's start and end times; the station fallbacks are passed alongside them.
       return InfoDataDtoBuilder.with(refStation)
                .setStepDepthOne(LiveDataStep.unwrap(timelineStepSection.getStepByDepth(1)))
                .setStepDepthTwo(LiveDataStep.unwrap(timelineStepSection.getStepByDepth(2)))
                .setStepDepthThree(LiveDataStep.unwrap(timelineStepSection.getStepByDepth(3)))
                .setStartTime(timelineStepSection.startTime)
                .setEndTime(timelineStepSection.endTime)
                .setFallbackTitle(getStationFallbackTitle(station))
                .setFallbackSubtitle(getStationFallbackSubtitle(station))
                .setFallbackImageUrl(getStationFallbackImageUrl(station))
                .build();
    }

    /**
     * Web radios show their baseline as title; other stations show their title.
     */
    private String getStationFallbackTitle(@NonNull EchoesStation station) {
        if (station.getRefStation().getType() == StationType.WEBRADIO) {
            return station.getBaseline();
        } else {
            return station.getTitle();
        }
    }

    /**
     * Web radios have no fallback subtitle. Other stations prefer the brand's baseline string
     * resource and fall back to the station's own baseline when that string is empty.
     */
    private String getStationFallbackSubtitle(@NonNull EchoesStation station) {
        if (station.getRefStation().getType() == StationType.WEBRADIO) {
            return null;
        } else {
            String fallbackSubtitle = context.getString(station.getRefStation().getBrand().baselineResId);
            if (!TextUtils.isEmpty(fallbackSubtitle)) {
                return fallbackSubtitle;
            }
            return station.getBaseline();
        }
    }

    /**
     * Only web radios supply a fallback image URL.
     */
    private String getStationFallbackImageUrl(@NonNull EchoesStation station) {
        if (station.getRefStation().getType() == StationType.WEBRADIO) {
            return station.getImageUrl();
        } else {
            return null;
        }
    }
}
