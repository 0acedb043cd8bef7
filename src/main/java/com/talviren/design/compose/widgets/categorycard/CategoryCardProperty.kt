package com.talviren.design.compose.widgets.categorycard

import com.talviren.design.utils.ClickAction
import textresource.TextResource
import thumbnail.Thumbnail

/** A category tile: its title over its image; tapping it follows [link]. */
data class CategoryCardProperty(
    val title: TextResource,
    val thumbnail: Thumbnail?,
    val link: ClickAction,
)
