// Stand-in for the ad SDK's Linear creative reader (not in the tree): duration, skip offset,
// tracking events, video clicks and media files of one VAST Linear element.
package vast;

import android.content.Context;

import com.soltebex.sdk.perf.vast.util.MNGAbsoluteProgress;
import com.soltebex.sdk.perf.vast.util.MNGFractionalProgress;
import com.soltebex.sdk.perf.vast.util.MNGMediaFile;
import com.soltebex.sdk.perf.vast.util.MNGTracker;

import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VastLinear extends VastNode {

    public VastLinear(Node node) {
        super(node);
    }

    // "HH:MM:SS" or "HH:MM:SS.mmm" in milliseconds, null when absent or malformed.
    static Integer parseTime(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600000 + Integer.parseInt(parts[1]) * 60000
                    + Math.round(Float.parseFloat(parts[2]) * 1000);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Integer getDuration() {
        return parseTime(getText(findChildByName(node, "Duration")));
    }

    // The skipoffset attribute as milliseconds; a percentage is taken of the duration.
    public Integer getSkipOffset() {
        String offset = getAttribute(node, "skipoffset");
        if (offset != null && offset.trim().endsWith("%")) {
            Integer duration = getDuration();
            try {
                float percent = Float.parseFloat(offset.trim().replace("%", ""));
                return duration == null ? null : Math.round(duration * percent / 100f);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return parseTime(offset);
    }

    private List trackingNodes(String event) {
        return getChildren(findChildByName(node, "TrackingEvents"), "Tracking", "event", Collections.singletonList(event));
    }

    private List trackers(String event) {
        List result = new ArrayList();
        for (Object tracking : trackingNodes(event)) {
            String url = getText((Node) tracking);
            if (url != null) {
                result.add(new MNGTracker(url));
            }
        }
        return result;
    }

    public List getStart() { return trackers("start"); }
    public List getFirstQuartile() { return trackers("firstQuartile"); }
    public List getMidpoint() { return trackers("midpoint"); }
    public List getThirdQuartile() { return trackers("thirdQuartile"); }
    public List getComplete() { return trackers("complete"); }
    public List getMute() { return trackers("mute"); }
    public List getUnmute() { return trackers("unmute"); }
    public List getPause() { return trackers("pause"); }
    public List getResume() { return trackers("resume"); }
    public List getRewind() { return trackers("rewind"); }
    public List getSkip() { return trackers("skip"); }
    public List getClose() { return trackers("closeLinear"); }

    // progress events with an absolute offset
    public List getAbsoluteProgress() {
        List result = new ArrayList();
        for (Object tracking : trackingNodes("progress")) {
            Integer offset = parseTime(getAttribute((Node) tracking, "offset"));
            String url = getText((Node) tracking);
            if (offset != null && url != null) {
                result.add(new MNGAbsoluteProgress(url, offset));
            }
        }
        return result;
    }

    // progress events with a percentage offset, as a fraction of the duration
    public List getFractionalProgress() {
        List result = new ArrayList();
        for (Object tracking : trackingNodes("progress")) {
            String offset = getAttribute((Node) tracking, "offset");
            String url = getText((Node) tracking);
            if (offset != null && offset.trim().endsWith("%") && url != null) {
                try {
                    result.add(new MNGFractionalProgress(url, Float.parseFloat(offset.trim().replace("%", "")) / 100f));
                } catch (NumberFormatException ignored) {
                    // not a percentage
                }
            }
        }
        return result;
    }

    public List getClickTracking() {
        List result = new ArrayList();
        for (Object click : getChildrenByName(findChildByName(node, "VideoClicks"), "ClickTracking")) {
            String url = getText((Node) click);
            if (url != null) {
                result.add(new MNGTracker(url));
            }
        }
        return result;
    }

    // The click-through URL of the video
    public String getVideoClicks() {
        return getText(findChildByName(findChildByName(node, "VideoClicks"), "ClickThrough"));
    }

    public List getMediaFiles() {
        List result = new ArrayList();
        for (Object file : getChildrenByName(findChildByName(node, "MediaFiles"), "MediaFile")) {
            result.add(new MNGMediaFile((Node) file));
        }
        return result;
    }

    // The valid media file whose area is closest to the slot, or null when none is playable.
    public MNGMediaFile findMediaFile(int height, int width, Context context) {
        MNGMediaFile best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Object item : getMediaFiles()) {
            MNGMediaFile file = (MNGMediaFile) item;
            if (!file.isValid()) {
                continue;
            }
            long diff = Math.abs((long) file.getWidth() * file.getHeight() - (long) width * height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = file;
            }
        }
        return best;
    }
}
