package app.layout2

import com.talviren.presentation.viewmodels.layout.state.LayoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.scan

/**
 * The scan seeds with null, so the first planPrefetch call sees a null previous state.
 * The null seed is not passed on, and distinctUntilChanged drops repeated states.
 */
fun Flow<LayoutState>.trackLayout(layoutTracker: LayoutPrefetchPlanner): Flow<LayoutState> =
    scan(null) { previous: LayoutState?, current: LayoutState ->
        current.also { launchSuspend { layoutTracker.planPrefetch(previous, current) } }
    }.filterNotNull().distinctUntilChanged()
