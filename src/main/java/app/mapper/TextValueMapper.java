/*
 * Returns the text id held in a MediaId: the aod id for AodId and the station id for LiveId.
 */
package app.mapper;

import kotlin.NoWhenBranchMatchedException;

import app.player.MediaId;

public abstract class TextValueMapper {
    public static final String toText(MediaId mediaId) {
        return readText(mediaId);
    }

    private static final String readText(MediaId mediaId) {
        if (mediaId instanceof MediaId.AodId) {
            return ((MediaId.AodId) mediaId).getAodId();
        }
        if (mediaId instanceof MediaId.LiveId) {
            return ((MediaId.LiveId) mediaId).getStationId();
        }
        // Thrown for null input or any other MediaId subtype, never returning null.
        throw new NoWhenBranchMatchedException();
    }
}
