/*
 * Exposes the repository's color theme as a flow that is never null. Each null the repository
 * emits is replaced with ColorTheme.AppSystem, and every other value passes through unchanged.
 */
package app.usecase

import app.builder.ColorTheme
import app.repository.ColorThemeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ColorThemeFlowProvider(private val colorThemeRepository: ColorThemeRepository) {
    fun colorThemeFlow(): Flow<ColorTheme> = ColorThemeMapFlow(colorThemeRepository.observeColorTheme())

    private class ColorThemeMapFlow(
        private val upstream: Flow<ColorTheme?>
    ) : Flow<ColorTheme> {
        override suspend fun collect(collector: FlowCollector<ColorTheme>) {
            upstream.collect(ColorThemeCollector(collector = collector))
        }
    }

    private class ColorThemeCollector(private val collector: FlowCollector<ColorTheme>) : FlowCollector<ColorTheme?> {
        override suspend fun emit(value: ColorTheme?) {
            // Substitution is done per value, so a null that follows a real theme again yields
            // AppSystem instead of keeping the previous theme.
            collector.emit(value = value ?: ColorTheme.AppSystem)
        }
    }
}
