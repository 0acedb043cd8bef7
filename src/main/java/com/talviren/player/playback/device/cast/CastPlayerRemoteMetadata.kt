/*
 * Extension that hands a remote media ID to the CastPlayer's setMetadataFromRemote.
 */
package com.talviren.player.playback.device.cast

internal fun CastPlayer.applyRemoteMetadata(
    remoteMediaId: String,
) {
    setMetadataFromRemote(remoteMediaId)
}
