/*
 * Holds a diffusion's id, title and a date that may be null.
 */
package com.talviren.radio.talviren.android.screen.diffusion.model

data class TransitionDiffusionDto(
    val id: String,
    val title: String,
    val date: String?
)
