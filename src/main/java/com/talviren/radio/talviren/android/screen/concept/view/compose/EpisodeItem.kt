package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

private fun swipeAnimationListener(
    swiped: MutableState<Boolean>,
    offset: MutableState<Float>
): (Animatable<Float, AnimationVector1D>) -> Unit {
    // Each call marks the item as swiped and copies the animatable's current value into offset.
    return { animatable: Animatable<Float, AnimationVector1D> ->
        swiped.updateSwiped(true)
        offset.updateSwipeOffset(animatable.value)
    }
}
