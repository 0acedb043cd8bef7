/*
 * Maps an ad playback segment to its player control: a skip-ad control when the ad can be skipped,
 * otherwise a plain ad control.
 */
package app.playback;

import app.player.PlaybackSegment;

import app.player.PlayerControl;

public abstract class AdIdEventKt {
    public static final PlayerControl adIdEvent(PlaybackSegment.Ad ad) {
        return buildAdIdEvent(ad);
    }

    private static final PlayerControl buildAdIdEvent(PlaybackSegment.Ad ad) {
        return ad.getCanSkip() ? new PlayerControl.SkipAdControl("skipAdId") : new PlayerControl.AdControl("adId");
    }
}
