package playerstate

import android.support.v4.media.session.PlaybackStateCompat
import player.PlayerStateEntity

/** Whether the player is playing this state's media or loading it to play. */
fun PlayerStateEntity?.isInProgress(): Boolean =
    this?.state == PlaybackStateCompat.STATE_PLAYING || this?.state == PlaybackStateCompat.STATE_BUFFERING
