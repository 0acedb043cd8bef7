/*
 * Reply to a diffusions-by-show request. It is built either as a success carrying the list or as a
 * failure carrying a DomainException. callerUid and showId are copied from the request so a
 * subscriber can tell replies apart.
 */
package com.talviren.echoes.core.domain.diffusion.event;

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto;
import com.talviren.echoes.core.domain.exception.DomainException;

import java.util.List;

public class GetDiffusionsByShowIdResultEvent {
    /**
     * Check hasError first: on success exception is null, and on failure diffusions is null.
     */
    public final boolean hasError;
    public final DomainException exception;

    public final int callerUid;
    public final String showId;
    public final List<DiffusionDto> diffusions;

    public GetDiffusionsByShowIdResultEvent(int callerUid, String showId, List<DiffusionDto> diffusions) {
        this.callerUid = callerUid;
        this.showId = showId;
        this.diffusions = diffusions;
        hasError = false;
        exception = null;
    }

    public GetDiffusionsByShowIdResultEvent(int callerUid, String showId, DomainException exception) {
        this.callerUid = callerUid;
        this.showId = showId;
        this.diffusions = null;
        hasError = true;
        this.exception = exception;
    }
}
