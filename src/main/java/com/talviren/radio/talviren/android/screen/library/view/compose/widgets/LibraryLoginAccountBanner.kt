/*
 * Shows a small account-creation card whose presence is driven only by whether a
 * LibraryUiModel.LoginAccountBanner is supplied. A non-null model animates the card in by fading
 * and expanding it. A null model fades and shrinks it away. The title, subtitle, button label and
 * thumbnail are fixed resources. Only the button callback comes from the model.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.talviren.design.compose.widgets.button.content.ButtonContent
import com.talviren.design.compose.widgets.cardinfo.CardInfo
import com.talviren.design.compose.widgets.cardinfo.RfSmallCardInfo
import com.talviren.design.utils.ClickAction
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import thumbnail.Thumbnail
import textresource.TextResource

@Composable
fun LibraryLoginAccountBanner(
    uiModel: LibraryUiModel.LoginAccountBanner?,
    modifier: Modifier = Modifier,
) {
    // The nullability of uiModel is the visibility flag, so callers hide the banner by passing
    // null rather than by using a separate Boolean.
    LibraryItemVisibilityAnimation(visible = uiModel != null) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // While the card shrinks away, uiModel is already null, so the click falls back to
            // a no-op action. The texts and image are static resources, so the card still draws
            // fully during the exit.
            RfSmallCardInfo(
                rfCardInfoProperty = CardInfo(
                    subtitle = TextResource.Format(R.string.library_create_account_banner_description),
                    title = TextResource.Format(R.string.library_create_account_banner_title),
                    thumbnail = Thumbnail.DrawableThumbnail(R.drawable.img_cardinfo_account_promo, null),
                    buttonColors = ButtonColors.ByType(ButtonType.PRIMARY),
                    buttonContent = ButtonContent.IconResContent(TextResource.Format(R.string.library_create_account_banner_button)),
                    callback = uiModel?.clickAction ?: ClickAction {},
                ),
            )
        }
    }
}
