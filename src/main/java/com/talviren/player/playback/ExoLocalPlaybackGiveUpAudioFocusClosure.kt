package com.talviren.player.playback

import androidx.media.AudioFocusRequestCompat
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the audio focus request of an [ExoLocalPlayback].
 */
internal class ExoLocalPlaybackGiveUpAudioFocusClosure(playback: ExoLocalPlayback) :
    MutablePropertyReference0Impl(
        playback,
        ExoLocalPlayback::class.java,
        "audioFocusRequest",
        "getAudioFocusRequest()Landroidx/media/AudioFocusRequestCompat;",
        0
    ) {

    /**
     * Reads the live field on each call, so callers always see the current request rather than a
     * copy taken at construction.
     */
    override fun get(): Any? = (receiver as ExoLocalPlayback).audioFocusRequest

    /**
     * Throws ClassCastException if given anything other than an AudioFocusRequestCompat or null.
     */
    override fun set(value: Any?) {
        (receiver as ExoLocalPlayback).audioFocusRequest = value as AudioFocusRequestCompat?
    }
}
