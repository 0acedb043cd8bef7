/*
 * Shows a parent-link section: a full-width column on the secondary surface color that holds a
 * localized heading, a tertiary divider and a followable entry. The entry's title, image, follow
 * state and both actions are passed field by field from the ParentLink model, so this composable
 * only adds the heading and background around it.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.talviren.design.compose.theming.colors.talviRenColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.talviRenTypography
import com.talviren.radio.talviren.android.R

import model.ConceptListItem

@Composable
internal fun ConceptItemParentLink(
    modifier: Modifier = Modifier,
    conceptParentLinkConceptItemUiModel: ConceptListItem.ParentLink
) {
    // The caller's modifier comes first, so width and background are added after whatever it sets,
    // and the background spans the heading, divider and entry.
    Column(
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.talviRenColors.surfaceColors.secondary)
    ) {
        // Only the heading gets a start inset; the divider and entry below have none.
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(
                        R.dimen.show_reference_item_margin_horizontal
                    ),
                    top = MaterialTheme.rfSpacing.medium
                ),
            text = stringResource(R.string.show_reference_title),
            color = MaterialTheme.talviRenColors.surfaceColors.textPrimary1,
            style = MaterialTheme.talviRenTypography.body2
        )

        Divider(
            color = MaterialTheme.talviRenColors.surfaceColors.tertiary,
            modifier = Modifier
                .padding(top = MaterialTheme.rfSpacing.small)
        )

        // No modifier is passed, so the entry uses ConceptItemFollowable's default rather than the
        // caller's.
        ConceptItemFollowable(
            title = conceptParentLinkConceptItemUiModel.title,
            imageUrl = conceptParentLinkConceptItemUiModel.imageUrl,
            followAction = conceptParentLinkConceptItemUiModel.followAction,
            selectAction = conceptParentLinkConceptItemUiModel.selectAction,
            isFollowed = conceptParentLinkConceptItemUiModel.isFollowed,
        )
    }
}
