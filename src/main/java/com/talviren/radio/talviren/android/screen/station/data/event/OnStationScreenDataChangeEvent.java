/*
 * Immutable event that carries either a loaded station screen result or a failure. The data
 * constructor stores the dto and delta with hasError false, and the error constructor stores the
 * exception with dto null and delta zero, so readers check hasError before using either payload.
 */
package com.talviren.radio.talviren.android.screen.station.data.event;

import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenDto;

public class OnStationScreenDataChangeEvent {

    public final StationScreenDto dto;

    public final long serverDeltaMillis;

    public final boolean hasError;
    public final DomainException domainException;


    public OnStationScreenDataChangeEvent(final StationScreenDto pDto, long pServerDeltaMillis) {
        dto = pDto;
        serverDeltaMillis = pServerDeltaMillis;

        hasError = false;
        domainException = null;
    }


    public OnStationScreenDataChangeEvent(final DomainException pDomainException) {
        dto = null;
        serverDeltaMillis = 0;

        hasError = true;
        domainException = pDomainException;
    }
}
