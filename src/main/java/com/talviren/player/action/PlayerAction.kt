/*
 * Defines the custom player commands exchanged through a media session as a sealed hierarchy, each
 * carrying an action string from its Type and an optional Bundle of arguments. Sender turns a
 * command into a transport-controls custom action using that string and Bundle, and Parser
 * rebuilds a command from the same string and extras on the receiving side. The round trip holds
 * only while each Type string equals the matching companion constant and each subclass writes its
 * extras under the keys Parser reads. Commands without values are plain classes or singleton
 * objects; commands with values build their Bundle in a private companion helper.
 */
package com.talviren.player.action

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import kotlin.math.max

/**
 * type selects the action string that is sent; args is null for commands without values and a
 * freshly built Bundle for the rest.
 */
sealed class PlayerAction(val type: Type, val args: Bundle? = null) {
    /**
     * Each string here duplicates a companion constant that Parser matches against, so renaming
     * one side alone makes Parser return null for that command.
     */
    enum class Type(val action: String) {
        ENABLE_AUTO_NEXT_IN_PLAYLIST("player.action.action_enable_auto_next_in_playlist"),
        DISABLE_AUTO_NEXT_IN_PLAYLIST("player.action.action_disable_auto_next_in_playlist"),
        PLAYBACK_ENABLE_SKIP_SILENCE("player.action.action_playback_enable_skip_silence"),
        PLAYBACK_DISABLE_SKIP_SILENCE("player.action.action_playback_disable_skip_silence"),
        PLAYBACK_CUSTOM_STOP("player.action.action_playback_custom_stop"),
        PLAYBACK_FORCE_STOP_ON_COMPLETION("player.action.action_playback_force_stop_on_completion"),
        RETURN_TO_LIVE("player.action.action_return_to_live"),
        REPLAY("player.action.action_replay"),
        PLAYBACK_UPDATE_SPEED_AND_PITCH("player.action.action_playback_update_speed_and_pitch"),
        /**
         * SKIP_AD uses the support library's session action string rather than the player prefix,
         * and Parser matches it by the same literal.
         */
        SKIP_AD("android.support.v4.media.session.action.SKIP_AD"),
        AD_USER_CONSENT_CHANGE("player.action.action_ad_user_consent_change"),
        AD_DEVICE_ID_CHANGED("player.action.action_ad_device_id_changed"),
        BACKWARD("player.action.action_backward"),
        FORWARD("player.action.action_forward"),
        PREVIOUS("player.action.action_previous"),
        NEXT("player.action.action_next")
    }

    class EnableAutoNextInPlaylist : PlayerAction(Type.ENABLE_AUTO_NEXT_IN_PLAYLIST)

    class DisableAutoNextInPlaylist : PlayerAction(Type.DISABLE_AUTO_NEXT_IN_PLAYLIST)

    class PlaybackEnableSkipSilence : PlayerAction(Type.PLAYBACK_ENABLE_SKIP_SILENCE)

    class PlaybackDisableSkipSilence : PlayerAction(Type.PLAYBACK_DISABLE_SKIP_SILENCE)

    class PlaybackForceStopOnCompletion(val mediaId: String?) :
        PlayerAction(Type.PLAYBACK_FORCE_STOP_ON_COMPLETION, getArgs(mediaId)) {

        companion object {
            /**
             * The media id is stored even when null; Parser reads it back with a null default, so
             * a missing key and a null id both give a null mediaId.
             */
            private fun getArgs(mediaId: String?): Bundle {
                val bundle = Bundle()
                bundle.putString(
                    ACTION_PLAYBACK_FORCE_STOP_ON_COMPLETION_MEDIA_ID_VALUE_EXTRA,
                    mediaId
                )
                return bundle
            }
        }
    }

    class PlaybackCustomStop(val keepAodPosition: Boolean) :
        PlayerAction(Type.PLAYBACK_CUSTOM_STOP, getArgs(keepAodPosition)) {
        companion object {
            /**
             * Parser falls back to false when this flag is absent or when no extras arrive at all,
             * so a bare custom stop means keepAodPosition false.
             */
            private fun getArgs(keepAodPosition: Boolean): Bundle {
                val bundle = Bundle()
                bundle.putBoolean(
                    ACTION_PLAYBACK_CUSTOM_STOP_KEEP_AOD_POSITION_VALUE_EXTRA,
                    keepAodPosition
                )
                return bundle
            }
        }
    }

    class PlaybackUpdateSpeedAndPitch(val speed: Float, val pitch: Float) :
        PlayerAction(Type.PLAYBACK_UPDATE_SPEED_AND_PITCH, getArgs(speed, pitch)) {

        companion object {
            /**
             * Both values are written as floats under separate keys; Parser clamps them to at
             * least 0 on the way back, so a sent speed of -2 arrives as 0.
             */
            private fun getArgs(speed: Float, pitch: Float): Bundle {
                val bundle = Bundle()
                bundle.putFloat(ACTION_PLAYBACK_UPDATE_SPEED_VALUE_EXTRA, speed)
                bundle.putFloat(ACTION_PLAYBACK_UPDATE_PITCH_VALUE_EXTRA, pitch)
                return bundle
            }
        }
    }

