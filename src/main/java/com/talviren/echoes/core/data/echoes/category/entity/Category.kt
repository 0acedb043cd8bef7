package com.talviren.echoes.core.data.echoes.category.entity

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

/**
 * A class to handle categories.
 */
data class Category(
    val id: Int,
    @StringRes val title: Int,
    @StringRes val bestOfFullTitle: Int,
    @DrawableRes val smallArtResId: Int,
    @DrawableRes val bigArtResId: Int,
    val trackingTitle: String
)
