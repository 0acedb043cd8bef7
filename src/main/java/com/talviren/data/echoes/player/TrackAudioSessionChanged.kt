/*
 * Analytics builder block that sets the stored audio session id on a Firebase event when applied
 * to an AnalyticBuilder.
 */
package com.talviren.data.echoes.player

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.firebase.dsl.firebase

internal class TrackAudioSessionChanged(
    private val audioSessionId: String,
) : (AnalyticBuilder) -> Unit {

    override fun invoke(analytic: AnalyticBuilder) {
        analytic.firebase {
            event {
                setAudioSessionId(audioSessionId)
            }
        }
    }
}
