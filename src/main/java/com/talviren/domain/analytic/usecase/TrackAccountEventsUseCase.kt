/*
 * Maps an account tracking callback onto analytics events and sends them through AnalyticManager.
 * track builds a single analytic block from trackType and dispatches it: login and register screen
 * views and login success reach Amplitude only, while registration success reaches both Adjust and
 * Amplitude.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.adjust.dsl.adjust
import com.talviren.analytics.amplitude.dsl.amplitude
import javax.inject.Inject

class TrackAccountEventsUseCase @Inject constructor(private val analyticManager: AnalyticManager) {

    fun track(track: RfAccountDataCallback.Track) {
        analyticManager.dispatch(
            analytic {
                // Screen-view types get event names with a "v:" prefix and events get "e:". Any
                // other trackType adds nothing to the block, yet dispatch is still called with
                // that empty block.
                when (track.trackType) {
                    RfAccountTracking.ViewScreen.Login ->
                        amplitude {
                            sendEvent {
                                name("v:ecran_compte_connexion")
                            }
                        }
                    RfAccountTracking.ViewScreen.Register ->
                        amplitude {
                            sendEvent {
                                name("v:ecran_compte_creation")
                            }
                        }
                    RfAccountTracking.Event.LoginSucceed ->
                        amplitude {
                            sendEvent {
                                name("e:compte_connexion_succes")
                            }
                        }
                    RfAccountTracking.Event.RegisterSucceed -> {
                        // Registration success is the only case that emits two events: Adjust
                        // identifies its event by the fixed token below, and Amplitude identifies
                        // it by name.
                        adjust {
                            sendEvent {
                                @Suppress("SpellCheckingInspection")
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

    companion object
}
