/*
 * Maps any requested rate to the PlaybackSpeed whose multiplier has the smallest absolute
 * difference from it, scanning every entry in order.
 */
package app.player;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.enums.EnumEntries;

public abstract class SpeedMatcher {
    public static final PlaybackSpeed closestTo(Float speed) {
        PlaybackSpeed playbackSpeed;
        // Null, zero or negative input returns Normal without scanning.
        if (speed == null || speed <= 0.0f) {
            return PlaybackSpeed.Normal;
        }
        EnumEntries<PlaybackSpeed> entries = PlaybackSpeed.getEntries();
        // Picks the speed whose multiplier is nearest to the requested value
        Iterator it = entries.iterator();
        // The enum has seven entries, so this throw does not fire.
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        Object closest = it.next();
        if (it.hasNext()) {
            float closestDistance = Math.abs(((PlaybackSpeed) closest).getMultiplier() - speed.floatValue());
            do {
                Object candidate = it.next();
                float candidateDistance = Math.abs(((PlaybackSpeed) candidate).getMultiplier() - speed.floatValue());
                // Strict greater-than keeps the earlier, slower entry on an exact tie. For
                // example, 1.7 is about 0.2 from VeryFast and 0.1 from SuperFast, so SuperFast is
                // returned.
                if (Float.compare(closestDistance, candidateDistance) > 0) {
                    closest = candidate;
                    closestDistance = candidateDistance;
                }
            } while (it.hasNext());
        }
        playbackSpeed = (PlaybackSpeed) closest;
        return playbackSpeed;
    }
}