    class ReturnToLive : PlayerAction(Type.RETURN_TO_LIVE)

    class SkipAd : PlayerAction(Type.SKIP_AD)

    class AdUserConsentChange(val consentString: String?) : PlayerAction(Type.AD_USER_CONSENT_CHANGE, getArgs(consentString)) {

        companion object {
            /**
             * The consent string may be null; Parser rebuilds this command only when extras are
             * present and otherwise yields null.
             */
            private fun getArgs(consentString: String?): Bundle {
                val bundle = Bundle()
                bundle.putString(ACTION_AD_USER_CONSENT_CHANGE_VALUE_EXTRA, consentString)
                return bundle
            }
        }
    }

    class AdDeviceIdChange(val deviceId: String?) : PlayerAction(Type.AD_DEVICE_ID_CHANGED, getArgs(deviceId)) {

        companion object {
            /**
             * The device id may be null; as with consent, Parser needs a non-null extras Bundle to
             * rebuild this command.
             */
            private fun getArgs(deviceId: String?): Bundle {
                val bundle = Bundle()
                bundle.putString(ACTION_AD_DEVICE_ID_CHANGED_VALUE_EXTRA, deviceId)
                return bundle
            }
        }
    }

    class Replay : PlayerAction(Type.REPLAY)

    /**
     * Forward, Backward, Previous and Next are singletons, so Parser returns the same instance
     * every time; the other commands without values are new objects on each parse.
     */
    object Forward : PlayerAction(Type.FORWARD)

    object Backward : PlayerAction(Type.BACKWARD)

    object Previous : PlayerAction(Type.PREVIOUS)

    object Next : PlayerAction(Type.NEXT)

    object Parser {
        /**
         * Maps an incoming custom action string and its extras to a command, returning null for
         * unknown strings, including the disabled and placeholder constants, and for commands with
         * values whose extras are missing.
         */
        fun parseCustomPlayerAction(action: String, extras: Bundle?): PlayerAction? {
            return when (action) {
                ACTION_PLAYBACK_ENABLE_SKIP_SILENCE -> {
                    PlaybackEnableSkipSilence()
                }
                ACTION_PLAYBACK_DISABLE_SKIP_SILENCE -> {
                    PlaybackDisableSkipSilence()
                }
                ACTION_AD_USER_CONSENT_CHANGE -> {
                    // The return inside let exits parseCustomPlayerAction directly; the return
                    // null below runs only when extras is null. A present Bundle lacking the key
                    // still yields a command with a null value.
                    extras?.let {
                        val consentString = it.getString(ACTION_AD_USER_CONSENT_CHANGE_VALUE_EXTRA, null)
                        return AdUserConsentChange(consentString)
                    }
                    return null

                }
                ACTION_AD_DEVICE_ID_CHANGED -> {
                    extras?.let {
                        val adDeviceId = it.getString(ACTION_AD_DEVICE_ID_CHANGED_VALUE_EXTRA, null)
                        return AdDeviceIdChange(adDeviceId)
                    }
                    return null
                }
                "android.support.v4.media.session.action.SKIP_AD" -> {
                    SkipAd()
                }
                ACTION_NEXT -> {
                    Next
                }
                ACTION_PREVIOUS -> {
                    Previous
                }
                ACTION_BACKWARD -> {
                    Backward
                }
                ACTION_FORWARD -> {
                    Forward
                }
                ACTION_REPLAY -> {
                    Replay()
                }
                ACTION_RETURN_TO_LIVE -> {
                    ReturnToLive()
                }
                ACTION_PLAYBACK_UPDATE_SPEED_AND_PITCH -> {
                    extras?.let {
                        // A missing speed or pitch key defaults to 1 and negatives are raised to
                        // 0; for example extras holding only speed -0.5 give speed 0 and pitch 1.
                        val speed = max(0F, extras.getFloat(ACTION_PLAYBACK_UPDATE_SPEED_VALUE_EXTRA, PLAYBACK_DEFAULT_SPEED_VALUE))
                        val pitch = max(0F, extras.getFloat(ACTION_PLAYBACK_UPDATE_PITCH_VALUE_EXTRA, PLAYBACK_DEFAULT_SPEED_VALUE))
                        return PlaybackUpdateSpeedAndPitch(speed, pitch)
                    }
                    return null
                }
                ACTION_DISABLE_AUTO_NEXT_IN_PLAYLIST -> {
                    DisableAutoNextInPlaylist()
                }
                ACTION_ENABLE_AUTO_NEXT_IN_PLAYLIST -> {
                    EnableAutoNextInPlaylist()
                }
                ACTION_PLAYBACK_FORCE_STOP_ON_COMPLETION -> {
                    extras?.let {
                        val mediaId = it.getString(ACTION_PLAYBACK_FORCE_STOP_ON_COMPLETION_MEDIA_ID_VALUE_EXTRA, null)
                        return PlaybackForceStopOnCompletion(mediaId)
                    }
                    return null
                }
                ACTION_PLAYBACK_CUSTOM_STOP -> {
                    // Unlike the other commands with values, a custom stop is still produced
                    // without extras, with keepAodPosition false.
                    extras?.let {
                        val keepAodPosition = it.getBoolean(ACTION_PLAYBACK_CUSTOM_STOP_KEEP_AOD_POSITION_VALUE_EXTRA, false)
                        return PlaybackCustomStop(keepAodPosition = keepAodPosition)
                    }
                    return PlaybackCustomStop(keepAodPosition = false)
                }
                else -> null
            }
        }
    }

