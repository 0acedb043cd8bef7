package app.layout2

import com.talviren.presentation.viewmodels.layout.state.LayoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan

/**
 * The scan seeds with null, so the first planPrefetch call sees a null previous state.
 * distinctUntilChanged drops repeated states, and the first emission is that null seed.
 */
fun Flow<LayoutState>.trackLayout(layoutTracker: LayoutPrefetchPlanner): Flow<LayoutState?> =
    scan(null) { previous: LayoutState?, current: LayoutState ->
        current.also { runLayoutTracking { layoutTracker.planPrefetch(previous, current) } }
    }.distinctUntilChanged()
