package com.soltebex.sdk.mraid;

import ads.support.util.Corner;

import java.util.Map;

/**
 * Declares the actions an MRAID ad view can ask its container to carry out, covering size and
 * layout changes, closing, navigation and media playback, and device features such as saving an
 * image after a user prompt or creating a calendar event.
 */
public interface MNGMraidController {
    void expand(String url, boolean shouldUseCustomClose, boolean stopPlayback);

    void close();

    void openUrl(String url);

    void setorientationProperties(boolean allowOrientationChange,
                                  MraidOrientation forceOrientation);

    void resize(int width, int height, int offset_x, int offset_y,
                Corner adPlacement, boolean allowOffscreen);

    void showVideo(String videoUrl);

    void useCustomClose(boolean useCustomClose);

    void showUserDownloadImageAlert(final String imageUrl);

    void createCalendarEvent(Map<String, String> event);
}
