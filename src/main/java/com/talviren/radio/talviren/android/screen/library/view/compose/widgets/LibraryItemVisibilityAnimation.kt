/*
 * Wraps library content in AnimatedVisibility with two overloads that use the same 500 ms tween.
 * One plays a single fade-in when it first enters composition. The other follows a caller-supplied
 * flag and also expands or shrinks the height.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Nothing in this overload ever sets targetState back to false, so its fadeOut exit is never
 * reached from here.
 */
@Composable
fun LibraryItemVisibilityAnimation(content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // Starts hidden and targets visible so the content fades in on first composition
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500)),
        content = content,
    )
}

@Composable
fun LibraryItemVisibilityAnimation(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Expanding and shrinking the height along with the fade lets the items around it slide into
    // place over the same 500 ms instead of jumping.
    val enter = fadeIn(animationSpec = tween(500)) + expandVertically(animationSpec = tween(500))
    val exit = fadeOut(animationSpec = tween(500)) + shrinkVertically(animationSpec = tween(500))

    AnimatedVisibility(visible = visible, enter = enter, exit = exit, content = content)
}
