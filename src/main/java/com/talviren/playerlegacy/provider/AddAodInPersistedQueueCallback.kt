/*
 * Adapts a (success, path) callback for adding aod items to the persisted queue. On success the
 * path goes to onSuccess. On failure onFailure gets true and the diffusion id and path are logged.
 */
package com.talviren.playerlegacy.provider

import com.talviren.util.ErrorLogger

internal class AddAodInPersistedQueueCallback(
    private val onSuccess: (String) -> Unit,
    private val onFailure: (Boolean) -> Unit,
    private val diffusionId: String,
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, path: String) {
        if (success) {
            onSuccess.invoke(path)
        } else {
            // The failure callback runs before logging and always receives true.
            onFailure.invoke(true)
            ErrorLogger.log("Failed on adding aod items in mediaProvider, diffusionId=$diffusionId, path=$path")
        }
    }
}
