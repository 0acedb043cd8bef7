/*
 * Reports a boolean to the optional callback, together with the live end time of the item that
 * boolean picks.
 */
package com.talviren.domain.player.provider

import com.talviren.player.provider.implementation.model.PlayableItem

class LiveEndTimeCallback(
    private val callback: ((Boolean, Long) -> Unit)?,
    private val itemWhenTrue: PlayableItem,
    private val itemWhenFalse: PlayableItem
) : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        if (value) {
            // Sends -1 when liveData or endTimeInSec is null.
            callback?.invoke(true, itemWhenTrue.liveData?.endTimeInSec ?: -1L)
        } else {
            callback?.invoke(false, itemWhenFalse.liveData?.endTimeInSec ?: -1L)
        }
    }
}
