/*
 * Renders a themed small info card asking the user to sync favorite tracks, and calls the supplied
 * navigation lambda from the card's button. Title, subtitle and button label come from string
 * resources. The thumbnail is the fallback image, and the arrow-icon button draws its content in
 * the theme's accent colour.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.theming.space.spacing
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.cardinfo.CardInfo
import com.talviren.design.compose.widgets.cardinfo.RfSmallCardInfo
import com.talviren.radio.talviren.android.R
import buttoncolors.ButtonColors
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.utils.ClickAction
import thumbnail.Thumbnail
import textresource.TextResource

/**
 * The composable keeps no state of its own: navigateToSync is wrapped in a ClickAction and passed
 * as the card callback.
 */
@Composable
fun FavoriteTracksSyncCard(navigateToSync: () -> Unit) {
    RfThemedContent {
        // Large theme spacing pads every side of the card.
        RfSmallCardInfo(
            rfCardInfoProperty = CardInfo(
                title = TextResource.Resource(R.string.favorite_tracks_sync_card_title),
                subtitle = TextResource.Resource(R.string.favorite_tracks_sync_card_summary),
                thumbnail = Thumbnail.FallbackThumbnail,
                buttonContent = ButtonContent.LabelResContent(
                    icon = Thumbnail.DrawableThumbnail(R.drawable.vd_arrow_right, null),
                    label = TextResource.Resource(R.string.favorite_tracks_sync_button_a11y),
                ),
                buttonColors = ButtonColors.Custom(contentColor = MaterialTheme.rfColors.accent),
                callback = ClickAction { navigateToSync() },
            ),
            modifier = Modifier.padding(all = MaterialTheme.spacing.large),
        )
    }
}
