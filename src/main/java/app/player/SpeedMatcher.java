package app.player;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.enums.EnumEntries;

public abstract class SpeedMatcher {
    /**
     * Null, zero or negative input returns Normal. Example: 1.4 is 0.1 from VeryFast and 0.2 from
     * Fast, so VeryFast is returned.
     */
    public static final PlaybackSpeed closestTo(Float f) {
        PlaybackSpeed playbackSpeed;
        if (f == null || f <= 0.0f) {
            return PlaybackSpeed.Normal;
        }
        EnumEntries<PlaybackSpeed> entries = PlaybackSpeed.getEntries();
        // Picks the speed whose multiplier is nearest to the requested value
        Iterator it = entries.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        Object next = it.next();
        if (it.hasNext()) {
            float abs = Math.abs(((PlaybackSpeed) next).getMultiplier() - f.floatValue());
            do {
                Object next2 = it.next();
                float abs2 = Math.abs(((PlaybackSpeed) next2).getMultiplier() - f.floatValue());
                // The strict comparison keeps the earlier entry on a tie: 1.35 lies midway between
                // Fast and VeryFast and returns Fast.
                if (Float.compare(abs, abs2) > 0) {
                    next = next2;
                    abs = abs2;
                }
            } while (it.hasNext());
        }
        playbackSpeed = (PlaybackSpeed) next;
        return playbackSpeed;
    }
}
