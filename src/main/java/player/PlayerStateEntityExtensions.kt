package player

import android.support.v4.media.session.PlaybackStateCompat

/** True while the player plays this state's media (no state: false). */
fun PlayerStateEntity?.isPlaying(): Boolean = this?.state == PlaybackStateCompat.STATE_PLAYING

/** True while the player holds this state's media paused (no state: false). */
fun PlayerStateEntity?.isPaused(): Boolean = this?.state == PlaybackStateCompat.STATE_PAUSED
