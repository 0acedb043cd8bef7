/*
 * Answers GetStationDataCallEvent requests from the bus with one GetStationDataResultEvent tagged
 * with the caller's uid. The handler gathers the station entity, the current program info, chains
 * of following and preceding programs, the top shows and the server clock delta. The two chains
 * walk the schedule step by step from the current program's end or start time, or from server time
 * when there is no current program. A DomainException at any step is reported in the result event
 * instead.
 */
package com.talviren.echoes.core.domain.station;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.infodata.InfoDataDomain;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;
import com.talviren.echoes.core.domain.station.event.GetStationDataCallEvent;
import com.talviren.echoes.core.domain.station.event.GetStationDataResultEvent;
import com.talviren.echoes.core.domain.topshow.StationTopShowDomain;
import com.talviren.echoes.core.domain.topshow.model.StationTopShowDto;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationDomain {

    private static final String LOG_TAG = StationDomain.class.getSimpleName();

    /**
     * Limits in seconds passed to each next or previous program lookup: 10800 s forward and 1800 s
     * backward.
     */
    private static final long PROGRAM_NEXT_LIST_MAX_SEARCH_DELAY_SEC = 3 * 60 * 60; // 3h
    private static final long PROGRAM_PREVIOUS_LIST_MAX_SEARCH_DELAY_SEC = 30 * 60; // 30 min

    private final EventBus eventBus;
    private final EchoesStationDomain echoesStationDomain;
    private final InfoDataDomain infoDataDomain;
    private final StationTopShowDomain stationTopShowDomain;
    private final ServerClockDomain serverClockDomain;

    public StationDomain(EventBus eventBus,
                         EchoesStationDomain echoesStationDomain,
                         InfoDataDomain infoDataDomain,
                         StationTopShowDomain stationTopShowDomain,
                         ServerClockDomain serverClockDomain) {
        this.eventBus = eventBus;
        this.echoesStationDomain = echoesStationDomain;
        this.infoDataDomain = infoDataDomain;
        this.stationTopShowDomain = stationTopShowDomain;
        this.serverClockDomain = serverClockDomain;

        this.eventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetStationDataCallEvent event) {
        Log.v(LOG_TAG, "onGetStationDataCallEvent: " + event.callerUid + " : " + event.refStation);

        try {
            RefStation refStation = event.refStation;

            EchoesStation echoesStation = echoesStationDomain.getStation(refStation);
            // getStation hides its own failures behind null, so a null is turned into a
            // DomainException here to reach the error result.
            if (echoesStation == null) {
                throw new DomainException("Could not find echoesStation: " + refStation);
            }

            InfoDataDto currentInfoDataDto = infoDataDomain.getInfoDataDto(refStation);

            List<InfoDataDto> nextInfoDataDtoList = getFutureInfoDataDtos(refStation, currentInfoDataDto, event.infoDataCountInFuture);
            List<InfoDataDto> previousInfoDataDtoList = getPreviousInfoDataDtos(refStation, currentInfoDataDto, event.infoDataCountInPast);

            List<StationTopShowDto> stationTopShowDtoList = stationTopShowDomain.getTopShowDtos(refStation);

            eventBus.post(new GetStationDataResultEvent(event.callerUid,
                    refStation, echoesStation, currentInfoDataDto, nextInfoDataDtoList, previousInfoDataDtoList, stationTopShowDtoList, serverClockDomain.getServerDeltaMillis()));
        } catch (DomainException e) {
            Log.w(LOG_TAG, "Error when trying to get station data : ", e);

            // The error event carries the caller uid and station so the requester can match it.
            // Runtime exceptions are not caught here and produce no result event.
            eventBus.post(new GetStationDataResultEvent(event.callerUid, event.refStation, e));
        }
    }

    /// Private methods

    private List<InfoDataDto> getFutureInfoDataDtos(RefStation station, InfoDataDto currentInfoDataDto, int infoDataCount) throws DomainException {
        List<InfoDataDto> infoDataDtos = new ArrayList<>();

        // A count of zero or less yields an empty list without calling either domain.
        if (infoDataCount > 0) {
            long timestampSeconds;
            if (currentInfoDataDto != null) {
                timestampSeconds = currentInfoDataDto.endTime;

            } else {
                // With no current program, the walk starts at server time converted from
                // milliseconds to seconds.
                timestampSeconds = serverClockDomain.getServerSyncTimeMillis() / 1_000;
            }

            // Each found program's end time becomes the next search start. With a count of 3 and a
            // current program ending at 1000, lookups run from 1000, then from the first result's
            // end, and so on. A null stops the chain early, so fewer than count items may come
            // back.
            for (int i = 0 ; i < infoDataCount ; i++) {
                InfoDataDto infoDataDto = infoDataDomain.getNextInfoDataDto(station, timestampSeconds, PROGRAM_NEXT_LIST_MAX_SEARCH_DELAY_SEC);
                if (infoDataDto == null) {
                    break;
                }

                infoDataDtos.add(infoDataDto);

                timestampSeconds = infoDataDto.endTime;
            }
        }

        return infoDataDtos;
    }

    private List<InfoDataDto> getPreviousInfoDataDtos(RefStation station, InfoDataDto currentInfoDataDto, int infoDataCount) throws DomainException {
        List<InfoDataDto> infoDataDtos = new ArrayList<>();

        if (infoDataCount > 0) {
            long timestampSeconds;
            if (currentInfoDataDto != null) {
                timestampSeconds = currentInfoDataDto.startTime;

            } else {
                timestampSeconds = serverClockDomain.getServerSyncTimeMillis() / 1_000;
            }

            // Mirrors the forward walk: each search starts at the previous result's start time,
            // and results are appended in the order found.
            for (int i = 0 ; i < infoDataCount ; i++) {
                InfoDataDto infoDataDto = infoDataDomain.getPreviousInfoDataDto(station, timestampSeconds, PROGRAM_PREVIOUS_LIST_MAX_SEARCH_DELAY_SEC);
                if (infoDataDto == null) {
                    break;
                }

                infoDataDtos.add(infoDataDto);

                timestampSeconds = infoDataDto.startTime;
            }
        }

        return infoDataDtos;
    }
}
