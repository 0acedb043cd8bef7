/*
 * Forwards live and on-demand play events to KirbyApi, reading the identifiers from the bundle the
 * caller passes in. Each override reads its values, checks them together, and makes the API call
 * only when every check passes; otherwise it does nothing and reports no error.
 */
package com.talviren.radio.talviren.android.analytic

import android.os.Bundle

import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker
import com.talviren.player.utils.TextUtils

class KirbyTracker(private val kirbyApi: KirbyApi) : AnalyticTracker() {

    /**
     * The if expression yields kirbyApi only when the three strings pass the TextUtils.isEmpty
     * checks and the station id differs from the -1 used as the missing-key default; otherwise the
     * safe call skips the request.
     */
    override fun sendLivePlay(refStation: RefStation, bundle: Bundle) {
        bundle.apply {
            val expressionUuid = getString("KIRBY_EXPRESSION_UUID")
            val conceptUuid = getString("KIRBY_CONCEPT_UUID")
            val category = getString("KIRBY_CATEGORY")
            val stationId = getInt("KIRBY_STATION_ID", -1)

            (if (!TextUtils.isEmpty(expressionUuid) && !TextUtils.isEmpty(conceptUuid) && !TextUtils.isEmpty(
                    category
                ) && stationId != -1
            ) {
                kirbyApi
            } else null)?.sendLivePlay(
                expressionUuid!!,
                conceptUuid!!,
                category!!,
                stationId
            )
        }
    }

    /**
     * Same gate as sendLivePlay plus a duration that must be positive, so a missing duration (read
     * as -1) or a zero duration sends nothing.
     */
    override fun sendAodPlay(bundle: Bundle) {
        bundle.apply {
            val expressionUuid = getString("KIRBY_EXPRESSION_UUID")
            val conceptUuid = getString("KIRBY_CONCEPT_UUID")
            val category = getString("KIRBY_CATEGORY")
            val stationId = getInt("KIRBY_STATION_ID", -1)
            val duration = getInt("KIRBY_DURATION", -1)
            (if (!TextUtils.isEmpty(expressionUuid)
                && !TextUtils.isEmpty(conceptUuid)
                && !TextUtils.isEmpty(category)
                && stationId != -1
                && duration > 0
            ) {
                kirbyApi
            } else null)?.sendAodPlay(
                expressionUuid!!,
                conceptUuid!!,
                category!!,
                stationId,
                duration
            )
        }
    }
}
