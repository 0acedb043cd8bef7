/*
 * Holds a global mutable enabled flag, false by default, alongside an enum of the ad session
 * states and events.
 */
package ad.event;

public abstract class AdEventConstants {
    public static boolean enabled = false;

    public enum AdSessionEvent {
        ad_session_in_progress,
        ad_session_not_started,
        error,
        user_close,
        completed,
        cancelled,
        stopped,
        pause,
        video_start,
        resumed,
        skipped
    }
}
