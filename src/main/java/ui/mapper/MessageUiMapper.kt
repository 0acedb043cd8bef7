/*
 * Turns each domain Message into an Overlay. toMessageUi dispatches on the message kind to one
 * builder per kind: dialog, bottom sheet, date picker or snackbar, and Message.None gives no
 * overlay. Dismiss messages go through UiActionMapper. Date selection goes straight to the
 * ActionDispatcher and carries the picker's requester id. Text, images and button trays are
 * delegated to the injected mappers, and Strings supplies the fixed labels for the buttons and the
 * snackbar close action.
 */
package ui.mapper

import app.builder.Cover
import app.model2.ActionDispatcher
import app.model2.GetDateFromCalendarUiAction
import app.ui.model.ActionList
import app.ui.model.ImageUiModel
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.ScreenModule.ItemsScreenModule
import strings.Strings
import ui.sheet.model.BottomSheetContentUiModel
import ui.sheet.model.ContentHeader
import ui.sheet.model.DialogContentUiModel
import ui.sheet.model.Overlay
import ui.sheet.model.SnackBarContentUiModel
import ui.sheet.model.SnackbarCloseButtonUiModel

class MessageUiMapper(
    private val containerUiMapper: HighlightUiMapper2,
    private val uiActionMapper: UiActionMapper,
    private val uiActionHandler: ActionDispatcher,
    private val imageUiMapper: CardImageUiMapper,
    private val cardImageUiMapper: ImageShapeUiMapper,
    private val buttonTrayUiMapper: ButtonGroupUiMapper,
    private val textUiMapper: TextUiMapper,
    private val strings: Strings,
) {
    /**
     * Alerts never show an image and always require a title; tooltips may lack both, and only
     * tooltips have a close button.
     */
    private fun toDialog(dialog: Message.Dialog): Overlay.ModalOverlay.DialogOverlay {
        // Nullable fields such as message and buttonTray are mapped only when set, so a missing
        // field stays null in the content model.
        val content: DialogContentUiModel = when (dialog) {
            is Message.Dialog.Alert -> {
                DialogContentUiModel(
                    imageUiModel = ImageUiModel.None,
                    title = dialog.title.let(textUiMapper::mapText),
                    message = dialog.message?.let(textUiMapper::mapText),
                    buttonTray = dialog.buttonTray?.let(buttonTrayUiMapper::mapButtonGroup),
                    hasCloseButton = false,
                )
            }

            is Message.Dialog.Tooltip -> {
                DialogContentUiModel(
                    imageUiModel = dialog.cover?.let(imageUiMapper::mapCardImage),
                    title = dialog.title?.let(textUiMapper::mapText),
                    message = dialog.message?.let(textUiMapper::mapText),
                    buttonTray = dialog.buttonTray?.let(buttonTrayUiMapper::mapButtonGroup),
                    hasCloseButton = true,
                )
            }
        }

        return Overlay.ModalOverlay.DialogOverlay(content = content)
    }

    private fun toBottomSheet(sheet: Message.BottomSheet): Overlay.ModalOverlay.BottomSheetOverlay {
        // The dismiss message is mapped into a UI action before the content is built, and it is
        // passed as the overlay's first argument.
        val action = uiActionMapper.toUiAction(sheet.dismissMessage)
        val content = BottomSheetContentUiModel(
            header = sheet.cover?.let(::toButtonTray),
            body = ActionList(sheet.highlights.map { containerUiMapper.toHighlightUiModel(it as ItemsScreenModule, emptySet()) }),
            footer = sheet.buttonTray?.let(buttonTrayUiMapper::mapButtonGroup),
        )
        return Overlay.ModalOverlay.BottomSheetOverlay(action, content)
    }

    private fun toDatePicker(picker: Message.DatePicker): Overlay.ModalOverlay.DatePickerOverlay {
        return Overlay.ModalOverlay.DatePickerOverlay(
            currentDate = picker.currentDate,
            dateRange = picker.dateRange,

            onDateSelected = GetDateFromCalendarUiAction(
                handler = uiActionHandler,
                requesterId = picker.requesterId,
            ),
            dismiss = uiActionMapper.toUiAction(picker.dismissMessage),
            confirmButtonText = strings.confirmButtonText(),
            cancelButtonText = strings.cancelButtonText(),
        )
    }

    /**
     * The snackbar gets a close button only when the message asks for one; otherwise close is
     * null.
     */
    private fun toSnackBar(bar: Message.SnackBar): Overlay.SnackbarOverlay {
        // The snackbar text is passed through unmapped, unlike dialog text, and the unnamed second
        // argument is always null here.
        return Overlay.SnackbarOverlay(
            content = SnackBarContentUiModel(
                message = bar.text,
                null,
                close = bar.takeIf { it.hasCloseButton }?.let { SnackbarCloseButtonUiModel(contentDescription = strings.snackBarActionText()) },
            ),
        )
    }

    /**
     * A centered cover keeps only its title and subtitle. A leading cover also maps its optional
     * image, which is null when the cover has no card image.
     */
    private fun toButtonTray(cover: Cover): ContentHeader = when (cover.alignment) {
        Cover.Alignment.Center -> ContentHeader.CenteredTitle(
            title = cover.title,
            subtitle = cover.subtitle,
        )
        Cover.Alignment.Leading -> ContentHeader.Cover(
            image = cover.cardImage?.let(cardImageUiMapper::toImageModel),
            title = cover.title,
            subtitle = cover.subtitle,
        )
    }

    fun toMessageUi(message: Message): Overlay = when (message) {
        is Message.BottomSheet -> toBottomSheet(message)
        is Message.SnackBar -> toSnackBar(message)
        is Message.None -> Overlay.NoOverlay
        is Message.DatePicker -> toDatePicker(message)
        is Message.Dialog -> toDialog(message)
    }
}
