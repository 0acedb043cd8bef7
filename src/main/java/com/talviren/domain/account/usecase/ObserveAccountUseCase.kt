/*
 * Observes the account state stream and sends tracking for each action as it passes through, then
 * re-emits the action. User-status actions are handed to the tracking repository. Tracking actions
 * become analytics dispatches. Message actions pass through with no tracking. Which of the AT
 * Internet, Amplitude and Adjust entries go into a dispatch depends on the action subclass and on
 * its track type. The nested sealed hierarchy defines the three action kinds that the `when`
 * branches cover exhaustively.
 */
package com.talviren.domain.account.usecase

import com.talviren.domain.account.AccountDataSource
import com.talviren.analytics.adjust.dsl.adjust
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.tracker.TrackingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.talviren.domain.account.model.UserStatusEntity
import com.talviren.domain.account.model.UserStatusEntity.ConnectedUserStatusEntity
import com.talviren.domain.account.model.UserStatusEntity.NotConnectedUserStatusEntity

class ObserveAccountUseCase @Inject constructor(
    private val accountRepository: AccountDataSource,
    private val analyticManager: AnalyticManager,
    private val trackingRepository: TrackingRepository,
) {
    // Tracks each account action, then passes it on unchanged.
    operator fun invoke(): Flow<AccountAction> {
        // The tracking side effects run inside `map`, so they fire only while the returned flow is
        // collected, and once per collector for each emitted action.
        return accountRepository.getAccountState().map { accountAction ->
            when (accountAction) {
                is AccountAction.UserStatus -> trackingRepository.trackUserStatus(accountAction.userStatusEntity)
                is AccountAction.Tracking -> trackAccount(accountAction)
                is AccountAction.Message -> Unit
            }
            // Returning the original action keeps the element type `AccountAction`; the `when`
            // above is used only as a statement.
            accountAction
        }
    }

    private fun trackAccount(tracking: AccountAction.Tracking) {
        // The subclass chooses the branch: ViewScreen always sends an AT Internet view, while
        // Event sends only Amplitude and Adjust events.
        when (tracking) {
            is AccountAction.Tracking.ViewScreen -> {
                analyticManager.dispatch(
                    analytic {
                        atinternet {
                            sendView {
                                level2(1)
                                // A ViewScreen action must carry a `RfAccountTracking.ViewScreen`
                                // track type, or this cast throws.
                                name((tracking.track.trackType as RfAccountTracking.ViewScreen).page)
                            }
                        }
                        // Only Login and Register add an Amplitude event; any other screen type
                        // sends just the AT Internet view.
                        when (tracking.track.trackType) {
                            RfAccountTracking.ViewScreen.Login -> amplitude {
                                sendEvent {
                                    name("v:ecran_compte_connexion")
                                }
                            }

                            RfAccountTracking.ViewScreen.Register -> amplitude {
                                sendEvent {
                                    name("v:ecran_compte_creation")
                                }
                            }

                            else -> Unit
                        }
                    },
                )
            }

            is AccountAction.Tracking.Event -> {
                analyticManager.dispatch(
                    analytic {
                        // LoginSucceed sends only Amplitude, and RegisterSucceed sends both Adjust
                        // and Amplitude. For any other type, dispatch is still called, with an
                        // analytic that holds no tracker entries.
                        when (tracking.track.trackType) {
                            RfAccountTracking.Event.LoginSucceed -> amplitude {
                                sendEvent {
                                    name("e:compte_connexion_succes")
                                }
                            }

                            RfAccountTracking.Event.RegisterSucceed -> {
                                adjust {
                                    sendEvent {
                                        token("lzpuq0")
                                    }
                                }
                                amplitude {
                                    sendEvent {
                                        name("e:compte_creation_succes")
                                    }
                                }
                            }

                            else -> Unit
                        }
                    },
                )
            }
        }
    }

    sealed class AccountAction {
        /**
         * `invoke` ignores messages. Empty and Blank both carry null content, while Label and Text
         * always carry a non-null string.
         */
        sealed class Message(val content: String?) : AccountAction() {
            object Empty : Message(null)
            object Blank : Message(null)
            class Label(content: String) : Message(content)
            class Text(content: String) : Message(content)
        }

        /**
         * Each subclass overrides the entity with a narrower type. Connected is not a data class,
         * so it compares by identity, while NotConnected compares by value.
         */
        sealed class UserStatus(open val userStatusEntity: UserStatusEntity) : AccountAction() {
            data class NotConnected(override val userStatusEntity: NotConnectedUserStatusEntity) :
                UserStatus(userStatusEntity)

            class Connected(override val userStatusEntity: ConnectedUserStatusEntity) : UserStatus(userStatusEntity)
        }

        sealed class Tracking(open val track: RfAccountDataCallback.Track) : AccountAction() {
            data class ViewScreen(override val track: RfAccountDataCallback.Track) : Tracking(track)
            data class Event(override val track: RfAccountDataCallback.Track) : Tracking(track)
        }
    }
}
