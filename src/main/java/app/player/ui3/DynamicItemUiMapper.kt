/*
 * Turns the content entries of a player item list into action-list UI models. There are two kinds:
 * collection edits (add to or remove from a saved list) and downloads. `map` sends each entry to
 * one of two builders by its subtype. For a collection edit, the builder takes a label and an icon
 * from the target list and the edit direction, and turns the entry's `PlayerAction2` into a
 * `UiAction` through `ActionFactory`. For a download, the builder takes a title and a progress
 * model from the `DownloadState` and attaches a dismiss action. The class holds no state besides
 * its two injected collaborators.
 */
package app.player.ui3

import app.di15.ActionType
import app.player.CollectionAction
import app.player.DownloadState
import app.player.Item
import app.player.Item.ContentItem
import app.player.Item.ContentItem.ContentList.EditContentList
import app.player.PlayerAction2
import app.player.SaveTarget
import app.progress.IconUiModel
import app.progress.UiAction
import app.ui.action.ActionFactory
import app.ui.action.toUiAction
import strings.Strings
import ui.model.ActionUiModel
import ui.model.ActionUiModel.ActionListUiModel
import ui.model.ProgressUiModel
import ui.model.ProgressUiModel.DeterminedProgressUiModel
import ui.model.ProgressUiModel.ErrorProgressUiModel
import ui.model.ProgressUiModel.InitialProgressUiModel
import ui.model.ProgressUiModel.SuccessProgressUiModel
import ui.model.TitlesUiModel

class DynamicItemUiMapper(
    private val actionUiFactory: ActionFactory,
    private val strings: Strings
) {
    /**
     * The icon gets an empty content description, so only the text label describes the action.
     */
    private fun toActionUi(actionType: ActionType) = IconUiModel(
        contentDescription = "",
        imageDrawable = actionType
    )

    private fun toActionLabel(action: CollectionAction): String {
        return when (action) {
            CollectionAction.Add -> strings.addLabel()
            CollectionAction.Remove -> strings.removeLabel()
        }
    }

    /**
     * The direction picks the icon variant. Add shows the plain icon and Remove shows the filled
     * one. For example, a Favorite edit with Remove gives `ActionType.FavoriteFilled`, and a Queue
     * edit with Remove gives `ActionType.RemoveFromQueue`.
     */
    private fun toActionType(editContentList: EditContentList): ActionType {
        return when (editContentList.actionType) {
            CollectionAction.Add -> ListTypeMapper.toAction(editContentList.contentListType)
            CollectionAction.Remove -> ListTypeMapper.toFilledAction(editContentList.contentListType)
        }
    }

    /**
     * The label and the icon both come from the same `editContentList`, so they always agree on
     * target list and direction. The click action comes separately from the entry's own
     * `PlayerAction2`.
     */
    private fun mapSelectableItem(contentListItem: Item.ContentItem.ContentList): ActionListUiModel.ContentListUiModel {
        val label = contentListItem.editContentList.toLabelText()

        val actionType = toActionType(contentListItem.editContentList)

        return ActionUiModel.ActionListUiModel.ContentListUiModel(
            titles = newLabel(title = label),
            icon = toActionUi(actionType),
            action = mapActionSpec(contentListItem.action)
        )
    }

    /**
     * Bookmark and Favorite actions pass media id, params and analytics to two different factory
     * methods. A queue action passes no analytics. Any other `PlayerAction2` falls through to
     * `onIdle`, so an unhandled action still yields a `UiAction` instead of failing.
     */
    private fun mapActionSpec(action: PlayerAction2): UiAction {
        return when (action) {
            is PlayerAction2.BookmarkAction -> {
                actionUiFactory.navigateWithArgs(
                    action.mediaId,
                    action.params,
                    action.analytics
                )
            }
            is PlayerAction2.FavoriteAction -> {
                actionUiFactory.launchWithArgs(
                    action.mediaId,
                    action.params,
                    action.analytics
                )
            }
            is PlayerAction2.QueueAction -> {
                actionUiFactory.navigateTo(
                    action.mediaId,
                    action.params
                )
            }
            else -> actionUiFactory.onIdle()
        }
    }

    /**
     * Bookmark uses the generic add and remove labels, while Favorite and Queue use their own
     * wording. The `when` is exhaustive over `SaveTarget`, so adding a target will not compile
     * until a label is chosen here.
     */
    private fun EditContentList.toLabelText(): String {
        return when (contentListType) {
            SaveTarget.Favorite -> actionType.toFavoriteLabel()
            SaveTarget.Bookmark -> toActionLabel(actionType)
            SaveTarget.Queue -> actionType.toQueueLabel()
        }
    }

    /**
     * The title and the progress model are both derived from the same `downloadState`. The action
     * always dismisses by `contentId`, whatever the state.
     */
    private fun mapSimpleDynamic(downloadItem: Item.ContentItem.Download): ActionListUiModel.DownloadUiModel {
        return ActionUiModel.ActionListUiModel.DownloadUiModel(
            titles = newLabel(downloadItem.downloadState.toTitleText()),
            stateProgressUiModel = downloadItem.downloadState.toRatingUi(),
            action = actionUiFactory.onDismiss(downloadItem.contentId)
        )
    }

    private fun CollectionAction.toFavoriteLabel(): String {
        return when (this) {
            CollectionAction.Add -> strings.addFavoriteLabel()
            CollectionAction.Remove -> strings.removeFavoriteLabel()
        }
    }

    /**
     * Only `Downloaded` gets its own title. `Error` and every other state reuse the in-progress
     * label, so the failure shows only through the progress model.
     */
    private fun DownloadState.toTitleText(): String {
        return when (this) {
            is DownloadState.Downloaded -> strings.downloadedLabel()
            else -> strings.downloadInProgressLabel()
        }
    }

    private fun CollectionAction.toQueueLabel(): String {
        return when (this) {
            CollectionAction.Add -> strings.addToQueueLabel()
            CollectionAction.Remove -> strings.removeFromQueueLabel()
        }
    }

    /**
     * Each branch sets `isHighlighted` to true. Only `InProgress` carries a number,
     * `downloadedPercentage`, and states not listed here fall back to the initial model.
     */
    private fun DownloadState.toRatingUi(): ProgressUiModel {
        return when (this) {
            is DownloadState.Downloaded -> SuccessProgressUiModel(isHighlighted = true)
            is DownloadState.Error -> ErrorProgressUiModel(isHighlighted = true)
            is DownloadState.InProgress -> DeterminedProgressUiModel(
                progress = downloadedPercentage,
                isHighlighted = true
            )
            else -> InitialProgressUiModel(isHighlighted = true)
        }
    }


    /**
     * Every dynamic item shows a title only, because `subtitle` is always null here.
     */
    private fun newLabel(title: String): TitlesUiModel {
        return TitlesUiModel(
            title = title,
            subtitle = null
        )
    }

    /**
     * The `when` is exhaustive over the two `ContentItem` subtypes, so a new subtype must get a
     * branch here.
     */
    fun map(dynamic: ContentItem): ActionListUiModel {
        return when (dynamic) {
            is ContentItem.ContentList -> mapSelectableItem(dynamic)
            is ContentItem.Download -> mapSimpleDynamic(dynamic)
        }
    }
}
