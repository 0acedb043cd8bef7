/*
 * Each public method builds one ButtonContent variant independently, with no shared state. Icon
 * strings go through toResourceFile, so a bare name such as ic_checkmark becomes ic_checkmark.xml,
 * and ButtonIcon subtypes choose the IconGravity. Only the text-with-progress variant delegates,
 * passing its progress to the injected ButtonProgressUiMapper.
 */
package ui.mapper

import app.builder.ButtonIcon
import app.builder.ButtonProgress
import app.ui.model.ImageUiModel
import button.ButtonContent
import button.ButtonIconUiModel
import com.talviren.design.compose.widgets.button.content.IconGravity
import progress.StateProgressUiModel

class StateProgressUiMapper(
    private val stateProgressUiMapper: ButtonProgressUiMapper,
){

    private fun String.toIconUi() =
        ImageUiModel.Resource(
            path = toResourceFile(this),
            contentDescription = null,
        )

    private fun ButtonIcon.toIconPosition() =
        when (this) {
            is ButtonIcon.Start -> IconGravity.START
            is ButtonIcon.End -> IconGravity.END
        }

    /**
     * The loading model is always created enabled.
     */
    fun mapLoading(): ButtonContent = ButtonContent.Progress(StateProgressUiModel.Loading(true))

    /**
     * Returns a switch whose checked flag is isChecked; no progress model is built.
     */
    fun mapEmptyProgress(isChecked: Boolean) =
        ButtonContent.Switch(
            checked = isChecked,
        )

    /**
     * When visible is false the icon is null rather than hidden; when shown it is placed at the
     * end.
     */
    fun mapCheckmark(visible: Boolean): ButtonContent.Text {
        val iconUi =
            ButtonIconUiModel(
                imageUiModel = "ic_checkmark".toIconUi(),
                iconGravity = IconGravity.END,
            )
        return ButtonContent.Text(
            text = "",
            icon = if (visible) iconUi else null,
        )
    }

    fun mapTextProgress(
        text: String,
        stateProgress: ButtonProgress,
    ) = ButtonContent.ProgressWithText(
        text = text,
        progressUiModel = stateProgressUiMapper.mapProgress(
            stateProgress = stateProgress,
        ),
    )

    /**
     * A null icon leaves the button text-only; otherwise resourceId becomes a resource file and
     * the ButtonIcon subtype chooses START or END.
     */
    fun mapTextIcon(text: String, icon: ButtonIcon?): ButtonContent {
        val iconUi =
            if (icon != null) {
                ButtonIconUiModel(
                    imageUiModel = icon.resourceId.toIconUi(),
                    iconGravity = icon.toIconPosition(),
                )
            } else {
                null
            }
        return ButtonContent.Text(
            text = text,
            icon = iconUi,
        )
    }

    fun mapResourceImage(resourceId: String): ButtonContent.Icon {
        return ButtonContent.Icon(
            resourceId.toIconUi()
        )
    }
}
