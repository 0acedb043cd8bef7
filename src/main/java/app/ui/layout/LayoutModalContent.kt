/*
 * Wraps a DialogModel and a LayoutUiModel as a composable function value: invoking it shows
 * floating content for a Floating dialog or full-screen content for a Full one, and wires the
 * dialog's dismiss click into either as the close callback.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.theme.space.LayoutType
import app.ui.model.DialogModel
import app.ui.model.LayoutUiModel

internal class LayoutModalContent(
    val modalState: DialogModel,
    val layoutUiModel: LayoutUiModel,
) : @Composable () -> Unit {
    @Composable
    fun content() {
        when (modalState) {
            is DialogModel.Floating -> {
                FloatingModalContent(
                    layoutUiModel,
                    modalState.dismiss::onClick,
                )
            }

            is DialogModel.Full -> {
                // Edition content maps to LayoutType.EDITION and any other content to MODAL_FULL;
                // the boolean state passed after it starts true only for Image content.
                FullModalContent(
                    layoutUiModel,
                    when (modalState.content) {
                        DialogModel.DialogContent.Edition -> LayoutType.EDITION
                        else -> LayoutType.MODAL_FULL
                    },
                    mutableStateOf(
                        modalState.content == DialogModel.DialogContent.Image,
                    ),
                    modalState.dismiss::onClick,
                )
            }
        }
    }

    /**
     * Lets an instance go wherever a composable lambda is expected by delegating to content.
     */
    @Composable
    override fun invoke() {
        content()
    }
}
