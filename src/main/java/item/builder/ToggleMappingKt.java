/*
 * Decides from a stream type whether a feature is enabled: always for on-demand, only with
 * timeshift for anchored live, and never for simple live.
 */
package item.builder;

import app.player.Media;

import kotlin.NoWhenBranchMatchedException;

public abstract class ToggleMappingKt {

    public static final boolean isEnabled(Media.StreamType streamType) {
        return ToggleMappingKt.resolveEnabled(streamType);
    }

    private static final boolean resolveEnabled(Media.StreamType streamType) {
        if (streamType instanceof Media.StreamType.LiveStreamType.Anchored) {
            return ((Media.StreamType.LiveStreamType.Anchored) streamType).getHasTimeshift();
        }
        if (streamType instanceof Media.StreamType.OnDemand) {
            return true;
        }
        if (streamType instanceof Media.StreamType.LiveStreamType.Simple) {
            return false;
        }
        // Null or any other stream subtype throws.
        throw new NoWhenBranchMatchedException();
    }
}
