package com.talviren.design.compose.widgets.cardinfo

import buttoncolors.ButtonColors
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.utils.ClickAction
import textresource.TextResource
import thumbnail.Thumbnail

/** What [RfSmallCardInfo] shows: a thumbnail, a title, a subtitle and a button running [callback]. */
data class CardInfo(
    val title: TextResource,
    val subtitle: TextResource,
    val thumbnail: Thumbnail,
    val buttonContent: ButtonContent,
    val buttonColors: ButtonColors,
    val callback: ClickAction,
)
