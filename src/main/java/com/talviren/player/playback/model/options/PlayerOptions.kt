/*
 * Carries optional playback overrides and converts them to and from Bundle extras under fixed
 * string keys. A caller fills a Builder and calls buildExtras to write a Bundle, and the receiver
 * calls fromExtras to read it back. A value left null is never written, so it reads back as null
 * rather than as a default.
 */
package com.talviren.player.playback.model.options

import android.os.Bundle

internal class PlayerOptions(
    val startPositionInMillis: Long?,
    val autoNextInPlaylist: Boolean?,
    val skipSilence: Boolean?,
    val speed: Float?,
    val pitch: Float?,
) {

    /**
     * Writes only the non-null options, so the Bundle's key set records which options were given;
     * options with every field null yield an empty Bundle.
     */
    private fun toBundle(): Bundle {
        return Bundle().apply {
            startPositionInMillis?.let {
                putLong(EXTRA_KEY_START_POSITION_IN_MILLIS, it)
            }
            autoNextInPlaylist?.let {
                putBoolean(EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST, it)
            }
            skipSilence?.let {
                putBoolean(EXTRA_KEY_SKIP_SILENCE, it)
            }
            speed?.let {
                putFloat(EXTRA_KEY_SPEED, it)
            }
            pitch?.let {
                putFloat(EXTRA_KEY_PITCH, it)
            }
        }
    }

    companion object {

        /**
         * Writer and reader share these keys, so changing one stops Bundles written under the old
         * key from being read.
         */
        private const val EXTRA_KEY_START_POSITION_IN_MILLIS =
            "playback.option.start_position_in_millis"
        private const val EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST =
            "playback.option.auto_next_in_playlist"
        private const val EXTRA_KEY_SKIP_SILENCE =
            "playback.option.skip_silence"
        private const val EXTRA_KEY_SPEED =
            "playback.option.speed"
        private const val EXTRA_KEY_PITCH =
            "playback.option.pitch"
    }

    /**
     * Its properties double as constructor parameters with null defaults, so a builder can start
     * with values preset. Each setter returns the same builder for chaining.
     */
    data class Builder(
        var startPositionInMillis: Long? = null,
        var autoNextInPlaylist: Boolean? = null,
        var skipSilence: Boolean? = null,
        var speed: Float? = null,
        var pitch: Float? = null,
    ) {

        fun startPositionInMillis(value: Long) = apply {
            this.startPositionInMillis = value
        }

        fun autoNextInPlaylist(value: Boolean) = apply {
            this.autoNextInPlaylist = value
        }

        fun skipSilence(value: Boolean) = apply {
            this.skipSilence = value
        }

        fun speed(value: Float) = apply {
            this.speed = value
        }

        fun pitch(value: Float) = apply {
            this.pitch = value
        }

        fun build() = PlayerOptions(
            startPositionInMillis = startPositionInMillis,
            autoNextInPlaylist = autoNextInPlaylist,
            skipSilence = skipSilence,
            speed = speed,
            pitch = pitch,
        )

        fun buildExtras() = build().toBundle()

        // Options missing from the bundle stay null
        fun fromExtras(bundle: Bundle?) = PlayerOptions(
            startPositionInMillis = bundle
                ?.takeIf {
                    // Checking containsKey matters because getLong returns 0 for a missing key,
                    // which would read as a real start position of zero. Likewise a missing
                    // boolean would read as false and a missing float as 0.0f.
                    it.containsKey(EXTRA_KEY_START_POSITION_IN_MILLIS)
                }
                ?.getLong(EXTRA_KEY_START_POSITION_IN_MILLIS),
            autoNextInPlaylist = bundle
                ?.takeIf {
                    it.containsKey(EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST)
                }
                ?.getBoolean(EXTRA_KEY_AUTO_NEXT_IN_PLAYLIST),
            skipSilence = bundle
                ?.takeIf {
                    it.containsKey(EXTRA_KEY_SKIP_SILENCE)
                }
                ?.getBoolean(EXTRA_KEY_SKIP_SILENCE),
            speed = bundle
                ?.takeIf {
                    it.containsKey(EXTRA_KEY_SPEED)
                }
                ?.getFloat(EXTRA_KEY_SPEED),
            pitch = bundle
                ?.takeIf {
                    it.containsKey(EXTRA_KEY_PITCH)
                }
                ?.getFloat(EXTRA_KEY_PITCH),
        )
    }
}
