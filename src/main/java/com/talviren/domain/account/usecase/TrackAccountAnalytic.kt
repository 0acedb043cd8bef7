/*
 * Turns an account tracking action into analytics: when invoked on an AnalyticBuilder, it opens
 * adjust and amplitude blocks for a successful registration, and only an amplitude block for a
 * successful login.
 */
package com.talviren.domain.account.usecase

import com.talviren.analytics.adjust.dsl.adjust
import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.analytics.AnalyticBuilder

private class TrackAccountAnalytic(
    private val tracking: ObserveAccountUseCase.AccountAction.Tracking,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder): Unit = with(analytic) {
        when (tracking.content.trackType) {
            RfAccountTracking.Event.RegisterSucceed -> {
                adjust {
                    registerSucceedAdjust
                }
                amplitude {
                    registerSucceedAmplitude
                }
            }

            RfAccountTracking.Event.LoginSucceed -> {
                amplitude {
                    loginSucceedAmplitude
                }
            }
            else -> Unit
        }
    }
}
