/*
 * Draws the inside of a button from its ButtonUiModel, picking a layout by the kind of
 * ButtonContent it holds. Text content shows its label with an optional icon placed before or
 * after it. Icons are sized to the button's icon height and tinted with the current content color.
 * Progress and switch content are handed to their own composables. ButtonSize is passed down every
 * branch, so spacing and icon size follow the same size setting.
 */
package app.button.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import button.ButtonContent
import button.ButtonIconUiModel
import button.ButtonUiModel
import com.talviren.design.compose.widgets.button.content.IconGravity
import app.ui.button.ButtonSize
import app.ui.model.ImageUiModel
import toggle.SwitchButton
import widgets.RfImage

@Composable
fun SimpleButtonContent(
    uiModel: ButtonUiModel,
    buttonSize: ButtonSize,
) {
    when (val content = uiModel.content) {
        is ButtonContent.Text -> {
            buttonTextContent(
                content,
                buttonSize,
            )
        }

        is ButtonContent.Icon -> {
            buttonIcon(
                content.imageUiModel,
                buttonSize,
            )
        }

        is ButtonContent.ProgressWithText -> {
            ProgressWithTextButtonContent(
                content,
                buttonSize,
            )
        }

        is ButtonContent.Progress -> {
            DownloadButtonContent(
                content.stateProgressUiModel,
                buttonSize,
            )
        }

        is ButtonContent.Switch -> {
            val isEnabled = uiModel.isEnabled
            val onClick = uiModel.action
            // The click handler is remembered with the action as its key, so a new function
            // reference is made only when the action object changes, not on every recomposition.
            SwitchButton(content, isEnabled, remember(onClick) { onClick::onClick })
        }
    }
}

@Composable
private fun buttonTextContent(
    buttonContent: ButtonContent.Text,
    buttonSize: ButtonSize,
) {
    // The same icon is checked twice: before the text for START and after it for END. This way at
    // most one icon is drawn, and none is drawn when icon is null.
    buttonContent.icon?.let { icon ->
        if (icon.iconGravity == IconGravity.START) {
            iconWithTextButton(
                icon,
                buttonSize,
            )
        }
    }
    buttonText(
        buttonContent.text,
    )
    buttonContent.icon?.let { icon2 ->
        if (icon2.iconGravity == IconGravity.END) {
            iconWithTextButton(
                icon2,
                buttonSize,
            )
        }
    }
}

@Composable
private fun iconWithTextButton(
    buttonIcon: ButtonIconUiModel,
    buttonSize: ButtonSize,
    modifier: Modifier = Modifier,
) {
    // The gap goes on the side of the icon that faces the text.
    val padding = when (buttonIcon.iconGravity) {
        IconGravity.START -> PaddingValues(end = buttonSize.contentPadding)
        IconGravity.END -> PaddingValues(start = buttonSize.contentPadding)
    }
    buttonIcon(buttonIcon.imageUiModel, buttonSize, modifier.padding(padding))
}

@Composable
private fun buttonText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        Text(text)
    }
}

@Composable
private fun buttonIcon(
    imageUiModel: ImageUiModel,
    buttonSize: ButtonSize,
    modifier: Modifier = Modifier,
) {
    // The tint reads LocalContentColor at the call site, so the icon takes whatever content color
    // the enclosing button provides.
    RfImage(
        imageUiModel,
        modifier.size(buttonSize.iconHeight),
        ColorFilter.tint(LocalContentColor.current),
    )
}
