/*
 * Sends one AT Internet user action for a diffusion share. invoke calls the private extension on
 * the given scope, which fills the action with fixed levels, the station's brand id, the show
 * title and the diffusion title.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.atinternet.dsl.ATInternetScope
import com.talviren.domain.station.Station
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
internal class DiffusionShareClickAtInternetBlock(
    private val diffusion: DiffusionDto,
    private val station: Station
) : (ATInternetScope) -> Unit {
    override fun invoke(atinternet: ATInternetScope) {
        atinternet.sendAtInternetEvent()
    }

    /**
     * AT Internet share action; it always uses the "[gestures]" section and the "diffusion"
     * chapter, whatever analytic triggered it.
     */
    private fun ATInternetScope.sendAtInternetEvent() {
        sendUserAction {
            level2("[gestures]")
            level3("diffusion")
            level4("partage")
            // The brand id is sent here, not a brand or station title.
            stationName(station.brand.id)
            showTitle(diffusion.showTitle)
            title(diffusion.title)
        }
    }
}
