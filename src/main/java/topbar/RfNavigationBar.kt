/*
 * Renders a Material 3 top app bar, choosing the centered or the standard variant by isCentered
 * and passing the title, navigation icon, actions, colors and modifier through unchanged. The two
 * private wrappers mirror the public parameters, so a new slot has to be added to all three
 * functions before it reaches the bar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Slots left out fall back to the shared empty lambdas, which gives a bar that shows only its
 * title.
 */
@Composable
fun NavigationBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit = NavigationBarSingletons.navBarLambda1,
    actions: @Composable RowScope.() -> Unit = NavigationBarSingletons.navBarLambda2,
    colors: TopAppBarColors = rfTopAppBarColors(),
    modifier: Modifier = Modifier,
    isCentered: Boolean = false,
) {
    // The branch is chosen again on every recomposition, so flipping isCentered swaps one bar for
    // the other rather than restyling the same one.
    if (isCentered) {
        CenterTopBar(
            title = title,
            modifier = modifier,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors,
        )
    } else {
        TopBar(
            title = title,
            modifier = modifier,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors,
        )
    }
}

@Composable
private fun TopBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = NavigationBarSingletons.navBarLambda4,
    colors: TopAppBarColors,
    modifier: Modifier,
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors,
    )
}

@Composable
private fun CenterTopBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = NavigationBarSingletons.navBarLambda3,
    colors: TopAppBarColors,
    modifier: Modifier,
) {
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors,
    )
}
