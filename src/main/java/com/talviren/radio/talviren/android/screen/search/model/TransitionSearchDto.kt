/*
 * Carries a single View, exposed as transitionView, for search screen code.
 */
package com.talviren.radio.talviren.android.screen.search.model

import android.view.View

data class TransitionSearchDto(
    val transitionView: View
)
