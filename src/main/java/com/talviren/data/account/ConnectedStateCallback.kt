/*
 * Forwards connection state changes as true or false into the producer of the flow from
 * AccountDataRepository.isConnectedFlow, ignoring each trySend result.
 */
package com.talviren.data.account

import com.talviren.account.domain.callback.RfAccountCallback
import com.talviren.account.domain.callback.RfAccountDataCallback
import kotlinx.coroutines.channels.ProducerScope

class ConnectedStateCallback(private val producer: ProducerScope<Boolean>) : RfAccountCallback() {
    override fun onStateChanged(state: RfAccountDataCallback.State) {
        when (state) {
            is RfAccountDataCallback.State.Connected -> producer.trySend(true)
            is RfAccountDataCallback.State.NotConnected -> producer.trySend(false)
        }
    }
}
