package com.talviren.player.playback;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.IntDef;

import com.talviren.player.playback.exception.PlaybackException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interface definition for a media playback
 */
public interface Playback {

    /**
     * All available content type
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            TYPE_UNKNOWN,
            TYPE_LIVE,
            TYPE_LIVE_TIMESHIFTABLE,
            TYPE_AOD,
            TYPE_AOD_TIMESHIFT,
            TYPE_AOD_OFFLINE
    })

    @interface Type {
    }

    /**
     * Type values are bit sets: bit 0x10 marks live, bit 0x100 marks on demand, and the low bits
     * add variants, so checks must mask rather than compare for equality.
     */
    int TYPE_UNKNOWN = 0x0;
    int TYPE_LIVE = 0x10;
    /**
     * Live with the timeshift bit set gives 0x11, which still passes isLive because the 0x10 bit
     * is kept.
     */
    int TYPE_LIVE_TIMESHIFTABLE = TYPE_LIVE | 0x1;
    int TYPE_AOD = 0x100;
    /**
     * On demand with the timeshift bit set gives 0x101; isAod and isTimeshift both hold for it.
     */
    int TYPE_AOD_TIMESHIFT = TYPE_AOD | 0x1;
    /**
     * The offline variant gives 0x102, which uses bit 0x2, so isTimeshift is false for it.
     */
    int TYPE_AOD_OFFLINE = TYPE_AOD | 0x2;

    /**
     * Represent the state of playback
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PlaybackStateCompat.STATE_NONE,
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_FAST_FORWARDING,
            PlaybackStateCompat.STATE_REWINDING,
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_ERROR,
            PlaybackStateCompat.STATE_CONNECTING,
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM
    })
    @interface PlaybackState {
    }

    /**
     * Check State helper
     */
    class CheckType {

        /**
         * This is the low bit shared by TYPE_LIVE_TIMESHIFTABLE and TYPE_AOD_TIMESHIFT; it must
         * stay equal to the 0x1 used in those constants.
         */
        private static final int TYPE_TIMESHIFT = 1;

        /**
         * Check if type is Live
         *
         * @param type to check
         * @return true if it is matching the criteria
         */
        public static boolean isLive(@Type int type) {
            // This is true for both TYPE_LIVE and TYPE_LIVE_TIMESHIFTABLE; TYPE_UNKNOWN (0) never
            // matches.
            return (type & TYPE_LIVE) == TYPE_LIVE;
        }

        /**
         * Check if type is Live Timeshiftable
         *
         * @param type to check
         * @return true if it is matching the criteria
         */
        public static boolean isLiveTimeshiftable(@Type int type) {
            // Both the 0x10 and 0x1 bits must be set, so plain TYPE_LIVE (0x10) and
            // TYPE_AOD_TIMESHIFT (0x101) both fail.
            return (type & TYPE_LIVE_TIMESHIFTABLE) == TYPE_LIVE_TIMESHIFTABLE;
        }

        /**
         * Check if type has the timeshift flag
         *
         * @param type to check
         * @return true if it is matching the criteria
         */
        public static boolean isTimeshift(@Type int type) {
            // This tests only the low bit, so it holds for live and on-demand timeshift alike;
            // combine it with isLive or isAod to tell them apart.
            return (type & TYPE_TIMESHIFT) == TYPE_TIMESHIFT;
        }


        /**
         * Check if type is AOD (Content available on demand)
         *
         * @param type to check
         * @return true if it is matching the criteria
         */
        public static boolean isAod(@Type int type) {
            // This is true for TYPE_AOD, TYPE_AOD_TIMESHIFT and TYPE_AOD_OFFLINE.
            return (type & TYPE_AOD) == TYPE_AOD;
        }

    }

    /**
     * Listener interface to receive results from Playback
     */
    interface Callback {

        void onCompletion();

        void onPlaybackStatusChanged(@PlaybackState int state);

        /**
         * This is the same as the single-argument form, plus a Bundle that carries extra details
         * about the state.
         */
        void onPlaybackStatusChanged(@PlaybackState int state, Bundle options); // extra info on state

        void onAudioFocusLost();

        /**
         * The flag reports whether playback was on the device at the moment the audio became
         * noisy.
         */
        void onAudioBecomeNoisy(boolean onDevicePlaying);

        void onError(PlaybackErrorType error, PlaybackException playbackException);

        void setCurrentMediaBrowserId(String mediaBrowserId);
    }

    /**
     * Start playing something
     */
    void play();

    /**
     * Skip to something in a playlist.
     *
     * @param media         Item to skip to.
     * @param position milliseconds from beginning of the item.
     */
    void play(MediaDescriptionCompat media, long position);

    /**
     * Stop and release all resources
     *
     * @param notifyListeners to inform the user or not
     * @param isAod           is AOD or not
     */
    void stop(boolean notifyListeners, boolean isAod);

    /**
     * Set current playback state as connecting
     */
    void setStateAsConnecting();

    /**
     * Pause current item
     */
    void pause();

    /**
     * Stop the advertisement
     */
    void stopAd();

    /**
     * Seek to playback position (position is relative to the progress bar, not epoch)
     *
     * @param position Exact position defined in {@link java.util.concurrent.TimeUnit#MILLISECONDS}).
     */
    void seekTo(long position);

    /**
     * Return whether this playback is playing anything, or have a song ready to play immediately.
     *
     * @return boolean indicating whether we're playing or have a play-ready item.
     */
    boolean isPlaying();

    /**
     * Return whether this playback is playing an advertisement.
     *
     * @return boolean indicating whether an advertisement is playing.
     */
    boolean isPlayingAdvertisement();

    /**
     * Return whether this playback is connected.
     *
     * @return boolean indicating whether this playback is connected.
     */
    boolean isConnected();

    /**
     * Return playback state
     */
    @PlaybackState
    int getState();

    /**
     * Get current pos
     */
    long getCurrentStreamPositionInMillis();

    /**
     * Get buffered stream position
     */
    long getBufferedStreamPositionInMillis();

    /**
     * Use to set a listener to receive playback callback
     */
    void setCallback(Callback callback);

    /**
     * Get current media stream duration
     */
    long getStreamDurationInMillis();

    /**
     * Get current media currently played or paused
     */
    MediaDescriptionCompat getCurrentMedia();

    /**
     * Update Ad Device Identifier
     */
    void updateAdDeviceId(String deviceId);

    /**
     * Update last known stream position
     */
    void updateLastKnownStreamPosition();

    /**
     * Set playback speed and pitch.
     *
     * @param speed playback speed
     * @param pitch playback pitch
     */
    void setSpeedAndPitchParams(float speed, float pitch);

    float getSpeedParam();

    float getPitchParam();

    // skip silence
    void setSkipSilenceParam(boolean enable);

    boolean getSkipSilenceParam();

    /**
     * Update End User Consent for advertisement
     */
    void updateAdUserConsent(String consent);
}
