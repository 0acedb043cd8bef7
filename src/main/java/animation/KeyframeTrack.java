package animation;

import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

public final class KeyframeTrack extends ButtonTray {
    private final List<ImageResponse> keyframes;

    public KeyframeTrack(String name, List<ImageResponse> keyframes) {
        super(name, null);
        this.keyframes = keyframes;
    }

    public List getKeyframes() {
        return this.keyframes;
    }

    /**
     * Needs at least two keyframes sorted by time. Example: with keyframes at 0, 100 and 200 and
     * time 150, keyframes 1 and 2 are picked with fraction 0.5.
     */
    public final List valueAt(float time) {
        Iterator iterator = this.getKeyframes().iterator();
        int index = 0;
        int found = -1;

        // index of the first keyframe at or after the given time
        while (iterator.hasNext()) {
            if (((ImageResponse) iterator.next()).getTime() >= time) {
                found = index;
                break;
            }

            ++index;
        }

        // If only the first keyframe qualifies, active stays 0 and the value interpolates
        // toward keyframe 1. If none qualifies, the last segment is used.
        int active = RangesKt.coerceAtLeast((found < 0 ? this.getKeyframes().size() - 1 : found) - 1, 0);
        int target = active + 1;
        List keyframes = this.getKeyframes();
        float span = ((ImageResponse) this.getKeyframes().get(target)).getTime() -
                ((ImageResponse) this.getKeyframes().get(active)).getTime();
        float fraction = (time - ((ImageResponse) this.getKeyframes().get(active)).getTime()) / span;
        // The target keyframe's easing shapes the segment; the fraction is clamped to 0..1 first.
        float frac = ((ImageResponse) keyframes.get(target)).getEasing()
                .transform(RangesKt.coerceIn(fraction, 0.0F, 1.0F));
        return Builder.interpolate((List) ((ImageResponse) this.getKeyframes().get(active)).getValue(),
                (List) ((ImageResponse) this.getKeyframes().get(target)).getValue(), frac);
    }
}
