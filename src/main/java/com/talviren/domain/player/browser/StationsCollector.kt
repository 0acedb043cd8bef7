/*
 * Copies each emitted station list onto the plugin, along with its distinct brands.
 */
package com.talviren.domain.player.browser

import com.talviren.domain.station.model.StationDto
import kotlinx.coroutines.flow.FlowCollector

class StationsCollector(
    private val plugin: CarBrowserItemPlugin,
) : FlowCollector<List<StationDto>> {

    override suspend fun emit(value: List<StationDto>) {
        plugin.stations = value
        // Brands keep first-seen order, without duplicates.
        plugin.brands = plugin.stations.map { it.brand }.distinct()
    }
}
