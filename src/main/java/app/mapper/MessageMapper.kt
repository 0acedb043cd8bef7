/*
 * Routes each MessageResponse variant to the mapper for its kind. Both modal variants go to
 * DialogMapper, through different methods. Snack goes to SnackBarMapper and bottom sheets go to
 * BottomSheetMapper.
 */
package app.mapper

import app.message.MessageResponse
import fr.talviren.domain.models.Message

class MessageMapper(
    private val dialogMapper: DialogMapper,
    private val snackBarMapper: SnackBarMapper,
    private val bottomSheetMapper: BottomSheetMapper,
) {
    fun mapMessage(response: MessageResponse): Message? {
        // Each variant's widget is passed on unchanged. Unsupported yields null, so callers must
        // handle a missing Message.
        return when (response) {
            is MessageResponse.ModalAlert ->
                dialogMapper.mapAlertMessage(response.widget)

            is MessageResponse.Snack ->
                snackBarMapper.mapSnackBar(
                    response = response.widget,
                )

            is MessageResponse.BottomSheetHolder ->
                bottomSheetMapper.toBottomSheet(
                    response = response.widget,
                )

            is MessageResponse.ModalTooltip ->
                dialogMapper.mapDialogMessage(response.widget)

            is MessageResponse.Unsupported -> null
        }
    }
}
