/*
 * Decides from a DynamicProgressCircleProperty alone whether its row is the player's current item,
 * branching on live or on-demand media type.
 */
package progressstate

import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty

/**
 * True while the player holds this item: the live of its station, or the episode it shows, in any
 * player state.
 */
fun DynamicProgressCircleProperty.isActive(): Boolean {
    val playerState = playerStateProperty ?: return false
    // A player property whose state mapped to null, such as paused in the on-demand mapper, counts
    // as inactive.
    if (playerState.state == null) return false
    return if (mediaType == DynamicProgressCircleProperty.ProgressCircleMediaType.LIVE) {
        playerState.isLive && playerState.mediaLiveStationId == stationProperty.stationId
    } else {
        // A row without a playingItemId never matches.
        playingItemId != null && playerState.mediaAodDiffusionId == playingItemId
    }
}
