package com.talviren.radio.talviren.android.screen.starteddiffusions

import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

// Bound reference to the fragment's swipe-to-delete handler, used by the list's swipe callback.
fun swipeToDeleteCallback(
    fragment: StartedDiffusionsFragment
): (StartedDiffusionListItem.Diffusion) -> Unit = fragment::removeDiffusion
