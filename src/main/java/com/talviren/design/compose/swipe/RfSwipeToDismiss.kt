/*
 * Wraps Material's SwipeToDismiss and passes the caller's state, modifier, directions and
 * thresholds through, defaulting to end-to-start swipes with a 0.5 fractional threshold. The
 * thresholds function is remembered with the caller's function as the key, so passing a new lambda
 * instance builds a new wrapper. The background slot reads the dismiss progress on each
 * composition and, by default, hides the background once the fraction reaches 1.
 */
package com.talviren.design.compose.swipe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.ThresholdConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A Rf swipe to dismiss; the background can be hidden once the item is fully dismissed.
 */
@ExperimentalMaterialApi
@Composable
fun RfSwipeToDismiss(
    modifier: Modifier = Modifier,
    dismissState: DismissState,
    dismissContent: @Composable RowScope.() -> Unit,
    backgroundContent: @Composable () -> Unit,
    directions: Set<DismissDirection> = setOf(DismissDirection.EndToStart),
    dismissThresholds: (DismissDirection) -> ThresholdConfig = { FractionalThreshold(0.5f) },
    hideBackgroundWhenDismissed: Boolean = true
) = SwipeToDismiss(
    state = dismissState,
    modifier = modifier,
    directions = directions,
    dismissThresholds = remember(dismissThresholds) { { dismissThresholds(it) } },
    background = {
        if (hideBackgroundWhenDismissed.not() || dismissState.progress.fraction != 1f) {
            // Drawn when the flag is false or the fraction differs from 1f, e.g. at 0.6 mid-swipe;
            // at exactly 1f with the flag true, nothing is drawn.
            backgroundContent.invoke()
        }
    },
    dismissContent = dismissContent
)
