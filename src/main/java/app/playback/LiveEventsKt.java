/*
 * Holds three shared player control instances, for back to live, live and speed change. Each is
 * built once when the class loads and handed out by a getter, so every caller gets the same
 * object.
 */
package app.playback;

import app.player.PlayerControl;

public abstract class LiveEventsKt {
    private static final PlayerControl.BackToLiveControl backToLiveEvent = new PlayerControl.BackToLiveControl("backToLive");
    private static final PlayerControl.LiveControl liveEvent = new PlayerControl.LiveControl("live");
    private static final PlayerControl.SpeedControl changeSpeedEvent = new PlayerControl.SpeedControl("changeSpeed");

    public static final PlayerControl.BackToLiveControl getBackToLiveEvent() {
        return backToLiveEvent;
    }

    public static final PlayerControl.SpeedControl getChangeSpeedEvent() {
        return changeSpeedEvent;
    }

    public static final PlayerControl.LiveControl getLiveEvent() {
        return liveEvent;
    }
}
