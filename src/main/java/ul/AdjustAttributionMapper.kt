/*
 * Copies seven tracker and campaign fields of the SDK's attribution one to one into the app's
 * Attribution, with no conversion or defaults.
 */
package ul

import com.adjust.sdk.AdjustAttribution
import com.talviren.core.analytic.attribution.Attribution

/** Maps Adjust's attribution to the app's [Attribution]. */
object AdjustAttributionMapper {
    fun map(attribution: AdjustAttribution) = Attribution(
        trackerToken = attribution.trackerToken,
        trackerName = attribution.trackerName,
        network = attribution.network,
        campaign = attribution.campaign,
        adgroup = attribution.adgroup,
        creative = attribution.creative,
        clickLabel = attribution.clickLabel,
    )
}
