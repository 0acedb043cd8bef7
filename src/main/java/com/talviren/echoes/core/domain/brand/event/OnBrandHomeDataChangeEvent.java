/*
 * Immutable result message with two shapes, chosen by constructor: a success carrying the server
 * time delta and the brand list, or a failure carrying the DomainException. Check hasError first,
 * because the failure form sets brands to null and the delta to zero.
 */
package com.talviren.echoes.core.domain.brand.event;

import com.talviren.echoes.core.domain.brand.model.HomeBrandDto;
import com.talviren.echoes.core.domain.exception.DomainException;

import java.util.List;

public class OnBrandHomeDataChangeEvent {
    public final long serverDeltaMillis;
    public final List<HomeBrandDto> brands;
    public final boolean hasError;
    public final DomainException domainException;

    public OnBrandHomeDataChangeEvent(long serverDeltaMillis, List<HomeBrandDto> brands) {
        this.serverDeltaMillis = serverDeltaMillis;
        this.brands = brands;
        hasError = false;
        domainException = null;
    }

    public OnBrandHomeDataChangeEvent(DomainException e) {
        serverDeltaMillis = 0L;
        brands = null;
        hasError = true;
        domainException = e;
    }
}
