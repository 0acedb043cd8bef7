/*
 * Immutable message holding the arguments of a diffusions-by-show request: caller id, show id,
 * show art id and offset.
 */
package com.talviren.echoes.core.domain.diffusion.event;

public class GetDiffusionsByShowIdCallEvent {
    public final int callerUid;
    public final String showId;
    public final String showArtId;
    public final int offset;

    public GetDiffusionsByShowIdCallEvent(int callerUid, String showId, String showArtId, int offset) {
        this.callerUid = callerUid;
        this.showId = showId;
        this.showArtId = showArtId;
        this.offset = offset;
    }
}
