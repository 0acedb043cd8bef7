/*
 * Holds a fixed set of playback options read once from a ServiceConfiguration and the app
 * resources. The static build method is the only way to create an instance. It copies the service
 * flags, converts the resume margins from seconds to milliseconds, and reads the album art size in
 * pixels from a dimension resource. All fields are public and final, so callers read them
 * directly, and a new instance must be built to pick up changed settings.
 */
package com.talviren.player.playback.configuration;

import android.content.res.Resources;

import com.talviren.player.R;
import com.talviren.player.configuration.ServiceConfiguration;

/**
 * Configuration for Playback usage
 */
public class PlaybackConfiguration {

    // player content config
    public final boolean autoNextInPlaylistEnable;
    public final boolean loopEnable;
    public final boolean nextPrevActionEnable;
    public final boolean carAppAutoEnable;
    public final boolean carAutomotiveEnable;
    public final boolean aodResumePositionEnable;
    /**
     * Resume margin in milliseconds, derived in build from the service value in seconds; for
     * example, 15 seconds becomes 15000.
     */
    public final long aodResumePositionStartMarginInMillis;
    public final long aodResumePositionEndMarginInMillis;
    public final boolean aodResumeSpeedAndPitchEnable;

    /**
     * Pixel size read in build through getDimensionPixelSize, so it is already scaled for the
     * device density.
     */
    public final int albumArtSizePx;

    private PlaybackConfiguration(boolean autoNextInPlaylistEnable, boolean loopEnable, boolean nextPrevActionEnable, boolean carAppAutoEnable, boolean carAutomotiveEnable, boolean aodResumePositionEnable, long aodResumePositionStartMarginInMillis, long aodResumePositionEndMarginInMillis, boolean aodResumeSpeedAndPitchEnable, int albumArtSizePx) {
        // player content configuration
        this.autoNextInPlaylistEnable = autoNextInPlaylistEnable;
        this.loopEnable = loopEnable;
        this.nextPrevActionEnable = nextPrevActionEnable;
        this.carAppAutoEnable = carAppAutoEnable;
        this.carAutomotiveEnable = carAutomotiveEnable;
        this.aodResumePositionEnable = aodResumePositionEnable;
        this.aodResumePositionStartMarginInMillis = aodResumePositionStartMarginInMillis;
        this.aodResumePositionEndMarginInMillis = aodResumePositionEndMarginInMillis;
        this.aodResumeSpeedAndPitchEnable = aodResumeSpeedAndPitchEnable;

        // playback configuration
        this.albumArtSizePx = albumArtSizePx;
    }

    /**
     * Multiplying by 1000L makes the margin conversion run in long arithmetic, so a large second
     * count cannot overflow int.
     */
    public static PlaybackConfiguration build(Resources resources, ServiceConfiguration serviceConfiguration) {
        // playback configuration build
        return new PlaybackConfiguration(
                serviceConfiguration.getAutoNextInPlaylistEnabled(),
                serviceConfiguration.getLoopEnable(),
                serviceConfiguration.getNextPrevActionEnable(),
                serviceConfiguration.getCarAppAutoEnable(),
                serviceConfiguration.getCarAutomotiveEnable(),
                serviceConfiguration.getAodResumePositionEnable(),
                serviceConfiguration.getAodResumePositionStartMarginInSec() * 1000L,
                serviceConfiguration.getAodResumePositionEndMarginInSec() * 1000L,
                serviceConfiguration.getAodResumeSpeedAndPitchEnable(),
                resources.getDimensionPixelSize(R.dimen.rfplayer_notif_image_size)
        );

    }
}
