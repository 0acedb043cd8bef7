/*
 * Holds a category's id and title values, plus an optional shared-element transition view and
 * name.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions.data.dto

import android.view.View

data class TransitionBestOfCategoryDto(
    val id: Int,
    val title: Int,
    val bestOfFullTitle: Int,
    val transitionView: View?,
    val transitionName: String?
)
