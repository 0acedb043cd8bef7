/*
 * Relays every PlayerCustomAction that a collected flow emits straight to the binder's
 * onCustomAction, in emission order.
 */
package com.talviren.radio.talviren.android.service.player.binder

import kotlinx.coroutines.flow.FlowCollector
import rj.PlayerCustomAction

private class CustomActionCollector(private val binder: AppRFPlayerAutoBinder) :
    FlowCollector<PlayerCustomAction> {
    override suspend fun emit(value: PlayerCustomAction) {
        binder.onCustomAction(value)
    }
}
