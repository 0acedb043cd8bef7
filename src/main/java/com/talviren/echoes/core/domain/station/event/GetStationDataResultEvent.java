/*
 * Carries the outcome of a station data request in one of two shapes. The success shape holds the
 * station, the current, future and previous info data, the top shows and a server time delta. The
 * error shape holds only the DomainException. Both constructors set callerUid and refStation, and
 * hasError tells which shape an instance has.
 */
package com.talviren.echoes.core.domain.station.event;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.domain.topshow.model.StationTopShowDto;

import java.util.List;

@SuppressWarnings("PMD.UnnecessaryConstructor")
public class GetStationDataResultEvent {

    public final int callerUid;
    public final RefStation refStation;
    public final EchoesStation echoesStation;
    public final InfoDataDto currentInfoDataDto;
    public final List<InfoDataDto> futureInfoDataDtos;
    public final List<InfoDataDto> previousInfoDataDtos;
    public final List<StationTopShowDto> topShowDtos;
    /**
     * Set to 0 in the error form.
     */
    public final long serverDeltaMillis;


    /**
     * True only when the instance is built through the exception constructor. In that case every
     * data field is null, so readers should check this first.
     */
    public final boolean hasError;
    public final DomainException exception;

    public GetStationDataResultEvent(int callerUid,
                                     RefStation refStation,
                                     EchoesStation echoesStation,
                                     InfoDataDto currentInfoDataDto,
                                     List<InfoDataDto> futureInfoDataDtos,
                                     List<InfoDataDto> previousInfoDataDtos,
                                     List<StationTopShowDto> topShowDtos,
                                     long serverDeltaMillis) {
        this.callerUid = callerUid;
        this.refStation = refStation;
        this.echoesStation = echoesStation;
        this.currentInfoDataDto = currentInfoDataDto;
        this.futureInfoDataDtos = futureInfoDataDtos;
        this.previousInfoDataDtos = previousInfoDataDtos;
        this.topShowDtos = topShowDtos;
        this.serverDeltaMillis = serverDeltaMillis;

        // The success form never holds an exception, even if some of the lists passed in are null.
        this.hasError = false;
        this.exception = null;
    }

    public GetStationDataResultEvent(int callerUid, RefStation refStation, DomainException exception) {
        this.callerUid = callerUid;
        this.refStation = refStation;

        this.echoesStation = null;
        this.currentInfoDataDto = null;
        this.futureInfoDataDtos = null;
        this.previousInfoDataDtos = null;
        this.topShowDtos = null;
        this.serverDeltaMillis = 0;

        this.hasError = true;
        this.exception = exception;
    }
}
