/*
 * Converts a builder action item into button content for adding content to, or removing it from, a
 * list such as favorites, bookmarks, follows or the queue. Icon variants become icon-only buttons,
 * while text variants become labelled buttons with the icon after the text. Both paths choose the
 * icon the same way, from the action kind and the list type, and the label comes from the injected
 * Strings.
 */
package ui.mapper

import app.builder.ContentItem as WidgetContent
import app.builder.ContentListType
import app.builder.ActionKind as ActionType
import button.ButtonContent
import button.ButtonIconUiModel
import com.talviren.design.compose.widgets.button.content.IconGravity
import app.ui.model.ImageUiModel
import strings.Strings

class EditContentMapper(private val strings: Strings) {

    /**
     * The when is exhaustive over the two ActionItem variants, so adding a variant forces a new
     * branch here.
     */
    fun mapEditContent(editContentList: WidgetContent.ActionItem): ButtonContent = when (editContentList) {
        is WidgetContent.ActionItem.Icon -> actionItem(editContentList.contentListType, editContentList.actionType)
        is WidgetContent.ActionItem.Text ->
            toggleItemFor(editContentList.contentListType, editContentList.actionType)
    }

    private fun actionItem(type: ContentListType, action: ActionType): ButtonContent.Icon {
        val icon = when (action) {
            ActionType.Add -> getListAddIcon(type)
            ActionType.Remove -> getListCheckedIcon(type)
        }
        return ButtonContent.Icon(imageUiModel = ImageUiModel.Resource(icon, null))
    }
    /**
     * Builds the labelled button with its icon placed at IconGravity.END, after the text.
     */
    private fun toggleActionItem(icon: String, label: String): ButtonContent.Text = ButtonContent.Text(
        text = label,
        icon = ButtonIconUiModel(
            imageUiModel = ImageUiModel.Resource(icon, null),
            iconGravity = IconGravity.END,
        ),
    )

    private fun toggleItemFor(type: ContentListType, action: ActionType): ButtonContent.Text {
        val icon = when (action) {
            ActionType.Add -> getListAddIcon(type)
            ActionType.Remove -> getListCheckedIcon(type)
        }

        // The label is a two-level lookup, list type then action: Queue with Remove yields
        // strings.removeQueueLabel(). Both whens are exhaustive, so a new list type or action
        // needs labels here and an icon branch above.
        val label = when (type) {
            ContentListType.Favorite -> when (action) {
                ActionType.Add -> strings.addFavoriteLabel()
                ActionType.Remove -> strings.removeFavoriteLabel()
            }
            ContentListType.Bookmark -> when (action) {
                ActionType.Add -> strings.addBookmarkLabel()
                ActionType.Remove -> strings.removeBookmarkLabel()
            }
            ContentListType.Follow -> when (action) {
                ActionType.Add -> strings.addFollowLabel()
                ActionType.Remove -> strings.removeFollowLabel()
            }
            ContentListType.Queue -> when (action) {
                ActionType.Add -> strings.addQueueLabel()
                ActionType.Remove -> strings.removeQueueLabel()
            }
        }
        return toggleActionItem(icon, label)
    }
}
