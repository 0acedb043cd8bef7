/*
 * Lets the ad player report speed, pitch and ad status changes, and read the current speed and
 * pitch.
 */
package com.talviren.player.playback.ad;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

public interface AdPlayerCallback {

    public void onSpeedAndPitchParamChanged(float speed, float pitch);

    public float getCurrentSpeed();

    public float getCurrentPitch();

    public void onAdStatusChanged(AdMediaInfo adMediaInfo);

}
