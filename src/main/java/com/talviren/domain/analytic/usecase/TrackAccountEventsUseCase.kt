package com.talviren.domain.analytic.usecase

import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.buildEvent
import com.talviren.analytics.partner.register.registerEvent
import com.talviren.analytics.tracker.account.accountEvent
import javax.inject.Inject

class TrackAccountEventsUseCase @Inject constructor(private val analyticManager: AnalyticManager) {

    /**
     * Maps an account callback to analytics events; unlisted tracking types fall to else and send
     * an empty event built with nothing inside.
     */
    fun track(track: RfAccountDataCallback.Track) {
        analyticManager.dispatch(
            buildEvent {
                when (track.trackType) {
                    RfAccountTracking.ViewScreen.Login ->
                        accountEvent {
                            screenEvent {
                                setName("v:ecran_compte_connexion")
                            }
                        }
                    RfAccountTracking.ViewScreen.Register ->
                        accountEvent {
                            screenEvent {
                                setName("v:ecran_compte_creation")
                            }
                        }
                    RfAccountTracking.Event.LoginSucceed ->
                        accountEvent {
                            screenEvent {
                                setName("e:compte_connexion_succes")
                            }
                        }
                    // A successful registration emits two events in one build: the partner
                    // register code and the account screen event.
                    RfAccountTracking.Event.RegisterSucceed -> {
                        registerEvent {
                            action {
                                // The event code is an opaque identifier expected by the partner,
                                // so the spell checker is silenced rather than the value changed.
                                @Suppress("SpellCheckingInspection")
                                setEventCode("lzpuq0")
                            }
                        }
                        accountEvent {
                            screenEvent {
                                setName("e:compte_creation_succes")
                            }
                        }
                    }
                    else -> Unit
                }
            },
        )
    }

    companion object
}
