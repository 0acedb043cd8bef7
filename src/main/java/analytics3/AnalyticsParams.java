package analytics3;

import static analytics3.AnalyticsKey.*;

import java.util.Map;

import app.player.analytics.MediaHit;
import app.player.analytics.PlaybackEventType;
import app.player.analytics.PlaybackInfo;
import app.player.analytics.StreamType;
import kotlin.NoWhenBranchMatchedException;
import kotlin.time.Duration;

public abstract class AnalyticsParams {

  public static void fillParams(Map<String, String> result, MediaHit hit) {
    fillAll(result, hit);
  }

  /**
   * The hit's own analytics values go in first, so any of the keys written below replace an entry
   * with the same name.
   */
  private static void fillAll(Map<String, String> result, MediaHit hit) {
    result.putAll(hit.getAnalytics().getValues());

    // The event name is always written, and an unknown event type throws instead of being dropped.
    result.put(EVENT_NAME.getKey(), formatEventName(hit.getType()));

    result.put(PLAYBACK_ID.getKey(), hit.getPlaybackId());

    PlaybackInfo playbackInfo = hit.getPlaybackInfo();
    // Without playback info, duration, cursor, speed and format are all left out instead of being
    // set to defaults.
    if (playbackInfo != null) {
      putProgressInfo(result, playbackInfo);
    }

    // Last Position
    if (hit.getType() != PlaybackEventType.Play) {
      MediaHit previousHit = hit.getPreviousHit();
      if (previousHit != null) {
        putLastPosition(result, previousHit);
      }
    }

    Boolean isDownloaded = hit.isDownloaded();
    // A null download flag leaves the key out entirely, which is not the same as "non".
    if (isDownloaded != null) {
      result.put(DOWNLOADED_CONTENT.getKey(), formatYesNo(isDownloaded));
    }
  }

  private static void putProgressInfo(Map<String, String> result, PlaybackInfo playbackInfo) {
    // Both times are sent as whole milliseconds with the fraction truncated; for example 1.5 s
    // becomes "1500".
    result.put(DURATION.getKey(), String.valueOf(Duration.getInWholeMilliseconds(playbackInfo.getDuration())));
    result.put(CURSOR_POSITION.getKey(), String.valueOf(
        Duration.getInWholeMilliseconds(playbackInfo.getCursorPosition())));
    result.put(PLAYBACK_SPEED.getKey(), formatSpeed(playbackInfo.getPlaybackSpeed()));
    result.put(CONTENT_FORMAT.getKey(), formatStreamType(playbackInfo.getStreamType()));
  }

  private static String formatSpeed(float playbackSpeed) {
    // Uses float string conversion, so a speed of 1 becomes "x1.0" and a speed of 1.25 becomes
    // "x1.25".
    return "x" + playbackSpeed;
  }

  private static String formatYesNo(boolean bool) {
    return bool ? "oui" : "non";
  }

  private static String formatStreamType(StreamType playbackType) {
    if (playbackType instanceof StreamType.OnDemand) {
      return "aod";
    } else if (playbackType instanceof StreamType.Live) {
      // A live stream counts as "timeshifting" when it is time-shifted, and as "live" otherwise.
      return ((StreamType.Live) playbackType).isTimeshifted() ? "timeshifting" : "live";
    } else {
      // Any other StreamType subtype fails here, so a new subtype needs its own branch.
      throw new NoWhenBranchMatchedException();
    }
  }

  private static Map<String, String> putLastPosition(Map<String, String> result, MediaHit hit) {
    PlaybackInfo playbackInfo = hit.getPlaybackInfo();
    // A previous hit that has no playback info reports a cursor of "0" rather than leaving the key
    // out.
    result.put(LAST_CURSOR_POSITION.getKey(), playbackInfo != null
        ? String.valueOf(Duration.getInWholeMilliseconds(playbackInfo.getCursorPosition()))
        : "0");
    result.put(LAST_EVENT_NAME.getKey(), formatEventName(hit.getType()));
    return result;
  }

  private static String formatEventName(PlaybackEventType eventType) {
    switch (eventType) {
      case Play:
        return "media_play";
      case Pause:
        return "media_pause";
      case Stop:
        return "media_stop";
      case Resume:
        return "media_reprise";
      case Heartbeat:
        return "media_heartbeat";
      default:
        // Every new PlaybackEventType needs a name here, or this throws while building the hit.
        throw new NoWhenBranchMatchedException();
    }
  }
}
