/*
 * Starts AOD playback once a queue path arrives, by joining the path and the media id built from
 * aodId and passing the result to the transport controls.
 */
package com.talviren.data.echoes.player

import android.support.v4.media.session.MediaControllerCompat
import com.talviren.util.ErrorLogger
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
internal class PlayAodPathHandler(
    private val controller: MediaControllerCompat,
    private val aodId: String,
) : (String?) -> Unit {

    override fun invoke(path: String?) {
        if (path != null) {
            controller.transportControls.playFromMediaId(path + MediaIdHelper.buildMediaId(aodId), null)
        } else {
            // A null path plays nothing; only this log line records the failure.
            ErrorLogger.log("Play aod failed, addAodsInVolatileQueue path was null")
        }
    }
}
