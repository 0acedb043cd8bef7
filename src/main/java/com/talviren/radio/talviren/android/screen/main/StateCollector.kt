package com.talviren.radio.talviren.android.screen.main

import com.talviren.radio.talviren.android.utils.NightModeUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.ThemeSettings

/**
 * Collector that hands each theme mode to the view model and applies it.
 */
internal class StateCollector(
    private val viewModel: MainViewModel
) : FlowCollector<ThemeSettings.Mode> {
    override suspend fun emit(value: ThemeSettings.Mode) {
        collectState(value)
    }

    /**
     * The view model gets each mode before it is applied. applyTheme waits for handleEventResult
     * to return, and the next emission waits for both.
     */
    suspend fun collectState(state: ThemeSettings.Mode) {
        // let the view model handle the new mode
        viewModel.handleEventResult(state)

        // apply the night mode
        withContext(Dispatchers.Main) {
            NightModeUtils.applyTheme(state)
        }
    }
}