    object Sender {
        /**
         * Sends the Type string and the args Bundle, which is null for commands without values,
         * through the session's transport controls.
         */
        fun sendCustomPlayerAction(transportControls: MediaControllerCompat.TransportControls, playerAction: PlayerAction) {
            transportControls.sendCustomAction(playerAction.type.action, playerAction.args)
        }
    }

    /**
     * Public constants include the disabled variants and the empty placeholder, which have no Type
     * entry; private ones hold the action strings and extra keys shared by Parser and the getArgs
     * helpers.
     */
    companion object {
        /**
         * Parser uses this as the fallback for both speed and pitch.
         */
        private const val PLAYBACK_DEFAULT_SPEED_VALUE = 1F
        private const val PLAYBACK_DEFAULT_PITCH_VALUE = 1F
        const val ACTION_BACKWARD = "player.action.action_backward"
        const val ACTION_FORWARD = "player.action.action_forward"
        const val ACTION_BACKWARD_DISABLED = "player.action.action_backward_disabled"
        const val ACTION_FORWARD_DISABLED = "player.action.action_forward_disabled"
        const val ACTION_PREVIOUS = "player.action.action_previous"
        const val ACTION_PREVIOUS_DISABLED = "player.action.action_previous_disabled"
        const val ACTION_NEXT = "player.action.action_next"
        const val ACTION_AUTO_EMPTY_PLACEHOLDER = "player.action.empty_placeholder"
        const val ACTION_NEXT_DISABLED = "player.action.next_disabled"
        private const val ACTION_ENABLE_AUTO_NEXT_IN_PLAYLIST = "player.action.action_enable_auto_next_in_playlist"
        private const val ACTION_DISABLE_AUTO_NEXT_IN_PLAYLIST = "player.action.action_disable_auto_next_in_playlist"
        private const val ACTION_PLAYBACK_ENABLE_SKIP_SILENCE = "player.action.action_playback_enable_skip_silence"
        private const val ACTION_PLAYBACK_DISABLE_SKIP_SILENCE = "player.action.action_playback_disable_skip_silence"
        private const val ACTION_PLAYBACK_CUSTOM_STOP = "player.action.action_playback_custom_stop"
        private const val ACTION_PLAYBACK_FORCE_STOP_ON_COMPLETION = "player.action.action_playback_force_stop_on_completion"
        private const val ACTION_RETURN_TO_LIVE = "player.action.action_return_to_live"
        private const val ACTION_REPLAY = "player.action.action_replay"
        private const val ACTION_PLAYBACK_UPDATE_SPEED_AND_PITCH = "player.action.action_playback_update_speed_and_pitch"
        private const val ACTION_PLAYBACK_UPDATE_PITCH_VALUE_EXTRA = "player.action.action_playback_update_pitch_value"
        private const val ACTION_PLAYBACK_UPDATE_SPEED_VALUE_EXTRA = "player.action.action_playback_update_speed_value"
        private const val ACTION_AD_USER_CONSENT_CHANGE = "player.action.action_ad_user_consent_change"
        private const val ACTION_AD_USER_CONSENT_CHANGE_VALUE_EXTRA = "player.action.action_ad_user_consent_change_value"
        private const val ACTION_AD_DEVICE_ID_CHANGED = "player.action.action_ad_device_id_changed"
        private const val ACTION_AD_DEVICE_ID_CHANGED_VALUE_EXTRA = "player.action.action_ad_device_id_changed_value"
        private const val ACTION_PLAYBACK_FORCE_STOP_ON_COMPLETION_MEDIA_ID_VALUE_EXTRA = "player.action.action_playback_force_stop_on_completion_media_id_value"
        private const val ACTION_PLAYBACK_CUSTOM_STOP_KEEP_AOD_POSITION_VALUE_EXTRA = "player.action.action_playback_custom_stop_keep_aod_position_value"
    }
}
