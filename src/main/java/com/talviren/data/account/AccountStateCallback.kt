/*
 * Translates account manager callbacks into AccountAction values for the producer of the flow
 * built in AccountDataRepository.getAccountState. State changes become UserStatus, completed
 * events become Message and tracking calls become Tracking. trySend never suspends and its result
 * is ignored, so a value sent to a closed or full channel is silently dropped.
 */
package com.talviren.data.account

import com.talviren.account.domain.callback.RfAccountCallback
import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.domain.account.usecase.ObserveAccountUseCase.AccountAction
import com.talviren.domain.account.model.UserStatusEntity
import kotlinx.coroutines.channels.ProducerScope

class AccountStateCallback(private val producer: ProducerScope<AccountAction>) : RfAccountCallback() {

    override fun onStateChanged(state: RfAccountDataCallback.State) {
        when (state) {
            is RfAccountDataCallback.State.Connected ->
                producer.trySend(
                    AccountAction.UserStatus.Connected(
                        UserStatusEntity.ConnectedUserStatusEntity(
                            state.userUuid,
                        ),
                    ),
                )

            is RfAccountDataCallback.State.NotConnected ->
                producer.trySend(AccountAction.UserStatus.NotConnected(UserStatusEntity.NotConnectedUserStatusEntity))
        }
    }

    /**
     * Only these four events are forwarded, and any other event reaches the else branch and is
     * ignored. Login and registration pass along the event's email, while logout and deletion pass
     * none.
     */
    override fun onEvent(event: RfAccountDataCallback.Event) {
        when (event) {
            is RfAccountDataCallback.Event.DeleteAccountCompleted ->
                producer.trySend(AccountAction.Message.Empty)
            is RfAccountDataCallback.Event.LoginCompleted ->
                producer.trySend(AccountAction.Message.Text(event.email))
            is RfAccountDataCallback.Event.LogoutCompleted -> producer.trySend(AccountAction.Message.Blank)
            is RfAccountDataCallback.Event.RegisterCompleted ->
                producer.trySend(AccountAction.Message.Label(event.email))
            else -> Unit
        }
    }

    /**
     * The branch is chosen by the track's type, but the whole track object is wrapped, so
     * collectors keep all of its details.
     */
    override fun onTrack(track: RfAccountDataCallback.Track) {
        when (track.trackType) {
            is RfAccountTracking.Event ->
                producer.trySend(AccountAction.Tracking.Event(track))
            is RfAccountTracking.ViewScreen ->
                producer.trySend(AccountAction.Tracking.ViewScreen(track))
        }
    }
}
