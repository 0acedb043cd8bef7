/*
 * Maps each upstream ColorTheme to a ThemeMode through ColorThemeMapper.toAppColorTheme, emitting
 * one value for each upstream value, in the same order.
 */
package app.config4

import app.builder.ColorTheme
import app.navigation.debug.ColorThemeMapper
import app.theme3.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapStateFlow(
    private val upstream: Flow<ColorTheme>,
    private val colorThemeMapper: ColorThemeMapper,
) : Flow<ThemeMode> {

    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        // Each collect call collects the upstream again, and this class keeps no state between
        // calls.
        upstream.collect { colorTheme ->
            collector.emit(colorThemeMapper.toAppColorTheme(colorTheme))
        }
    }
}
