/*
 * Maps a level to an alpha that falls linearly from 1 at level 0 to 0 at level 4; level 2 gives
 * 0.5, and negatives give 1.
 */
package alarm.uimapper;

import kotlin.ranges.RangesKt;

public abstract class FadeAlpha {
    public static final float alphaForLevel(int level) {
        return computeAlpha(level);
    }

    private static final float computeAlpha(int level) {
        return RangesKt.coerceAtLeast(1.0f - RangesKt.coerceIn((float) level / 4, 0.0f, 1.0f), 0.0f);
    }
}
