/*
 * Shows a series entry by passing the caller's modifier and each field of the Serie model straight
 * to ConceptItemFollowable, adding no layout of its own.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import model.ConceptListItem

@Composable
internal fun ConceptItemSerie(
    modifier: Modifier = Modifier,
    serieConceptItemUiModel: ConceptListItem.Serie
) {
    ConceptItemFollowable(
        modifier = modifier,
        title = serieConceptItemUiModel.title,
        imageUrl = serieConceptItemUiModel.imageUrl,
        followAction = serieConceptItemUiModel.followAction,
        selectAction = serieConceptItemUiModel.selectAction,
        isFollowed = serieConceptItemUiModel.isFollowed,
    )
}
